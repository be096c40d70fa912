/*
 * Carries a place's title, address, category and coordinates between Android components as a
 * Parcelable. It can only be built from a Parcel, through FXPlaceCreator.
 */
package in.sunny.tongchengfx.api.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FXPlace implements Parcelable {
    private String title;
    private String address;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.address);
        dest.writeString(this.category);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    /**
     * Fields are read back in exactly the order writeToParcel writes them. Changing one side alone
     * would shift every later value.
     */
    FXPlace(Parcel source) {
        this.title = source.readString();
        this.address = source.readString();
        this.category = source.readString();
        this.latitude = source.readDouble();
        this.longitude = source.readDouble();
    }

    public static final Creator CREATOR = new FXPlaceCreator();
    private String category;
    private double latitude;
    private double longitude;
}
