package com.jallarex.client.h.a.menu;

import com.sun.lwuit.f_2;
import com.sun.lwuit.h_2;
import com.jallarex.client.popup.PageManager;
import com.jallarex.client.popup.Theme;
import com.jallarex.client.event.popup.TransLabel;
import com.jallarex.client.event.popup.TransTextArea;
import com.jallarex.client.game.screens.AbstractPage;

/**
 * Something that swipes between alternate pages of content.
 */
final class PagedMenuForm extends TransLabel implements com.sun.lwuit.c.b_2 {

    final GMenu owner;

    /**
     * The UI elements that we keep around.
     */
    private com.sun.lwuit.a_2 prevButton, nextButton, backButton;

    /**
     * We keep the header around and modify it as the index changes. We could
     * also swap the center component but this gives more options.
     */
    private h_2 header = new h_2(new com.sun.lwuit.f.a_2());

    /**
     * The index of the currently viewed page.
     */
    private int pageIndex = 0;

    /**
     * The titles to use at the top of each page.
     */
    private String[] titles;

    /**
     * Holds each of the page components so that we can flip between them.
     */
    private f_2[] pages;

    /**
     * The widget that displays the paging information.
     */
    private com.sun.lwuit.s pageLabel;

    /**
     * The contents of the body changes depending on which panel we are showing.
     */
    private h_2 contentArea;

    /**
     * This component needs to focus on the title changing.
     */
    private com.sun.lwuit.s titleLabel;

    /**
     * Keep track of the listener that handles close.
     */
    private com.sun.lwuit.o closeListener;

    /**
     * @param menu the menu that owns this form.
     * @param title the title of the form.
     * @param listener the form to show on close.
     */
    public PagedMenuForm(final GMenu menu, final String title, final com.sun.lwuit.o listener) {
        super(" ");
        this.owner = menu;

        closeListener = listener;

        /*
         * Configure the form.
         */
        AbstractPage.resetForm(this, true, false);
        e(title);

        a(new com.sun.lwuit.f.a_2());
        p(false);
        aT().am().b(0, 0, 0, 0);

        /*
         * There is a center content area that adjusts.
         */
        contentArea = new h_2(new com.sun.lwuit.f.a_2());
        // Integer division: a y() below 50 gives no spacing.
        final int space = y() / 50;

        contentArea.am().b(0, 0, space, space);
        a((Object) "Center", (f_2) contentArea);

        /*
         * Provide a top so that the index can be displayed.
         */

        backButton = new com.sun.lwuit.a_2("back");
        backButton.a(this);
        backButton.a("ButtonImportant");
        backButton.am().b(4);
        backButton.an().b(4);
        backButton.al().b(4);

        g(PageManager.backCommand);
        d(PageManager.backCommand);

        // Register this form as its own listener so that the back command reaches a() as well as
        // the back button does.
        a((com.sun.lwuit.c.b_2) this);

        /*
         * Build the sub-header.
         */
        header.a("TSubHeader");
        // The header holds the back button in West, the paging row in East (added by setPages) and
        // an optional label in Center (set by setHeader).
        a((Object) "North", (f_2) header);
        header.a((Object) "West", (f_2) backButton);

    }

    /**
     * Create the page label or provide an existing page label.
     *
     * @return
     */
    private com.sun.lwuit.s createPageLabel() {
        // The label is created once and then kept. setPages places it in the paging row.
        if (pageLabel == null) {
            pageLabel = new com.sun.lwuit.s(" ");
            pageLabel.d(4);
        }

        // Text is only set when there are two or more pages; otherwise the label keeps what it
        // had. Example: pageIndex 1 of 3 pages gives "2/3". The buffer capacity of 3 is only a
        // starting size.
        if (pages != null && pages.length > 1) {
            final String text = new StringBuffer(3).append(pageIndex + 1)
                    .append('/').append(pages.length).toString();

            pageLabel.e(text);
        }

        return pageLabel;
    }

