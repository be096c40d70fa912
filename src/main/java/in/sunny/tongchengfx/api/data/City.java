package in.sunny.tongchengfx.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class City implements Parcelable {
    private String code;
    private String name;
    private String pinyin;
    private String letter;

    public City() {
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String paramString) {
        this.code = paramString;
    }

    public final void parseJson(JSONObject paramJSONObject) {
        if (paramJSONObject != null) {
            if (!paramJSONObject.isNull("code"))
                this.code = paramJSONObject.optString("code");
            if (!paramJSONObject.isNull("name"))
                this.name = paramJSONObject.optString("name");
            if (!paramJSONObject.isNull("pinyin"))
                this.pinyin = paramJSONObject.optString("pinyin");
            if (!paramJSONObject.isNull("letter")) {
                this.letter = paramJSONObject.optString("letter");
            }
        }
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String paramString) {
        this.name = paramString;
    }

    public final String getPinyin() {
        return this.pinyin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        return ((o != null) && (o instanceof City)) && (this.code != null ? this.code.equals(((City) o).code) : ((City) o).code == null);
    }

    @Override
    public int hashCode() {
        return this.code != null ? this.code.hashCode() : 0;
    }

    public String toString() {
        return this.name != null ? this.name : "";
    }

    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeString(this.code);
        paramParcel.writeString(this.name);
        paramParcel.writeString(this.pinyin);
        paramParcel.writeString(this.letter);
    }

    City(Parcel paramParcel) {
        this.code = paramParcel.readString();
        this.name = paramParcel.readString();
        this.pinyin = paramParcel.readString();
        this.letter = paramParcel.readString();
    }

    public static final Creator CREATOR = new CityCreator();
}
