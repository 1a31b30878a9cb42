/*
 * Holds the three settings that shape a downloader: whether the database-backed fetcher is used,
 * and the connect and read timeouts. Instances compare by value over all three fields. A
 * mask-taking constructor substitutes defaults for the bits that are set, and the no-argument
 * constructor sets every bit, giving database off and both timeouts at 20000.
 */
package app.download2;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Represents configuration for a downloader engine such as {@link FileDownloader}.
 */
public final class DownloaderConfig {
    private int connectTimeOut;
    private boolean databaseEnabled;
    private int readTimeOut;

    public DownloaderConfig(boolean databaseEnabled, int connectTimeOut, int readTimeOut) {
        this.databaseEnabled = databaseEnabled;
        this.connectTimeOut = connectTimeOut;
        this.readTimeOut = readTimeOut;
    }

    public final int getConnectTimeOut() {
        return this.connectTimeOut;
    }

    public final boolean isDatabaseEnabled() {
        return this.databaseEnabled;
    }

    public final int getReadTimeOut() {
        return this.readTimeOut;
    }

    /**
     * Bit 1 forces databaseEnabled to false, bit 2 sets the connect timeout to 20000, and bit 4
     * sets the read timeout to 20000; the passed values for set bits are ignored. Example: true
     * with mask 6 keeps the database on and defaults both timeouts.
     */
    public DownloaderConfig(boolean databaseEnabled, int connectTimeOut, int readTimeOut, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? false : databaseEnabled, (mask & 2) != 0 ? 20000 : connectTimeOut, (mask & 4) != 0 ? 20000 : readTimeOut);
    }

    public DownloaderConfig() {
        this(false, 0, 0, 7, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloaderConfig)) {
            return false;
        }
        DownloaderConfig downloaderConfig = (DownloaderConfig) obj;
        return this.databaseEnabled == downloaderConfig.databaseEnabled && this.connectTimeOut == downloaderConfig.connectTimeOut && this.readTimeOut == downloaderConfig.readTimeOut;
    }

    @Override
    public int hashCode() {
        boolean enabled = this.databaseEnabled;
        if (enabled) {
            enabled = true;
        }
        // The flag adds 1 or 0 and is folded with both timeouts using multiplier 31, over the same
        // fields equals compares.
        return ((((enabled ? 1 : 0) * 31) + this.connectTimeOut) * 31) + this.readTimeOut;
    }

    @Override
    public String toString() {
        return "DownloaderConfig(databaseEnabled=" + this.databaseEnabled + ", connectTimeOut=" + this.connectTimeOut + ", readTimeOut=" + this.readTimeOut + ')';
    }
}
