/*
 * Immutable settings row of three int values. equals and hashCode compare and combine all three,
 * so equal triples are interchangeable in collections.
 */
package app.model;

/**
 * A settings entry made of title, subtitle and icon values.
 */
public final class SettingModel {

    private final int title;
    private final int subtitle;
    private final int icon;

    public SettingModel(int title, int subtitle, int icon) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final int getSubtitle() {
        return this.subtitle;
    }

    public final int getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingModel)) {
            return false;
        }
        SettingModel model = (SettingModel) obj;
        // int fields are compared with != directly, with no boxing or null handling.
        if (this.title != model.title) {
            return false;
        }
        if (this.subtitle != model.subtitle) {
            return false;
        }
        if (this.icon != model.icon) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode(x) returns x itself. For example, title 1, subtitle 2 and icon 3 give
        // (1*31+2)*31+3 = 1026.
        return (((Integer.hashCode(this.title) * 31) + Integer.hashCode(this.subtitle)) * 31) + Integer.hashCode(this.icon);
    }

    @Override
    public String toString() {
        return "SettingModel(title=" + this.title + ", subtitle=" + this.subtitle + ", icon=" + this.icon + ")";
    }
}
