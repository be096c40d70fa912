/*
 * Mutable holder: a public raw item list, two public boolean flags and a private map.
 */
package in.sunny.tongchengfx.api.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class CatalogResult
{
	public ArrayList items = new ArrayList();
	public boolean loaded;
	public boolean hasMore;
	private Map cache = new HashMap();
}
