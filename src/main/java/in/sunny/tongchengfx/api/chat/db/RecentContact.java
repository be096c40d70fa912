/*
 * Plain mutable record of one recent-conversation entry; orderId and msgId are package-private, so
 * only db code sees them.
 */
package in.sunny.tongchengfx.api.chat.db;

public final class RecentContact {

    public long createTime;
    public int status;
    public long uid;
    public long rtype;
    public int unreadCount;
    public String content;
    long orderId;
    long msgId;

}
