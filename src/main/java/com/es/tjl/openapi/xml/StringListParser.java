/*
 * Collects the text of every element named "string" in an XML stream, in document order, using
 * Android's pull parser. The list and the current text are instance fields, and the list is
 * recreated at each START_DOCUMENT, so a second parse on the same instance starts fresh.
 */
package com.es.tjl.openapi.xml;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class StringListParser implements  StreamParser<String>{

    List<String> strings = null;
    String currentString = null;
    @Override
    public List<String> parse(InputStream inputStream) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "UTF-8");
        int parserEvent = parser.getEventType();
        while (parserEvent != XmlPullParser.END_DOCUMENT) {
            switch (parserEvent) {
                case XmlPullParser.START_DOCUMENT:
                    strings = new ArrayList<String>();
                    break;
                case XmlPullParser.START_TAG:
                    if (parser.getName().equals("string")) {
                        // nextText advances the parser to the matching END_TAG. The loop re-reads
                        // that event and skips next(), so the END_TAG branch stores the text. For
                        // "<string>ok</string>" the list becomes ["ok"].
                        currentString = parser.nextText();
                        parserEvent = parser.getEventType();
                        continue;
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (parser.getName().equals("string")) {
                        strings.add(currentString);
                        currentString = null;
                    }
                default:
                    break;
            }
            parserEvent = parser.next();
        }

        return  strings;
    }
}
