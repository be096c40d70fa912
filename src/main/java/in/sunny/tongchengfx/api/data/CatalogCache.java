/*
 * Keeps one shared map from a parent code to the item list cached for it, so a list that was
 * fetched once can be reused.
 */
package in.sunny.tongchengfx.api.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class CatalogCache {
    private Map cache = new HashMap();
    public ArrayList list = new ArrayList();

    private static CatalogCache instance = null;

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static CatalogCache getInstance() {
        if (instance == null) {
            instance = new CatalogCache();
        }
        return instance;
    }

    /**
     * Returns null when nothing has been put for this code. putList replaces any earlier list
     * stored under the same code.
     */
    public final ArrayList getList(String parentCode) {
        return (ArrayList) this.cache.get(parentCode);
    }

    public final void putList(String parentCode, ArrayList items) {
        this.cache.put(parentCode, items);
    }
}
