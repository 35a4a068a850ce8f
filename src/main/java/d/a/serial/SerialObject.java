package d.a.serial;

/**
 * If a class wants to control how it will be serialized and deserialized,
 * it has to implement <code>SerialObject</code> interface.
 */
public
interface SerialObject {
    /**
     * Serialize object to <code>ObjectWriter</code> stream.
     *
     * @param writer stream writer.
     */
    public void writeTo(StringWriter writer);
    /**
     * Deserialize object from <code>ObjectReader</code> stream.
     *
     * @param reader stream reader.
     */
    public void readFrom(StringReader reader);
}
