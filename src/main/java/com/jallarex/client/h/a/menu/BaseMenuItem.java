/*
 * Abstract MenuItem that only forwards group ID, label key and both icons to its superclass.
 */
package com.jallarex.client.h.a.menu;

public abstract class BaseMenuItem extends MenuItem {

    public BaseMenuItem(final byte groupId, final String key, final com.sun.lwuit.q anIcon,
            final com.sun.lwuit.q smallIcon){
        super(groupId, key, anIcon, smallIcon);
    }
}
