package in.sunny.tongchengfx.api.chat.db;

import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.activity.MyApplication;
import in.sunny.tongchengfx.api.chat.ChatBroadcaster;
import in.sunny.tongchengfx.api.chat.CodeMapper;
import in.sunny.tongchengfx.api.chat.MsgStatus;
import in.sunny.tongchengfx.api.data.UserInfo;
import in.sunny.tongchengfx.api.data.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class RecentContacts {
    private static RecentContacts instance = new RecentContacts();
    static Comparator orderComparator = new RecentOrderComparator();
    private SQLiteDatabase database = null;
    private int unreadTotal = 0;
    private long maxOrderId = 1L;
    private Resources resources = MyApplication.getAppContext().getResources();
    List contacts = new ArrayList();

    private RecentContacts() {
    }

    public static RecentContacts getInstance() {
        return instance;
    }

    // Preview text shown in the recent list; empty when the message has no preview.
    private String buildPreview(long uid, long sid, JSONObject content) {
        StringBuilder builder = new StringBuilder();
        String preview = "";
        try {
            if (-2L == uid) {
                builder.append(new UserInfo(content.getJSONObject("user")).getNickname()).append(resources.getString(R.string.notify_follow));
                preview = builder.toString();
            } else if (-10L == uid) {
                preview = builder.append(content.optString("text")).toString();
            } else if (-14L != sid) {
                if (1L == sid) {
                    if (content.optInt("smtype") == 1) {
                        preview = resources.getString(R.string.notify_remark);
                    }
                } else {
                    switch (content.getInt("mtype")) {
                        case 1:
                        default:
                            preview = content.getString("text");
                            break;
                        case 2:
                            preview = resources.getString(R.string.notify_image);
                            break;
                        case 3:
                            break;
                        case 4:
                            preview = resources.getString(R.string.notify_location);
                            break;
                        case 5:
                            preview = resources.getString(R.string.notify_sound);
                            break;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            preview = "";
        }
        return preview;
    }

    // The seed row has orderid 0 and is skipped when loading.
    public static void createTable(SQLiteDatabase database) {
        database.execSQL("create table recent_contacts(orderid integer ,msgid INTEGER,uid INTEGER,rtype int,content text DEFAULT (''),createtime INTEGER,status int,unreadcount integer DEFAULT(0))");
        database.execSQL("insert into recent_contacts(orderid,msgid,uid,rtype,content,createtime,status)values(0,0,0,0,\"\",0,0)");
    }

    private RecentContact findByMsgId(long msgId) {
        RecentContact targetContact = null;
        Iterator iterator = contacts.iterator();
        while (iterator.hasNext()) {
            RecentContact contact = (RecentContact) iterator.next();
            if (contact.msgId == msgId) {
                targetContact = contact;
                break;
            }
        }
        return targetContact;
    }

    private static void notifyChanged() {
        ChatBroadcaster.broadcastMessage(3, new Bundle());
    }

    private void sortContacts() {
        synchronized (contacts) {
            Collections.sort(contacts, orderComparator);
        }
    }

    public final RecentContact findByUid(long uid) {
        RecentContact foundContact = null;
        Iterator iterator = contacts.iterator();
        while (iterator.hasNext()) {
            RecentContact contact = (RecentContact) iterator.next();
            if (contact.uid == uid) {
                foundContact = contact;
                break;
            }
        }
        return foundContact;
    }

    public final void updateMsgId(long oldMsgId, long newMsgId) {
        RecentContact contact = findByMsgId(oldMsgId);
        if (contact != null) {
            contact.msgId = newMsgId;
        }
        ArrayList parameters = new ArrayList();
        parameters.clear();
        parameters.add(String.valueOf(newMsgId));
        parameters.add(String.valueOf(oldMsgId));
        database.execSQL("update recent_contacts set msgid=? where msgid = ?", (String[]) parameters.toArray(new String[1]));
    }

    public final void updateStatusUpTo(long uid, long maxMsgId, MsgStatus status) {
        RecentContact contact = findByUid(uid);
        if (contact != null && contact.msgId <= maxMsgId && contact.status != MsgStatus.MSG_READ_OK.ordinal() && contact.status != MsgStatus.MSG_READ_NOT.ordinal()) {
            contact.status = status.ordinal();
        }
        ArrayList parameters = new ArrayList();
        parameters.clear();
        parameters.add(String.valueOf(status.ordinal()));
        parameters.add(String.valueOf(uid));
        parameters.add(String.valueOf(maxMsgId));
        parameters.add(String.valueOf(MsgStatus.MSG_READ_OK.ordinal()));
        parameters.add(String.valueOf(MsgStatus.MSG_READ_NOT.ordinal()));
        database.execSQL("update recent_contacts set status = ? where uid = ? and msgid <= ? and status <> ? and status <>?", (String[]) parameters.toArray(new String[1]));
    }

    public final void updateStatusByMsgId(long msgId, MsgStatus status) {
        RecentContact contact = findByMsgId(msgId);
        if (contact != null) {
            contact.status = status.ordinal();
        }
        ArrayList parameters = new ArrayList();
        parameters.clear();
        parameters.add(String.valueOf(status.ordinal()));
        parameters.add(String.valueOf(msgId));
        database.execSQL("update recent_contacts set status = ? where msgid = ?", (String[]) parameters.toArray(new String[1]));
    }

    public final void saveMessage(JSONObject object) {
        try {
            long msgId = object.optLong("msgid");
            long sid = object.getLong("sid");
            long rid = object.getLong("rid");
            int rtype = object.getInt("rtype");
            long createtime = object.getLong("createtime");
            int msgStatus = object.optInt("status");
            JSONObject content = object.optJSONObject("content");

            long finalRid;
            if (rtype == 2) {
                finalRid = (object.getInt("sentflag") == 1 || sid != -14L) ? rid : content.optLong("groupID");
            } else {
                if (UserSession.getInstance().getUserId() != sid) {
                    finalRid = sid;
                } else {
                    finalRid = rid;
                }
                finalRid = CodeMapper.normalizeCode(finalRid);
            }

            String preview = buildPreview(finalRid, sid, content);
            maxOrderId++;
            RecentContact contact = findByUid(finalRid);
            if (contact == null) {
                contact = new RecentContact();
                synchronized (contacts) {
                    contacts.add(contact);
                }
            }

            contact.msgId = msgId;
            contact.orderId = maxOrderId;
            contact.rtype = rtype;
            contact.content = preview;
            contact.createTime = createtime;
            contact.status = msgStatus;
            contact.uid = finalRid;
            sortContacts();
            notifyChanged();

            ArrayList params = new ArrayList();
            params.add(Long.toString(finalRid));
            Cursor cursor = database.rawQuery("select orderid from recent_contacts where uid = ?", (String[]) params.toArray(new String[1]));
            String sql;
            boolean exists = cursor.moveToFirst();
            if (!exists) {
                if (msgStatus != MsgStatus.MSG_READ_NOT.ordinal()) {
                    sql = "insert into recent_contacts(msgid,orderid,rtype,content,createtime,status,uid)values(?,?,?,?,?,?,?)";
                } else {
                    if (contact != null) {
                        contact.unreadCount++;
                    }
                    unreadTotal++;
                    sql = "insert into recent_contacts(msgid,orderid,rtype,content,createtime,status,unreadcount,uid)values(?,?,?,?,?,?,1,?)";
                }
            } else if (msgStatus != MsgStatus.MSG_READ_NOT.ordinal()) {
                sql = "update recent_contacts set msgid = ?,orderid = ?, rtype = ?,content = ?,createtime = ?,status = ? where uid = ?";
            } else {
                if (contact != null) {
                    contact.unreadCount++;
                }
                unreadTotal++;
                sql = "update recent_contacts set msgid = ?,orderid = ?, rtype = ?,content = ?,createtime = ?,status = ?,unreadcount = unreadcount+1 where uid = ?";
            }
            cursor.close();

            params.clear();
            params.add(Long.toString(msgId));
            params.add(Long.toString(maxOrderId));
            params.add(Integer.toString(rtype));
            params.add(preview);
            params.add(Long.toString(createtime));
            params.add(Integer.toString(msgStatus));
            params.add(Long.toString(finalRid));

            database.execSQL(sql, (String[]) params.toArray(new String[0]));
        } catch (Exception ex) {
            Log.d("chatmsgstore", "exception", ex);
        }
    }

    public final int getUnreadTotal() {
        return unreadTotal;
    }

    public final void clearUnread(long uid) {
        RecentContact contact = findByUid(uid);
        if (contact != null) {
            unreadTotal -= contact.unreadCount;
            contact.unreadCount = 0;
            notifyChanged();
        }
        ArrayList params = new ArrayList();
        params.clear();
        params.add(Long.toString(uid));
        database.execSQL("update recent_contacts set unreadcount = 0 where uid = ?", (String[]) params.toArray(new String[1]));
    }

    public final void load(SQLiteDatabase database) {
        this.database = database;
        if (contacts.isEmpty()) {
            unreadTotal = 0;
            Cursor cursor = database.rawQuery("select * from recent_contacts where orderid > 0 order by orderid desc", null);
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                try {
                    RecentContact contact = new RecentContact();
                    contact.orderId = cursor.getLong(cursor.getColumnIndex("orderid"));
                    contact.msgId = cursor.getLong(cursor.getColumnIndex("msgid"));
                    contact.uid = cursor.getLong(cursor.getColumnIndex("uid"));
                    contact.content = cursor.getString(cursor.getColumnIndex("content"));
                    contact.createTime = cursor.getLong(cursor.getColumnIndex("createtime"));
                    contact.status = cursor.getInt(cursor.getColumnIndex("status"));
                    contact.unreadCount = cursor.getInt(cursor.getColumnIndex("unreadcount"));
                    contact.rtype = cursor.getInt(cursor.getColumnIndex("rtype"));
                    synchronized (contacts) {
                        contacts.add(contact);
                    }
                    unreadTotal += contact.unreadCount;
                    if (contact.orderId > maxOrderId) {
                        maxOrderId = contact.orderId;
                    }
                    cursor.moveToNext();
                } catch (Exception ex) {
                    Log.w("[getRecentContacts]", ex);
                }
            }
            cursor.close();
        }
    }

    public final List getContacts() {
        sortContacts();
        return contacts;
    }
}
