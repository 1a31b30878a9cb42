package app.records;

import kotlin.jvm.internal.Intrinsics;

/**
 * Plain holder of text display options. Every string starts as "" and every string setter passes
 * its value through Intrinsics.checkNotNullParameter before storing it.
 */
public final class TextOptions {
    private String label = "";
    private String caption = "";
    private String subtitle = "";
    /**
     * Boxed, so setEnabled(null) is accepted and getEnabled can return null. Callers that unbox it
     * must check for null first.
     */
    private Boolean enabled = false;
    
    public final String getLabel() { return this.label; }
    public final String getCaption() { return this.caption; }
    public final String getSubtitle() { return this.subtitle; }
    public final Boolean getEnabled() { return this.enabled; }
    
    public final void setCaption(String caption) { Intrinsics.checkNotNullParameter(caption, "<set-?>"); this.caption = caption; }
    public final void setEnabled(Boolean enabled) { this.enabled = enabled; }
    public final void setLabel(String label) { Intrinsics.checkNotNullParameter(label, "<set-?>"); this.label = label; }
    public final void setSubtitle(String subtitle) { Intrinsics.checkNotNullParameter(subtitle, "<set-?>"); this.subtitle = subtitle; }
}
