/*
 * Fetches a URL with a plain GET and returns the whole response body as UTF-8 text. Every I/O
 * failure becomes a logged null result instead of an exception.
 */
package com.elbeza.qabas.helpers;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpHandler {

    private static final String TAG = HttpHandler.class.getSimpleName();

    /**
     * Makes an HTTP GET request and returns the body, or null when there is no answer.
     */
    public String makeServiceCall(String reqUrl) {
        String response = null;
        try {
            // A malformed URL, an unreachable host or an error status all end as null, because
            // each throws an IOException here or in getInputStream, which HttpURLConnection makes
            // throw for error responses.
            HttpURLConnection conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            conn.setRequestMethod("GET");
            response = convertStreamToString(conn.getInputStream());
        } catch (IOException e) {
            Log.e(TAG, "IOException: " + e.getMessage());
        }
        return response;
    }

    private String convertStreamToString(InputStream is) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line, the last included, gets a '\n', so \r\n endings come back as '\n'
                // and a non-empty body always ends with one; an empty body gives "" and not null.
                sb.append(line).append('\n');
            }
        }
        return sb.toString();
    }
}
