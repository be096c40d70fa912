/*
 * Keeps one user's chat messages in a per-user SQLite file and mirrors most writes into
 * RecentContacts, which tracks per-contact unread counts. open must run first: it names the file
 * after the session user id, creates the recent_contacts and chatmsg tables and the msgid index
 * when absent, loads the contact cache and then broadcasts code 12. Reads return rows as
 * JSONObjects, and updates are keyed by msgid, with temporary ids swapped for real ones through
 * updateMsgId. updateMsgId, updateMessageStatus, insertMessage, markSendRead, hasMessage and
 * deleteMessage use the database without a null check, so they rely on open having succeeded.
 */
package in.sunny.tongchengfx.api.chat.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import in.sunny.tongchengfx.api.util.FileUtils;
import in.sunny.tongchengfx.api.chat.ChatBroadcaster;
import in.sunny.tongchengfx.api.chat.CodeMapper;
import in.sunny.tongchengfx.api.chat.MsgStatus;
import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

@SuppressWarnings("unchecked")
public final class MessageStore {

	/**
	 * Null until open runs; open replaces it only when it is null or closed.
	 */
	SQLiteDatabase database = null;
	Logger logger;
	private static MessageStore instance = null;
	/**
	 * Both are captured in open from the current UserSession.
	 */
	private long userId;
	private String dbName;
	/**
	 * Shared contact cache kept in step with chatmsg by inserts, id and status updates, and read
	 * marking; content edits and deletes do not touch it.
	 */
	RecentContacts recentContacts;
	
	public MessageStore() {
		this.logger = new Logger(this.getClass().getSimpleName());
        this.recentContacts = RecentContacts.getInstance();
	}

	/**
	 * Creates the store on the first call; later calls return that same object.
	 */
	public static MessageStore getInstance() {
		if (instance == null) {
			instance = new MessageStore();
		}
		return instance;
	}
 
	/**
	 * Counts sqlite_master entries of type table with the given name and returns true for one or
	 * more. The name is spliced into the SQL text, and only constant names are passed here.
	 */
	private boolean tableExists(String tableName) {
		final String sql = "select count(*) FROM sqlite_master WHERE type='table' AND name='"
				+ tableName + "'";

		Cursor c = database.rawQuery(sql, null);
		boolean ret = false;
		if (c.moveToFirst() && c.getInt(0) > 0) {
			ret = true;
		}
		c.close();
		return ret;
	}

	/**
	 * 从本地数据库读取id小于lastId的消息，按id倒序，最多size条
	 */
	public final ArrayList getMessagesBefore(long userId, long contactId, long lastId, int size) {
		ArrayList messages = new ArrayList();

		// Returns an empty list rather than failing when open has not run.
		if (this.database == null) {
			logger.info("getSidAndRidMsg db = null");
			return messages;
		}

		Cursor cursor = null;
        // When CodeMapper maps the contact id to related types, rows are chosen by sender in that
        // set alone, with no user id. Otherwise the query matches both directions, e.g. user 7 and
        // contact 9 match sid 7 rid 9 and sid 9 rid 7.
        int[] relatedTypes = CodeMapper.getRelatedTypes((int) contactId);
        if(relatedTypes != null){
        	StringBuilder types = new StringBuilder();
            types.append(relatedTypes[0]);
            for (int i = 0; i < relatedTypes.length; i++){
            	types.append(",").append(relatedTypes[i]);
            }
            // lastId and size are formatted in as numbers. Rows come newest first, so passing the
            // smallest id already shown as lastId pages backward.
            String sqlFormat = "select * from chatmsg where sid in (%s)  and id < %d  order by id desc limit %d";
            String sql = String.format(sqlFormat, types.toString(), lastId, size);
            cursor = this.database.rawQuery(sql, new String[]{});
        } else {
            String sqlFormat = "select * from chatmsg where ((sid = ? and rid = ?) or (sid = ? and rid = ?)) and id < %d order by id desc limit %d";
            String sql = String.format(sqlFormat, lastId, size);
            cursor = this.database.rawQuery(sql, new String[]{String.valueOf(userId), String.valueOf(contactId), String.valueOf(contactId), String.valueOf(userId) });
        }
		if (cursor.moveToFirst()) {
			do {
				try {
					// Each row becomes a JSONObject whose content text is parsed back into an
					// object; a row whose content does not parse is logged and left out of the
					// result.
					JSONObject msg = new JSONObject();
					msg.put("id", cursor.getLong(cursor.getColumnIndex("id")));
					msg.put("msgid", cursor.getLong(cursor.getColumnIndex("msgid")));
					msg.put("sentflag", cursor.getInt(cursor.getColumnIndex("sentflag")));
					msg.put("sid", cursor.getLong(cursor.getColumnIndex("sid")));
					msg.put("rid", cursor.getLong(cursor.getColumnIndex("rid")));
					msg.put("rtype", cursor.getInt(cursor.getColumnIndex("rtype")));
					msg.put("content", new JSONObject(cursor.getString(cursor.getColumnIndex("content"))));
					msg.put("createtime", cursor.getLong(cursor.getColumnIndex("createtime")));
					msg.put("status", cursor.getInt(cursor.getColumnIndex("status")));
					messages.add(msg);
				} catch (Exception e) {
					logger.warn("[getRecentContacts]", e);
				}
			} while (cursor.moveToNext());
		}
		cursor.close();

		return messages;
	}
	
	
	/**
	 * Hands the contact id to a new MarkReadTask bound to this store and starts it with execute;
	 * this call does not touch the database itself.
	 */
	public final void markMessagesRead(long contactUid) {
		new MarkReadTask(this).execute(new Long[]{contactUid});
	}

