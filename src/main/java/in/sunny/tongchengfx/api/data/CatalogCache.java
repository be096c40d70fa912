package in.sunny.tongchengfx.api.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class CatalogCache {
    private Map cache = new HashMap();
    public ArrayList list = new ArrayList();

    private static CatalogCache instance = null;

    public static CatalogCache getInstance() {
        if (instance == null) {
            instance = new CatalogCache();
        }
        return instance;
    }

    public final ArrayList getList(String paramString) {
        return (ArrayList) this.cache.get(paramString);
    }

    public final void putList(String paramString, ArrayList paramArrayList) {
        this.cache.put(paramString, paramArrayList);
    }
}
