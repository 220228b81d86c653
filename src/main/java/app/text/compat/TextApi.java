/*
 * Static one-line wrappers over newer Android text-layout, input-method, package-manager and ICU
 * date APIs, so callers reach them through one class. Each method forwards its arguments or
 * returns a fresh builder or value without keeping any state.
 */
package app.text.compat;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.icu.text.DateFormat;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;

public abstract class TextApi {

    public static BoringLayout.Metrics getBoringMetrics(
            CharSequence text,
            TextPaint textPaint,
            TextDirectionHeuristic textDir) {
        // Passes true for fallback line spacing and null for the metrics to reuse, so a new
        // Metrics object comes back, or null when the text cannot be laid out as a single boring
        // line.
        return BoringLayout.isBoring(text, textPaint, textDir, true, null);
    }

    public static BoringLayout createBoringLayout(
            CharSequence text,
            TextPaint paint,
            int outerWidth,
            Layout.Alignment alignment,
            float spacingMult,
            float spacingAdd,
            BoringLayout.Metrics metrics,
            boolean includePad,
            boolean fallbackLineSpacing,
            TextUtils.TruncateAt ellipsize,
            int ellipsizedWidth) {
        // The constructor takes fallbackLineSpacing last, after ellipsize and ellipsizedWidth, so
        // the argument order differs from this method's parameters.
        return new BoringLayout(
                text,
                paint,
                outerWidth,
                alignment,
                spacingMult,
                spacingAdd,
                metrics,
                includePad,
                ellipsize,
                ellipsizedWidth,
                fallbackLineSpacing);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig config) {
        builder.setLineBreakConfig(config);
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static PackageInfo getLitePackageInfo(
            PackageManager packageManager, PackageManager.PackageInfoFlags flags)
            throws PackageManager.NameNotFoundException {
        // Looks up a fixed package name; NameNotFoundException reaches the caller when that
        // package is not installed.
        return packageManager.getPackageInfo("com.facebook.lite", flags);
    }

    public static PackageManager.PackageInfoFlags defaultPackageInfoFlags() {
        // Requests the package's signing certificate data with the lookup.
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES);
    }

    public static int hourCycle23Ordinal() {
        // Returns the enum ordinal, so the value follows the declaration order of HourCycle rather
        // than the hour numbers in its name.
        return DateFormat.HourCycle.HOUR_CYCLE_23.ordinal();
    }

    public static int hourCycle24Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_24.ordinal();
    }

    public static int hourCycle11Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_11.ordinal();
    }

    public static int hourCycle12Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_12.ordinal();
    }
}
