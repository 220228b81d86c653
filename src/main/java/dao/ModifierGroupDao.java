/*
 * Modifier groups are read by a list of ids within an application through an IN query, written in
 * one transaction, and cleared per application. The findModifierGroups, getModifierGroups and
 * findAllByStoreAndIds names, and the three delete names, only forward, so every caller reaches
 * the same SQL.
 */
package dao;

import android.database.Cursor;

import app.data.DeleteQueryStatement;
import app.data.EntityInsertAdapter;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.ModifierGroupDb;

import java.util.ArrayList;

/**
 * The cached modifier groups of a menu (table modifier_groups). Rows belong to an application (or menu) id; callers name the same reads, inserts and
 * deletes in several ways.
 */
public class ModifierGroupDao extends CacheDao {

    /**
     * Both helpers are made once in the constructor and serve every call.
     */
    private final EntityInsertAdapter insertAdapter;
    private final DeleteQueryStatement deleteByApplication;

    public ModifierGroupDao(AppDatabase db) {
        super(db);
        insertAdapter = new EntityInsertAdapter(db, 5);
        deleteByApplication = new DeleteQueryStatement(db, 17);
    }

    /**
     * Text columns stay null when NULL; a missing column throws.
     */
    private static ModifierGroupDb read(Cursor cursor) {
        ModifierGroupDb row = new ModifierGroupDb();
        row.itemGroupId = text(cursor, "item_group_id");
        row.applicationId = text(cursor, "application_id");
        row.id = text(cursor, "id");
        row.menuItemId = text(cursor, "menu_item_id");
        // type is read with getInt into a primitive, so it is never null.
        row.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
        row.data = text(cursor, "data");
        return row;
    }

    /** The rows of the application with these ids, in table order; unknown ids are skipped. */
    public ArrayList<ModifierGroupDb> findByIds(String applicationId, String[] ids) {
        // Three ids give "id IN (?,?,?)" with args [applicationId, id1, id2, id3]; the result may
        // hold fewer rows than there are ids.
        return list(inQuery("modifier_groups", "id", ids.length), args(applicationId, ids), ModifierGroupDao::read);
    }

    public ArrayList<ModifierGroupDb> findModifierGroups(String applicationId, String[] ids) {
        return findByIds(applicationId, ids);
    }

    public ArrayList<ModifierGroupDb> getModifierGroups(String applicationId, String[] ids) {
        return findByIds(applicationId, ids);
    }

    public ArrayList<ModifierGroupDb> findAllByStoreAndIds(String applicationId, String[] ids) {
        return findByIds(applicationId, ids);
    }

    /**
     * Uses one transaction: all rows are stored or none.
     */
    public void insert(ModifierGroupDb... rows) {
        insertAll(insertAdapter, rows);
    }

    public void insertModifierGroups(ModifierGroupDb... rows) {
        insert(rows);
    }

    public void deleteByMenu(String applicationId) {
        delete(deleteByApplication, applicationId);
    }

    /**
     * Same statement and binding as deleteByMenu and deleteModifierGroups.
     */
    public void deleteByStore(String applicationId) {
        delete(deleteByApplication, applicationId);
    }

    public void deleteModifierGroups(String applicationId) {
        delete(deleteByApplication, applicationId);
    }
}
