/*
 * Turns Java values into tagged bytes appended to an inherited growable buffer, advancing a shared
 * write position. writeObject picks one encoding per runtime type. Scalars, strings, dates and
 * typed arrays are written inline as a one-byte tag followed by their data. Null and container
 * values (SerialObject, Vector, Hashtable) go to the subclass hook writeReference. writeContainer
 * writes a container's body, calling back into writeObject for each element, so nested values pass
 * through the same dispatch.
 */
package d.a.serial.stream;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import d.a.serial.SerialException;
import d.a.serial.SerialObject;
import d.a.serial.StringWriter;

/**
 * Every branch calls ensureCapacity with the number of bytes it is about to add before touching
 * buffer, then advances position by that many bytes, so buffer never needs bounds checks here.
 */
public abstract
class ObjectWriter extends ByteBuffer implements StringWriter {
    /**
     * Subclasses decide how null, SerialObject, Vector and Hashtable values appear in the stream.
     * writeObject sends those values here instead of encoding them itself.
     */
    protected abstract void writeReference(Object obj);

    @Override
    final public void writeString(String value) {
        // A null string is the tag plus the short -1, three bytes in all, so a reader can tell it
        // apart from an empty string.
        if (value == null) {
            ensureCapacity(3);
            buffer[position++] = TypeTags.TAG_STRING;
            ByteCodec.writeShort(buffer, position, (short)-1);
            position += 2;
        } else {
            int len = value.length();
            // Reserves the tag plus two bytes per character plus two more: for "abc" that is 1 + 8
            // = 9 bytes, and position then moves 8 past the tag.
            ensureCapacity((len+1)*2 + 1);
            buffer[position++] = TypeTags.TAG_STRING;
            ByteCodec.writeString(buffer, position, value);
            position += (len+1)*2;
        }
    }

    /**
     * Writes only a container's body, with no type tag. A SerialObject writes itself through this
     * writer, while Vector and Hashtable get a four-byte count followed by their entries.
     */
    protected final void writeContainer(Object object) {
        if (object instanceof SerialObject) {
            ((SerialObject)object).writeTo(this);
        }
        else if (object instanceof Vector) {
            // The four reserved bytes cover only the count, because each element reserves its own
            // space inside writeObject.
            ensureCapacity(4);
            Vector v = (Vector)object;
            ByteCodec.writeInt(buffer, position, v.size());
            position += 4;
            for (int i = 0, n = v.size(); i < n; i++) {
                // Elements are written through writeObject, so an element that is itself a
                // container goes back through writeReference rather than being inlined here.
                writeObject(v.elementAt(i));
            }
        }
        else if (object instanceof Hashtable) {
            // Each entry is written as a key followed by its value, in the order the table's key
            // enumeration yields them, after the entry count.
            ensureCapacity(4);
            Hashtable v = (Hashtable)object;
            ByteCodec.writeInt(buffer, position, v.size());
            position += 4;
            for (Enumeration e = v.keys(); e.hasMoreElements();) {
                Object key = e.nextElement();
                writeObject(key);
                writeObject(v.get(key));
            }
        }
        else {
            // Reached for any object that is not a SerialObject, Vector or Hashtable.
            throw new SerialException("Bad object type");
        }
    }

