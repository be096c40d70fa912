/*
 * Receives the chat input bar's events, from sent text and voice recordings to attachment taps and
 * picked emoji.
 */
package in.sunny.tongchengfx.widget;

import in.sunny.tongchengfx.widget.emoInput.EmojiItem;

/**
 * 类的功能描述: 当在聊天输入栏中发生了操作之后，调用该 Listener 中的对应方法处理相应的事件
 */
public interface ChatInputListener {

    void onTextSend(String content);

    void onVoiceSend(String file, long duration);

    void onCameraClick();

    void onAlbumClick();

    void onLocationClick();

    void onEmojiSelected(EmojiItem emoji);

}
