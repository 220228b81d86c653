/*
 * Maps rows of modifier_items to ModifierItemDb objects through CacheDao's helpers. Every read
 * goes through findByIds, which builds an IN query and turns each cursor row into an object with
 * read. Inserts use one insert adapter and deletes use one prepared delete statement. Both are
 * made once in the constructor against the given database and reused by every call.
 */
package dao;

import android.database.Cursor;

import app.data.DeleteQueryStatement;
import app.data.EntityInsertAdapter;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.ModifierItemDb;

import java.util.ArrayList;

/**
 * The cached modifiers of a menu (table modifier_items). Rows belong to an application (or menu) id; callers name the same reads, inserts and
 * deletes in several ways.
 */
public class ModifierItemDao extends CacheDao {

    private final EntityInsertAdapter insertAdapter;
    private final DeleteQueryStatement deleteByApplication;

    public ModifierItemDao(AppDatabase db) {
        super(db);
        insertAdapter = new EntityInsertAdapter(db, 6);
        deleteByApplication = new DeleteQueryStatement(db, 20);
    }

    /**
     * Reads each column by name. A missing created column throws IllegalArgumentException from
     * getColumnIndexOrThrow.
     */
    private static ModifierItemDb read(Cursor cursor) {
        ModifierItemDb row = new ModifierItemDb();
        row.itemGroupModifierId = text(cursor, "item_group_modifier_id");
        row.applicationId = text(cursor, "application_id");
        row.id = text(cursor, "id");
        row.menuItemId = text(cursor, "menu_item_id");
        row.modifierGroupId = text(cursor, "modifier_group_id");
        row.data = text(cursor, "data");
        row.created = cursor.getLong(cursor.getColumnIndexOrThrow("created"));
        return row;
    }

    /** The rows of the application with these ids, in table order; unknown ids are skipped. */
    public ArrayList<ModifierItemDb> findByIds(String applicationId, String[] ids) {
        // ids.length sets how many id placeholders inQuery writes, so it must match the ids that
        // args binds along with the application id.
        return list(inQuery("modifier_items", "id", ids.length), args(applicationId, ids), ModifierItemDao::read);
    }

    public ArrayList<ModifierItemDb> findModifierItems(String applicationId, String[] ids) {
        return findByIds(applicationId, ids);
    }

    public ArrayList<ModifierItemDb> getModifierItems(String applicationId, String[] ids) {
        return findByIds(applicationId, ids);
    }

    public ArrayList<ModifierItemDb> findAllByStoreAndIds(String applicationId, String[] ids) {
        return findByIds(applicationId, ids);
    }

    public void insert(ModifierItemDb... rows) {
        insertAll(insertAdapter, rows);
    }

    public void insertModifierItems(ModifierItemDb... rows) {
        insert(rows);
    }

    /**
     * deleteByMenu, deleteByStore and deleteModifierItems run the same statement with the
     * application id, so all three remove the same rows.
     */
    public void deleteByMenu(String applicationId) {
        delete(deleteByApplication, applicationId);
    }

    public void deleteByStore(String applicationId) {
        delete(deleteByApplication, applicationId);
    }

    public void deleteModifierItems(String applicationId) {
        delete(deleteByApplication, applicationId);
    }
}
