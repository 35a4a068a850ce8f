/*
 * Text area subclass whose four constructors pass their arguments to ah and then apply the same
 * two settings: a("TransTextArea") and a(false). Any constructor added later needs both calls to
 * behave the same way.
 */
package com.jallarex.client.event.popup;

import com.sun.lwuit.ah;

public class TransTextArea extends ah
{
    public TransTextArea(final String text, final int rows, final int columns) {
        super(text, rows, columns);
        this.a("TransTextArea");
        this.a(false);
    }
    
    public TransTextArea(final String s) {
        super(s);
        this.a("TransTextArea");
        this.a(false);
    }
    
    public TransTextArea(final int rows, final int columns) {
        super(rows, columns);
        this.a("TransTextArea");
        this.a(false);
    }
    
    public TransTextArea() {
        this.a("TransTextArea");
        this.a(false);
    }
}
