/*
 * Regex checks on scanned text: isUrl gates the QR screen's URL handling, and isImageUrl tests for
 * an image extension. Both reject null or blank input first.
 */
package com.es.tjl.qr;

import java.util.regex.Pattern;

public class UrlUtils {

    /**
     * 判断url是否合法
     */
    private static final Pattern URL_PATTERN = Pattern
            .compile("^(https|http)://.*?$(net|com|.com.cn|org|me|)");

    private static final Pattern IMAGE_PATTERN = Pattern
            .compile(".*?(gif|jpeg|png|jpg|bmp)");


    public static boolean isUrl(String url) {
        return url != null && url.trim().length() != 0 && URL_PATTERN.matcher(url).matches();
    }

    /**
     * matches() needs the whole string, so the text must end with one of the extensions, compared
     * case-sensitively: "a.png" passes and "a.PNG" does not.
     */
    public static boolean isImageUrl(String url) {
        return url != null && url.trim().length() != 0 && IMAGE_PATTERN.matcher(url).matches();
    }

}
