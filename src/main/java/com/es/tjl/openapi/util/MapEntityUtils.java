/*
 * Builds an instance of a given class from a string map by reflection. Each declared field name is
 * used as the map key, and the string is converted according to the field's type. Fields that
 * ObjectEntity lists as ignored are skipped. Any failure is reported as one OpenAPIException.
 */
package com.es.tjl.openapi.util;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import com.es.tjl.openapi.exception.OpenAPIException;

import net.tsz.afinal.ObjectEntity;

public class MapEntityUtils {

    public static <T> T fromMap(final Map<String, String> maps, final Class<T> clazz) throws OpenAPIException {

        // A null map yields null without creating an instance. Only fields declared on clazz
        // itself are filled, not inherited ones.
        T objs = null;
        if (maps != null) {

            try {
                objs = clazz.newInstance();
                Field[] objFields = clazz.getDeclaredFields();
                List<Field> igoreFields = ObjectEntity.getIgoreKeyField(clazz);
                for (Field field : objFields) {
                    if (igoreFields.contains(field)) {
                        continue;
                    }
                    boolean isAccess = field.isAccessible();
                    field.setAccessible(true);

                    String mapKey = field.getName();
                    // String values are copied, int and long values are parsed, Boolean uses
                    // Boolean.valueOf (a missing key gives false), and Double is parsed. Any other
                    // type is set to null, which fails for other primitives and ends in the
                    // exception below. Example: {"id":"7"} with an int field id sets 7, while a
                    // missing "id" makes Integer.valueOf throw.
                    if (field.getType().equals(String.class)) {
                        field.set(objs, maps.get(mapKey));
                    } else if (field.getType().equals(int.class)) {
                        field.set(objs, Integer.valueOf(maps.get(mapKey)));
                    } else if (field.getType().equals(Boolean.class)) {
                        field.set(objs, Boolean.valueOf(maps.get(mapKey)));
                    } else if (field.getType().equals(long.class)) {
                        field.set(objs, Long.valueOf(maps.get(mapKey)));
                    } else if (field.getType().equals(Double.class)) {
                        field.set(objs, Double.valueOf(maps.get(mapKey)));
                    } else {
                        field.set(objs, null);
                    }
                    // Puts the field's original accessibility flag back after writing it.
                    field.setAccessible(isAccess);
                }
            } catch (Exception e) {
                // Every failure becomes this same message, whether it is a bad number, a missing
                // no-arg constructor or something else; the original exception is not attached.
                throw new OpenAPIException("EntityUtils Instance has error");
            }
        }

        return objs;
    }
}
