/*
 * Reads back the byte stream that ObjectOutput produces, rebuilding containers and any references
 * they share. objects maps each back-reference id to the object read under it. classes maps class
 * descriptor ids to the classes named earlier in the stream. Both lists must grow in exactly the
 * order in which the writer assigned ids. ObjectReader.readObject consumes the tag byte and then
 * calls getReference or readNewObject here.
 */
package d.a.serial;

import java.util.Hashtable;
import java.util.Vector;
import d.a.serial.stream.ByteCodec;
import d.a.serial.stream.ObjectReader;

public final
class ObjectInput extends ObjectReader {
    /**
     * Index n holds the object that the writer numbered n.
     */
    protected Vector objects = new Vector();
    /**
     * Index n-1 holds the class that was given descriptor n.
     */
    protected Vector classes = new Vector();

    public ObjectInput(byte[] buf) {
        super(buf);
        // Index 0 stands for null, matching the writer's reference id 0, so the first new object
        // lands at index 1.
        objects.addElement(null);
    }

    @Override
    final protected Object getReference(int id) {
        return objects.elementAt(id);
    }

    @Override
    final protected Object readNewObject() {
        String className = null;
        Class cls;
        // Masked so that the 2-byte descriptor id is read as unsigned.
        int descrId = ByteCodec.readShort(buffer, position) & 0xFFFF;
        position += 2;

        try {
            // Descriptor id 0 is followed by the class name, other ids refer to classes read before
            if (descrId == 0) {
                className = ByteCodec.readString(buffer, position);
                // Skips the 2-byte length and 2 bytes per char of the name.
                position += (className.length()*2 + 2);
                // The class is loaded without running its initializers; newInstance below needs an
                // accessible no-argument constructor.
                cls = Class.forName(className, false,
                                    ObjectInput.class.getClassLoader());
                // Classes other than the three container kinds are rejected before any instance is
                // created.
                if (!isContainerClass(cls)) {
                    throw new SerialException("Bad object type");
                }
                classes.addElement(cls);
            } else {
                // Descriptor n refers to the nth class named in this stream.
                cls = (Class)classes.elementAt(descrId - 1);
            }
            Object object = cls.newInstance();
            // The object is registered before its contents are read, so a reference to it from
            // inside, such as a Vector holding itself, resolves to this same instance.
            objects.addElement(object);
            readContainer(object);
            return object;
        } catch (ClassNotFoundException x) {
            throw new SerialException("Class " + className + " not found");
        } catch (IllegalAccessException x) {
            throw new SerialException("Class of instantiated object is not " +
                                      "accessible: " + x);
        } catch (InstantiationException x) {
            throw new SerialException("Failed to instantiate object: " + x);
        }
    }

    private static boolean isContainerClass(Class cls) {
        return SerialObject.class.isAssignableFrom(cls)
            || Vector.class.isAssignableFrom(cls)
            || Hashtable.class.isAssignableFrom(cls);
    }
}
