/*
 * Stores string values in the SharedPreferences file "PARKINGTRACKER" and reads them back. To
 * store, store2 wraps the value in a StorageString, serializes it with ObjectOutput, encodes the
 * bytes with Codec and saves the result as a preference string. get2 undoes those steps in reverse
 * order. Both methods are static and share no state beyond the preferences file.
 */
package com.jallarex.client.android;

import android.content.SharedPreferences;

import com.sun.lwuit.impl.android.LWUITActivity;
import com.jallarex.client.io.StorageString;

import d.a.serial.ObjectInput;
import d.a.serial.ObjectOutput;
import resources.Codec;

public final class AndroidStorage
{
    private static AndroidStorage instance;

    private static final c.a.a.d_2 log = c.a.a.d_2.getInstance();

    private AndroidStorage()
    {
    }

    /**
     * Creates the single instance lazily on the first call and returns that same object on every
     * later call.
     */
    public static AndroidStorage getInstance()
    {
        if (instance == null)
            {
                instance = new AndroidStorage();
            }
        return instance;
    }

    public static String get2(Object key)
    {
        Object value;
        SharedPreferences sharedPreferences = LWUITActivity.a.getSharedPreferences("PARKINGTRACKER", 0);
        // A missing key yields the default "", whose byte array is empty, so the method returns
        // null without decoding anything.
        byte[] objectBytes = sharedPreferences.getString(key.toString(), "").getBytes();
        if (objectBytes.length == 0)
            {
                value = null;
            }
        else
            {
                byte[] bs = Codec.decode(new String(objectBytes));
                ObjectInput input = new ObjectInput(bs);

                value = input.readObject();

                // Unwraps a StorageString to its text. Any other stored type reaches the final
                // cast and throws ClassCastException unless it is a String or null.
                if (value instanceof StorageString)
                    {
                        value = value.toString();
                    }

                if (log.isDebugEnabled())
                    {
                        log.debug("AndroidStorage/get() " + key + "=" + value);
                    }
            }

        if (value instanceof StorageString)
            {
                value = value.toString();
            }

        if (log.isDebugEnabled())
            {
                log.debug("AndroidStorage/getString() " + key + "=" + value);
            }

        return (String) value;
    }

    public static void store2(Object key, String strVal)
    {
        // The value is wrapped in a StorageString so that get2 can recognise it and unwrap it.
        StorageString serializeString = new StorageString(strVal);

        if (log.isDebugEnabled())
            {
                log.debug("AndroidStorage/store() " + key + "=" + serializeString);
            }

        SharedPreferences sharedPreferences = LWUITActivity.a.getSharedPreferences("PARKINGTRACKER", 0);
        ObjectOutput output = new ObjectOutput();
        output.writeObject(serializeString);
        // Codec.encode turns the serialized bytes into chars so that they fit into a string
        // preference.
        char[] encrypt = Codec.encode(output.toByteArray());
        String encrypted2 = new String(encrypt);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key.toString(), encrypted2);
        // commit() writes synchronously before it returns, and its boolean result is not checked.
        editor.commit();
    }
}
