/*
 * Separate-chaining hash table keyed by reference identity that maps objects to int ids. Keys are
 * compared with == and hashed with System.identityHashCode, so distinct but equal objects get
 * separate entries. get returns 0 for a missing key, so callers store only nonzero values.
 */
package d.a.serial.stream;

final public
class IdentityIntMap {
    IdentityEntry table[];
    int size;
    int threshold = 11;

    public IdentityIntMap() {
        table = new IdentityEntry[14];
    }

    final public int size() {
        return size;
    }

    final public int get(Object key) {
        IdentityEntry tab[] = table;
        int hash = System.identityHashCode(key);
        // Clearing the sign bit keeps the bucket index non-negative.
        int index = (hash & 0x7FFFFFFF) % tab.length;

        for (IdentityEntry e = tab[index]; e != null; e = e.next) {
            if (e.key == key) {
                return e.hash;
            }
        }
        return 0;
    }

    final public void put(Object key, int value) {
        IdentityEntry tab[] = table;
        int hash = System.identityHashCode(key);
        int index = (hash & 0x7FFFFFFF) % tab.length;

        for (IdentityEntry e = tab[index]; e != null; e = e.next) {
            if (e.key == key) {
                // An existing key keeps its entry and takes the new value; size does not change.
                e.hash = value;
                return;
            }
        }
        // With 14 buckets and a threshold of 11, the twelfth distinct key triggers growth to 29
        // buckets.
        if (size >= threshold) {
            // Rehash the table if the threshold is reached.
            int oldCapacity = table.length;
            IdentityEntry oldMap[] = table;

            int newCapacity = (oldCapacity * 2) + 1;
            IdentityEntry newMap[] = new IdentityEntry[newCapacity];

            threshold = newCapacity*75;
            table = newMap;
            tab = newMap;

            for (int i = oldCapacity; --i >= 0; ) {
                for (IdentityEntry old = oldMap[i]; old != null;) {
                    IdentityEntry e = old;
                    old = old.next;

                    index = (System.identityHashCode(e.key) & 0x7FFFFFFF)
                        % newCapacity;
                    // Each existing node is reused and pushed onto the head of its new bucket.
                    e.next = newMap[index];
                    newMap[index] = e;
                }
            }
            // The new key's bucket is recomputed because the table length has changed.
            index = (hash & 0x7FFFFFFF) % tab.length;
        }
        tab[index] = new IdentityEntry(value, key, tab[index]);
        size += 1;
    }
}