	/**
	 * 清除联系人的未读数，并把其发来的未读消息置为已读
	 */
	void updateMsgRead(long contactUid) {
		if (this.database == null) {
			logger.info("updateMsgRead(long contactUID) db = null");
			return;
		}
		// The cached unread count is cleared before the table update runs.
		this.recentContacts.clearUnread(contactUid);
		// Related types stand in for the contact id as the sender set; with none, only the
		// contact's own id is used.
		int[] userIds = CodeMapper.getRelatedTypes((int) contactUid);
		if (userIds == null) {
			userIds = new int[]{(int) contactUid};
		}
		if (this.database == null) {
			logger.info("updateMsgRead(int userIds[]) db = null");
			return;
		}
		StringBuilder ids = new StringBuilder();
		ids.append(userIds[0]);
		for (int i = 0; i < userIds.length; i++) {
			ids.append(",").append(userIds[i]);
		}
		// Moves only rows from those senders whose status is MSG_READ_NOT to MSG_READ_OK. Statuses
		// are stored as enum ordinals, so reordering MsgStatus changes what stored rows mean.
		String sql = String.format("update chatmsg set status=?  where sid in (%s) and status = ?", ids.toString());
		List<String> param = new ArrayList<String>();
		param.add(String.valueOf(MsgStatus.MSG_READ_OK.ordinal()));
		param.add(String.valueOf(MsgStatus.MSG_READ_NOT.ordinal()));
		this.database.execSQL(sql, param.toArray(new String[1]));
	}

	/**
	 * Replaces a temporary msgid with the real one in every matching row and in the contact cache.
	 */
	public final void updateMsgId(long tempId, long msgId) {
		String sql = "update chatmsg set msgid=? where msgid = ?";
		List<String> param = new ArrayList<String>();
		param.add(String.valueOf(msgId));
		param.add(String.valueOf(tempId));
		this.database.execSQL(sql, param.toArray(new String[1]));
        this.recentContacts.updateMsgId(tempId, msgId);
	}

	/**
	 * Writes the status ordinal to every row with this msgid, then to the cached entry.
	 */
	public final void updateMessageStatus(long msgId, MsgStatus status) {
		this.logger.debug("[updateMessageStatus]:" + String.valueOf(msgId));
		
		String sql = "update chatmsg set status = ? where msgid = ?";
		List<String> param = new ArrayList<String>();
		param.add(String.valueOf(status.ordinal()));
		param.add(String.valueOf(msgId));
		this.database.execSQL(sql, param.toArray(new String[1]));
        this.recentContacts.updateStatusByMsgId(msgId, status);
	}

	public final void updateMsgContent(long msgId, String content) {
		// Does nothing when the store is not open, instead of failing.
		if (this.database == null) return;
        if (!this.database.isOpen())
            return;

		String sql = "update chatmsg set content=? where msgid = ?";
		List<String> param = new ArrayList<String>();
		param.add(content);
		param.add(String.valueOf(msgId));
		this.database.execSQL(sql, param.toArray(new String[1]));
	}	

