/*
 * One-byte type tags that start each value in the stream, shared by ObjectWriter and ObjectReader
 * so that both sides agree on the format. typeNames is indexed by tag value and supplies the names
 * used in SerialException messages; unused slots and the slot for TAG_NEW_OBJECT hold empty
 * strings.
 */
package d.a.serial.stream;

public
interface TypeTags {
    static final int TAG_BOOL          = 0x01;
    static final int TAG_BYTE          = 0x02;
    static final int TAG_CHAR          = 0x03;
    static final int TAG_SHORT         = 0x04;
    static final int TAG_INT           = 0x05;
    static final int TAG_LONG          = 0x06;
    static final int TAG_STRING        = 0x07;
    static final int TAG_DATE          = 0x08;
    /**
     * Precedes a 4-byte back-reference id; 0x09 is not assigned to any tag.
     */
    static final int TAG_OBJECT        = 0x0A;
    /**
     * Precedes a class descriptor and the full contents of a container.
     */
    static final int TAG_NEW_OBJECT    = 0x0B;
    static final int TAG_BOOL_ARRAY    = 0x0C;
    static final int TAG_BYTE_ARRAY    = 0x0D;
    static final int TAG_CHAR_ARRAY    = 0x0E;
    static final int TAG_SHORT_ARRAY   = 0x0F;
    static final int TAG_INT_ARRAY     = 0x10;
    static final int TAG_LONG_ARRAY    = 0x11;
    static final int TAG_STRING_ARRAY  = 0x12;
    static final int TAG_DATE_ARRAY    = 0x13;
    static final int TAG_OBJECT_ARRAY  = 0x14;

    /**
     * Entry i names tag i, so any new tag needs an entry at its own index.
     */
    static final String[] typeNames = {
        "???", "BOOLEAN", "BYTE", "CHAR", "SHORT", "INT", "LONG", "STRING",
        "DATE", "", "OBJECT", "", "ARRAY_OF_BOOLEAN", "ARRAY_OF_BYTE",
        "ARRAY_OF_CHAR", "ARRAY_OF_SHORT", "ARRAY_OF_INT", "ARRAY_OF_LONG",
        "ARRAY_OF_STRING", "ARRAY_OF_DATE", "ARRAY_OF_OBJECT"
    };
}
