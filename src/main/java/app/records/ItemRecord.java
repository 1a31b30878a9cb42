/*
 * Mutable holder for one item's text fields plus a timestamp and a count. Every string starts as
 * "", but only body, summary, author, url, title and tags reject null in their setters. The
 * getters for those six therefore never return null, while source, region and category may.
 */
package app.records;

import kotlin.jvm.internal.Intrinsics;

public final class ItemRecord {

    /**
     * timestamp is a boxed Long with no initializer, so getTimestamp returns null until set and
     * setTimestamp(null) is allowed; unboxing it into a long would then throw.
     */
    private Long timestamp;

    private String summary = "";

    private String author = "";

    private String body = "";

    private String source = "";

    private String category = "";

    private String region = "";

    /**
     * count is a primitive int starting at 0, and setCount takes any int, negatives included,
     * without checks.
     */
    private int count;

    private String url = "";

    private String title = "";

    private String tags = "";

    public final Long getTimestamp() { return this.timestamp; }

    public final String getBody() { return this.body; }

    public final String getSource() { return this.source; }

    public final String getRegion() { return this.region; }

    public final String getCategory() { return this.category; }

    public final String getSummary() { return this.summary; }

    public final String getAuthor() { return this.author; }

    public final int getCount() { return this.count; }

    public final String getUrl() { return this.url; }

    public final String getTitle() { return this.title; }

    public final String getTags() { return this.tags; }

    public final void setTimestamp(Long timestamp) { this.timestamp = timestamp; }

    /**
     * A null body throws before the assignment, so the previous value, "" at first, stays in
     * place.
     */
    public final void setBody(String body) { Intrinsics.checkNotNullParameter(body, "<set-?>"); this.body = body; }

    /**
     * Unlike most setters here, source, region and category skip Intrinsics.checkNotNullParameter. These three can be set to
     * null even though they start as "".
     */
    public final void setSource(String source) { this.source = source; }

    public final void setRegion(String region) { this.region = region; }

    public final void setCategory(String category) { this.category = category; }

    public final void setSummary(String summary) { Intrinsics.checkNotNullParameter(summary, "<set-?>"); this.summary = summary; }

    public final void setAuthor(String author) { Intrinsics.checkNotNullParameter(author, "<set-?>"); this.author = author; }

    public final void setCount(int count) { this.count = count; }

    public final void setUrl(String url) { Intrinsics.checkNotNullParameter(url, "<set-?>"); this.url = url; }

    public final void setTitle(String title) { Intrinsics.checkNotNullParameter(title, "<set-?>"); this.title = title; }

    public final void setTags(String tags) { Intrinsics.checkNotNullParameter(tags, "<set-?>"); this.tags = tags; }
}
