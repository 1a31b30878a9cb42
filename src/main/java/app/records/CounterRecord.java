package app.records;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * Counter settings. key, label, unit, groupName and lastUpdated start as null. The Boolean flags
 * start as false and count starts at 0.
 */
public final class CounterRecord {
    private String key;
    private String label;
    private String prefix = "";
    private String unit;
    private String groupName;

    /**
     * The SerializedName annotation carries the name "count". Renaming the field leaves that string
     * unchanged, so any lookup by the name "count" still uses the string, not the field name.
     */
    @SerializedName("count")
    private Integer count = 0;

    /**
     * All flags are boxed and accept null through their setters, so getters may return null even
     * though each starts as false.
     */
    private Boolean enabled = false;
    private Boolean locked = false;
    private Boolean reset = false;
    private Boolean dirty = false;
    private Boolean visible = false;
    private Long lastUpdated;

    public final Boolean getDirty() { return this.dirty; }
    public final Boolean getVisible() { return this.visible; }
    public final Integer getCount() { return this.count; }
    public final String getKey() { return this.key; }
    public final String getLabel() { return this.label; }
    public final String getPrefix() { return this.prefix; }
    public final Boolean getEnabled() { return this.enabled; }
    public final Boolean getLocked() { return this.locked; }
    public final String getUnit() { return this.unit; }
    public final Long getLastUpdated() { return this.lastUpdated; }
    public final String getGroupName() { return this.groupName; }
    public final Boolean getReset() { return this.reset; }

    public final void setDirty(Boolean v) { this.dirty = v; }
    public final void setVisible(Boolean v) { this.visible = v; }
    public final void setCount(Integer v) { this.count = v; }
    public final void setKey(String v) { this.key = v; }
    public final void setLabel(String v) { this.label = v; }
    /**
     * prefix is the only field whose setter calls Intrinsics.checkNotNullParameter. The others store their argument as given.
     */
    public final void setPrefix(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); this.prefix = v; }
    public final void setEnabled(Boolean v) { this.enabled = v; }
    public final void setLocked(Boolean v) { this.locked = v; }
    public final void setUnit(String v) { this.unit = v; }
    public final void setLastUpdated(Long v) { this.lastUpdated = v; }
    public final void setGroupName(String v) { this.groupName = v; }
    public final void setReset(Boolean v) { this.reset = v; }
}
