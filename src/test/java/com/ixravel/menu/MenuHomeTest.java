package com.ixravel.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.ixravel.R;
import com.ixravel.language.LanguageActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.splash.SplashActivity;
import com.ixravel.stub.backend.BackendServer;
import com.ixravel.testing.KeyStoreStandIn;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** M1: after the splash, MainActivity's home (NewMenuFragment) lists the backend's categories and their items with prices. */
@RunWith(RobolectricTestRunner.class)
public class MenuHomeTest {

    @BeforeClass
    public static void host() {
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }

    /** Runs the splash until it hands on (the application stored), then opens the home as onboarding does. */
    static MainActivity home() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            run(50);
            next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("home", true).putExtra("forceLocation", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        run(2000);
        return activity;
    }

    static NewMenuFragment menu(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments())
            if (f instanceof NewMenuFragment) return (NewMenuFragment) f;
        throw new AssertionError("no NewMenuFragment");
    }

    @Test
    public void theHomeListsCategoriesAndItemsWithPrices() throws Exception {
        NewMenuFragment menu = menu(home());
        StringBuilder tabs = new StringBuilder();
        texts(menu.binding.getTabLayout(), tabs);
        assertEquals("Burgers|Drinks|Sides & Meals|", tabs.toString());
        StringBuilder list = new StringBuilder();
        texts(menu.requireView().findViewById(R.id.menu_recycler_view), list);
        assertTrue(list.toString(), list.toString().contains("Classic Burger|"));
        assertTrue(list.toString(), list.toString().contains("SAR \u200e20.00|"));
    }
}
