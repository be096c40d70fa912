/*
 * Supplies the platform with FXResourceInfo instances rebuilt through the public Parcel
 * constructor, and with typed arrays.
 */
package in.sunny.tongchengfx.api.data;

import android.os.Parcel;
import android.os.Parcelable;

final class FXResourceInfoCreator implements Parcelable.Creator<FXResourceInfo> {
    public final FXResourceInfo createFromParcel(Parcel source) {
        return new FXResourceInfo(source);
    }

    public final FXResourceInfo[] newArray(int size) {
        return new FXResourceInfo[size];
    }
}
