/*
 * Value that pairs a library name with its version; equality, hashing and the text form all use
 * both fields.
 */
package versioning;

import app.cart.ui.UiHelpers;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only version is null-checked here; equals and hashCode call methods on libraryName, so
        // it must be non-null too.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) obj;
            if (this.libraryName.equals(other.libraryName) && this.version.equals(other.version)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.libraryName.hashCode();
        // Mixes both field hashes with the constant 1000003, and the multiplication wraps on int
        // overflow. Equal objects get equal hashes because equals compares the same two fields.
        return ((hashCode ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LibraryVersion{libraryName=");
        builder.append(this.libraryName);
        builder.append(", version=");
        return UiHelpers.appendTwoStrings(builder, this.version, "}");
    }
}
