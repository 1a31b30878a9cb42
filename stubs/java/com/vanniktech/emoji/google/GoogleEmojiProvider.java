// Stand-in for com.vanniktech.emoji.google.GoogleEmojiProvider of the vanniktech emoji library (see
// ../Emoji.java), the provider AppController installs. It offers the emojis as Unicode text (drawn
// by the system's emoji font), in categories made from the Unicode emoji blocks below.
package com.vanniktech.emoji.google;

import com.vanniktech.emoji.Emoji;
import com.vanniktech.emoji.EmojiCategory;
import com.vanniktech.emoji.EmojiProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class GoogleEmojiProvider implements EmojiProvider {

    /** name, then pairs of first and last code point. */
    private static final Object[][] BLOCKS = {
        {"Smileys & People", 0x1F600, 0x1F64F, 0x1F910, 0x1F92F},
        {"Animals & Nature", 0x1F400, 0x1F43E, 0x1F330, 0x1F344},
        {"Food & Drink", 0x1F345, 0x1F37F},
        {"Activities", 0x1F3C0, 0x1F3CA, 0x26BD, 0x26BE},
        {"Travel & Places", 0x1F680, 0x1F6C5},
        {"Objects", 0x1F4A1, 0x1F4FC},
        {"Symbols", 0x1F493, 0x1F49F},
    };

    private final EmojiCategory[] categories;

    public GoogleEmojiProvider() {
        categories = new EmojiCategory[BLOCKS.length];
        for (int b = 0; b < BLOCKS.length; b++) {
            List<Emoji> emojis = new ArrayList<>();
            for (int r = 1; r + 1 < BLOCKS[b].length; r += 2) {
                for (int cp = (Integer) BLOCKS[b][r]; cp <= (Integer) BLOCKS[b][r + 1]; cp++) {
                    String unicode = new String(Character.toChars(cp));
                    emojis.add(() -> unicode);
                }
            }
            List<Emoji> list = Collections.unmodifiableList(emojis);
            Map<String, String> names = Collections.singletonMap("en", (String) BLOCKS[b][0]);
            categories[b] = new EmojiCategory() {
                @Override
                public List<Emoji> getEmojis() {
                    return list;
                }

                @Override
                public Map<String, String> getCategoryNames() {
                    return names;
                }
            };
        }
    }

    @Override
    public EmojiCategory[] getCategories() {
        return categories;
    }
}
