package app.download;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * Keeps every enqueued request keyed by its id until its download ends; a second request with the
 * same id replaces the earlier entry.
 */
public final class DownloadQueue {
    @NonNull
    private final DownloadDispatcher downloader;
    private final HashMap<Integer, DownloadRequest> requests;
    public DownloadQueue(@NonNull DownloadDispatcher downloader) {
        Intrinsics.checkNotNullParameter(downloader, "downloader");
        this.downloader = downloader;
        requests = new HashMap<>();
    }

    public final int enqueue(@NonNull DownloadRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Stored before downloading so the request is already registered when enqueue() runs.
        synchronized (requests) {
            requests.put(request.getRequestId(), request);
        }
        int id = downloader.enqueue(request);
        // The finished request and its listener are let go, so the queue holds only running ones.
        request.getJob().invokeOnCompletion(cause -> {
            synchronized (requests) {
                requests.remove(request.getRequestId(), request);
            }
            return Unit.INSTANCE;
        });
        return id;
    }
}
