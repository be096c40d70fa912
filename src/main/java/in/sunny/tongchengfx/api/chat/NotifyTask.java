/*
 * Decides what notification text and sound an incoming chat message gets, running as a task off
 * the caller's thread. It checks the user's notification setting and normalizes the chat id
 * through CodeMapper. It then picks a text for a positive id or for one of the fixed ids -10 and
 * -1, and passes it to SessionManager.showNotification. Last it starts or stops AudioSession.
 */
package in.sunny.tongchengfx.api.chat;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.activity.MyApplication;
import in.sunny.tongchengfx.api.data.UserInfo;
import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.api.net.request.UserBasicInfoRequest;
import in.sunny.tongchengfx.api.util.AppPrefs;
import in.sunny.tongchengfx.utils.AudioSession;
import in.sunny.tongchengfx.utils.CommonUtils;

final class NotifyTask implements Runnable {

    private final long chatId;

    private final int msgType;

    final SessionManager owner;

    NotifyTask(SessionManager owner, long chatId, int msgType) {
        this.owner = owner;
        this.chatId = chatId;
        this.msgType = msgType;
    }

    @Override
    public final void run() {
        // With notifications off for the current user, neither a notification nor any sound
        // happens.
        if (AppPrefs.getInstance().isNotificationEnabled(UserSession.getInstance().getUserId())) {
            long identity = CodeMapper.normalizeCode(chatId);
            if (identity > 0) {
                //普通消息类型; messages of type 2 raise no notification
                if (msgType != 2) {
                    // Chat id 1 uses a fixed title; other ids look up the user's nickname, falling
                    // back to a generic text when no UserInfo comes back.
                    if (chatId == 1) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(owner.resources.getString(R.string.message_system_title)).append(owner.resources.getString(R.string.msg_notif_news));
                        SessionManager.showNotification(builder.toString(), chatId);
                    } else {
                        UserInfo basicInfo = UserBasicInfoRequest.getUserInfo(chatId);
                        if (basicInfo != null) {
                            StringBuilder builder = new StringBuilder();
                            builder.append(basicInfo.getNickname()).append(owner.resources.getString(R.string.msg_notif_news));
                            SessionManager.showNotification(builder.toString(), chatId);
                        } else {
                            SessionManager.showNotification(owner.resources.getString(R.string.msg_notif_strange_group), chatId);
                        }
                    }
                }
            } else {
                // Non-positive ids other than -10 and -1 post nothing, and these two pass the
                // normalized id, not chatId, as the unread-count key.
                switch ((int) identity) {
                    case -10:
                        SessionManager.showNotification(owner.resources.getString(R.string.msg_notification), identity);
                        break;
                    case -1:
                        SessionManager.showNotification(owner.resources.getString(R.string.custom_service), identity);
                        break;
                    default:
                        break;
                }
            }
            //系统通知音
            if (identity == MyApplication.getTimestamp()) {
                boolean isTopActivity = CommonUtils.isAppForeground(MyApplication.getAppContext());
                boolean isUnlocked = CommonUtils.isScreenUnlocked(MyApplication.getAppContext());
                if (isTopActivity && isUnlocked) {
                    AudioSession.stop();
                } else {
                    AudioSession.start();
                }
            } else {
                AudioSession.start();
            }
        }
    }
}
