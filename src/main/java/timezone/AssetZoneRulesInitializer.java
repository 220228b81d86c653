package timezone;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

/**
 * Registers a {@link ZoneRulesProvider} read from the {@code TZDB.dat} file
 * in the APK's assets ("org/threeten/bp/TZDB.dat").
 */
public final class AssetZoneRulesInitializer extends ZoneRulesInitializer {

    public final Context context;

    public final String tzdbPath;

    /**
     * Constructs a new AssetZoneRulesInitializer reading "org/threeten/bp/TZDB.dat" from the assets.
     *
     * @param context  the context whose assets hold the file
     */
    public AssetZoneRulesInitializer(Context context) {
        this.context = context;
        // Fixed asset path; the constructor never lets callers choose another file.
        final String tzdbPath = "org/threeten/bp/TZDB.dat";
        this.tzdbPath = tzdbPath;
    }

    @Override
    public final void initializeProviders() {
        InputStream is = null;
        // Copied to a local so the error message names the same path that was opened.
        String tzdbPath = this.tzdbPath;
        TzdbZoneRulesProvider provider;
        try {
            is = context.getAssets().open(tzdbPath);
            provider = new TzdbZoneRulesProvider(is);
        } catch (final IOException ex) {
            // A missing or unreadable file is fatal because no zone rules can be registered
            // without it.
            throw new IllegalStateException(tzdbPath + " missing from assets", ex);
        } finally {
            // The stream is closed whether or not parsing succeeded; close errors are dropped
            // because the provider is already built or an exception is already thrown.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        // Registered only after the stream is closed and parsing succeeded.
        ZoneRulesProvider.registerProvider(provider);
    }
}
