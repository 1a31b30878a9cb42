/*
 * Holds one download's settings and its live progress. A Builder fixes the url, directory and file
 * name, fills the timeouts and user agent with defaults, and derives the request id from those
 * three values when it builds the request. The download code then updates the status, byte counts
 * and job through setters, and reset() returns the progress fields to their starting values.
 * DownloadQueue keys its map by getRequestId() and waits for completion through getJob().
 */
package app.download;

import androidx.annotation.NonNull;

import app.download2.DownloadStatus;
import app.utils.FileUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.Job;

public final class DownloadRequest {
    /**
     * Public and starts out null; getJob() refuses to hand it out until setJob() or a direct
     * assignment gives it a value.
     */
    public Job job;
    /**
     * Fixed at build time from the builder's url, dirPath and fileName; a later setUrl() does not
     * recompute it, so the id keeps reflecting the url the request was built with.
     */
    private final int requestId;
    private String url;
    private final String tag;
    private final String dirPath;
    private final String fileName;
    private int readTimeout;
    private int connectTimeout;
    private String userAgent;
    private final HashMap<String, List<String>> headers;
    private DownloadListener listener=null;
    /**
     * Set to UNKNOWN by build() and set back to UNKNOWN by reset(); otherwise it changes only
     * through setStatus().
     */
    private DownloadStatus status;
    private long totalBytes;
    private long bytesDownloaded;
    private DownloadRequest(@NonNull String url, String tag, DownloadListener listener, HashMap<String, List<String>> headers, @NonNull String dirPath, int requestId, @NonNull String fileName, DownloadStatus status, int readTimeout, int connectTimeout, String userAgent) {
         this.url = url;
         this.tag = tag;
         this.listener = listener;
         this.headers = headers;
         this.dirPath = dirPath;
         this.requestId = requestId;
         this.fileName = fileName;
         this.status = status;
         this.readTimeout = readTimeout;
         this.connectTimeout = connectTimeout;
         this.userAgent = userAgent;
     }

    public final DownloadStatus getStatus() {
        return status;
    }

    public final long getBytesDownloaded() {
        return bytesDownloaded;
    }

    public final String getUrl() {
        return url;
    }

    /**
     * Throws UninitializedPropertyAccessException naming "job" while no job is set.
     * DownloadQueue.enqueue calls this right after its dispatcher's enqueue to attach a completion
     * handler, so a job must be in place by then.
     */
    public final Job getJob() {
        Job job = this.job;
        if (job != null) {
            return job;
        }
        Intrinsics.throwUninitializedPropertyAccessException("job");
        return null;
    }

    public final int getRequestId() {
        return this.requestId;
    }

    public final String getDirPath() {
        return this.dirPath;
    }

    public final DownloadListener getListener() {
        return this.listener;
    }

    public final String getUserAgent() {
        return this.userAgent;
    }

    public final HashMap<String, List<String>> getHeaders() {
        return this.headers;
    }

    public final int getConnectTimeout() {
        return this.connectTimeout;
    }

    public final int getReadTimeout() {
        return this.readTimeout;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public final long getTotalBytes() {
        return this.totalBytes;
    }

    /**
     * Clears only progress: total and downloaded bytes go to 0 and status goes back to UNKNOWN,
     * while url, listener, job, headers and timeouts keep their values.
     */
    public final void reset() {
        totalBytes = 0;
        bytesDownloaded = 0;
        status = DownloadStatus.UNKNOWN;
    }

    public final void setStatus(@NonNull DownloadStatus status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public final void setUrl(@NonNull String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }

    /**
     * Accepts null, which leaves the request with no listener.
     */
    public final void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public final void setJob(@NonNull Job job) {
        Intrinsics.checkNotNullParameter(job, "<set-?>");
        this.job = job;
    }

    public final void setBytesDownloaded(long bytesDownloaded) {
        this.bytesDownloaded = bytesDownloaded;
    }

    public interface DownloadListener {
        void onStart();
        void onProgress(int progress);
        void onComplete();
        void onError(@NonNull String error);
        void onCancel();
    }

    public static final class Builder {
        @NonNull
        private final String url;
        @NonNull
        private final String dirPath;
        @NonNull
        private final String fileName;
        private HashMap<String, List<String>> headers;
        private String tag;
        private DownloadListener listener;
        private String userAgent;
        private int readTimeout;
        private int connectTimeout;

        /**
         * All three arguments must be non-null. Both timeouts start at 20000 and the user agent
         * starts at a fixed default string, and each can be replaced through its setter before
         * build().
         */
        public Builder(String url, String dirPath, String fileName) {
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(dirPath, "dirPath");
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
            readTimeout = 20000;
            connectTimeout = 20000;
            userAgent = "KDownloader";
        }

        public final Builder setUserAgent(@NonNull String userAgent) {
            Intrinsics.checkNotNullParameter(userAgent, "userAgent");
            this.userAgent = userAgent;
            return this;
        }

        public final Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public final Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        /**
         * Each call creates a new request with status UNKNOWN, zero byte counts and an id from
         * FileUtils.buildRequestId over url, dirPath and fileName.
         */
        public final DownloadRequest build() {
            return new DownloadRequest(url, tag, listener, headers, dirPath, FileUtils.buildRequestId(url,dirPath,fileName), fileName, DownloadStatus.UNKNOWN, readTimeout, connectTimeout, userAgent);
        }

        /**
         * Two builders are equal when url, dirPath and fileName match. User agent and timeouts are
         * not compared, so builders that differ only in those settings compare equal.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Builder)) {
                return false;
            }
            Builder builder = (Builder) other;
            if (!Intrinsics.areEqual(url, builder.url)) {
                return false;
            }
            if (!Intrinsics.areEqual(dirPath, builder.dirPath)) {
                return false;
            }
            if (!Intrinsics.areEqual(fileName, builder.fileName)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the same three fields that equals compares, as url*31*31 + dirPath*31 +
            // fileName with int overflow wrapping, so equal builders always hash alike.
            return (url.hashCode() * 31 + dirPath.hashCode()) * 31 + fileName.hashCode();
        }

        @Override
        public String toString() {
            return "Builder(url=" + url + ", dirPath=" + dirPath + ", fileName=" + fileName + ")";
        }
    }



}
