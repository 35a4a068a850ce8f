/*
 * Builds one list row for a gadget offer. The row is a button wrapping a label that shows the
 * title, the price in gold and a type icon, placed above a one-row TransTextArea holding the info
 * text. Both style sets get the same BorderPainter, whose first flag is true when status is 0. The
 * three icons are loaded once into static fields, and when the player's gold is below the price
 * the button is disabled and restyled.
 */
package com.jallarex.client.event.popup;

import com.sun.lwuit.h_2;
import com.sun.lwuit.q;
import com.jallarex.client.GameManager;
import c.a.a.d_2;

import java.io.IOException;

public final class GadgetUseComponent extends h_2
{
    private static q cheatIcon;
    private static q blindIcon;
    private static q agentIcon;
    private com.sun.lwuit.e_2 label;
    
    public GadgetUseComponent(final int status, final String title, final String info, final char type, final int price) {
        this.a(new com.sun.lwuit.f.b_2(2));
        this.a("TGameConfigListElement");
        this.p(false);
        this.am().b(0, 0, 0, 0);
        this.an().b(0, 0, 0, 0);
        this.am().a(3, 2, 2, 2);
        this.an().a(2, 2, 2, 2);
        final BorderPainter bp = new BorderPainter(status == 0, true, 3368601);
        this.am().a(bp);
        this.am().e(255);
        this.an().a(bp);
        this.an().e(255);
        // Only cheatIcon guards the load. Once it has loaded, later constructions skip this block
        // even if a later icon failed to load.
        if (GadgetUseComponent.cheatIcon == null) {
            try {
                GadgetUseComponent.cheatIcon = q.a("/icon-gadget-cheat.png");
                GadgetUseComponent.blindIcon = q.a("/icon-gadget-blind.png");
                GadgetUseComponent.agentIcon = q.a("/icon-gadget-agent.png");
            }
            catch (final IOException e) {
                d_2.getInstance().error("GadgetUseComponent ex", e);
                e.printStackTrace();
            }
        }
        // 'R' selects cheatIcon, 'A' agentIcon and 'B' blindIcon; any other char leaves the icon
        // null.
        q iconSelector = null;
        if (type == 'R') {
            iconSelector = GadgetUseComponent.cheatIcon;
        }
        else if (type == 'A') {
            iconSelector = GadgetUseComponent.agentIcon;
        }
        else if (type == 'B') {
            iconSelector = GadgetUseComponent.blindIcon;
        }
        // For example, title "X" with price 30 gives "X - 30 Gold"; a null title gives "null - 30
        // Gold".
        this.label = new com.sun.lwuit.e_2(String.valueOf(title) + " - " + price + " Gold", iconSelector);
        final com.sun.lwuit.a_2 button = new com.sun.lwuit.a_2(this.label);
        button.p(8);
        this.f(button);
        final TransTextArea infoField = new TransTextArea(info, 1, 40);
        infoField.c(false);
        this.f(infoField);
        // Gadgets the player cannot afford are shown disabled
        if (GameManager.getInstance().gold < price) {
            button.k(false);
            button.am().a((q)null);
            button.am().a(15066597);
            button.am().c(0);
            button.am().a(com.sun.lwuit.h.a_2.a(18, 18, com.sun.lwuit.h.f.a().b().m()));
        }
    }
    
    public final com.sun.lwuit.e_2 getLabel() {
        return this.label;
    }
    
    static {
        GadgetUseComponent.cheatIcon = null;
        GadgetUseComponent.blindIcon = null;
        GadgetUseComponent.agentIcon = null;
    }
}
