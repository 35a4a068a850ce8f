package com.jallarex.client.h.a.menu;

import com.sun.lwuit.ah;
import com.sun.lwuit.f_2;
import com.sun.lwuit.h_2;
import com.jallarex.client.popup.Theme;
import com.jallarex.client.event.popup.ScrollText;
import com.jallarex.client.event.popup.TransTextArea;
import com.jallarex.client.statistics.TextUtils;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A text-display item that will come and go in a certain window.
 */
public final class TimedMenuItem extends BaseMenuItem {

    private ScrollText scrollText;

    private com.sun.lwuit.s valueLabel;

    private String text;
    protected String[] lines;

    /**
     * displayMs is how long each page shows before tick() flips it. holdMs is the idle time before
     * isExpired(); extendHold() raises it from 1000 to 5000.
     */
    private int displayMs = 4000, holdMs = 1000;

    /**
     * Number of lines joined into one page. resetLines() restores 3.
     */
    private byte linesPerPage = 3;

    protected int pageIndex = 0;

    /**
     * Keep track of the last touch because this menu item is only visible for a
     * short time.
     */
    private long lastTouch = 0L, lastFlip = 0L;
    private ah indicator;

    /**
     * Initialize this item with the given parameters.
     *
     * @param groupId the index in the menu.
     * @param labelKey the key of the label.
     * @param anIcon the icon to be used to the left of the text.
     * @param smallIcon a smaller icon.
     * @param value the text for the scroller.
     */
    public TimedMenuItem(final byte groupId, final String labelKey,
            final com.sun.lwuit.q anIcon, final com.sun.lwuit.q smallIcon, final String value) {
        super(groupId, labelKey, anIcon, smallIcon);

        this.type = TYPE_TEXT;

        this.scrollText = new ScrollText(value, settings.edgePad,
                settings.edgeY, settings.edgeWidth, settings.edgeHeight,
                0x75756D, Theme.getPlainStyle());
    }

    /**
     * Lazy initializer, which makes no assumptions the text that we are
     * dealing with at this point.
     *
     * @return
     */
    private ah createIndicator() {
        // Built here only if createComponent hasn't already supplied a MenuTextLabel. setText,
        // advance, retreat and reset all write through it.
        if (indicator == null) {
            indicator = new TransTextArea(3, 30);

            indicator.a(false);
            indicator.c(false);

            indicator.am().e(255);
            indicator.am().a(holder.host.normalColor);
            indicator.am().a((byte) 1);
            indicator.am().c(0xFEFEFE);
            indicator.am().b(0, 0, 0, 0);

            indicator.am().a(5, 5, 10, 5);
        }
        return indicator;
    }

    /**
     * Lazy initializer to present the contents of the text.
     *
     * @return a component the describes where we are.
     */
    private com.sun.lwuit.s updateValueLabel() {
        if (valueLabel == null) {
            valueLabel = new com.sun.lwuit.s(" ");
            valueLabel.am().c(0xFFFFFF);
        }

        // Only updated when there are two or more pages. Example: pageIndex 2 of 5 pages shows
        // "3/5".
        if (lines != null && lines.length > 1) {
            final String status = new StringBuffer(3).append(pageIndex + 1)
                    .append('/').append(lines.length).toString();
            valueLabel.e(status);
        }
        return valueLabel;
    }

    /**
     * Set the string of text, in which newlines indicate line breaks.
     *
     * @param aText
     */
    public final void setText(final String aText) {
        text = aText;

        int accumulator = 0;

        Vector allLines = TextUtils.splitString(aText, '\n');

        // Page count rounds up: 7 lines at 3 per page gives 7/3 = 2, plus one for the remainder,
        // so 3 pages of 3, 3 and 1 lines.
        int count = allLines.size();
        count /= linesPerPage;

        if (allLines.size() % linesPerPage > 0) {
            count++;
        }

        lines = new String[count];

        StringBuffer buffer = new StringBuffer(40);
        final Enumeration enumer = allLines.elements();

        int lineIndex = 0;

        while (enumer.hasMoreElements()) {
            // store text in the buffer
            final String line = (String) enumer.nextElement();

            // Lines within a page are joined with '\n', and the last line of a page gets none. The
            // final input line always closes a page, and with one line per page each line is its
            // own page.
            if (accumulator < linesPerPage - 1 && enumer.hasMoreElements()
                    && linesPerPage > 1) {
                buffer.append(line).append("\n");
                accumulator++;
            } else {
                buffer.append(line);

                // write the buffer to the page
                lines[lineIndex] = buffer.toString();

                buffer = new StringBuffer();

                // on the next line
                lineIndex++;
                accumulator = 0;
            }
        }

        /*
         * Check that the page index is still within bounds.
         */
        if (pageIndex > count - 1) {
            // Keeps the current page when the new text is still long enough; otherwise moves to
            // its last page.
            pageIndex = count - 1;
        }

        // hook the scroll component up and initialize with resetting
        scrollText.setText(lines[pageIndex]);

        // initialize
        createIndicator().e(lines[pageIndex]);

        updateValueLabel();

        // New text restarts both the flip timer and the hold timer.
        lastFlip = System.currentTimeMillis();
        lastTouch = System.currentTimeMillis();
    }

    /*
     * Redraws the receiver in a highlighted or non-highlighted color.
     */
    @Override
    public final void setSelected(final boolean value) {

        super.setSelected(value);

        // Expects the indicator to exist already, from setText or createComponent.
        if (value) {
            scrollText.setScrollOffset(0);

            indicator.am().c(0);
            indicator.am().a(holder.host.selectedColor);
        } else {
            scrollText.setScrollOffset(0xFEFEFE);

            indicator.am().c(0xFEFEFE);
            indicator.am().a(holder.host.normalColor);
        }
    }

