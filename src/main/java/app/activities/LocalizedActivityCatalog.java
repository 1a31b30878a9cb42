/*
 * Supplies an emoji category for activities: its emoji list is taken from ActivitySections once,
 * when the class loads, and its names are given in English and German.
 */
package app.activities;

import java.util.List;
import java.util.Map;

import com.vanniktech.emoji.EmojiCategory;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.vanniktech.emoji.Emoji;
import kotlin.TuplesKt;

public final class LocalizedActivityCatalog implements EmojiCategory {
    private static final Companion companion = new Companion(null);
    @Deprecated
    private static final List<Emoji> defaultSections = ActivitySections.INSTANCE.getSections();
    /**
     * Every instance holds the same list object as defaultSections, so getEmojis hands out that
     * one shared list.
     */
    private final List<Emoji> sections = defaultSections;

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    @Override
    public List<Emoji> getEmojis() {
        return this.sections;
    }

    @Override
    public Map<String, String> getCategoryNames() {
        return MapsKt.mapOf(TuplesKt.to("en", "Activities"), TuplesKt.to("de", "Aktivitäten"));
    }
}
