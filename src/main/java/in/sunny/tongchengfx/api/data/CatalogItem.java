/*
 * Holds one catalog entry, filled either through setters or from a JSON object. Equality and
 * hashing use only the code string, so items match by code in sets and maps.
 */
package in.sunny.tongchengfx.api.data;

import java.io.Serializable;

import org.json.JSONObject;

public final class CatalogItem implements Serializable
{
	private long id;
	private String name;
	private String code;
	private String parentCode;
	private int level;
	private int hasChild;
	private String remark;
	private boolean selected;

	public CatalogItem()
	{

	}

	/**
	 * Missing keys fall back to the optXxx defaults (0 or empty string). remark and selected are
	 * not read from JSON.
	 */
	public CatalogItem(JSONObject obj)
	{
		id = obj.optLong("id");

		name = obj.optString("name");

		code = obj.optString("code");

		parentCode = obj.optString("parentCode");

		level = obj.optInt("level");

		hasChild = obj.optInt("hasChild");
	}

	public final String getCode()
	{
		return code;
	}

	public final void setCode(String code)
	{
		this.code = code;
	}

	public final void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public final String getName()
	{
		return name;
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	public final int getHasChild()
	{
		return hasChild;
	}

	public final void setRemark(String remark)
	{
		this.remark = remark;
	}

	public final String getRemark()
	{
		return remark;
	}

	public final boolean isSelected()
	{
		return selected;
	}

	@Override
	public final boolean equals(Object o)
	{
		// Two items whose codes are both null are equal. id, name, level and the other fields are
		// ignored.
		return (o instanceof CatalogItem) && (this.code != null ? this.code.equals(((CatalogItem) o).code) : ((CatalogItem) o).code == null);
	}

	@Override
	public final int hashCode()
	{
		return code != null ? code.hashCode() : 0;
	}

	/**
	 * Sets hasChild to 1 whatever value the JSON carried.
	 */
	public final void markHasChildren()
	{
		hasChild = 1;
	}

}
