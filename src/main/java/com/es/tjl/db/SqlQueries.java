/*
 * Holds one parameterized query that selects ipdata_id_name rows whose area_id matches the single
 * bound argument.
 */
package com.es.tjl.db;

public class SqlQueries {
    public final static String QUERY_IP_BY_AREA = "SELECT * FROM ipdata_id_name where area_id =?";
}
