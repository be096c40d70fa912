/*
 * TimerTask that, on every run, sends a HeartBeat for the current session's user id through one
 * reused ChatMessageRequest, with no progress flag and no callback.
 */
package in.sunny.tongchengfx.api.chat.tcpclient;

import in.sunny.tongchengfx.api.chat.packet.HeartBeat;
import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.api.net.request.ChatMessageRequest;

import java.util.TimerTask;

final class HeartBeatTask extends TimerTask {

    private ChatMessageRequest request = new ChatMessageRequest();

    @Override
    public final void run() {
        request.setProtocol(new HeartBeat(UserSession.getInstance().getUserId()));
        request.send();
    }
}
