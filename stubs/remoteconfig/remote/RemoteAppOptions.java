package remote;

/**
 * Stand-in for the options of a named remote-config app (Firebase is not served here; see
 * config.RemoteConfig). Holds the values SplashActivity passes, in its argument order.
 */
public final class RemoteAppOptions {
    public final String applicationId;
    public final String apiKey;
    public final String databaseUrl;
    public final String gaTrackingId;
    public final String gcmSenderId;
    public final String storageBucket;
    public final String projectId;

    public RemoteAppOptions(String applicationId, String apiKey, String databaseUrl, String gaTrackingId,
                            String gcmSenderId, String storageBucket, String projectId) {
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.databaseUrl = databaseUrl;
        this.gaTrackingId = gaTrackingId;
        this.gcmSenderId = gcmSenderId;
        this.storageBucket = storageBucket;
        this.projectId = projectId;
    }
}
