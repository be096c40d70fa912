package in.sunny.tongchengfx.api.chat.pending;

import in.sunny.tongchengfx.api.chat.packet.ChatMessage;

public final class PendingSend {
    private int attempts = 0;
    public ChatMessage message;
    public long sentAt = 0L;

    public PendingSend(ChatMessage chatMessage) {
        message = chatMessage;
        sentAt = 0L;
    }

    public final int incrementAttempts() {
        attempts++;
        return attempts;
    }
}
