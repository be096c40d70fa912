/*
 * Distinguishes plain emoji entries from GIF entries; it has exactly two values.
 */
package in.sunny.tongchengfx.widget.emoInput;

public enum EmojiType {
    TYPE_EMOJI,
    TYPE_GIF
}
