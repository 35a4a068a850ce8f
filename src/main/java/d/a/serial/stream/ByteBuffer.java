/*
 * Growable byte array with a write cursor, used by ObjectWriter. Callers reserve room with
 * ensureCapacity before writing through ByteCodec, which does no bounds checks, then take the
 * filled part with toByteArray.
 */
package d.a.serial.stream;

public
class ByteBuffer {
    protected int position;
    protected byte[] buffer;

    ByteBuffer() {
        buffer = new byte[64];
    }

    final protected void ensureCapacity(int size) {
        // Grows to double the length, or to exactly the needed size when doubling is too small;
        // with 64 bytes, position 60 and size 10 the new length is 128.
        if (position + size > buffer.length) {
            byte[] newBuffer = new byte[position + size > buffer.length*2
                                        ? position + size
                                        : buffer.length*2];
            System.arraycopy(buffer, 0, newBuffer, 0, position);
            buffer = newBuffer;
        }
    }

    /**
     * Returns a fresh copy of only the bytes written so far.
     */
    final public byte[] toByteArray() {
        byte[] arr = new byte[position];
        System.arraycopy(buffer, 0, arr, 0, position);
        return arr;
    }
}
