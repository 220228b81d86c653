/*
 * Opens CmsPageActivity with a title and content and checks that both are shown. Opened with no
 * extras, it must show an alert dialog instead. The drawer test signs a customer in on the
 * notifications destination and waits until the drawer lists the BackendServer's three pages. It
 * then clicks entries by position and opens each started intent. Position 0 goes to
 * BrowserActivity, whose WebView loads the intent's url. Position 2 goes to PDFViewActivity, which
 * downloads the file under the app's data directory and renders it through the DevicePdfRenderer
 * shadows set on the class.
 */
package com.ixravel.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.ixravel.R;
import com.ixravel.browser.BrowserActivity;
import com.ixravel.browser.CmsPageActivity;
import com.ixravel.browser.PDFViewActivity;
import com.ixravel.main.MainActivity;
import app.binding.ToolbarBinding;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;
import com.ixravel.testing.KeyStoreStandIn;
import com.ixravel.launcher.DevicePdfRenderer;
import com.rajat.pdfviewer.PdfRendererView;
import org.robolectric.annotation.Config;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The drawer's CMS pages open in the browser or the PDF viewer. A CMS text page shows its title and text; without them it says that something went wrong. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DevicePdfRenderer.class, DevicePdfRenderer.Page.class})
public class ContentPagesTest {
    @BeforeClass
    public static void host() {
        KeyStoreStandIn.install();
    }

    @Test
    public void aCmsPageShowsItsTitleAndTextAndAnEmptyOneAnError() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CmsPageActivity.class)
                .putExtra("title", "About us").putExtra("content", "We cook every day.");
        CmsPageActivity page = Robolectric.buildActivity(CmsPageActivity.class, intent).setup().get();
        assertEquals("We cook every day.", ((TextView) page.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("About us", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());

        Robolectric.buildActivity(CmsPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CmsPageActivity.class)).setup();
        // The latest alert dialog is the one the empty page raised, and it must still be showing.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** Taps the drawer's link to the page at this position of the backend's list (terms, privacy, menu PDF). */
    private static Intent openFromDrawer(MainActivity main, int position) {
        main.getBinding().getDrawerContent().getMenuItemsLayout().getChildAt(position).performClick();
        // getNextStartedActivity removes and returns the oldest recorded started intent. Each call
        // therefore consumes one intent, and an earlier unconsumed one would be returned first.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theDrawerOpensAPageInTheBrowserAndAPdfInTheViewer() throws Exception {
        MainActivity main = NotificationCenterTest.signedInMain(R.id.nav_notifications, null);
        // The drawer's page list fills asynchronously from the backend, so clicking before three
        // children exist would miss positions.
        NotificationCenterTest.until(() -> main.getBinding().getDrawerContent().getMenuItemsLayout().getChildCount() == 3);

        Intent page = openFromDrawer(main, 0);
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, page).setup().get();
        // The WebView must load exactly the url the drawer put in the intent.
        assertEquals(page.getStringExtra("url"), shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(page.getStringExtra("url").endsWith("pages/terms"));

        Intent pdf = openFromDrawer(main, 2);
        assertEquals(PDFViewActivity.class.getName(), pdf.getComponent().getClassName());
        PDFViewActivity viewer = Robolectric.buildActivity(PDFViewActivity.class, pdf).setup().get();
        // The viewer downloads the file into the app's storage before it renders it.
        File data = viewer.getCacheDir().getParentFile();
        NotificationCenterTest.until(() -> downloaded(data) != null);
        assertNotNull(downloaded(data));
        // "%PDF" is the header every PDF file starts with.
        assertTrue(new String(Files.readAllBytes(downloaded(data))).startsWith("%PDF"));
        // The viewer's toolbar text is the intent's "title" extra.
        assertEquals(pdf.getStringExtra("title"), ((ToolbarBinding) viewer.getBinding().getToolbarBinding()).bodyText.getText().toString());
        // ... and shows its one page (the device's renderer: launcher/DevicePdfRenderer).
        PdfRendererView pages = (PdfRendererView) viewer.getBinding().getPdfView();
        NotificationCenterTest.until(() -> {
            try {
                // getTotalPageCount throws until the renderer has opened the file, so a throw
                // counts as not ready and polling continues.
                return pages.getTotalPageCount() > 0;
            } catch (RuntimeException notOpenedYet) {
                return false;
            }
        });
        // The single page shows both in the renderer's count and in the list adapter's items.
        assertEquals(1, pages.getTotalPageCount());
        assertEquals(1, pages.getRecyclerView().getAdapter().getItemCount());
    }

    private static Path downloaded(File dir) {
        try (Stream<Path> files = Files.walk(dir.toPath())) {
            // Only a non-empty .pdf file is taken, so a file that has been created but not yet
            // written does not end the wait.
            return files.filter(f -> f.toString().endsWith(".pdf") && f.toFile().length() > 0).findFirst().orElse(null);
        } catch (IOException e) {
            // An I/O error during the walk counts as not downloaded yet, so until keeps polling.
            return null;
        }
    }
}
