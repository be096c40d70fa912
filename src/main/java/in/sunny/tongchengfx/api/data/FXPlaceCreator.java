package in.sunny.tongchengfx.api.data;

import android.os.Parcel;
import android.os.Parcelable;

final class FXPlaceCreator implements Parcelable.Creator<FXPlace> {
    public final FXPlace createFromParcel(Parcel paramParcel) {
        return new FXPlace(paramParcel);
    }

    public final FXPlace[] newArray(int paramInt) {
        return new FXPlace[paramInt];
    }
}
