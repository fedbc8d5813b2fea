// Stand-in for the async HTTP library's request params: key/value pairs, form-encoded in insertion order.
package com.b.a.a;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class n {
    private final List<String[]> pairs = new ArrayList<>();

    public n() {
    }

    public void a(String key, String value) {
        pairs.add(new String[] {key, value});
    }

    // application/x-www-form-urlencoded body, UTF-8.
    String encoded() {
        StringBuilder sb = new StringBuilder();
        try {
            for (String[] pair : pairs) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(pair[0], "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair[1] == null ? "" : pair[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return sb.toString();
    }
}
