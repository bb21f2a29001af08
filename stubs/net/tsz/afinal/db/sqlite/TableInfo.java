package net.tsz.afinal.db.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Key;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in for afinal (net.tsz.afinal, not served by any registry): how an entity
 * class maps to a table, found by reflection over its fields. The table is named by @Table or
 * after the class; each field of a plain type (numbers, boolean, String, Date) is a column of its
 * own name; the id is the field marked @Id or else the field named "id". Static, transient and
 * @Transient fields are left out.
 */
public final class TableInfo {

    private static final Map<Class<?>, TableInfo> CACHE = new ConcurrentHashMap<Class<?>, TableInfo>();

    public final Class<?> type;
    public final String tableName;
    /** Null when the class has no id field. */
    public final Column id;
    /** Every column but the id. */
    public final List<Column> columns;
    /** The @Key columns; empty when the class marks none. */
    public final List<Column> keys;

    private TableInfo(Class<?> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        this.tableName = table != null ? table.name() : type.getName().replace('.', '_').replace('$', '_');
        Column idColumn = null;
        Column namedId = null;
        List<Column> all = new ArrayList<Column>();
        List<Column> keyColumns = new ArrayList<Column>();
        for (Field field : fieldsOf(type)) {
            if (isIgnored(field) || !isSupported(field.getType())) {
                continue;
            }
            Id idMark = field.getAnnotation(Id.class);
            String name = idMark != null && idMark.column().length() > 0 ? idMark.column() : field.getName();
            Column column = new Column(field, name);
            if (idMark != null && idColumn == null) {
                idColumn = column;
            } else {
                if ("id".equals(field.getName()) && namedId == null) {
                    namedId = column;
                }
                all.add(column);
                if (field.getAnnotation(Key.class) != null) {
                    keyColumns.add(column);
                }
            }
        }
        if (idColumn == null && namedId != null) {
            idColumn = namedId;
            all.remove(namedId);
            keyColumns.remove(namedId);
        }
        this.id = idColumn;
        this.columns = Collections.unmodifiableList(all);
        this.keys = Collections.unmodifiableList(keyColumns);
    }

    public static TableInfo get(Class<?> type) {
        TableInfo info = CACHE.get(type);
        if (info == null) {
            info = new TableInfo(type);
            CACHE.put(type, info);
        }
        return info;
    }

    /** Static, transient and @Transient fields are not columns. */
    public static boolean isIgnored(Field field) {
        int modifiers = field.getModifiers();
        return Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                || field.getAnnotation(Transient.class) != null || field.isSynthetic();
    }

