/*
 * Null and blank checks, number parsing that falls back to a default instead of throwing, and
 * conversion between query strings and ordered maps. getQueryMap does not decode values, but
 * urlEncode encodes them, so passing a string through both encodes it again: "a%20b" becomes
 * "a%2520b".
 */
package net.lanlalix.mobile.fw.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 문자열 판별, 숫자 변환, 쿼리 문자열 처리
 */
public class StringUtil {

    /**
     * null 이거나 빈 문자열
     */
    public static boolean isNull(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNullOrEmpty(String str) {
        return isNull(str);
    }

    /**
     * null 이거나 공백뿐인 문자열
     */
    public static boolean isNullOrBlank(String str) {
        // trim removes every character up to U+0020, so tabs and newlines also count as blank.
        return str == null || str.trim().length() == 0;
    }

    public static String nvl(String str) {
        return str == null ? "" : str;
    }

    /**
     * 숫자가 아니면 0
     */
    public static int parseInt(String str) {
        return parseInt(str, 0);
    }

    /**
     * 숫자가 아니면 def
     */
    public static int parseInt(String str, int def) {
        try {
            // Null input, text such as "12a" and values out of int range like "3000000000" all
            // throw inside the try and return def; surrounding spaces are allowed.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * 숫자가 아니면 0
     */
    public static long parseLong(String str) {
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * "a=1&b=2" -> {a=1, b=2} (값은 디코딩하지 않은 그대로)
     */
    public static Map<String, String> getQueryMap(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (isNullOrBlank(query)) {
            return map;
        }
        // split drops trailing empty pieces, so "a=1&" gives only a; an empty middle piece, as in
        // "a&&b", is stored as key "" with value "".
        for (String param : query.split("&")) {
            int i = param.indexOf('=');
            if (i < 0) {
                map.put(param, "");
            } else {
                // The split is at the first '=', so "a=b=c" maps a to "b=c"; a repeated key keeps
                // its first position but takes its last value.
                map.put(param.substring(0, i), param.substring(i + 1));
            }
        }
        return map;
    }

    /**
     * {a=1, b=2} -> "a=1&b=2" (값을 encoding 으로 URL 인코딩)
     */
    public static String urlEncode(Map<String, String> map, String encoding) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Keys are written as they are, and only values are encoded (a space becomes '+'); a
            // null value makes URLEncoder throw.
            sb.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), encoding));
        }
        return sb.toString();
    }
}
