package in.sunny.tongchengfx.api.chat.db;

public final class RecentContact {

    public long contactId;
    public int type;
    public long lastTime;
    public long lastMsgId;
    public int unreadCount;
    public String nickname;
    long updateTime;
    long createTime;

}