    /**
     * A text menu item is only selectable if it has more than one page.
     *
     * @return true iff the text spans multiple pages.
     */
    @Override
    public final boolean isSelectable() {
        // Needs setText to have run first, since lines is null until then.
        return lines.length > 1;
    }

    /**
     * Create a customized component.
     *
     * @see MenuItem#createComponent()
     */
    @Override
    public final f_2 createComponent() {
        final h_2 component = new h_2(new com.sun.lwuit.f.b_2(2));
        component.p(false);
        component.am().a(0, 0, 0, 0);

        com.sun.lwuit.s textLabel = new com.sun.lwuit.s(getLabel());
        textLabel.b(icon);
        textLabel.p(5);

        textLabel.am().b(0, 0, 0, 0);
        textLabel.am().a(2, 2, 2, 2);
        textLabel.am().c(0xFFFFFF);

        // Each call makes a new indicator, so later page changes update only the newest component.
        indicator = new MenuTextLabel(this);

        indicator.am().a(0xFFFFFF);
        indicator.an().a(0xFFFFFF);

        indicator.am().c(0);
        indicator.an().c(0);

        indicator.am().e(255);
        indicator.an().e(255);

        indicator.am().b(0, 0, 0, 0);
        indicator.an().b(0, 0, 0, 0);

        indicator.am().a(8, 8, 8, 8);
        indicator.an().a(8, 8, 8, 8);

        h_2 labelRow =
                new h_2(new com.sun.lwuit.f.a_2());
        labelRow.p(false);
        labelRow.am().a(Theme.getSelectedStyle());
        labelRow.am().a(0x5E5E5E);
        labelRow.am().c(0xFFFFFF);
        labelRow.am().e(255);

        labelRow.a((Object) "Center", (f_2) textLabel);

        // valueLabel is shared between calls. It is updated, then detached from any earlier row
        // before it is placed in the new one.
        updateValueLabel();

        if (valueLabel.H() != null) {
            /*
             * Remove a stray label from other views.
             */
            valueLabel.H().g(valueLabel);
        }

        labelRow
                .a((Object) "East", (f_2) valueLabel);

        component.f(labelRow);
        component.f(indicator);

        logger.debug("GMenuInfoItem/getMenuComponent() ");

        // Reports to the game screen with true after building. tick() sends false.
        holder.host.gameScreen.updateTextItem(this, true);
        return component;
    }

    /**
     *
     * @return what was set with the set operation.
     */
    public final String getText() {
        return text;
    }

    /**
     * Get the time each page is shown.
     *
     * @return the time in milliseconds.
     */
    public final int getDisplayMs() {
        return displayMs;
    }

    /**
     * Jump to the next page of the text.
     *
     * @return true iff we have wrapped over back to the beginning.
     */
    public final boolean advance() {
        final boolean result;

        // Past the last page, wraps to page 0 and returns true, so a caller can tell a full cycle
        // has been shown.
        if (pageIndex < lines.length - 1) {
            pageIndex++;
            result = false;
        } else {
            pageIndex = 0;
            result = true;
        }

        // hook the scroll component up and initialize with resetting
        scrollText.setText(lines[pageIndex]);

        // initialize
        createIndicator().e(lines[pageIndex]);

        updateValueLabel();

        return result;
    }

    /**
     * Jump to the previous page of the text.
     *
     * @return true iff we have wrapped over back to the end.
     */
    public final boolean retreat() {
        final boolean result;

        // Before page 0, wraps to the last page and returns true.
        if (pageIndex > 0) {
            pageIndex--;
            result = false;
        } else {
            pageIndex = lines.length - 1;
            result = true;
        }

        // hook the scroll component up and initialize with resetting
        scrollText.setText(lines[pageIndex]);

        // initialize
        createIndicator().e(lines[pageIndex]);

        updateValueLabel();

        return result;
    }

    /**
     * Get the text back to where it was. In other words, on the first page.
     */
    public final void reset(){
        // Needs lines to have been set by setText.
        pageIndex = 0;

        // hook the scroll component up and initialize with resetting
        scrollText.setText(lines[pageIndex]);

        // initialize
        createIndicator().e(lines[pageIndex]);
        updateValueLabel();
    }

    /**
     * Keep the text around for longer.
     */
    public final void extendHold(){
        // Affects only isExpired(). Nothing in this class sets it back to 1000.
        holdMs = 5000;
    }

    /**
     * Record that the item has just been shown.
     */
    public final void touch() {
        lastTouch = System.currentTimeMillis();
    }

    /**
     * Determine whether this item has been around for long enough.
     *
     * @return true iff there is reason to suppose that the menu needs to
     *  proceed.
     */
    public final boolean isExpired() {

        // Example: touched at time t with the default holdMs of 1000, the item is expired once now
        // passes t + 1000 ms.
        return lastTouch + holdMs < System.currentTimeMillis();
    }

    /**
     * Reset the number of lines per page;
     */
    public final void resetLines() {
        linesPerPage = 3;
    }

    /**
     * Check whether it's time to move on.
     */
    public final void tick() {

        /*
         * Request that the scrollable at least gets a paint operation.
         */
        holder.host.gameScreen.updateTextItem(this, false);

        // The game screen gets an update on every tick. Single-page text never flips. With several
        // pages, each page shows for at least displayMs (4000 ms) and advances on the first tick
        // after that.
        if (lastFlip + displayMs <= System.currentTimeMillis()) {
            if (lines != null && lines.length > 1) {
                advance();
                lastFlip = System.currentTimeMillis();
            }
        }
    }

}
