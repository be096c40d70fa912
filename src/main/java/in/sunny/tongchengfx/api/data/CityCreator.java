package in.sunny.tongchengfx.api.data;

import android.os.Parcel;
import android.os.Parcelable;

final class CityCreator implements Parcelable.Creator<City> {
    public final City createFromParcel(Parcel paramParcel) {
        return new City(paramParcel);
    }

    public final City[] newArray(int paramInt) {
        return new City[paramInt];
    }
}
