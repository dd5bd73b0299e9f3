package cache;

import f0.j_2;

public final class CacheHolder {
    public final j_2 cache = new j_2(20);

    /**
     * Created once when the class loads; every caller reaches the same cache through it.
     */
    public static final CacheHolder instance = new CacheHolder();
}
