package com.jallarex.client.h.a.menu;

import com.jallarex.client.popup.PageManager;
import com.jallarex.client.event.popup.MenuHandler;

/**
 * The listener for actions on the menu, which proxies the user action back to
 * the screen that we are shown on.
 */
final class MenuActionListener implements com.sun.lwuit.c.b_2 {

    /**
     * An event carrying a command is handled by its id alone and never reaches the source check
     * below. Command ids other than 0, 1 and 2 are ignored.
     */
    final GMenu owner;

    /**
     * The component to watch for selection.
     */
    private final com.sun.lwuit.a_2 source;

    /**
     * The index of the item in the parent Menu's list.
     */
    private final byte menuId;

    /**
     * Install this as an action listener for the given component.
     *
     * @param menu the menu that owns this listener.
     * @param component the component to watch for selection.
     * @param kind the index of the item in the parent Menu's list.
     */
    MenuActionListener(final GMenu menu, final com.sun.lwuit.a_2 component,
            final byte kind) {
        this.owner = menu;

        this.source = component;
        this.menuId = kind;
    }

    /**
     * Notify the game screen that selection has occurred.
     */
    private void fireSelection() {
        ((MenuHandler) owner.gameScreen).selectMenuItem(menuId);
    }

    /**
     * Act on events from the form component.
     *
     * @param event the event from the form.
     */
    @Override
    public final void a(final com.sun.lwuit.c.a_2 event) {

        if (event.c() != null) {
            final int commandId = event.c().a();

            if (commandId == 0) {
                // needs to be back-close
                PageManager.getInstance().getCurrentPage().getForm().ba();
            } else if (commandId == 1) {
                // needs to re-show the message
                owner.gameScreen.showTextMessage(owner.pendingTitle,
                        owner.pendingMessage, owner.menuKind);

            } else if (commandId == 2) {
                // needs to be selected
                fireSelection();
            }
        } else if (event.a() == source) {
            // Without a command, only events from the watched component cause a selection, using
            // the menuId given at construction.
            fireSelection();
        }
    }
}
