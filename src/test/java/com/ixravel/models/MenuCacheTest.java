/*
 * Checks that menu rows written through the Room DAOs read back and convert to the app's menu
 * models. Before each test a Room database is built with the 1→8 migrations and assigned to
 * AppDatabase.instance, so AppDatabase.getInstance() in the test bodies returns it. Each test
 * hands its body to onWorker, which runs it on a single worker thread and waits for it to finish.
 * The bodies insert category, item and modifier rows, query them by application id, convert them
 * to domain objects and delete them by application.
 */
package com.ixravel.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.MenuCategoryEntity;
import com.ixravel.database.entities.MenuItemEntity;
import com.ixravel.database.entities.ModifierItemDb;
import com.ixravel.database.entities.TranslatedEntity;
import com.ixravel.solosdk.api.models.objects.LocationPrice;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.Arrays;
import java.util.List;

import android.app.Application;

import androidx.room.Room;

import data.Migrations;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The menu cache in Room, opened as BaseApplication opens it: rows written by the DAOs read back.
 * Room refuses the main thread, so the checks run on a worker as the app's loaders do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuCacheTest {

    @Before
    public void openDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        // The file name is the package name with dots replaced by underscores plus "_db", so
        // "com.x" gives "com_x_db".
        AppDatabase.instance = Room.databaseBuilder(app, AppDatabase.class, app.getPackageName().replace(".", "_") + "_db")
                .addMigrations(Migrations.MIGRATION_1_2, Migrations.MIGRATION_2_3, Migrations.MIGRATION_3_4, Migrations.MIGRATION_4_5,
                        Migrations.MIGRATION_5_6, Migrations.MIGRATION_6_7, Migrations.MIGRATION_7_8).build();
    }

    private static void onWorker(Runnable body) throws Exception {
        // get rethrows a failed assertion from the body wrapped in an ExecutionException, so the
        // test still fails. A body still running after 30 seconds ends the wait with a
        // TimeoutException.
        Executors.newSingleThreadExecutor().submit(body).get(30, TimeUnit.SECONDS);
    }

    @Test
    public void aStoredCategoryAndItemAreListedBackAsTheMenu() throws Exception {
        onWorker(MenuCacheTest::categoryAndItem);
    }

    private static void categoryAndItem() {
        AppDatabase db = AppDatabase.getInstance();
        MenuCategoryEntity category = new MenuCategoryEntity();
        category.setId("10");
        category.setApplicationId("app1");
        // The later lookups show how the translations are picked: "ar-sa" returns the second value
        // and "fr" returns the third.
        category.setName(new TranslatedEntity("Burgers", "برجر", "Burgers"));
        category.setEnabled(1);
        // Location "7" is excluded for this category, and the domain object keeps it as the string
        // "7".
        category.setExcludedLocations(Arrays.asList("7"));
        db.menuCategoryDao().insert(category);

        MenuItemEntity item = new MenuItemEntity();
        item.setId("101");
        item.setApplicationId("app1");
        item.setMenuCategoryId("10");
        item.setName(new TranslatedEntity("Classic", "كلاسيك", "Classique"));
        item.setPrice(18.5);
        // Location 7 gets its own price of 20.0, while the item's base price is 18.5.
        item.setPrices(Arrays.asList(new LocationPrice(7, 20.0, "")));
        item.setCombo(true);
        db.menuItemEntityDao().insert(item);

        assertTrue(db.menuCategoryDao().hasMenu("app1"));
        // hasMenu is scoped by application id, and "app2" has no rows.
        assertFalse(db.menuCategoryDao().hasMenu("app2"));
        List<MenuCategoryEntity> categories = db.menuCategoryDao().getByMenu("app1");
        assertEquals(1, categories.size());
        MenuCategory domain = MenuCategoryEntity.toDomain(categories.get(0));
        assertEquals("برجر", domain.getName("ar-sa"));
        assertTrue(domain.getExcludedLocations().contains("7"));

        // getByCategory filters on both the application and the category id. The list converter
        // then maps every row, and the only row is taken.
        MenuItem menuItem = MenuItemEntity.Companion.toDomain(db.menuItemEntityDao().getByCategory("app1", "10")).get(0);
        assertEquals("Classique", menuItem.getName("fr"));
        // Location "7" has an entry in prices and gets 20.0. Location "8" has none, so the next
        // line expects the base 18.5.
        assertEquals(20.0, menuItem.getPrice("7"), 0.001);
        assertEquals(18.5, menuItem.getPrice("8"), 0.001);
        assertTrue(menuItem.isCombo);

        // Deleting app1's categories leaves hasMenu false for app1.
        db.menuCategoryDao().deleteByMenu("app1");
        assertFalse(db.menuCategoryDao().hasMenu("app1"));
    }

    @Test
    public void rowsAreFoundByIdWithinTheirApplicationOnly() throws Exception {
        onWorker(MenuCacheTest::rowsById);
    }

    private static void rowsById() {
        AppDatabase db = AppDatabase.getInstance();
        // Id "1" appears under both app1 (key a) and app2 (key c), so a lookup must use the
        // application id to tell them apart.
        db.modifierItemDao().insert(row("a", "1", "app1"), row("b", "2", "app1"), row("c", "1", "app2"));

        // Of the ids 1, 2 and 3, id "3" has no row. App2's row with id "1" is outside app1, so
        // only 2 rows match.
        List<ModifierItemDb> found = db.modifierItemDao().findByIds("app1", new String[]{"1", "2", "3"});
        assertEquals(2, found.size());
        // The first row's data is the JSON that row() built for id "1".
        assertEquals("{\"id\":1}", found.get(0).data);

        db.modifierItemDao().deleteByMenu("app1");
        // Deleting by menu removes only app1's modifier rows. App2's row with the same id still
        // answers the next query.
        assertTrue(db.modifierItemDao().findByIds("app1", new String[]{"1"}).isEmpty());
        assertEquals(1, db.modifierItemDao().getModifierItems("app2", new String[]{"1"}).size());
        // No menu item with id "1" was ever stored for app1, so getById returns null.
        assertNull(db.menuItemDao().getById("app1", "1"));
    }

    private static ModifierItemDb row(String key, String id, String applicationId) {
        ModifierItemDb row = new ModifierItemDb();
        row.itemGroupModifierId = key;
        row.id = id;
        row.applicationId = applicationId;
        // The data is a small JSON text carrying the id; for id "2" it is {"id":2}.
        row.data = "{\"id\":" + id + "}";
        return row;
    }
}
