// Stand-in for com.vanniktech.emoji.EmojiManager of the vanniktech emoji library (see Emoji.java):
// install(provider), called once by AppController, sets the categories every EmojiPopup shows.
package com.vanniktech.emoji;

public final class EmojiManager {

    private static EmojiProvider provider;

    private EmojiManager() {
    }

    public static void install(EmojiProvider emojiProvider) {
        provider = emojiProvider;
    }

    /** The installed categories; using a popup before install is an error, as in the library. */
    static EmojiCategory[] categories() {
        if (provider == null) {
            throw new IllegalStateException("Please install an EmojiProvider through the EmojiManager.install() method first.");
        }
        return provider.getCategories();
    }
}
