/*
 * Starts the app against the BackendServer, opens MainActivity as the home screen, and waits until
 * the downloaded menu appears in Room. The class setup installs KeyStoreStandIn and starts the
 * BackendServer once before any test. The test then reads back the fries item with id "106" and
 * the first stored category's English name for the signed application's id.
 */
package com.ixravel.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import app.core.AppPreferences;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.MenuCategoryEntity;
import com.ixravel.main.MainActivity;
import com.ixravel.notify.NotificationCenterTest;
import com.ixravel.stub.backend.BackendServer;
import com.ixravel.testing.KeyStoreStandIn;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The menu download: the home fetches the backend's menu file through the app's client and the sync stores it in Room. */
@RunWith(RobolectricTestRunner.class)
public class MenuDownloadTest {
    @BeforeClass
    public static void host() {
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    @Test
    public void theHomesMenuDownloadLandsInRoom() throws Exception {
        NotificationCenterTest.startApp();
        Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("home", true)).setup();
        String appId = AppPreferences.getInstance().getApplication().getId();
        // The download and the sync run asynchronously. The test polls through until, which runs
        // the main looper for up to about 20 seconds, rather than asserting right away.
        NotificationCenterTest.until(() -> AppDatabase.getInstance().menuItemDao().findMenuItem(appId, "106") != null);
        assertNotNull("the fries stored", AppDatabase.getInstance().menuItemDao().findMenuItem(appId, "106"));
        List<MenuCategoryEntity> categories = AppDatabase.getInstance().menuCategoryDao().getByMenu(appId);
        // This relies on Burgers being the first category getByMenu returns for this application.
        assertEquals("Burgers", MenuCategoryEntity.toDomain(categories.get(0)).getName("en-us"));
    }
}
