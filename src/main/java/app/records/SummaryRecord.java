/*
 * Holds heading, footer and other display strings plus a visibility flag, and derives one value, a
 * colour code picked from a fixed list of six by hashing title.
 */
package app.records;

import kotlin.jvm.internal.Intrinsics;

public final class SummaryRecord {
    /**
     * title starts as "" and setTitle rejects null, so getColor can call title.hashCode() without
     * a null check.
     */
    private String title = "";
    private String heading;
    private String subheading;
    private String watermark;
    private String footer;
    private String description = "";

    private Boolean visible = false;

    public final String getFooter() { return this.footer; }
    public final String getSubheading() { return this.subheading; }
    public final String getHeading() { return this.heading; }
    public final String getDescription() { return this.description; }
    public final String getWatermark() { return this.watermark; }
    public final String getTitle() { return this.title; }
    /** The colour of this user's name in a group chat: one of six, picked by the user id. */
    public final String getColor() {
        String[] colors = {"#C62828", "#2E7D32", "#1565C0", "#6A1B9A", "#EF6C00", "#00838F"};
        // Math.floorMod keeps the index in 0..5 even for negative hashes: a hash of -7 gives 5,
        // where -7 % 6 would give -1 and throw ArrayIndexOutOfBoundsException. A title of "a"
        // hashes to 97, and 97 mod 6 is 1, which selects the second entry.
        return colors[Math.floorMod(title.hashCode(), colors.length)];
    }
    public final Boolean getVisible() { return this.visible; }

    public final void setFooter(String footer) { this.footer = footer; }
    public final void setVisible(Boolean visible) { this.visible = visible; }
    public final void setSubheading(String subheading) { this.subheading = subheading; }
    public final void setHeading(String heading) { this.heading = heading; }
    public final void setDescription(String description) { this.description = description; }
    public final void setWatermark(String watermark) { this.watermark = watermark; }
    /**
     * Only title passes through Intrinsics.checkNotNullParameter before assignment.
     */
    public final void setTitle(String title) { Intrinsics.checkNotNullParameter(title, "<set-?>"); this.title = title; }
}
