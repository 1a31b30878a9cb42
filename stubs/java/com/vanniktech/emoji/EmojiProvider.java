// Stand-in for com.vanniktech.emoji.EmojiProvider of the vanniktech emoji library (see Emoji.java):
// the set of emoji categories that EmojiManager.install makes the popups show.
package com.vanniktech.emoji;

public interface EmojiProvider {
    EmojiCategory[] getCategories();
}
