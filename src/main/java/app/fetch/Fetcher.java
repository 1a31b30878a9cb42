package app.fetch;

import app.download.DownloadRequest;

/**
 * Keeps a download's progress between runs, so a request that stopped part way can resume from
 * the bytes already on disk.
 */
public interface Fetcher {

    /** Bytes kept for this request's id and url, or 0 when nothing is kept. */
    long find(DownloadRequest request);

    /** Stores the request's current byte counts. */
    void update(DownloadRequest request);

    /** Drops what is kept for this request id once the download is complete. */
    void remove(int requestId);
}
