/*
 * Offers an upgrade in a dialog with upgrade and cancel buttons. On upgrade it prepares the "More"
 * page with a page URL built from UpgradePage's query string plus a base URL, then navigates
 * there; any other result returns to the main menu.
 */
package com.jallarex.client.game.screens;

import com.jallarex.client.popup.PageManager;
import com.jallarex.client.popup.UIHelper;
import com.jallarex.client.statistics.Localizer;

final class UpgradePopupTask implements Runnable {

    final UpgradeCheckTask task;

    UpgradePopupTask(UpgradeCheckTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Continue or get upgrade
        com.sun.lwuit.e_2 upgradeButton = new com.sun.lwuit.e_2(
            Localizer.translate("but_upgrade"));

        com.sun.lwuit.e_2 selectedButton = UIHelper
            .showDialogOfType(
                "upgrade_popup_head",
                "upgrade_popup_text",
                upgradeButton,
                new com.sun.lwuit.e_2(
                    Localizer
                        .translate("cancel")),
                4);

        // Matched by identity, so cancel or any other return value falls through to the main menu.
        if (selectedButton == upgradeButton) {
            // The page created for "More" must be an UpgradePage, or this cast fails before
            // navigation.
            UpgradePage upgradePage = (UpgradePage)PageManager
                .createPage("More");
            upgradePage
                .setPageUrl("http://www.app.example" + "/mobile/upgrade/?"
                    + UpgradePage.buildQueryString());
            upgradePage.setBaseUrl("http://www.app.example"
                + "/mobile/");
            PageManager.navigateTo("More", 1);
        } else {
            PageManager.navigateTo("MainMenu", 2);
        }
    }
}
