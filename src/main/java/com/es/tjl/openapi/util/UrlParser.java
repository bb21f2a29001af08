/*
 * Splits a URL at '?' into a path and a query, and turns the query into a key/value map without
 * URL-decoding anything.
 */
package com.es.tjl.openapi.util;

import java.util.HashMap;
import java.util.Map;

public class UrlParser {

    public static String getPath(String url) {
        url = url.trim();
        String[] urlparts = url.split("[?]");
        String path = null;
        // Empty or blank input gives null. For "a/b?x=1" the path is "a/b".
        if (url.length() > 0 && urlparts.length > 0) {
            if (urlparts[0] != null) {
                path = urlparts[0];
            }
        }

        return path;
    }

    private static String getQuery(String url) {
        url = url.trim();
        String[] uris = url.split("[?]");

        String query = null;

        // The query is the text between the first and second '?'. For "p?", split drops the
        // trailing empty string, so there is no query.
        if (url.length() > 1 && uris.length > 1) {
            if (uris[1] != null) {
                query = uris[1];
            }

        }
        return query;
    }

    public static Map<String, String> parseParams(String url) {
        Map<String, String> maps = new HashMap<String, String>();
        String query = UrlParser.getQuery(url);
        if (query != null) {
            String[] pairs = query.split("[&]");
            for (String str : pairs) {
                // The limit of 2 keeps any later '=' in the value: "a=b=c" gives a → "b=c". A bare
                // "flag" maps to "", empty pieces from "&&" are skipped, and a repeated key keeps
                // its last value.
                String[] param = str.split("[=]", 2);
                if (param.length > 1) {
                    String key = param[0];
                    String value = param[1];

                    maps.put(key, value);
                } else if (!"".equals(param[0])) {

                    maps.put(param[0], "");
                }
            }
        }
        return maps;
    }

}
