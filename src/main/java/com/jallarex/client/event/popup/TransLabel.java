/*
 * Subclass of o that only passes its optional text on to the superclass constructor.
 */
package com.jallarex.client.event.popup;

import com.sun.lwuit.o;

public class TransLabel extends o
{
    public TransLabel(final String s) {
        super(s);
    }
    
    public TransLabel() {
    }
}
