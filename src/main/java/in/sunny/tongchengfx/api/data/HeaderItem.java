/*
 * Final class with only an empty public constructor and no state.
 */
package in.sunny.tongchengfx.api.data;

public final class HeaderItem

{	

	public HeaderItem()
	{
	}

}
