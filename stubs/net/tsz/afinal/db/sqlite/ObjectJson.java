package net.tsz.afinal.db.sqlite;

import com.google.gson.Gson;

import net.tsz.afinal.ObjectEntity;

/**
 * Stand-in for the JSON entity base of the app's customised afinal (net.tsz.afinal, not served by
 * any registry): reads an entity from JSON with Gson, field names as the JSON keys. Malformed
 * JSON throws com.google.gson.JsonSyntaxException.
 */
public class ObjectJson extends ObjectEntity {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
