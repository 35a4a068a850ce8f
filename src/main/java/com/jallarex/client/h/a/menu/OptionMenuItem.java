package com.jallarex.client.h.a.menu;

import com.sun.lwuit.f_2;
import com.sun.lwuit.h_2;

import java.util.Vector;

/**
 * Contains some option which when hit flips to another state.
 */
public final class OptionMenuItem extends BaseMenuItem {

    private com.sun.lwuit.s valueLabel;

    /**
     * Contains a pair of strings, where the first is a token that can be used
     * to retrieve the option and the second is a display message.
     */
    private Vector options = new Vector(4);

    /**
     * The index of the default value.
     */
    private int defaultIndex = 0;

    /**
     * The currently selected value.
     */
    private int currentIndex = 0;

    /**
     * The title shown beside the value.
     */
    private String title;

    /**
     * @param groupId the ID of this group.
     * @param labelKey the key of the label.
     * @param anIcon the icon.
     * @param smallIcon a smaller icon.
     * @param title the title shown beside the value.
     */
    public OptionMenuItem(final byte groupId, final String labelKey,
            final com.sun.lwuit.q anIcon, final com.sun.lwuit.q smallIcon, final String title) {
        super(groupId, labelKey, anIcon, smallIcon);

        this.type = TYPE_OPTION;
        this.title = title;
    }

    /**
     * Store a new choice.
     *
     * @param token that identifies this option (can be changed for display).
     * @param display the label to present to the user.
     * @param setAsDefault whether to change the default option.
     * @return the index of the added value.
     */
    public final int addOption(final String token, final String display,
            final boolean setAsDefault) {

        // Each option is stored as {token, display, "1" when added as default, else "0"}.
        final String[] option = new String[]{token, display, (setAsDefault)?"1":"0"};

        options.addElement(option);
        final int index = options.size() - 1;

        // The last option added with setAsDefault wins and also becomes the current value. If none
        // is marked, index 0 is both.
        if (setAsDefault) {
            // reassign where the offset is.
            currentIndex = index;
            defaultIndex = index;
        }

        return index;
    }

    /**
     * Redraws the receiver in a highlighted or non-highlighted color.
     */
    @Override
    public final void setSelected(final boolean value) {

        super.setSelected(value);

        // valueLabel is created on demand by valueComponent(), which next() and
        // previous() also reach.
        if (value) {
            valueComponent().am().c(0);
            valueComponent().am().a(holder.host.selectedColor);
        } else {
            valueComponent().am().c(0xFEFEFE);
            valueComponent().am().a(holder.host.normalColor);
        }
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }

    @Override
    public final f_2 createComponent() {
        final h_2 component = new h_2(new com.sun.lwuit.f.a_2());
        component.p(false);

        // Integer division: an r() below 130 gives no vertical padding.
        int pad = com.sun.lwuit.l.b().r() / 130;

        component.am().a(pad, pad, 10, 10);
        component.am().a(0xFFFFFF);
        component.am().e(255);

        final com.sun.lwuit.s optionLabel =
                new com.sun.lwuit.s(this.title);
        optionLabel.b(icon);

        optionLabel.p(5);
        component.a((Object) "Center",
                (f_2) optionLabel);

        component.a((Object) "East",
                (f_2) createValueButton());

        return component;
    }

    /**
     * Change the value to the next available option.
     *
     * @return a reference to the newly selected text.
     */
    public final String next() {
        // Wraps from the last option back to the first. Needs at least one option.
        if (currentIndex < options.size() - 1) {
            // advance to the NEXT value
            currentIndex++;
        } else {
            // return to the first value if we're going up
            currentIndex = 0;
        }

        // The host hears of the change before the label is updated. The return value is the
        // display text, not the token.
        notifyChange();

        // update the component
        this.valueComponent().e(this.displayText());

        return currentValue();
    }

    /**
     * Change the value to the previous available option.
     *
     * @return a reference to the newly selected text.
     */
    public final String previous() {
        // Wraps from the first option to the last. Needs at least one option.
        if (currentIndex > 0) {
            // go back to the PREVIOUS value
            currentIndex--;
        } else {
            // return to the LAST value if we're going down
            currentIndex = options.size() - 1;
        }

        notifyChange();

        // update the component
        this.valueComponent().e(this.displayText());

        return currentValue();
    }

    /**
     * Get the display text of the current option.
     *
     * @return the display message of the selected option.
     */
    private String currentValue() {
        return ((String[]) options.elementAt(currentIndex))[1];
    }

    /**
     * Keep the value component available.
     *
     * @return the sub-component that contains the value.
     */
    private com.sun.lwuit.s valueComponent() {

        if (valueLabel == null) {
            valueLabel = new com.sun.lwuit.s(" ");
            valueLabel.am().e(255);

            valueLabel.am().a(holder.host.normalColor);
            valueLabel.am().a((byte) 1);
            valueLabel.am().c(0xFEFEFE);
            valueLabel.am().b(0, 0, 0, 0);

            valueLabel.am().a(5, 5, 10, 5);
        }

        return valueLabel;
    }

    /**
     * Use the change listener to push notification to the host.
     */
    private void notifyChange() {
        // Without the full holder chain the change is only logged; currentIndex has already moved
        // and stays moved.
        if (holder != null && holder.host != null
                && holder.host.gameScreen != null) {
            final String[] selected = (String[]) options.elementAt(currentIndex);

            holder.host.gameScreen.optionChanged(holder.getType(),
                    this.groupId, selected[0], selected[1]);

        } else {
            logger
                    .warn("GMenuOptionItem.notify: holder=" + holder
                            + ", holder.holder=" + (holder == null ? null : holder.host)
                            + ", changeListener="
                            + (holder == null || holder.host == null ? null : holder.host.gameScreen));
        }
    }

    /**
     * Get the display string to use for the current value.
     *
     * @return the display that should be placed in the button.
     */
    private String displayText() {
        // Example: title Sound with option On gives "Sound: On".
        return new StringBuffer(title).append(": ").append(this.currentValue())
                .toString();
    }

    /**
     * Create a new button that controls the value.
     *
     * @return a button that flips through the values.
     */
    private com.sun.lwuit.a_2 createValueButton() {

        // The button shows the display text and carries the group id as its index.
        final com.sun.lwuit.a_2 useButton =
                new IndexedButton(this.currentValue(), this.getKind());

        // Compared against the token, not the display text.
        if ("off".equals(this.currentKey())) {
            useButton.a("ButtonLight");
        }

        useButton.am().b(4);
        useButton.an().b(4);
        useButton.al().b(4);

        final com.sun.lwuit.d.a_2 useStyle = useButton.A();

        // The width comes from the fixed text ABCD plus two style values, so it is the same
        // whichever option is shown.
        final int width = useButton.am().l().a("ABCD")
                + useButton.am().f(1)
                + useButton.am().f(3);

        useStyle.a(width);
        useButton.a(useStyle);

        useButton.a(new ButtonStyleListener(this));

        return useButton;
    }

    /**
     * Determine the currently selected value.
     *
     * @return the token of the selected option.
     */
    public final String currentKey() {
        final String[] selected = (String[]) options.elementAt(this.currentIndex);

        return selected[0];
    }

}
