/*
 * Checks TextChangeWatcher of kind 6, the note field of the item screen. afterTextChanged writes
 * the note on the edited MenuItem and also on a promo item stored in AppPreferences, if there is
 * one. When both a coupon item and a campaign item are stored, only the coupon item takes the
 * note. setUp installs a fresh AppPreferences over the Cache file before each test, so stored
 * items never carry over between tests.
 */
package com.ixravel.hubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.text.SpannableStringBuilder;
import app.core.AppPreferences;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import listeners.TextChangeWatcher;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The item screen's note field (TextChangeWatcher kind 6): the note goes on the item and on the stored promo item. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemNoteWatcherTest {
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = new AppPreferences();
        prefs.prefs = app.getSharedPreferences("Cache", Context.MODE_PRIVATE);
        AppPreferences.instance = prefs;
    }

    private static MenuItem item(String id) {
        // Builds a menu item with the given id and quantity 1 from JSON, so the stored copies are
        // separate objects from the edited item, with the same id.
        return new Gson().fromJson("{\"type\":\"menu-items\",\"id\":\"" + id + "\",\"attributes\":{\"quantity\":1}}", MenuItem.class);
    }

    @Test
    public void noteReplacesTheStoredCouponItemBeforeTheCampaignItem() {
        MenuItem edited = item("7");
        // The first note, written while nothing is stored: only the edited item changes, and both
        // getters still return null afterwards.
        new TextChangeWatcher(edited, 6).afterTextChanged(new SpannableStringBuilder("no onions"));
        assertEquals("no onions", edited.getAttributes().getNotes());
        // Neither promo item is stored, so none is written.
        assertNull(AppPreferences.getInstance().getCouponMenuItem());
        assertNull(AppPreferences.getInstance().getCampaignPromotionMenuItem());

        // With a campaign item stored, the next note is also written into that stored copy, as the
        // getter shows.
        AppPreferences.getInstance().setCampaignPromotionMenuItem(item("7"));
        new TextChangeWatcher(edited, 6).afterTextChanged(new SpannableStringBuilder("extra sauce"));
        assertEquals("extra sauce", AppPreferences.getInstance().getCampaignPromotionMenuItem().getAttributes().getNotes());

        // Once a coupon item is stored as well, "well done" goes to the coupon item, and the
        // campaign item keeps "extra sauce".
        AppPreferences.getInstance().setCouponMenuItem(item("7"));
        new TextChangeWatcher(edited, 6).afterTextChanged(new SpannableStringBuilder("well done"));
        assertEquals("well done", AppPreferences.getInstance().getCouponMenuItem().getAttributes().getNotes());
        // With a coupon item stored, the campaign item keeps its older note.
        assertEquals("extra sauce", AppPreferences.getInstance().getCampaignPromotionMenuItem().getAttributes().getNotes());
    }
}
