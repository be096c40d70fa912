/*
 * Represents a comment on a resource: its id, the resource id, date, text, the commenter and the
 * user being replied to. It is filled from JSON or rebuilt from a Parcel. In the Parcel the two
 * UserInfo objects travel as Java-serialized values. Comments are equal when their ids match.
 */
package in.sunny.tongchengfx.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ResComment implements Parcelable {
    private long id;
    private long resourceId;
    private int level;
    private long updateTime;
    private String date;
    private String content;
    private UserInfo replyUser;
    private UserInfo commenter;

    /**
     * A null json leaves every field at its default, and each key is read only when it is present
     * and non-null. level and updateTime are never set from JSON, so they stay 0 for objects built
     * here.
     */
    public ResComment(JSONObject json) {
        if (json != null) {
            if (!json.isNull("id")) {
                id = json.optLong("id");
            }
            if (!json.isNull("resID")) {
                resourceId = json.optLong("resID");
            }
            if (!json.isNull("date")) {
                date = json
                        .optString("date");
            }
            if (!json.isNull("content")) {
                content = json
                        .optString("content");
            }

            if (!json.isNull("replyUser")) {
                replyUser = new UserInfo(json
                        .optJSONObject("replyUser"));
            }

            if (!json.isNull("commenter")) {
                commenter = new UserInfo(json.optJSONObject("commenter"));
            }
        }
    }

    /**
     * The primitive id is autoboxed to a Long on return.
     */
    public final Long getId() {
        return this.id;
    }

    public final void setCommenter(UserInfo commenter) {
        this.commenter = commenter;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getContent() {
        return this.content;
    }

    public final UserInfo getCommenter() {
        return this.commenter;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        // Equality rests on id alone. Two comments built from JSON that lacks an id key both have
        // id 0, so they compare equal.
        return ((o != null) && ((o instanceof ResComment))) && (this.id == ((ResComment) o).id);
    }

    /**
     * The write order defines the layout that the Parcel constructor reads back field by field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.resourceId);
        dest.writeInt(this.level);
        dest.writeLong(this.updateTime);
        dest.writeString(this.date);
        dest.writeString(this.content);
        dest.writeSerializable(this.replyUser);
        dest.writeSerializable(this.commenter);
    }

    ResComment(Parcel source) {
        this.id = source.readLong();
        this.resourceId = source.readLong();
        this.level = source.readInt();
        this.updateTime = source.readLong();
        this.date = source.readString();
        this.content = source.readString();
        this.replyUser = ((UserInfo) source.readSerializable());
        this.commenter = ((UserInfo) source.readSerializable());
    }

    public static final Creator CREATOR = new ResCommentCreator();
}
