/*
 * Immutable value describing one key by status, numeric id, type and prefix, with equality,
 * hashing and text built from all four fields.
 */
package app.keys;

import crypto.KeyStatus;

import java.util.Objects;

public final class KeyInfo {
    public final KeyStatus status;
    public final int       keyId;
    public final String    keyType;
    public final String    keyPrefix;

    public KeyInfo(final KeyStatus status, final int keyId, final String keyType, final String keyPrefix) {
        this.status = status;
        this.keyId = keyId;
        this.keyType = keyType;
        this.keyPrefix = keyPrefix;
    }

    @Override
    public final boolean equals(final Object o) {
        if(!(o instanceof KeyInfo)) return false;
        final KeyInfo that = (KeyInfo) o;
        // status is compared by identity and the strings by content; this side's keyType and
        // keyPrefix must be non-null or equals throws.
        return ((this.status == that.status)
            && (this.keyId == that.keyId)
            && this.keyType.equals(that.keyType)
            && this.keyPrefix.equals(that.keyPrefix));
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal infos share a hash.
        return Objects.hash(this.status, this.keyId, this.keyType, this.keyPrefix);
    }

    @Override
    public final String toString() {
        return "(status=" + this.status
            + ", keyId=" + this.keyId
            + ", keyType='" + this.keyType + '\''
            + ", keyPrefix='" + this.keyPrefix + "')";
    }
}
