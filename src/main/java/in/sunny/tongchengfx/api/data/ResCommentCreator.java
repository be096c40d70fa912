/*
 * Parcelable creator that rebuilds a ResComment through its Parcel constructor and makes
 * ResComment arrays of the requested size.
 */
package in.sunny.tongchengfx.api.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ResCommentCreator implements Parcelable.Creator
{

	@Override
	public final Object createFromParcel(Parcel source)
	{
		return new ResComment(source);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new ResComment[size];
	}

}