	/**
	 * Returns at once if a database is already open; a closed handle is reopened.
	 */
	public final void open(Context appCtx) {
		if (this.database != null) {
			if (this.database.isOpen())
				return;
		}

        this.userId = UserSession.getInstance().getUserId();
        // Full path with a separator, e.g. user 42 gives the message directory, then /42.dbv1_0.
        this.dbName = String.format("%s%s%d.dbv1_0", FileUtils.getMessageDir(), File.separator, this.userId);
        // Short name such as 42.dbv1_0; DatabaseContext resolves it into the message directory.
        final String databaseName = String.format(Locale.getDefault(), "%d.dbv1_0", this.userId);
        final DatabaseContext dbContext = new DatabaseContext(appCtx);
        this.database = dbContext.openOrCreateDatabase(databaseName, 0, null);
		// Tables are created only when missing, so existing data survives each open.
		if (!this.tableExists("recent_contacts")) {
            RecentContacts.createTable(this.database);
		}
		if (!this.tableExists("chatmsg")) {
			this.database.execSQL("create table chatmsg(id integer primary key,msgid INTEGER,sentflag int,sid INTEGER,rid INTEGER,rtype int,content text DEFAULT (''),createtime INTEGER,status int)");
			this.database.execSQL("CREATE INDEX chatmsg_idx ON chatmsg(msgid)");
		}

		// The index is checked separately, so a chatmsg table that exists without it still gets
		// one.
		boolean exists = false;
		final String sql = "select count(*) FROM sqlite_master WHERE type='index' AND name='"
				+ "chatmsg_idx" + "'";
		Cursor cur = this.database.rawQuery(sql, null);
		if (cur.moveToFirst() && cur.getInt(0) > 0) {
			exists = true;
		}
		cur.close();
        if(!exists){
            this.database.execSQL("CREATE INDEX chatmsg_idx ON chatmsg(msgid)");
        }
        // The contact cache is loaded only after both tables exist.
        this.recentContacts.load(this.database);
		// Listeners receive code 12 with an empty bundle once the store is ready.
		ChatBroadcaster.broadcastMessage(12, new Bundle());
	}

	/**
	 * Missing JSON fields become 0 or an empty string through the opt getters. The id column is
	 * left to SQLite as the integer primary key, so a repeated msgid still adds a new row;
	 * hasMessage can be checked first.
	 */
	public final void insertMessage(JSONObject message, int sentFlag) {
		long msgId = message.optLong("msgid");
		long sid = message.optLong("sid");
		long rid = message.optLong("rid");		
		int rtype = message.optInt("rtype");	
		long createtime = message.optLong("createtime");	
		// A content object is stored as its JSON text, which getMessagesBefore parses back into an
		// object.
		String content = message.optString("content");						
		int status = message.optInt("status");	

		List<String> param = new ArrayList<String>();
		param.add(String.valueOf(msgId));
		param.add(String.valueOf(sentFlag));		
		param.add(String.valueOf(sid));
		param.add(String.valueOf(rid));
		param.add(String.valueOf(rtype));
		param.add(content);
		param.add(String.valueOf(createtime));
		param.add(String.valueOf(status));		 

		String sql = "insert into chatmsg(msgid,sentflag,sid,rid,rtype,content,createtime,status)"
		+ "values(?,?,?,?,?,?,?,?)";		
		this.database.execSQL(sql, param.toArray(new String[1]));
        this.recentContacts.saveMessage(message);
	}

	/**
	 * The total comes from the contact cache, not from counting rows.
	 */
	public final int getUnreadCount() {
		return this.recentContacts.getUnreadTotal();
	}
	
	/**
	 * 更新已读状态、报文号不大于maxId
	 */
	public final void markSendRead(long contactUid, long maxId) {
		// The cache is updated first. Then rows sent to this contact with msgid up to maxId that
		// are still MSG_SEND_UNREAD become MSG_SEND_READ; e.g. maxId 100 marks 98 and 100 but not
		// 101.
		this.recentContacts.updateStatusUpTo(contactUid, maxId, MsgStatus.MSG_SEND_READ);

		String sqlStr = "update chatmsg set status=? where rid = ? and msgid<= ? and status = ?";
		List<String> param = new ArrayList<String>();
		param.add(String.valueOf(MsgStatus.MSG_SEND_READ.ordinal()));
		param.add(String.valueOf(contactUid));
		param.add(String.valueOf(maxId));
		param.add(String.valueOf(MsgStatus.MSG_SEND_UNREAD.ordinal()));
		this.database.execSQL(sqlStr, param.toArray(new String[1]));
	}
	
	/**
	 * 判断消息是否存在
	 */
	public final boolean hasMessage(long msgId) {
		boolean existMsg = false;
		String[] selectionArgs = { Long.toString(msgId) };
		// Counts rows with this msgid and reports true for one or more.
		Cursor c = this.database.rawQuery("select count(msgid) as msgCount from chatmsg where msgid = ?", selectionArgs);
		if (c.moveToFirst() && (c.getInt(c.getColumnIndex("msgCount")) > 0))
			existMsg = true;
		c.close();
		return existMsg;
	}

	public final List getRecentContacts() {
		return this.recentContacts.getContacts();
	}

	/**
	 * 删除指定msgid的消息
	 */
	public final void deleteMessage(long tempId) {
		// Removes every row with this msgid; the contact cache is left as it was.
		String sql = "delete from chatmsg where msgid = ?";
		List<String> param = new ArrayList<String>();
		param.add(String.valueOf(tempId));		
		this.database.execSQL(sql, param.toArray(new String[1]));
	}

	/**
	 * Returns 0 for a contact that is not in the cache.
	 */
	public final int getUnreadOf(long contactUid) {
		RecentContact cacheContact = this.recentContacts.findByUid(contactUid);
		return (cacheContact != null ? cacheContact.unreadCount : 0);
	}

}
