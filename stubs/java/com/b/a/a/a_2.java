// Stand-in for the async HTTP client: POSTs form params on a background thread, answers a g handler on the main thread.
package com.b.a.a;

import a.a.a.a.e_2;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class a_2 {
    public a_2() {
    }

    public void a(final String url, final n params, final g handler) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                post(url, params, handler);
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    private static void post(String url, n params, final g handler) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            byte[] body = (params == null ? "" : params.encoded()).getBytes("UTF-8");
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();

            final int status = conn.getResponseCode();
            final String text = readAll(status >= 200 && status < 300 ? conn.getInputStream() : conn.getErrorStream());
            final JSONObject json = parse(text);

            if (status >= 200 && status < 300) {
                if (json != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.a(json);
                        }
                    });
                } else {
                    final Throwable cause = new JSONException("Response is not a JSON object");
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.a(text, cause);
                        }
                    });
                }
            } else {
                final e_2[] headers = headers(conn.getHeaderFields());
                final Throwable cause = new IOException("HTTP " + status + " " + conn.getResponseMessage());
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.a(status, headers, cause, json);
                    }
                });
            }
            conn.disconnect();
        } catch (final IOException e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    handler.a(0, null, e, null);
                }
            });
        }
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int read;
        while ((read = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, read);
        }
        in.close();
        return buffer.toString("UTF-8");
    }

    private static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    private static e_2[] headers(Map<String, List<String>> fields) {
        List<e_2> list = new ArrayList<>();
        for (Map.Entry<String, List<String>> field : fields.entrySet()) {
            if (field.getKey() == null) {
                continue; // the status line
            }
            for (String value : field.getValue()) {
                list.add(new e_2(field.getKey(), value));
            }
        }
        return list.toArray(new e_2[0]);
    }
}
