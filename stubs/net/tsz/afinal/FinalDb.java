package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import net.tsz.afinal.db.sqlite.DbModel;
import net.tsz.afinal.db.sqlite.TableInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for afinal's FinalDb (net.tsz.afinal, not served by any registry): a small object
 * store on android.database.sqlite. Each entity class is kept in a table built from its fields
 * (see TableInfo); rows can also be read with plain SQL as DbModel maps.
 * <p>
 * One FinalDb is kept per database file, so create() may be called as often as callers like.
 * Raising DaoConfig's version drops the old tables; they are built again when next used.
 * SQL errors are not caught: they reach the caller.
 */
public class FinalDb {

    private static final String TAG = "FinalDb";
    private static final Map<String, FinalDb> INSTANCES = new HashMap<String, FinalDb>();

    private final SQLiteDatabase db;
    private final DaoConfig config;
    private final Set<String> checkedTables = new HashSet<String>();

    private FinalDb(DaoConfig config, File file) {
        this.config = config;
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        this.db = SQLiteDatabase.openOrCreateDatabase(file, null);
        int version = config.getDbVersion();
        int old = db.getVersion();
        if (old != version) {
            if (old != 0) {
                dropAllTables();
            }
            db.setVersion(version);
        }
    }

    public static FinalDb create(DaoConfig config) {
        if (config == null || config.getContext() == null) {
            throw new IllegalArgumentException("DaoConfig needs a context");
        }
        File file = config.getTargetDirectory() != null
                ? new File(config.getTargetDirectory(), config.getDbName())
                : config.getContext().getDatabasePath(config.getDbName());
        String path = file.getAbsolutePath();
        synchronized (INSTANCES) {
            FinalDb finalDb = INSTANCES.get(path);
            if (finalDb == null || !finalDb.db.isOpen()) {
                finalDb = new FinalDb(config, file);
                INSTANCES.put(path, finalDb);
            }
            return finalDb;
        }
    }

