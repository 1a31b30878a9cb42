// Stand-in for com.vanniktech.emoji.Emoji of the vanniktech emoji library (served only as 0.8.0,
// whose API the app does not call): one emoji, as its Unicode text.
package com.vanniktech.emoji;

public interface Emoji {
    String getUnicode();
}
