/*
 * Holds the shared set of LibraryVersion entries that VersionReporter locks on and reads.
 */
package versioning;

import java.util.HashSet;

public final class VersionRegistry {
    public static volatile VersionRegistry instance;
    public HashSet libraries;
}