    private void dropAllTables() {
        List<String> tables = new ArrayList<String>();
        Cursor cursor = db.rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'",
                null);
        try {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String table : tables) {
            db.execSQL("DROP TABLE IF EXISTS \"" + table + "\"");
        }
    }

    private void debugSql(String sql) {
        if (config.isDebug()) {
            Log.d(TAG, sql);
        }
    }

    /** Creates the entity's table when the database does not have it yet. */
    public void checkTableExist(Class<?> clazz) {
        TableInfo info = TableInfo.get(clazz);
        synchronized (checkedTables) {
            if (checkedTables.contains(info.tableName)) {
                return;
            }
            String sql = info.createTableSql();
            debugSql(sql);
            db.execSQL(sql);
            checkedTables.add(info.tableName);
        }
    }

    /**
     * Stores the entity: a row found by its id (or, while the id is unset, by its @Key columns)
     * is updated, otherwise a new row is inserted and the new id is written back to the entity.
     * Returns true when a row was written.
     */
    public boolean addOrUpdate(Object entity) {
        TableInfo info = TableInfo.get(entity.getClass());
        checkTableExist(entity.getClass());
        Object rowId = findRowId(info, entity);
        ContentValues values = new ContentValues();
        for (TableInfo.Column column : info.columns) {
            column.put(values, entity);
        }
        if (rowId != null) {
            int count = db.update(quote(info.tableName), values, quote(info.id.name) + " = ?",
                    new String[]{String.valueOf(rowId)});
            setId(info, entity, rowId);
            return count > 0;
        }
        if (info.id != null && !info.id.isUnset(entity)) {
            info.id.put(values, entity);
        }
        long newId = db.insert(quote(info.tableName), null, values);
        if (newId != -1 && info.id != null && info.id.isUnset(entity)) {
            setId(info, entity, newId);
        }
        return newId != -1;
    }

    /** The stored row equal to the entity (by id, or by its @Key columns while the id is unset), or null. */
    public Object findByEntity(Object entity) {
        TableInfo info = TableInfo.get(entity.getClass());
        checkTableExist(entity.getClass());
        Where where = whereFor(info, entity);
        if (where == null) {
            return null;
        }
        List<Object> found = query(info, where.clause, where.args, 1);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Removes the entity's row (by id, or by its @Key columns while the id is unset). */
    public void delete(Object entity) {
        TableInfo info = TableInfo.get(entity.getClass());
        checkTableExist(entity.getClass());
        Where where = whereFor(info, entity);
        if (where == null) {
            throw new IllegalArgumentException("no id or key to delete " + entity.getClass().getName() + " by");
        }
        debugSql("DELETE FROM " + info.tableName + " WHERE " + where.clause);
        db.delete(quote(info.tableName), where.clause, where.args);
    }

    /** Every row of the entity's table matching the SQL condition, e.g. "isRead = 0". */
    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        TableInfo info = TableInfo.get(clazz);
        checkTableExist(clazz);
        @SuppressWarnings("unchecked")
        List<T> list = (List<T>) query(info, strWhere, null, 0);
        return list;
    }

    public DbModel findDbModelBySQL(String strSQL) {
        return findDbModelBySQL(strSQL, null);
    }

    /** The first row the query returns, or null when it returns none. */
    public DbModel findDbModelBySQL(String strSQL, String[] selectionArgs) {
        debugSql(strSQL);
        Cursor cursor = db.rawQuery(strSQL, selectionArgs);
        try {
            return cursor.moveToFirst() ? TableInfo.readRow(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /** Every row the query returns, in order; an empty list when there are none. */
    public List<DbModel> findDbModelListBySQL(String strSQL, String[] selectionArgs) {
        debugSql(strSQL);
        List<DbModel> list = new ArrayList<DbModel>();
        Cursor cursor = db.rawQuery(strSQL, selectionArgs);
        try {
            while (cursor.moveToNext()) {
                list.add(TableInfo.readRow(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public int exeSQL(String sql) {
        return exeSQL(sql, null);
    }

    /**
     * Runs one statement. Returns the rows changed for UPDATE and DELETE, the new row id for
     * INSERT, and 0 for anything else.
     */
    public int exeSQL(String sql, String[] bindArgs) {
        debugSql(sql);
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            if (bindArgs != null) {
                statement.bindAllArgsAsStrings(bindArgs);
            }
            String verb = sql.trim().toUpperCase(Locale.US);
            if (verb.startsWith("UPDATE") || verb.startsWith("DELETE")) {
                return statement.executeUpdateDelete();
            }
            if (verb.startsWith("INSERT") || verb.startsWith("REPLACE")) {
                return (int) statement.executeInsert();
            }
            statement.execute();
            return 0;
        } finally {
            statement.close();
        }
    }

    private List<Object> query(TableInfo info, String clause, String[] args, int limit) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(info.tableName));
        if (clause != null && clause.trim().length() > 0) {
            sql.append(" WHERE ").append(clause);
        }
        if (limit > 0) {
            sql.append(" LIMIT ").append(limit);
        }
        List<Object> list = new ArrayList<Object>();
        for (DbModel model : findDbModelListBySQL(sql.toString(), args)) {
            list.add(info.newInstance(model));
        }
        return list;
    }

    private Object findRowId(TableInfo info, Object entity) {
        if (info.id == null) {
            return null;
        }
        Where where = whereFor(info, entity);
        if (where == null) {
            return null;
        }
        DbModel row = findDbModelBySQL("SELECT " + quote(info.id.name) + " FROM " + quote(info.tableName)
                + " WHERE " + where.clause + " LIMIT 1", where.args);
        return row == null ? null : row.get(info.id.name);
    }

    private static void setId(TableInfo info, Object entity, Object id) {
        try {
            info.id.setValue(entity, id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Where whereFor(TableInfo info, Object entity) {
        if (info.id != null && !info.id.isUnset(entity)) {
            return new Where(quote(info.id.name) + " = ?", new String[]{String.valueOf(info.id.getValue(entity))});
        }
        if (info.keys.isEmpty()) {
            return null;
        }
        StringBuilder clause = new StringBuilder();
        List<String> args = new ArrayList<String>();
        for (TableInfo.Column column : info.keys) {
            if (clause.length() > 0) {
                clause.append(" AND ");
            }
            ContentValues one = new ContentValues();
            column.put(one, entity);
            Object value = one.get(column.name);
            if (value == null) {
                clause.append(quote(column.name)).append(" IS NULL");
            } else {
                clause.append(quote(column.name)).append(" = ?");
                args.add(value.toString());
            }
        }
        return new Where(clause.toString(), args.toArray(new String[args.size()]));
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static final class Where {
        final String clause;
        final String[] args;

        Where(String clause, String[] args) {
            this.clause = clause;
            this.args = args;
        }
    }

    /** Where a database lives and how it is opened. */
    public static class DaoConfig {
        private Context mContext;
        private String mDbName = "afinal.db";
        private int dbVersion = 1;
        private boolean debug = true;
        private String targetDirectory;

        public Context getContext() {
            return mContext;
        }

        public void setContext(Context context) {
            this.mContext = context;
        }

        public String getDbName() {
            return mDbName;
        }

        public void setDbName(String dbName) {
            this.mDbName = dbName;
        }

        public int getDbVersion() {
            return dbVersion;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }

        public boolean isDebug() {
            return debug;
        }

        public void setDebug(boolean debug) {
            this.debug = debug;
        }

        public String getTargetDirectory() {
            return targetDirectory;
        }

        /** Keeps the database file in this folder instead of the app's databases folder. */
        public void setTargetDirectory(String targetDirectory) {
            this.targetDirectory = targetDirectory;
        }
    }
}
