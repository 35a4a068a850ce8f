/*
 * Checks that values written by ObjectOutput read back equal through ObjectInput, using one helper
 * that writes a value and reads the resulting bytes. The tests cover non-ASCII text, null, a
 * Hashtable holding a Vector with one object added twice, a Character, and a plain Object, which
 * must be refused.
 */
package d.a.serial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

import com.jallarex.client.io.StorageString;

/** The settings serialization that every stored setting goes through. */
public class SerialTest
{
    /**
     * Each call uses a fresh ObjectOutput, so nothing written in an earlier call can change what
     * is read back.
     */
    private static Object roundTrip(Object value)
    {
        ObjectOutput out = new ObjectOutput();
        out.writeObject(value);
        return new ObjectInput(out.toByteArray()).readObject();
    }

    @Test
    public void storedStringsSurviveWriteAndRead()
    {
        assertEquals("Zürich ☀", roundTrip(new StorageString("Zürich ☀")).toString());
        // A StorageString built from null is expected to read back as the empty string, not null.
        assertEquals("", roundTrip(new StorageString(null)).toString());
        assertNull(roundTrip(null));
    }

    @Test
    public void containersAndSharedObjectsKeepTheirShape()
    {
        StorageString shared = new StorageString("x");
        Vector v = new Vector();
        v.addElement(shared);
        v.addElement(shared);
        Hashtable h = new Hashtable();
        h.put(new StorageString("k"), v);
        Hashtable back = (Hashtable) roundTrip(h);
        // The table holds exactly one entry, so its first value is the Vector.
        Vector w = (Vector) back.values().iterator().next();
        assertEquals(2, w.size());
        assertEquals("x", w.elementAt(0).toString());
        // The second element is written as a reference to the first.
        assertEquals(w.elementAt(0), w.elementAt(1));
    }

    @Test
    public void aCharacterInAVectorSurvivesWriteAndRead()
    {
        Vector v = new Vector();
        v.addElement(Character.valueOf('ä'));
        assertEquals(Character.valueOf('ä'), ((Vector) roundTrip(v)).elementAt(0));
    }

    @Test
    public void objectsThatAreNotSerialObjectsAreRefused()
    {
        try
            {
                new ObjectOutput().writeObject(new Object());
                // Reached only if writeObject returns normally instead of throwing
                // SerialException.
                fail();
            }
        catch (SerialException expected)
            {
            }
    }
}
