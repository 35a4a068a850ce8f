package com.jallarex.client.h.a.menu;

/**
 * A button marked with an index.
 */
public final class IndexedButton extends com.sun.lwuit.a_2 {

    /**
     * The marked index, used as a "kind".
     */
    private int index;

    /**
     * Create a button with the given icon and index.
     *
     * @param icon
     * @param anIndex
     */
    public IndexedButton(final com.sun.lwuit.q icon, final int anIndex) {
        super(icon);
        index = anIndex;
    }

    /**
     * Create a button with the given label and index.
     *
     * @param label
     * @param anIndex
     */
    public IndexedButton(final String label, final int anIndex) {
        super(label);
        index = anIndex;
    }

    /**
     * Determine what this button was flagged with.
     *
     * @return its index.
     */
    public final int getIndex() {
        // Listeners read this after casting the event source. OptionMenuItem and GadgetUseItem
        // store their getKind() here.
        return index;
    }

}
