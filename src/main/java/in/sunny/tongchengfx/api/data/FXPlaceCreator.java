/*
 * Lets the platform rebuild FXPlace objects from a Parcel and allocate typed FXPlace arrays.
 */
package in.sunny.tongchengfx.api.data;

import android.os.Parcel;
import android.os.Parcelable;

final class FXPlaceCreator implements Parcelable.Creator<FXPlace> {
    public final FXPlace createFromParcel(Parcel source) {
        return new FXPlace(source);
    }

    public final FXPlace[] newArray(int size) {
        return new FXPlace[size];
    }
}
