/*
 * Lets a SerialObject append a tagged string to the stream.
 */
package d.a.serial;

public
interface StringWriter {
    public void writeString(String val);
}
