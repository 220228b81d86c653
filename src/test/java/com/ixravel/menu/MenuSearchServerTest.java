/*
 * Checks that MenuPresenter's search falls back to the server when the stored menu is empty.
 * Before each test an empty in-memory database is swapped into AppDatabase, and after it the
 * earlier database is put back. search runs searchForItem on a worker thread and then idles the
 * main looper until the Proxy view receives showMenuItems.
 */
package com.ixravel.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.room.Room;
import app.core.AppPreferences;
import app.menu.MenuPresenter;
import app.menu.MenuView;
import com.ixravel.database.AppDatabase;
import com.ixravel.testing.KeyStoreStandIn;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.stub.backend.BackendServer;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A search the stored menu can't answer goes to the server (BaseApplication's client, the backend replacement). */
@RunWith(RobolectricTestRunner.class)
public class MenuSearchServerTest {
    /**
     * volatile because the proxy may write it on another thread while the polling loop reads it.
     */
    private volatile List found;
    private AppDatabase appDatabase;

    @BeforeClass
    public static void keyStore() {
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    /** The stored menu is empty, so it can't answer: the classes before this one leave the menu they downloaded or stored in AppDatabase. */
    @Before
    public void emptyStoredMenu() {
        appDatabase = AppDatabase.instance;
        // An empty database, so the stored menu finds nothing and the search has to ask the
        // server.
        AppDatabase.instance = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class).build();
    }

    @After
    public void storedMenuBack() {
        AppDatabase.instance.close();
        AppDatabase.instance = appDatabase;
    }

    private List search(String word) throws Exception {
        // Cleared first so that a result from the previous search can't satisfy the wait.
        found = null;
        MenuView view = (MenuView) Proxy.newProxyInstance(MenuView.class.getClassLoader(), new Class[]{MenuView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("showMenuItems")) {
                        found = (List) args[0];
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        MenuPresenter presenter = new MenuPresenter(view);
        // The call blocks the worker for up to 30 s. The answer may come later on the main looper,
        // so the loop below idles it for up to 200 × 50 ms = 10 s.
        Executors.newSingleThreadExecutor().submit(() -> presenter.searchForItem(word)).get(30, TimeUnit.SECONDS);
        for (int i = 0; i < 200 && found == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A missing result fails the test. An empty list counts as a result.
        assertNotNull(found);
        return found;
    }

    @Test
    public void theServerFindsAnItemByNameAndAnUnknownWordFindsNothing() throws Exception {
        // The menu id is stored before searching, so the server search runs against that menu.
        AppPreferences.getInstance().setMenuId("7");
        List items = search("classic");
        assertEquals("Classic Burger", ((MenuItem) items.get(0)).getName("en-us"));
        // An unknown word gets an empty list back instead of no answer.
        assertEquals(0, search("zzzz").size());
    }
}
