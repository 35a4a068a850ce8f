/*
 * Decodes the tagged byte format written by ObjectWriter. readObject reads one tag byte and
 * dispatches on it. Scalars and strings are decoded inline. Array tags step back so that a helper
 * can check the tag again. Object tags go to the subclass through getReference and readNewObject.
 * Containers read their contents through readContainer, which recurses into readObject, and
 * SerialObject implementations read their own fields through readString. Every method shares the
 * single position cursor, which must end each call just past the value it read.
 */
package d.a.serial.stream;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import d.a.serial.SerialException;
import d.a.serial.SerialObject;
import d.a.serial.StringReader;

public abstract
class ObjectReader implements StringReader {
    protected byte[] buffer;
    protected int position;

    protected ObjectReader(byte[] buffer) {
        this.buffer = buffer;
    }

    /**
     * Consumes one tag byte and throws SerialException naming both types when it differs from the
     * expected one.
     */
    private void expectType(int expectedType) {
        int type = buffer[position++];
        if (type != expectedType) {
            throw new SerialException("Expected field type " +
                                      TypeTags.typeNames[expectedType] +
                                      ", actual type " +
                                      TypeTags.typeNames[(int)buffer[position-1]]);
        }
    }

    /**
     * Layout is the tag, a 4-byte length, then one byte per element, where nonzero means true; a
     * length of -1 yields null.
     */
    private boolean[] readBooleanArray() {
        expectType(TypeTags.TAG_BOOL_ARRAY);
        int len = ByteCodec.readInt(buffer, position);
        position += 4;
        if (len >= 0) {
            boolean[] arr = new boolean[len];
            for (int i = 0, j = position; i < len; i++) {
                arr[i] = buffer[j++] != 0;
            }
            position += len;
            return arr;
        }
        return null;
    }

    /**
     * Each char takes 2 bytes, so position moves by len*2 after the loop; 3 chars move it 6 bytes.
     */
    private char[] readCharArray() {
        expectType(TypeTags.TAG_CHAR_ARRAY);
        int len = ByteCodec.readInt(buffer, position);
        position += 4;
        if (len >= 0) {
            char[] arr = new char[len];
            for (int i = 0, j = position; i < len; i++,j+=2) {
                arr[i] = ByteCodec.readChar(buffer, j);
            }
            position += len*2;
            return arr;
        }
        return null;
    }

    /**
     * Same layout as char arrays, with 2 bytes per short.
     */
    private short[] readShortArray() {
        expectType(TypeTags.TAG_SHORT_ARRAY);
        int len = ByteCodec.readInt(buffer, position);
        position += 4;
        if (len >= 0) {
            short[] arr = new short[len];
            for (int i = 0, j = position; i < len; i++,j+=2) {
                arr[i] = ByteCodec.readShort(buffer, j);
            }
            position += len*2;
            return arr;
        }
        return null;
    }

    /**
     * Each int takes 4 bytes, so 5 ints move the position 20 bytes past the length.
     */
    private int[] readIntArray() {
        expectType(TypeTags.TAG_INT_ARRAY);
        int len = ByteCodec.readInt(buffer, position);
        position += 4;
        if (len >= 0) {
            int[] arr = new int[len];
            for (int i = 0, j = position; i < len; i++,j+=4) {
                arr[i] = ByteCodec.readInt(buffer, j);
            }
            position += len*4;
            return arr;
        }
        return null;
    }

    /**
     * Each long takes 8 bytes.
     */
    private long[] readLongArray() {
        expectType(TypeTags.TAG_LONG_ARRAY);
        int len = ByteCodec.readInt(buffer, position);
        position += 4;
        if (len >= 0) {
            long[] arr = new long[len];
            for (int i = 0, j = position; i < len; i++,j+=8) {
                arr[i] = ByteCodec.readLong(buffer, j);
            }
            position += len*8;
            return arr;
        }
        return null;
    }

    /**
     * Elements carry no tag of their own: each is a 2-byte length followed by its chars.
     */
    private String[] readStringArray() {
        expectType(TypeTags.TAG_STRING_ARRAY);
        int len = ByteCodec.readInt(buffer, position);
        position += 4;
        if (len >= 0) {
            String[] arr = new String[len];
            int j = position;
            for (int i = 0; i < len; i++) {
                String s = ByteCodec.readString(buffer, j);
                j += 2;
                arr[i] = s;
                if (s != null) {
                    // A null element (length -1) takes only the 2 length bytes already skipped.
                    j += s.length()*2;
                }
            }
            position = j;
            return arr;
        }
        return null;
    }

    /**
     * Each element is 8 bytes; a negative value becomes a null element.
     */
    private Date[] readDateArray() {
        expectType(TypeTags.TAG_DATE_ARRAY);
        int len = ByteCodec.readInt(buffer, position);
        position += 4;
        if (len >= 0) {
            Date[] arr = new Date[len];
            for (int i = 0, j = position; i < len; i++,j+=8) {
                arr[i] = ByteCodec.readDate(buffer, j);
            }
            position += len*8;
            return arr;
        }
        return null;
    }

    /**
     * Unlike the other arrays, each element is a full tagged value, so it may be a scalar, a
     * string, an array, a new object or a back-reference.
     */
    private Object[] readObjectArray() {
        expectType(TypeTags.TAG_OBJECT_ARRAY);
        int len = ByteCodec.readInt(buffer, position);
        position += 4;
        if (len >= 0) {
            Object[] arr = new Object[len];
            for (int i = 0; i < len; i++) {
                // readObject advances position itself, so no offset arithmetic is needed here.
                arr[i] = readObject();
            }
            return arr;
        }
        return null;
    }

