// Stand-in for a third-party SDK's static configuration that BaseApplication touches to load it
// early (the SDK is not in this build): it holds no settings.
package settings;

public final class StaticConfig {
    public static final Object value = new Object();

    private StaticConfig() {
    }
}
