/*
 * Declares a response body that reports its length, status code and headers, opens a stream, and
 * closes.
 */
package app.network;

import app.download.DownloadRequest;

import java.io.InputStream;

public interface HttpBody extends Cloneable {

    long getContentLength();

    void setListener(DownloadRequest listener);

    InputStream openStream();

    void close();

    int getStatusCode();

    String getHeader(String name);

}
