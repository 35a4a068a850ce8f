/*
 * Builds a closing screen around the translated "closing_text" message. A TransLabel with an a_2
 * layout gets a TransTextArea at "Center", and then ba() is called on the label. Any exception is
 * printed instead of being thrown.
 */
package com.jallarex.client;

import com.jallarex.client.event.popup.TransLabel;
import com.jallarex.client.event.popup.TransTextArea;
import com.jallarex.client.statistics.Localizer;

final class ClosingFormTask implements Runnable {

	final GameManager dthis;

	ClosingFormTask(GameManager td) {
		super();
		dthis = td;
	}

	@Override
	public final void run() {
    	try {
            // simple trans layout
            TransLabel l = new TransLabel(" ");
            l.a(new com.sun.lwuit.f.a_2());

    		TransTextArea t = new TransTextArea(Localizer.translate("closing_text"));
            // The value is 35 percent of r(), using integer math, so 480 gives 168.
            t.am().b(0, ((com.sun.lwuit.l.b().r()*35)/100));
            t.am().b(4);
            t.an().b(4);
            t.c(false);
            l.a((Object) "Center", (com.sun.lwuit.f_2) t);
            
            l.ba();
    	}
    	catch (Exception e) {
    		e.printStackTrace();
    	}
	}
    
}
