package in.sunny.tongchengfx.api.data;

import android.os.Parcel;
import android.os.Parcelable;

final class FXResourceInfoCreator implements Parcelable.Creator<FXResourceInfo> {
    public final FXResourceInfo createFromParcel(Parcel paramParcel) {
        return new FXResourceInfo(paramParcel);
    }

    public final FXResourceInfo[] newArray(int paramInt) {
        return new FXResourceInfo[paramInt];
    }
}
