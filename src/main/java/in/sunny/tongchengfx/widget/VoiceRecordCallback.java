/*
 * Connects a recording timeout to the chat panel: when OnTimeoutListener fires, the panel's
 * recording is stopped with stopRecording(10).
 */
package in.sunny.tongchengfx.widget;

import in.sunny.tongchengfx.widget.dialog.OnTimeoutListener;

final class VoiceRecordCallback implements OnTimeoutListener {
    final ChatInputPanel panel;

    VoiceRecordCallback(ChatInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onTimeout() {
        panel.stopRecording(10);
    }
}
