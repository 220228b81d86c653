/*
 * Builds a space-separated list of name/version tokens. The fixed part comes from the
 * constructor's set, followed by whatever the registry's set holds at call time.
 */
package versioning;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class VersionReporter {
    public final String versionString;
    public final VersionRegistry registry;

    public VersionReporter(Set set, VersionRegistry versionRegistry) {
        this.versionString = joinVersions(set);
        this.registry = versionRegistry;
    }

    /**
     * Each entry becomes name/version, with a space only between entries and none trailing. In
     * iteration order, a set holding (p, q) and (r, s) gives "p/q r/s".
     */
    public static String joinVersions(Set set) {
        StringBuilder builder = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            builder.append(libraryVersion.libraryName);
            builder.append('/');
            builder.append(libraryVersion.version);
            if (it.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    public final String getVersionString() {
        VersionRegistry registry = this.registry;
        Set<LibraryVersion> set;
        // registry.libraries must be non-null, since synchronizing on null throws
        // NullPointerException.
        synchronized (registry.libraries) {
            set = Collections.unmodifiableSet(registry.libraries);
        }
        // With nothing registered, the constructor-time string is returned alone, with no trailing
        // space.
        if (set.isEmpty()) {
            return this.versionString;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(this.versionString);
        builder.append(' ');
        Set<LibraryVersion> set2;
        synchronized (registry.libraries) {
            set2 = Collections.unmodifiableSet(registry.libraries);
        }
        builder.append(joinVersions(set2));
        return builder.toString();
    }
}
