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

    public ResComment(JSONObject paramJSONObject) {
        if (paramJSONObject != null) {
            if (!paramJSONObject.isNull("id")) {
                id = paramJSONObject.optLong("id");
            }
            if (!paramJSONObject.isNull("resID")) {
                resourceId = paramJSONObject.optLong("resID");
            }
            if (!paramJSONObject.isNull("date")) {
                date = paramJSONObject
                        .optString("date");
            }
            if (!paramJSONObject.isNull("content")) {
                content = paramJSONObject
                        .optString("content");
            }

            if (!paramJSONObject.isNull("replyUser")) {
                replyUser = new UserInfo(paramJSONObject
                        .optJSONObject("replyUser"));
            }

            if (!paramJSONObject.isNull("commenter")) {
                commenter = new UserInfo(paramJSONObject.optJSONObject("commenter"));
            }
        }
    }

    public final Long getId() {
        return this.id;
    }

    public final void setCommenter(UserInfo paramUserInfo) {
        this.commenter = paramUserInfo;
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

    public boolean equals(Object paramObject) {
        return ((paramObject != null) && ((paramObject instanceof ResComment))) && (this.id == ((ResComment) paramObject).id);
    }

    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeLong(this.id);
        paramParcel.writeLong(this.resourceId);
        paramParcel.writeInt(this.level);
        paramParcel.writeLong(this.updateTime);
        paramParcel.writeString(this.date);
        paramParcel.writeString(this.content);
        paramParcel.writeSerializable(this.replyUser);
        paramParcel.writeSerializable(this.commenter);
    }

    ResComment(Parcel paramParcel) {
        this.id = paramParcel.readLong();
        this.resourceId = paramParcel.readLong();
        this.level = paramParcel.readInt();
        this.updateTime = paramParcel.readLong();
        this.date = paramParcel.readString();
        this.content = paramParcel.readString();
        this.replyUser = ((UserInfo) paramParcel.readSerializable());
        this.commenter = ((UserInfo) paramParcel.readSerializable());
    }

    public static final Creator CREATOR = new ResCommentCreator();
}
