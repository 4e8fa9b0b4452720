/*
 * Builds a space-separated version string from the set given at construction, then extends it on
 * demand with entries from a shared WrappedDelegate holder. describeVersions wraps the holder's
 * HashSet while holding that set's lock. If that view is empty it returns the fixed text alone;
 * otherwise it appends a space and the holder's entries.
 */
package app.version;

import j$.util.DesugarCollections;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList {
    public final WrappedDelegate holder;
    public final String versionText;

    public LibraryVersionList(Set classPaths, WrappedDelegate holder) {
        this.versionText = LibraryVersionList.joinVersions(classPaths);
        this.holder = holder;
    }

    public final String describeVersions() {
        WrappedDelegate holder = this.holder;
        Set set;
        synchronized ((HashSet) holder.delegate) {
            set = DesugarCollections.unmodifiableSet((HashSet) holder.delegate);
        }
        boolean empty = set.isEmpty();
        String versionText = this.versionText;
        if (empty) {
            return versionText;
        }
        // For example, a fixed text of "a/1" plus a holder entry b/2 gives "a/1 b/2". The appended
        // part comes from holder.getChildren(), not from the wrapped set.
        StringBuilder sb = P3.a_2.s(versionText, ' ');
        sb.append(LibraryVersionList.joinVersions(holder.getChildren()));
        return sb.toString();
    }

    // Joins the versions as "name/version" entries separated by spaces.
    public static String joinVersions(Set classPaths) {
        StringBuilder sb = new StringBuilder();
        Iterator it = classPaths.iterator();
        while (it.hasNext()) {
            // Every element must be a LibraryVersion or the cast throws. An empty set yields "",
            // and entries follow the set's iteration order.
            LibraryVersion lv = (LibraryVersion) it.next();
            sb.append(lv.libraryName);
            sb.append('/');
            sb.append(lv.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
