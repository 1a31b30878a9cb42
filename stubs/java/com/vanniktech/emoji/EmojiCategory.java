// Stand-in for com.vanniktech.emoji.EmojiCategory of the vanniktech emoji library (see Emoji.java):
// one tab of the emoji popup: its emojis and its name per language code ("en", "de", ...).
// app/activities/LocalizedActivityCatalog.java implements it.
package com.vanniktech.emoji;

import java.util.List;
import java.util.Map;

public interface EmojiCategory {
    List<Emoji> getEmojis();

    Map<String, String> getCategoryNames();
}