    /**
     * Resolves the back-reference id that follows a TAG_OBJECT tag.
     */
    protected abstract Object getReference(int id);
    /**
     * Called after TAG_NEW_OBJECT has been consumed; it reads the class descriptor and the
     * contents, and must leave position after them.
     */
    protected abstract Object readNewObject();

    /**
     * Used by SerialObject.readFrom. The value must have been written by writeString, since its
     * tag is checked. Advances 2 bytes for the length plus 2 per char, or only 2 for null.
     */
    @Override
    final public String readString() {
        expectType(TypeTags.TAG_STRING);
        String str = ByteCodec.readString(buffer, position);
        position += 2;
        if (str != null) {
            position += str.length()*2;
        }
        return str;
    }

    /**
     * The content layout follows the object's class, mirroring writeContainer. A SerialObject
     * reads its own fields. A Vector reads a 4-byte count and then that many values. A Hashtable
     * reads a count and then that many key and value pairs.
     */
    protected final void readContainer(Object object) {
        if (object instanceof SerialObject) {
            ((SerialObject)object).readFrom(this);
        }
        else if (object instanceof Vector) {
            Vector v = (Vector)object;
            int i = ByteCodec.readInt(buffer, position);
            position += 4;
            // Counts down from the stored count; a count of 0 reads nothing.
            for (; --i >= 0; ) {
                v.addElement(readObject());
            }
        }
        else if (object instanceof Hashtable) {
            Hashtable v = (Hashtable)object;
            int i = ByteCodec.readInt(buffer, position);
            position += 4;
            for (; --i >= 0; ) {
                // The key is read first because the writer emits each key before its value;
                // Hashtable.put throws NullPointerException if either one is null.
                Object key = readObject();
                v.put(key, readObject());
            }
        }
        else {
            throw new SerialException("Bad object type");
        }
    }

    final public Object readObject() {
        Object obj;
        // The tag byte is consumed here, leaving position at the payload.
        switch (buffer[position++]) {
        case TypeTags.TAG_BOOL:
            obj = new Boolean(buffer[position++] != 0);
            break;
        case TypeTags.TAG_BYTE:
            obj = new Byte(buffer[position++]);
            break;
        case TypeTags.TAG_CHAR:
            obj = new Character(ByteCodec.readChar(buffer, position));
            position += 2;
            break;
        case TypeTags.TAG_SHORT:
            obj = new Short(ByteCodec.readShort(buffer, position));
            position += 2;
            break;
        case TypeTags.TAG_INT:
            obj = new Integer(ByteCodec.readInt(buffer, position));
            position += 4;
            break;
        case TypeTags.TAG_LONG:
            obj = new Long(ByteCodec.readLong(buffer, position));
            position += 8;
            break;
        case TypeTags.TAG_STRING:
            obj = ByteCodec.readString(buffer, position);
            // Skips the 2-byte length and 2 bytes per char.
            position += ((String)obj).length()*2 + 2;
            break;
        case TypeTags.TAG_DATE:
            obj = ByteCodec.readDate(buffer, position);
            position += 8;
            break;
        case TypeTags.TAG_OBJECT:
            // In ObjectInput, id 0 resolves to null.
            obj = getReference(ByteCodec.readInt(buffer, position));
            position += 4;
            break;
        case TypeTags.TAG_NEW_OBJECT:
            // readNewObject advances past the descriptor and contents itself, so position is not
            // moved here.
            obj = readNewObject();
            break;
        case TypeTags.TAG_BOOL_ARRAY:
            // Steps back onto the tag so that the helper's expectType can consume and check it.
            --position;
            obj = readBooleanArray();
            break;
        case TypeTags.TAG_BYTE_ARRAY: {
            --position;
            // Byte arrays are copied in one block instead of element by element.
            expectType(TypeTags.TAG_BYTE_ARRAY);
            int len = ByteCodec.readInt(buffer, position);
            position += 4;
            if (len >= 0) {
                byte[] arr = new byte[len];
                System.arraycopy(buffer, position, arr, 0, len);
                position += len;
                obj = arr;
            } else {
                obj = null;
            }
            break;
        }
        case TypeTags.TAG_CHAR_ARRAY:
            --position;
            obj = readCharArray();
            break;
        case TypeTags.TAG_SHORT_ARRAY:
            --position;
            obj = readShortArray();
            break;
        case TypeTags.TAG_INT_ARRAY:
            --position;
            obj = readIntArray();
            break;
        case TypeTags.TAG_LONG_ARRAY:
            --position;
            obj = readLongArray();
            break;
        case TypeTags.TAG_STRING_ARRAY:
            --position;
            obj = readStringArray();
            break;
        case TypeTags.TAG_DATE_ARRAY:
            --position;
            obj = readDateArray();
            break;
        case TypeTags.TAG_OBJECT_ARRAY:
            --position;
            obj = readObjectArray();
            break;
        default:
            // An unlisted tag throws, and the message takes its name from typeNames.
            throw new SerialException("Unexpected field type: " +
                                      TypeTags.typeNames[(int)buffer[position-1]]);
        }
        return obj;
    }
}
