package app.fetch;

import app.download.DownloadRequest;

/**
 * Used when the downloader's database is disabled: keeps nothing, so every download starts from
 * the first byte.
 */
public final class HttpFetcher implements Fetcher {

    @Override
    public long find(DownloadRequest request) {
        // Always 0, so DownloadTask never sends a Range header.
        return 0;
    }

    @Override
    public void update(DownloadRequest request) {
    }

    @Override
    public void remove(int requestId) {
    }
}
