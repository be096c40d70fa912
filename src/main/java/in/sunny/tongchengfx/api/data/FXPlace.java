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
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeString(this.title);
        paramParcel.writeString(this.address);
        paramParcel.writeString(this.category);
        paramParcel.writeDouble(this.latitude);
        paramParcel.writeDouble(this.longitude);
    }

    FXPlace(Parcel paramParcel) {
        this.title = paramParcel.readString();
        this.address = paramParcel.readString();
        this.category = paramParcel.readString();
        this.latitude = paramParcel.readDouble();
        this.longitude = paramParcel.readDouble();
    }

    public static final Creator CREATOR = new FXPlaceCreator();
    private String category;
    private double latitude;
    private double longitude;
}
