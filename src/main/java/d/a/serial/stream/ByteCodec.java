/*
 * Static big-endian encoders and decoders over a byte array at a given offset. None of them moves
 * a cursor, so callers advance their own position by the width of the value: 1 for a boolean, 2
 * for a short or char, 4 for an int, 8 for a long or Date, and 2 plus 2 per char for a string.
 * Nothing checks bounds; the writer reserves the space first.
 */
package d.a.serial.stream;

import java.util.Date;

public final
class ByteCodec {
    public static short readShort(byte[] buffer, int position) {
        // Returns a signed short; callers that need an unsigned value mask it with 0xFFFF.
        return (short)(((buffer[position] & 0xFF) << 8)
                     | ((buffer[position+1] & 0xFF)));
    }

    public static void writeChar(byte[] buffer, int position, char value) {
        buffer[position++] = (byte)(value >> 8);
        buffer[position] = (byte)value;
    }

    /**
     * Most significant byte first; 0x01020304 becomes 01 02 03 04.
     */
    public static void writeInt(byte[] buffer, int position, int value) {
        buffer[position++] = (byte)(value >> 24);
        buffer[position++] = (byte)(value >> 16);
        buffer[position++] = (byte)(value >> 8);
        buffer[position] = (byte)value;
    }

    public static void writeLong(byte[] buffer, int position, long value) {
        writeInt(buffer, position, (int)(value >> 32));
        writeInt(buffer, position+4, (int)value);
    }

    /**
     * Writes a 2-byte length followed by each char as 2 bytes, with null stored as length -1; "ab"
     * gives 00 02 00 61 00 62.
     */
    public static void writeString(byte[] buffer, int position, String value) {
        if (value == null) {
            writeShort(buffer, position, (short)-1);
        } else {
            int len = value.length();
            writeShort(buffer, position, (short)len);
            position += 2;
            for (int i = 0; i < len; i++) {
                writeChar(buffer, position, value.charAt(i));
                position += 2;
            }
        }
    }

    public static void writeDate(byte[] buffer, int position, Date value) {
        // A null Date is stored as -1.
        writeLong(buffer, position, value == null ? -1 : value.getTime());
    }

    public static void writeShort(byte[] buffer, int position, short value) {
        buffer[position++] = (byte)(value >> 8);
        buffer[position] = (byte)value;
    }

    public static void writeBoolean(byte[] buffer, int position, boolean value)
    {
        buffer[position] = (byte)(value ? 1 : 0);
    }

    public static char readChar(byte[] buffer, int position) {
        return (char)(((buffer[position] & 0xFF) << 8)
                    | ((buffer[position+1] & 0xFF)));
    }

    public static int readInt(byte[] buffer, int position) {
        // The top byte needs no mask because its sign-extended bits are shifted out; the bytes FF
        // 00 00 01 give 0xFF000001.
        return (buffer[position] << 24 )
             | ((buffer[position+1] & 0xFF) << 16)
             | ((buffer[position+2] & 0xFF) << 8)
             | ((buffer[position+3] & 0xFF));
    }

    public static long readLong(byte[] buffer, int position) {
        // The low word is masked so that its sign extension cannot overwrite the high word.
        return ((long)readInt(buffer, position) << 32)
             | (readInt(buffer, position+4) & 0xFFFFFFFFL);
    }

    public static Date readDate(byte[] buffer, int position) {
        long value = readLong(buffer, position);
        // Any negative value, not only -1, reads back as null.
        return (value < 0) ? null : new Date(value);
    }

    public static String readString(byte[] buffer, int position) {
        short len = readShort(buffer, position);
        position += 2;
        // A negative length means null, as written by writeString.
        if (len >=0) {
            char[] buf = new char[len];
            for (int i = 0; i < len; i++) {
                buf[i] = readChar(buffer, position);
                position += 2;
            }
            return new String(buf);
        } else {
            return null;
        }
    }
}
