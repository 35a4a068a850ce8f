/*
 * Writes objects with identity tracking, so each container (SerialObject, Vector or Hashtable) is
 * written in full once and afterwards only as a back-reference. writtenObjects assigns ids from 1
 * in the order objects are first seen, and writtenClasses does the same for classes. ObjectInput
 * rebuilds both lists in that same order, so this numbering must stay in step with its reader.
 */
package d.a.serial;

import d.a.serial.stream.ByteCodec;
import d.a.serial.stream.IdentityIntMap;
import d.a.serial.stream.ObjectWriter;
import d.a.serial.stream.TypeTags;

public final
class ObjectOutput extends ObjectWriter {
    protected IdentityIntMap writtenObjects = new IdentityIntMap();
    protected IdentityIntMap writtenClasses = new IdentityIntMap();

    @Override
    protected final void writeReference(Object object) {
        if (object == null) {
            // null is written as a reference to id 0
            ensureCapacity(5);
            buffer[position++] = TypeTags.TAG_OBJECT;
            ByteCodec.writeInt(buffer, position, 0);
            position += 4;
        } else {
            int id = writtenObjects.get(object);
            // IdentityIntMap.get returns 0 for an unknown key, which is why ids start at 1.
            if (id == 0) {
                ensureCapacity(1);
                buffer[position++] = TypeTags.TAG_NEW_OBJECT;
                id = 1 + writtenObjects.size();
                // The object is registered before writeContainer runs, so a container that reaches
                // itself is written as a reference instead of recursing without end.
                writtenObjects.put(object, id);
                Class cls = object.getClass();
                int descrId = writtenClasses.get(cls);
                if (descrId == 0) {
                    descrId = 1 + writtenClasses.size();
                    writtenClasses.put(cls, descrId);
                    String className = cls.getName();
                    // Reserves 2 bytes for descriptor id 0, 2 for the name length and 2 per char;
                    // a 16-char name reserves 36 bytes.
                    ensureCapacity(className.length()*2 + 4);
                    ByteCodec.writeShort(buffer, position, (short)0);
                    position += 2;
                    ByteCodec.writeString(buffer, position, className);
                    position += className.length()*2 + 2;
                } else {
                    ensureCapacity(2);
                    ByteCodec.writeShort(buffer, position, (short)descrId);
                    position += 2;
                }
                // The contents follow the descriptor with no tag of their own.
                writeContainer(object);
            } else {
                ensureCapacity(5);
                buffer[position++] = TypeTags.TAG_OBJECT;
                ByteCodec.writeInt(buffer, position, id);
                position += 4;
            }
        }
    }
}
