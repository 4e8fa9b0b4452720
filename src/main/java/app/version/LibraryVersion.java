/*
 * An immutable value that pairs a library name with a version string and compares by both. The
 * constructor rejects a null version; equals and hashCode combine both fields; toString renders
 * LibraryVersion{libraryName=..., version=...}.
 */
package app.version;

import com.inmobi.media.bq;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * Only version is null-checked, with NullPointerException("Null version"). equals and hashCode
     * dereference libraryName, so a null name throws there instead.
     */
    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version != null) {
            this.version = version;
        } else {
            throw new NullPointerException("Null version");
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion) o;
            return this.libraryName.equals(that.libraryName) && this.version.equals(that.version);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes (nameHash ^ 1000003) * 1000003, then XORs in versionHash. Int overflow in the
        // multiply wraps silently, and equal pairs still give equal hashes.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        return bq.l(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="),
                this.version, "}");
    }
}
