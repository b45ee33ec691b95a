/*
 * Wraps one emoji string; fromCodePoint builds it from a single code point, and values above
 * 0xFFFF become a two-char surrogate pair.
 */
package com.sylarix.businessframe.Component.emojimaster.emoji;

import java.io.Serializable;

/**
 * 一个表情（unicode 字符）
 */
public class Emojicon implements Serializable {
    private String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public static Emojicon fromCodePoint(int codePoint) {
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    public String getEmoji() {
        return emoji;
    }
}
