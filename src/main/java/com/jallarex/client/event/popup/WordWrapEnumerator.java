/*
 * Splits text into lines no wider than maxWidth, as measured by font.a, and returns them one at a
 * time as an Enumeration. position marks where the next break search starts, and start marks where
 * the next line begins. findBreak moves position to a break, and nextElement returns the substring
 * from the old start to it. A leading space or newline left by the break is dropped, and a line
 * holding only a newline is skipped by searching again.
 */
package com.jallarex.client.event.popup;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public final class WordWrapEnumerator implements Enumeration
{
    private com.sun.lwuit.n font;
    private String text;
    private int position;
    private int start;
    private int maxWidth;
    private int length;
    
    public WordWrapEnumerator(final com.sun.lwuit.n font, final String text, final int maxWidth) {
        this.start = 0;
        this.font = font;
        this.text = text;
        this.maxWidth = maxWidth;
        // A null text fails here with a NullPointerException, and the length is fixed for the life
        // of the enumerator.
        this.length = text.length();
    }
    
    // Moves the position to the last space or newline that still fits into maxWidth
    private int findBreak() {
        int pos = this.position;
        int breakPos = -1;
        // The loop stops at the first prefix wider than maxWidth, at the end of the text, or at a
        // newline past the line start. A newline sitting right at position is recorded but passed
        // over.
        while (pos < this.length && this.font.a(this.text.substring(this.position, pos)) <= this.maxWidth) {
            if (this.text.charAt(pos) == ' ') {
                breakPos = pos;
            }
            else if (this.text.charAt(pos) == '\n') {
                if (pos != this.position) {
                    breakPos = pos;
                    break;
                }
                breakPos = pos;
            }
            ++pos;
        }
        // With no break after position, for example a single long word, the line is cut at pos, so
        // a word longer than a line is split.
        if (pos == this.length) {
            this.position = pos;
        }
        else if (breakPos <= this.position) {
            this.position = pos;
        }
        else {
            // Example with one width unit per char, maxWidth 3 and text "ab cd": the loop stops at
            // pos 4, since "ab c" is 4 wide. breakPos is 2, so position becomes 2 and the first
            // line is "ab".
            this.position = breakPos;
        }
        return this.position;
    }
    
    @Override
	public final boolean hasMoreElements() {
        // True while two or more chars remain from position onward, or exactly one that is not a
        // space or newline. Empty text therefore has no elements, and a trailing lone space or
        // newline adds no line.
        return this.position < this.length - 1
            || (this.position == this.length - 1 && this.text.charAt(this.position) != ' ' && this.text.charAt(this.position) != '\n');
    }
    
    @Override
	public final Object nextElement() {
        try {
            int oldStart = this.start;
            this.start = this.findBreak();
            String str = this.text.substring(oldStart, this.start);
            // The newline found at the previous break would come back as a line of its own, so one
            // more search is made.
            if (str.length() == 1 && str.charAt(0) == '\n') {
                oldStart = this.start;
                this.start = this.findBreak();
                str = this.text.substring(oldStart, this.start);
            }
            // Continuing the "ab cd" example, the second search runs to the end and gives " cd",
            // which becomes "cd" here.
            if (str.charAt(0) == ' ') {
                str = str.substring(1, str.length());
            }
            else if (str.charAt(0) == '\n' && str.length() != 1) {
                str = str.substring(1, str.length());
            }
            return str;
        }
        catch (final IndexOutOfBoundsException ioe) {
            throw new NoSuchElementException(ioe.getMessage());
        }
        catch (final Exception ex) {
            System.out.println("WordWrap/nextElement(), EXCEPTION!!! " + ex.getMessage());
            throw new NoSuchElementException(ex.getMessage());
        }
    }
}
