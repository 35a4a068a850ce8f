/*
 * Keeps an in-memory table of string settings and a dirty flag as static state. save() turns the
 * table into key=value lines only when dirty is set. getSetting and putSetting pass straight to
 * the GameManager platform and do not touch the table or the flag.
 */
package com.jallarex.client.config;

import c.a.a.d_2;
import com.jallarex.client.GameManager;
import java.util.Enumeration;
import java.util.Hashtable;

public final class Settings2 {

	private static final d_2 log = d_2.getInstance();

    private static Hashtable settings;
    private static boolean dirty;

    static {
    	// Loading this class calls GameManager.getInstance(), so the game manager must be
    	// obtainable before Settings2 is first used.
    	dirty = false;
        GameManager.getInstance().getPlatform();
        settings = new Hashtable();
    }

    public static boolean save() {
    	
        boolean flag = false;
        if(dirty) {
        	Hashtable hashtable = settings;

            if(log.isDebugEnabled()) {
            	log.debug((new StringBuilder()).append("Settings/writePropertiesToRecordStore()").toString());
            }
            if(hashtable != null)
            {
                StringBuffer stringbuffer = new StringBuffer();
                Enumeration enumeration = hashtable.keys();
                while(enumeration.hasMoreElements())
                {
                    // Entries come out in Hashtable order, which is unspecified. Each key and
                    // value is cast to String, so a non-String entry would throw
                    // ClassCastException.
                    String s = (String)enumeration.nextElement();
                    String s1 = (String)hashtable.get(s);
                    stringbuffer.append(s);
                    stringbuffer.append("=");
                    stringbuffer.append(s1);
                    stringbuffer.append("\n");
                }

                GameManager.getInstance().getPlatform();
                GameManager.getInstance().getPlatform();
                // the serialized text is built here but not stored anywhere
                stringbuffer.toString();
            }
            flag = true;
        }
        return flag;
    }

    public static String getSetting(String s) {
        return GameManager.getInstance().getPlatform().serialize((Object)s);
    }

    public static void putSetting(String s, String s1) {
    	GameManager.getInstance().getPlatform().saveValue(s, s1);
    }
}
