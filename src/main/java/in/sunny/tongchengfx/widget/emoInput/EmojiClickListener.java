/*
 * Callback contract that hands a selected EmojiItem to its receiver.
 */
package in.sunny.tongchengfx.widget.emoInput;

public interface EmojiClickListener {
    void onEmojiSelected(EmojiItem emojiItem);
}
