package com.jallarex.client.h.a.menu;

import com.sun.lwuit.f_2;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.config.ScreenLayout;
import com.jallarex.client.config.UiImagePaths;
import com.jallarex.client.statistics.Localizer;
import c.a.a.d_2;

/**
 * A component that will be added to a Menu. Menu items perform all actions
 * internally with self-evaluation and delegation backwards to whatever the
 * screen is (i.e. support for GameScreen).
 *
 * A Menu Item has a group ID, which may be retrieved and tested on a screen
 * to decide what action is appropriate.
 */
public abstract class MenuItem implements com.sun.lwuit.c.b_2 {
    public final static com.sun.lwuit.e_2 emptyLabel = new com.sun.lwuit.e_2("");

    /**
     * The TYPE of this item. Will be one of TYPE_*.
     */
    protected byte type;
    /**
     * Must be set before setSelected or a(), which reach holder.host.gameScreen through it.
     */
    protected ItemGroup holder;

    /**
     * Read through getType(). Subclasses assign these in their constructors, and RefreshTask
     * checks TYPE_TEXT.
     */
    public static byte TYPE_TEXT = 1;
    public static byte TYPE_OPTION = 2;
    public static byte TYPE_GADGET = 3;
    public static byte TYPE_INFO = 4;

    protected static final d_2 logger = d_2.getLogger();

    /**
     * Allows access to the glob of configuration.
     */
    protected static ScreenLayout settings = Configuration.getScreenCache();

    /**
     * Allows access to the images.
     */
    protected static UiImagePaths store = Configuration.getScreenBuffer();

    /**
     * Keep track of whether this item is currently selected.
     */
    private boolean selected = false;

    /**
     * Keep track whether this item should redraw.
     */
    protected boolean focused = false;

    /**
     * Keep track of whether this is visible.
     */
    protected boolean visible = false;

    /**
     * The icon to display next to the text in a list.
     */
    protected com.sun.lwuit.q icon;

    /**
     * The label to be displayed in the menu.
     */
    protected String label;

    /**
     * The ID of the group which this is part of and which will be sent back
     * during actions.
     */
    protected byte groupId;

    /**
     * A smaller icon for this item.
     */
    protected com.sun.lwuit.q smallIcon;

    /**
     * Initialize this item with the given label and icon. The given index will
     * be used to flag this if action is performed later.
     *
     * @param groupId the ID of this group.
     * @param labelKey the key of the text to be displayed in the list.
     * @param anIcon the icon to be used to the left of the text.
     * @param smallIcon a smaller icon.
     */
    public MenuItem(final byte groupId, final String labelKey, final com.sun.lwuit.q anIcon,
            final com.sun.lwuit.q smallIcon) {
        super();

        this.icon = anIcon;
        this.groupId = groupId;
        // The label is translated once, here, and stored.
        this.label = Localizer.translate(labelKey);
        this.smallIcon = smallIcon;
    }

    /**
     * Pass presses of indexed buttons on to the game screen.
     *
     * @param par1 the event.
     */
    @Override
    public final void a(final com.sun.lwuit.c.a_2 par1) {
        final ItemGroupCallback maybe = holder.host.gameScreen;
        // Events from any other kind of source are ignored.
        if( par1.a() instanceof IndexedButton){
            maybe.onKey(((IndexedButton)par1.a()).getIndex());
        }
    }

    /**
     * Update the icon.
     *
     * @param image the icon to be used to the left of the text.
     */
    public final void setIcon(final com.sun.lwuit.q image) {
        this.icon = image;
    }

    /**
     * Flag where this has been selected. Implementations should use this to
     * determine the background graphic of the component.
     *
     * @param value true when this within the parent container has been selected
     *      and false otherwise.
     */
    public void setSelected(final boolean value) {
        this.selected = value;
        // Every selection change, on or off, is reported with the holder's type and this groupId.
        this.holder.host.gameScreen.onItemSelected(this.holder.getType(), this.groupId, value);

    }

    /**
     * Return whether this item can be selected.
     *
     * @return true iff this can be selected.
     */
    public abstract boolean isSelectable();

    /**
     * Create the relevant sub-component that is needed to display this menu
     *  item.
     *
     * @return suitable for adding to a list.
     */
    public abstract f_2 createComponent();

    /**
     * Returns the group id, not the type.
     */
    public final byte getKind() {
        return this.groupId;
    }

    public final String getLabel() {
        return label;
    }

    public final byte getType(){
        return type;
    }

    public final boolean isSelected() {
        return selected;
    }

}
