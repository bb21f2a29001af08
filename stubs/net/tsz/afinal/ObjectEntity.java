package net.tsz.afinal;

import net.tsz.afinal.db.sqlite.DbModel;
import net.tsz.afinal.db.sqlite.TableInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the entity base of the app's customised afinal (net.tsz.afinal, not served by any
 * registry): builds entities from rows read with FinalDb's SQL queries, and tells which fields
 * are not data.
 */
public class ObjectEntity {

    /** The entity for a row, or null for a null row. Columns the entity lacks are ignored. */
    public static <T> T Instance(DbModel model, Class<T> clazz) {
        if (model == null) {
            return null;
        }
        return TableInfo.get(clazz).newInstance(model);
    }

    /** One entity per row, in order; null for a null list. */
    public static <T> List<T> Instance(List<DbModel> models, Class<T> clazz) {
        if (models == null) {
            return null;
        }
        TableInfo info = TableInfo.get(clazz);
        List<T> list = new ArrayList<T>(models.size());
        for (DbModel model : models) {
            list.add(info.<T>newInstance(model));
        }
        return list;
    }

    /** The fields the class itself declares that hold no data: static, transient or @Transient. */
    public static List<Field> getIgoreKeyField(Class<?> clazz) {
        List<Field> ignored = new ArrayList<Field>();
        for (Field field : clazz.getDeclaredFields()) {
            if (TableInfo.isIgnored(field)) {
                ignored.add(field);
            }
        }
        return ignored;
    }
}
