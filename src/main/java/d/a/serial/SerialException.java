/*
 * Unchecked exception that the reader and writer raise for malformed input, unsupported types and
 * failed instantiation.
 */
package d.a.serial;

/**
 * This exception is thrown in any error during serialization/deserialization.
 */
final public class SerialException extends RuntimeException {
    /**
     * Constructs a <code>SerialException</code> with the specified
     * detail message.
     *
     * @param s the detail message.
     */
    public SerialException(String s) {
        super(s);
    }
}
