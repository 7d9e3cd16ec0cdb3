/*
 * Builds a GET query from a map, fetches the URL and returns the whole response body as one
 * string, or an empty string after logging any failure.
 */
package org.cocos2dx.lib;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

import org.cocos2dx.platform.DouzhiUtils;

public class HttpUtils {

    public static String sendGet(String url, Map<String, String> parameter) {
        String query = "";
        try {
            for (Map.Entry<String, String> entry : parameter.entrySet()) {
                // Keys and values are URL-encoded as UTF-8, and the map's iteration order sets the
                // pair order. The first pair opens with ? and later ones with &, so {a=1, b=x y}
                // gives ?a=1&b=x+y. The url is expected to carry no query of its own.
                query += (query.isEmpty() ? "?" : "&") + URLEncoder.encode(entry.getKey(), "UTF-8") + "="
                        + URLEncoder.encode(entry.getValue(), "UTF-8");
            }
            // The \A delimiter matches only at the start of input, so next() reads the whole
            // stream as one token.
            Scanner body = new Scanner(new URL(url + query).openStream(), "UTF-8").useDelimiter("\\A");
            // An empty body yields no token, hence the empty string.
            return body.hasNext() ? body.next() : "";
        } catch (Exception e) {
            DouzhiUtils.DebugLog("sendGet " + e);
            return "";
        }
    }
}
