/*
 * Rebuilds Place objects from a Parcel for Android's Parcelable machinery, handing the reading to
 * Place's Parcel constructor and creating typed arrays.
 */
package in.sunny.tongchengfx.api.data;

import android.os.Parcel;
import android.os.Parcelable;

final class PlaceCreator implements Parcelable.Creator
{

	/*
	 * @see android.os.Parcelable$Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public final Object createFromParcel(Parcel source)
	{
		return new Place(source);
	}

	/*
	 * @see android.os.Parcelable$Creator#newArray(int)
	 */
	@Override
	public final Object[] newArray(int size)
	{
		return new Place[size];
	}

}
