/*
 * Builds download requests pre-filled with the configured timeouts and hands them to a queue that
 * drives a dispatcher around a single fetcher. The static DEFAULT factory chooses that fetcher
 * from the config: a database-backed one when the database flag is on, otherwise a plain HTTP one.
 * Callers take a builder from newRequest, build the request, then pass it with a listener to
 * enqueue.
 */
package app.download2;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.fetch.DatabaseFetcher;
import app.fetch.Fetcher;
import app.fetch.HttpFetcher;

import app.download.DownloadDispatcher;
import app.download.DownloadQueue;
import app.download.DownloadRequest;

public final class FileDownloader {

    public static final DownloaderFactory DEFAULT = new DownloaderFactory(null);
    private final DownloaderConfig config;
    private final DownloadDispatcher dispatcher;
    private final DownloadQueue scheduler;

    /**
     * The dispatcher and queue are created together so the queue always feeds this instance's
     * dispatcher, which holds the fetcher.
     */
    private FileDownloader(Fetcher fetcher, DownloaderConfig config) {
        this.config = config;
        DownloadDispatcher downloadDispatcher = new DownloadDispatcher(fetcher);
        this.dispatcher = downloadDispatcher;
        this.scheduler = new DownloadQueue(downloadDispatcher);
    }

    public FileDownloader(Fetcher fetcher, DownloaderConfig downloaderConfig, DefaultConstructorMarker defaultConstructorMarker) {
        this(fetcher, downloaderConfig);
    }

    public final int enqueue(DownloadRequest req, DownloadRequest.DownloadListener listener) {
        Intrinsics.checkNotNullParameter(req, "req");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The listener is attached before the request reaches the queue; the queue's int result is
        // passed straight back to the caller.
        req.setListener(listener);
        return this.scheduler.enqueue(req);
    }

    public final DownloadRequest.Builder newRequest(String url, String dirPath, String fileName) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(dirPath, "dirPath");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        // Only the timeouts come from the config; url, directory and file name pass through
        // unchanged.
        return new DownloadRequest.Builder(url, dirPath, fileName).setConnectTimeout(this.config.getConnectTimeOut()).setReadTimeout(this.config.getReadTimeOut());
    }

    /**
     * Factory that creates {@link FileDownloader} instances for a given {@link DownloaderConfig}.
     */
    public static final class DownloaderFactory {
        private DownloaderFactory() {
        }

        public DownloaderFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * When bit 2 of mask is set, the supplied config is replaced with one that has the
         * database enabled and both timeouts at 20000, since mask 6 defaults only the timeouts.
         */
        public static FileDownloader createDefault(DownloaderFactory downloaderFactory, Context context, DownloaderConfig downloaderConfig, int mask, Object marker) {
            if ((mask & 2) != 0) {
                downloaderConfig = new DownloaderConfig(true, 0, 0, 6, null);
            }
            return downloaderFactory.create(context, downloaderConfig);
        }

        public final FileDownloader create(Context context, DownloaderConfig config) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(config, "config");
            return config.isDatabaseEnabled() ? new FileDownloader(new DatabaseFetcher(context), config, null) : new FileDownloader(new HttpFetcher(), config, null);
        }
    }
}
