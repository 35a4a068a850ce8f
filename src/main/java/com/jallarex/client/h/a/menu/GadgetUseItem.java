package com.jallarex.client.h.a.menu;

import com.sun.lwuit.ah;
import com.sun.lwuit.f_2;
import com.sun.lwuit.h_2;
import com.jallarex.client.GameManager;
import com.jallarex.client.popup.UIHelper;
import com.jallarex.client.event.popup.TransTextArea;
import com.jallarex.client.statistics.Localizer;
import c.a.a.d_2;

import java.io.IOException;

/**
 * Allows the user to press the button to indicate that they want to use
 * something.
 */
public final class GadgetUseItem extends BaseMenuItem {

    /**
     * The description for this item.
     */
    private String description;

    /**
     * The type.
     */
    private char kind;

    /**
     * The number of coins that this costs.
     */
    private int goldCost;

    /**
     * The slot of this gadget.
     */
    private int slot;

    /**
     * The icon for the item.
     */
    private static com.sun.lwuit.q cheatIcon, blindIcon, agentIcon;

    /**
     * Allows us to flag that this is no longer available.
     */
    private boolean locked = false;

    /**
     * Allows the item to be blocked.
     */
    private boolean blocked = false;

    /**
     * A component that represents this gadget, which uses an icon and a text
     * description.
     *
     * @param groupId the index of the item in the parent Menu's list.
     * @param slot the slot of this gadget.
     * @param labelKey the key in the message store.
     * @param descriptionKey the key in the message store.
     * @param aType the TYPE of the item for later retrieval.
     * @param cost the number of coins that this costs.
     */
    public GadgetUseItem(final byte groupId, final int slot,
            final String labelKey, final String descriptionKey,
            final char aType, final int cost) {
        super(groupId, labelKey, null, null);

        com.sun.lwuit.q kindIcon = null;

        // The icons are static and shared by all items. While cheatIcon is still null, each new
        // item tries loading again. A load failure is logged and the item is built anyway.
        if (cheatIcon == null) {
            try {
                cheatIcon = com.sun.lwuit.q.a("/icon-gadget-cheat.png");
                blindIcon = com.sun.lwuit.q.a("/icon-gadget-blind.png");
                agentIcon = com.sun.lwuit.q.a("/icon-gadget-agent.png");
            } catch (final IOException e) {
                d_2.getLogger().error("GadgetUseComponent ex", e);
                e.printStackTrace();
            }
        }

        // Any type other than R, A or B gets a null icon.
        if (aType == 'R') {
            kindIcon = cheatIcon;
        } else if (aType == 'A') {
            kindIcon = agentIcon;
        } else if (aType == 'B') {
            kindIcon = blindIcon;
        }

        setIcon(kindIcon);

        this.slot = slot;
        this.goldCost = cost;
        this.description = Localizer.translate(descriptionKey);
        this.kind = aType;
    }

    @Override
    public final boolean isSelectable(){
        return true;
    }

    @Override
    public final f_2 createComponent() {
        final h_2 container = new h_2();

        container.a(new com.sun.lwuit.f.b_2(2));
        container.p(false);
        container.am().a(0xFFFFFF);
        container.am().e(255);
        container.am().b(0, 0, 0, 0);

        final int sidePad = UIHelper.getHeightTwentieth(com.sun.lwuit.l
                .b().n());

        final int pad = com.sun.lwuit.l.b().r() / 50;
        container.am().a(pad, pad, sidePad, sidePad);

        // Example: label Cheat and cost 50 give "Cheat - 50 Gold".
        final String title = this.getLabel() + " - " + this.goldCost + " Gold";
        // The button index is the group id from getKind().
        final IndexedButton oneButton = new IndexedButton(title, this.getKind());

        oneButton.b(icon);
        oneButton.p(8);

        oneButton.am().b(1);
        oneButton.an().b(1);
        oneButton.al().b(1);
        oneButton.ao().b(1);

        container.f(oneButton);

        // The locked notice is put before the description only while the item is locked.
        final String lockedText =
                (locked) ? Localizer.translate("gadget_only_full") : "";
        // desc.
        final ah description =
                new TransTextArea(lockedText + " " + this.description, 1, 40);

        description.c(false);
        description.p(0);
        description.am().b(0, 3, 0, 0);
        description.an().b(0, 3, 0, 0);
        description.am().a(0, 0, 0, 0);
        description.an().a(0, 0, 0, 0);

        container.f(description);

        // The button is disabled when the player lacks the gold, or when the item is locked or
        // blocked. This is read at build time, so a later change needs a new component.
        if (GameManager.getInstance().gold < this.goldCost) {
            oneButton.k(false);
        }

        if (locked || blocked) {
            oneButton.k(false);
        }

        oneButton.a(new GadgetUseListener(this));

        return container;
    }

    /**
     * Prevent this from being selected again.
     */
    public final void lock() {
        // Takes effect on the next createComponent; a button already built stays as it was.
        locked = true;
    }

    /**
     * Block this item.
     */
    public final void block() {
        // Like lock(), this only affects components built afterwards.
        blocked = true;
    }

}