    private static List<Field> fieldsOf(Class<?> type) {
        List<Class<?>> chain = new ArrayList<Class<?>>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c : chain) {
            Collections.addAll(fields, c.getDeclaredFields());
        }
        return fields;
    }

    private static boolean isSupported(Class<?> t) {
        return t == String.class || t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class || t == float.class || t == Float.class
                || t == double.class || t == Double.class || t == Date.class || t == java.sql.Date.class;
    }

    /** Every column, the id first when there is one. */
    public List<Column> allColumns() {
        List<Column> list = new ArrayList<Column>();
        if (id != null) {
            list.add(id);
        }
        list.addAll(columns);
        return list;
    }

    public String createTableSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName).append("\" (");
        boolean first = true;
        if (id != null) {
            sql.append('"').append(id.name).append('"');
            sql.append(id.isInteger() ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " TEXT PRIMARY KEY");
            first = false;
        }
        for (Column column : columns) {
            if (!first) {
                sql.append(", ");
            }
            sql.append('"').append(column.name).append("\" ").append(column.sqlType());
            first = false;
        }
        return sql.append(')').toString();
    }

    /** Builds an entity from a row; columns the row lacks keep the entity's defaults. */
    public <T> T newInstance(DbModel model) {
        try {
            @SuppressWarnings("unchecked")
            T entity = (T) newObject(type);
            for (Column column : allColumns()) {
                if (model.has(column.name)) {
                    column.setValue(entity, model.get(column.name));
                }
            }
            return entity;
        } catch (Exception e) {
            throw new RuntimeException("cannot build " + type.getName() + " from a row", e);
        }
    }

    private static Object newObject(Class<?> type) throws Exception {
        java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    public static DbModel readRow(Cursor cursor) {
        DbModel model = new DbModel();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            Object value;
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_NULL:
                    value = null;
                    break;
                case Cursor.FIELD_TYPE_INTEGER:
                    value = cursor.getLong(i);
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    value = cursor.getDouble(i);
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    value = cursor.getBlob(i);
                    break;
                default:
                    value = cursor.getString(i);
                    break;
            }
            model.set(cursor.getColumnName(i), value);
        }
        return model;
    }

    /** One mapped field. */
    public static final class Column {
        public final Field field;
        public final String name;

        Column(Field field, String name) {
            this.field = field;
            this.name = name;
            field.setAccessible(true);
        }

        public boolean isInteger() {
            Class<?> t = field.getType();
            return t == int.class || t == Integer.class || t == long.class || t == Long.class
                    || t == short.class || t == Short.class || t == byte.class || t == Byte.class;
        }

        String sqlType() {
            Class<?> t = field.getType();
            if (isInteger() || t == boolean.class || t == Boolean.class || t == Date.class || t == java.sql.Date.class) {
                return "INTEGER";
            }
            if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
                return "REAL";
            }
            return "TEXT";
        }

        public Object getValue(Object entity) {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The value as stored: booleans as 0/1, dates as epoch milliseconds. */
        Object getSqlValue(Object entity) {
            Object value = getValue(entity);
            if (value instanceof Boolean) {
                return ((Boolean) value) ? 1L : 0L;
            }
            if (value instanceof Date) {
                return ((Date) value).getTime();
            }
            return value;
        }

        /** True when the id holds no value yet (null, or 0 for a number). */
        public boolean isUnset(Object entity) {
            Object value = getValue(entity);
            return value == null || (value instanceof Number && ((Number) value).longValue() == 0);
        }

        public void put(ContentValues values, Object entity) {
            Object value = getSqlValue(entity);
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Long) {
                values.put(name, (Long) value);
            } else if (value instanceof Integer) {
                values.put(name, (Integer) value);
            } else if (value instanceof Short) {
                values.put(name, (Short) value);
            } else if (value instanceof Byte) {
                values.put(name, (Byte) value);
            } else if (value instanceof Float) {
                values.put(name, (Float) value);
            } else if (value instanceof Double) {
                values.put(name, (Double) value);
            } else {
                values.put(name, value.toString());
            }
        }

        /** Sets the field from a stored value, converting it to the field's type. */
        public void setValue(Object entity, Object value) throws IllegalAccessException {
            Class<?> t = field.getType();
            if (value == null) {
                if (!t.isPrimitive()) {
                    field.set(entity, null);
                }
                return;
            }
            Object converted;
            if (t == String.class) {
                converted = value.toString();
            } else if (t == int.class || t == Integer.class) {
                converted = (int) toLong(value);
            } else if (t == long.class || t == Long.class) {
                converted = toLong(value);
            } else if (t == short.class || t == Short.class) {
                converted = (short) toLong(value);
            } else if (t == byte.class || t == Byte.class) {
                converted = (byte) toLong(value);
            } else if (t == boolean.class || t == Boolean.class) {
                converted = value instanceof Number ? ((Number) value).longValue() != 0
                        : "1".equals(value.toString()) || Boolean.parseBoolean(value.toString());
            } else if (t == float.class || t == Float.class) {
                converted = (float) toDouble(value);
            } else if (t == double.class || t == Double.class) {
                converted = toDouble(value);
            } else if (t == java.sql.Date.class) {
                converted = new java.sql.Date(toLong(value));
            } else if (t == Date.class) {
                converted = new Date(toLong(value));
            } else {
                converted = value;
            }
            field.set(entity, converted);
        }

        private static long toLong(Object value) {
            return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString().trim());
        }

        private static double toDouble(Object value) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
        }
    }
}
