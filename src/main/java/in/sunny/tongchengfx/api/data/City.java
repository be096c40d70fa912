/*
 * Holds a city as a code, name, pinyin and letter, filled from JSON or restored from a Parcel.
 * Identity rests on the code alone: equals and hashCode both use it. toString returns the name, or
 * an empty string when there is none.
 */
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

    public final void setCode(String code) {
        this.code = code;
    }

    /**
     * Only keys that are present with a non-null value overwrite a field. A null json leaves
     * everything unchanged, so a second call can fill in fields the first one missed without
     * clearing the others.
     */
    public final void parseJson(JSONObject json) {
        if (json != null) {
            if (!json.isNull("code"))
                this.code = json.optString("code");
            if (!json.isNull("name"))
                this.name = json.optString("name");
            if (!json.isNull("pinyin"))
                this.pinyin = json.optString("pinyin");
            if (!json.isNull("letter")) {
                this.letter = json.optString("letter");
            }
        }
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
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
        // Two cities are equal when their codes match, including when both codes are null. Name,
        // pinyin and letter play no part.
        return ((o != null) && (o instanceof City)) && (this.code != null ? this.code.equals(((City) o).code) : ((City) o).code == null);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null code hashes to 0.
        return this.code != null ? this.code.hashCode() : 0;
    }

    public String toString() {
        return this.name != null ? this.name : "";
    }

    /**
     * The write order here must match the read order in the Parcel constructor below, or every
     * later field would be shifted.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.pinyin);
        dest.writeString(this.letter);
    }

    City(Parcel source) {
        this.code = source.readString();
        this.name = source.readString();
        this.pinyin = source.readString();
        this.letter = source.readString();
    }

    /**
     * Used by the platform to rebuild City objects through CityCreator.
     */
    public static final Creator CREATOR = new CityCreator();
}
