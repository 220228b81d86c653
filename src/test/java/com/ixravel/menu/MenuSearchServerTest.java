package com.ixravel.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.core.AppPreferences;
import app.menu.MenuPresenter;
import app.menu.MenuView;
import com.ixravel.testing.KeyStoreStandIn;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.stub.backend.BackendServer;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A search the stored menu can't answer goes to the server (BaseApplication's client, the backend replacement). */
@RunWith(RobolectricTestRunner.class)
public class MenuSearchServerTest {
    private volatile List found;

    @BeforeClass
    public static void keyStore() {
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    private List search(String word) throws Exception {
        found = null;
        MenuView view = (MenuView) Proxy.newProxyInstance(MenuView.class.getClassLoader(), new Class[]{MenuView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("showMenuItems")) {
                        found = (List) args[0];
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        MenuPresenter presenter = new MenuPresenter(view);
        Executors.newSingleThreadExecutor().submit(() -> presenter.searchForItem(word)).get(30, TimeUnit.SECONDS);
        for (int i = 0; i < 200 && found == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(found);
        return found;
    }

    @Test
    public void theServerFindsAnItemByNameAndAnUnknownWordFindsNothing() throws Exception {
        AppPreferences.getInstance().setMenuId("7");
        List items = search("classic");
        assertEquals("Classic Burger", ((MenuItem) items.get(0)).getName("en-us"));
        assertEquals(0, search("zzzz").size());
    }
}