    /**
     * Handle the back and paging buttons and the back command.
     *
     * @param action the user action that triggered.
     */
    @Override
    public final void a(final com.sun.lwuit.c.a_2 action) {
        // Prev and next buttons exist only after setPages, so those branches always have titles
        // and pages. Both the back button and the back command run closeListener.ba().
        if (backButton == action.a()) {
            closeListener.ba();
        } else if (prevButton == action.a()) {
            // advance to the previous panel
            pageIndex--;

            if (pageIndex < 0) {
                // decrement wrapping
                pageIndex = pages.length - 1;
            }

            // update the title
            titleLabel.e(titles[pageIndex]);

            // swap in the relevant panel
            contentArea.a((Object) "Center",
                    pages[pageIndex]);

            // update the paging information.
            createPageLabel();

            // flag that we need to repaint.
            aK();
        } else if (nextButton == action.a()) {
            // advance to the next panel
            pageIndex++;

            if (pageIndex >= pages.length) {
                // increment wrapping
                pageIndex = 0;
            }

            // update the title
            titleLabel.e(titles[pageIndex]);

            // swap in the relevant panel
            contentArea.a((Object) "Center",
                    pages[pageIndex]);

            // update the paging information.
            createPageLabel();

            // flag that we need to repaint.
            aK();
        } else if (PageManager.backCommand == action
                .c()) {
            closeListener.ba();
        }
    }

    /**
     * Provide the paging information for the page of titles.
     *
     * @param theTitles
     * @param pagesComponents
     */
    public final void setPages(final String[] theTitles, final f_2[] pagesComponents) {

        // titles needs at least as many entries as pagesComponents, because paging indexes both by
        // the same pageIndex. Both must be non-empty, since page 0 is shown at once. Calling this
        // again builds new buttons and replaces the East slot of the header.
        this.titles = theTitles;
        this.pages = pagesComponents;

        /*
         * First create the UI element so that we can place it on the paging
         * panel.
         */
        nextButton = new com.sun.lwuit.a_2(" > ");
        nextButton.a("ButtonImportant");
        nextButton.a(this);

        nextButton.am().b(4);
        nextButton.an().b(4);
        nextButton.al().b(4);

        prevButton = new com.sun.lwuit.a_2(" < ");
        prevButton.a("ButtonImportant");
        prevButton.a(this);

        prevButton.am().b(4);
        prevButton.an().b(4);
        prevButton.al().b(4);

        /*
         * The paging component.
         */
        final h_2 paging = new h_2(new com.sun.lwuit.f.d_2(1, 3));
        paging.f(prevButton);
        // Builds pageLabel before it is added below; adding it first could pass null.
        createPageLabel();

        paging.f(pageLabel);
        paging.f(nextButton);

        header.a((Object) "East", (f_2) paging);

        /*
         * Start on the first page.
         */
        titleLabel = new com.sun.lwuit.s(theTitles[0]);
        titleLabel.am().a(Theme.getSelectedStyle());

        contentArea.a((Object) "North",
                (f_2) titleLabel);

        contentArea.a((Object) "Center", pagesComponents[0]);
        // Paging always restarts at the first page.
        pageIndex = 0;
    }

    /**
     * Instead of a panel show an error message.
     *
     * @param message
     */
    public final void showMessage(final String message) {

        // Replaces only the Center body; the title label in North stays.
        final TransTextArea messageArea = new TransTextArea(message, 2, 40);
        contentArea.a((Object) "Center",
                (f_2) messageArea);
    }

    /**
     * Change the text in the header.
     *
     * @param message
     */
    public final void setHeader(final String message) {
        // A null message leaves the header unchanged. Otherwise each call adds a new label at
        // Center.
        if (message != null) {
            final com.sun.lwuit.s headerLabel = new com.sun.lwuit.s(message);
            header.a((Object) "Center", (f_2) headerLabel);
        }
    }

    /**
     * Replace the current body content with this item.
     *
     * @param component
     */
    public final void setContent(final f_2 component) {
        // Uses the same Center slot as paging, so a later prev or next replaces this content with
        // a page.
        contentArea.a((Object) "Center",
                component);
    }

}
