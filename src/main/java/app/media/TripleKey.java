/*
 * Mutable key of three int indices for hash-based lookups. Equality needs the exact same class and
 * all three fields equal.
 */
package app.media;

public final class TripleKey {
    public int speedIndex;
    public int accelerationIndex;
    public int delayIndex;

    public TripleKey() {
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other != null && TripleKey.class == other.getClass() && this.speedIndex == ((TripleKey) other).speedIndex && this.accelerationIndex == ((TripleKey) other).accelerationIndex && this.delayIndex == ((TripleKey) other).delayIndex;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash combines the fields in base 31; for indices 1, 2 and 3 it is (1*31+2)*31+3 =
        // 1026.
        return (((this.speedIndex * 31) + this.accelerationIndex) * 31) + this.delayIndex;
    }
}
