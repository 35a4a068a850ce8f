/*
 * Lets a SerialObject pull the next tagged string from the stream.
 */
package d.a.serial;

public
interface StringReader {
    public String readString();
}