    /**
     * Branches are tested in order, and the first matching type decides the encoding.
     */
    final public void writeObject(Object value) {
        // Null is handled first, so the branches below can assume a non-null value.
        if (value == null || value instanceof SerialObject ||
            value instanceof Vector || value instanceof Hashtable)
        {
            writeReference(value);
        } else if (value instanceof Boolean) {
            boolean val = ((Boolean)value).booleanValue();
            ensureCapacity(2);
            buffer[position++] = TypeTags.TAG_BOOL;
            ByteCodec.writeBoolean(buffer, position, val);
            position += 1;
        } else if (value instanceof Byte) {
            byte val = ((Byte)value).byteValue();
            ensureCapacity(2);
            buffer[position++] = TypeTags.TAG_BYTE;
            buffer[position++] = val;
        } else if (value instanceof Character) {
            char val = ((Character)value).charValue();
            ensureCapacity(3);
            buffer[position++] = TypeTags.TAG_CHAR;
            ByteCodec.writeChar(buffer, position, val);
            position += 2;
        } else if (value instanceof Short) {
            short val = ((Short)value).shortValue();
            ensureCapacity(3);
            buffer[position++] = TypeTags.TAG_SHORT;
            ByteCodec.writeShort(buffer, position, val);
            position += 2;
        } else if (value instanceof Integer) {
            int val = ((Integer)value).intValue();
            ensureCapacity(5);
            buffer[position++] = TypeTags.TAG_INT;
            ByteCodec.writeInt(buffer, position, val);
            position += 4;
        } else if (value instanceof Long) {
            long val = ((Long)value).longValue();
            ensureCapacity(9);
            buffer[position++] = TypeTags.TAG_LONG;
            ByteCodec.writeLong(buffer, position, val);
            position += 8;
        } else if (value instanceof String) {
            writeString((String)value);
        } else if (value instanceof Date) {
            Date val = (Date)value;
            ensureCapacity(9);
            buffer[position++] = TypeTags.TAG_DATE;
            ByteCodec.writeDate(buffer, position, val);
            position += 8;
        } else if (value instanceof boolean[]) {
            boolean[] arr = (boolean[])value;
            if (arr == null) {
                ensureCapacity(5);
                buffer[position++] = TypeTags.TAG_BOOL_ARRAY;
                ByteCodec.writeInt(buffer, position, -1);
                position += 4;
            } else {
                // Booleans take one byte each, so three elements need 5 + 3 = 8 bytes: tag,
                // four-byte length, then the values.
                ensureCapacity(5 + arr.length);
                buffer[position++] = TypeTags.TAG_BOOL_ARRAY;
                ByteCodec.writeInt(buffer, position, arr.length);
                position += 4;
                for (int i = 0; i < arr.length; i++) {
                    ByteCodec.writeBoolean(buffer, position++, arr[i]);
                }
            }
        } else if (value instanceof byte[]) {
            byte[] arr = (byte[])value;
            if (arr == null) {
                ensureCapacity(5);
                buffer[position++] = TypeTags.TAG_BYTE_ARRAY;
                ByteCodec.writeInt(buffer, position, -1);
                position += 4;
            } else {
                ensureCapacity(5 + arr.length);
                buffer[position++] = TypeTags.TAG_BYTE_ARRAY;
                ByteCodec.writeInt(buffer, position, arr.length);
                position += 4;
                // Byte arrays are copied in one block rather than element by element.
                System.arraycopy(arr, 0, buffer, position, arr.length);
                position += arr.length;
            }
        } else if (value instanceof short[]) {
            short[] arr = (short[])value;
            if (arr == null) {
                ensureCapacity(5);
                buffer[position++] = TypeTags.TAG_SHORT_ARRAY;
                ByteCodec.writeInt(buffer, position, -1);
                position += 4;
            } else {
                // Each short takes two bytes: a two-element array needs 5 + 4 = 9 bytes.
                ensureCapacity(5 + arr.length*2);
                buffer[position++] = TypeTags.TAG_SHORT_ARRAY;
                ByteCodec.writeInt(buffer, position, arr.length);
                position += 4;
                for (int i = 0; i < arr.length; i++,position+=2) {
                    ByteCodec.writeShort(buffer, position, arr[i]);
                }
            }
        } else if (value instanceof char[]) {
            char[] arr = (char[])value;
            if (arr == null) {
                ensureCapacity(5);
                buffer[position++] = TypeTags.TAG_CHAR_ARRAY;
                ByteCodec.writeInt(buffer, position, -1);
                position += 4;
            } else {
                ensureCapacity(5 + arr.length*2);
                buffer[position++] = TypeTags.TAG_CHAR_ARRAY;
                ByteCodec.writeInt(buffer, position, arr.length);
                position += 4;
                for (int i = 0; i < arr.length; i++,position+=2) {
                    ByteCodec.writeChar(buffer, position, arr[i]);
                }
            }
        } else if (value instanceof int[]) {
            int[] arr = (int[])value;
            if (arr == null) {
                ensureCapacity(5);
                buffer[position++] = TypeTags.TAG_INT_ARRAY;
                ByteCodec.writeInt(buffer, position, -1);
                position += 4;
            } else {
                // Each int takes four bytes: three ints need 5 + 12 = 17 bytes.
                ensureCapacity(5 + arr.length*4);
                buffer[position++] = TypeTags.TAG_INT_ARRAY;
                ByteCodec.writeInt(buffer, position, arr.length);
                position += 4;
                for (int i = 0; i < arr.length; i++,position+=4) {
                    ByteCodec.writeInt(buffer, position, arr[i]);
                }
            }
        } else if (value instanceof long[]) {
            long[] arr = (long[])value;
            if (arr == null) {
                ensureCapacity(5);
                buffer[position++] = TypeTags.TAG_LONG_ARRAY;
                ByteCodec.writeInt(buffer, position, -1);
                position += 4;
            } else {
                // Each long takes eight bytes after the tag and four-byte length.
                ensureCapacity(5 + arr.length*8);
                buffer[position++] = TypeTags.TAG_LONG_ARRAY;
                ByteCodec.writeInt(buffer, position, arr.length);
                position += 4;
                for (int i = 0; i < arr.length; i++,position+=8) {
                    ByteCodec.writeLong(buffer, position, arr[i]);
                }
            }
        } else if (value instanceof String[]) {
            // This branch must stay ahead of the Object[] branch, because a String[] is also an
            // Object[] and would otherwise be written element by element with per-element tags.
            String[] arr = (String[])value;
            // Only the tag and count are reserved up front, since string sizes vary. Each element
            // reserves its own bytes in the loop below.
            ensureCapacity(5);
            buffer[position++] = TypeTags.TAG_STRING_ARRAY;
            if (arr == null) {
                ByteCodec.writeInt(buffer, position, -1);
                position += 4;
            } else {
                ByteCodec.writeInt(buffer, position, arr.length);
                position += 4;
                for (int i = 0; i < arr.length; i++) {
                    String val = arr[i];
                    // Elements carry no tag: a null element is just the short -1, and a non-null
                    // one uses the same two-bytes-per-character-plus-two layout as writeString.
                    if (val == null) {
                        ensureCapacity(2);
                        ByteCodec.writeShort(buffer, position, (short)-1);
                        position += 2;
                    } else {
                        int len = val.length();
                        ensureCapacity((len+1)*2);
                        ByteCodec.writeString(buffer, position, val);
                        position += (len+1)*2;
                    }
                }
            }
        } else if (value instanceof Date[]) {
            Date[] arr = (Date[])value;
            if (arr == null) {
                ensureCapacity(5);
                buffer[position++] = TypeTags.TAG_DATE_ARRAY;
                ByteCodec.writeInt(buffer, position, -1);
                position += 4;
            } else {
                // Dates use eight bytes each, the same width as a single Date value.
                ensureCapacity(5 + arr.length*8);
                buffer[position++] = TypeTags.TAG_DATE_ARRAY;
                ByteCodec.writeInt(buffer, position, arr.length);
                position += 4;
                for (int i = 0; i < arr.length; i++,position+=8) {
                    ByteCodec.writeDate(buffer, position, arr[i]);
                }
            }
        } else if (value instanceof Object[]) {
            // Catches every other reference array. Like String[], Date[] is matched earlier and
            // keeps its compact form.
            Object[] arr = (Object[])value;
            ensureCapacity(5);
            buffer[position++] = TypeTags.TAG_OBJECT_ARRAY;
            if (arr == null) {
                ByteCodec.writeInt(buffer, position, -1);
                position += 4;
            } else {
                ByteCodec.writeInt(buffer, position, arr.length);
                position += 4;
                for (int i = 0; i < arr.length; i++) {
                    // Each element gets its own tag or reference through writeObject, so arrays
                    // may mix types and nest.
                    writeObject(arr[i]);
                }
            }
        } else {
            // The message names the runtime class, which is never null here because null was
            // handled by the first branch.
            throw new SerialException("Object of type " +
                                      value.getClass() +
                                      " can not be serialized");
        }
    }
}
