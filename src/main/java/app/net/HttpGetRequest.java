/*
 * Performs one HTTPS GET. The constructor takes the base URL and query parameters, and addHeader
 * collects request headers. execute then builds the final URL, opens the connection, reads the
 * whole body as UTF-8 and returns the status code and body in an HttpResponse. The query is joined
 * with "?" or "&" depending on what the URL already holds. Stream and connection are closed on
 * both the success and the failure path, and any exception is rethrown after that cleanup.
 */
package app.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import app.logging.AppLogger;

public class HttpGetRequest {
    private final String url;
    /**
     * Filled by addHeader, which returns this so calls can be chained before execute; adding a
     * name again replaces its earlier value.
     */
    private final Map<String, String> headers;
    /**
     * Held by reference and read only in execute, so changes the caller makes to the map before
     * then show up in the URL.
     */
    private final Map<String, String> params;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    /**
     * Java requires every platform to support UTF-8, so the checked exception is rewrapped
     * unchecked instead of being declared.
     */
    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // Joins the entries as key=value pairs separated by "&"; null values become empty.
    private String buildQuery(Map<String, String> params) {
        // Keys and values are URL-encoded as UTF-8 and appended in the map's iteration order.
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        // An empty map yields an empty string, which appendQuery takes as a reason to leave the
        // URL unchanged.
        if (!iterator.hasNext()) {
            return "";
        }
        Map.Entry<String, String> entry = iterator.next();
        StringBuilder query = new StringBuilder();
        query.append(encode(entry.getKey()));
        query.append("=");
        query.append(entry.getValue() == null ? "" : encode(entry.getValue()));
        while (iterator.hasNext()) {
            entry = iterator.next();
            query.append("&");
            query.append(encode(entry.getKey()));
            query.append("=");
            query.append(entry.getValue() == null ? "" : encode(entry.getValue()));
        }

        return query.toString();
    }

    private String appendQuery(String url, Map<String, String> params) {
        String query = this.buildQuery(params);
        if (query.isEmpty()) {
            return url;
        } else {
            String result = url;
            if (url.contains("?")) {
                StringBuilder builder;
                if (!url.endsWith("&")) {
                    builder = new StringBuilder();
                    builder.append("&");
                    builder.append(query);
                    query = builder.toString();
                }

                builder = new StringBuilder();
                builder.append(url);
                builder.append(query);
                result = builder.toString();
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append(url);
                builder.append("?");
                builder.append(query);
                result = builder.toString();
            }

            return result;
        }
    }

    /**
     * Decodes as UTF-8 and reads in 8192-character chunks until read returns -1; the whole body is
     * held in memory as one string.
     */
    private String readStream(InputStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        char[] buffer = new char[8192];
        StringBuilder builder = new StringBuilder();

        while(true) {
            int read = reader.read(buffer);
            if (read == -1) {
                return builder.toString();
            }

            builder.append(buffer, 0, read);
        }
    }

    public HttpResponse execute() throws IOException {
        String body = null;
        InputStream stream = null;
        HttpsURLConnection connection = null;
        int responseCode;
        try {
            String requestUrl = this.appendQuery(this.url, this.params);
            AppLogger.getInstance().info("GET Request URL: " + requestUrl);
            // The cast means any URL whose connection is not an HttpsURLConnection, such as plain
            // http, fails here with ClassCastException.
            connection = (HttpsURLConnection)(new URL(requestUrl)).openConnection();
            // Both timeouts are in milliseconds, so connecting and each read wait at most 10
            // seconds.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for (Map.Entry<String, String> header : this.headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            connection.connect();
            responseCode = connection.getResponseCode();
            // For error statuses HttpURLConnection.getInputStream throws IOException, so the code
            // is read but the exception goes through the cleanup below and reaches the caller.
            stream = connection.getInputStream();
            if (stream != null) {
                body = this.readStream(stream);
            }
        } catch (Throwable e) {
            if (stream != null) {
                stream.close();
            }

            if (connection != null) {
                connection.disconnect();
            }

            throw e;
        }

        if (stream != null) {
            stream.close();
        }

        // connection cannot be null here, because the try block only completes after
        // openConnection has returned.
        connection.disconnect();
        return new HttpResponse(responseCode, body);
    }

    public HttpGetRequest addHeader(String name, String value) {
        this.headers.put(name, value);
        return this;
    }
}
