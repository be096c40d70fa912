/*
 * Keeps the chat bar's mode in step with the edit box through ChatInputPanel.setInputMode.
 */
package in.sunny.tongchengfx.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * EditText 内输入框的内容变化监听类
 */
final class InputTextWatcher implements TextWatcher {
    final ChatInputPanel inputPanel;

    InputTextWatcher(ChatInputPanel inputPanel) {
        this.inputPanel = inputPanel;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any character, even a space, switches to mode 1 with the send button. Empty text returns
        // to mode 2 with the voice toggle.
        if (s.length() > 0) {
            inputPanel.setInputMode(ChatInputPanel.INPUT_TEXT);
        } else {
            inputPanel.setInputMode(2);
        }
    }
}
