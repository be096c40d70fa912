package in.sunny.tongchengfx.api.data;

/**
 * Message reminder settings, stored as JSON under the prefs key "MsgRemind".
 */
public final class MessageRemindConfig {
    private boolean soundEnabled = true;

    public MessageRemindConfig() {
    }

    public final boolean isSoundEnabled() {
        return this.soundEnabled;
    }
}
