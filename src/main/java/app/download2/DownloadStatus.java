/*
 * Enumerates the states a download can be in, with an unknown fallback.
 */
package app.download2;

public enum DownloadStatus {
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    UNKNOWN
}
