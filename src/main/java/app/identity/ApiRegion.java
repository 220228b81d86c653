/*
 * Three API regions, each with its base endpoint URL, plus an entry list built once from values().
 */
package app.identity;

import enums.EntryList;

public enum ApiRegion {
    US("https://api.fpjs.io"),
    EU("https://eu.api.fpjs.io"),
    AP("https://ap.api.fpjs.io");
    private final String endpointUrl;

    /**
     * Built when the class loads, so getEntries returns this same instance every time.
     */
    private static final EntryList ENTRIES = util.SuspendFunctions.entriesOf(values());

    private ApiRegion(String str) {
        this.endpointUrl = str;
    }

    public final String getEndpointUrl() {
        return this.endpointUrl;
    }

    public static EntryList getEntries() {
        return ENTRIES;
    }

}
