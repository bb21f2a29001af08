/*
 * Contract for reading a whole input stream into a list of items.
 */
package com.es.tjl.openapi.xml;

import java.io.InputStream;
import java.util.List;

public interface StreamParser<T> {
    public List<T> parse(InputStream inputStream) throws Exception;
}
