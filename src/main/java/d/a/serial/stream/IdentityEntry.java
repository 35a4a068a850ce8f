/*
 * Chain node of IdentityIntMap; its hash field holds the mapped int value, not a hash code.
 */
package d.a.serial.stream;

final
class IdentityEntry {
    int hash;
    IdentityEntry next;
    Object key;

    IdentityEntry(int hash, Object key, IdentityEntry next) {
        this.next = next;
        this.hash = hash;
        this.key = key;
    }
}
