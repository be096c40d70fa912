/*
 * Rebuilds City objects from a Parcel by calling City's package-private Parcel constructor, and
 * allocates typed arrays.
 */
package in.sunny.tongchengfx.api.data;

import android.os.Parcel;
import android.os.Parcelable;

final class CityCreator implements Parcelable.Creator<City> {
    public final City createFromParcel(Parcel source) {
        return new City(source);
    }

    public final City[] newArray(int size) {
        return new City[size];
    }
}
