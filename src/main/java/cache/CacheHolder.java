/*
 * Shared LRU cache of Lottie compositions keyed by string, holding at most 20 entries.
 */
package cache;

import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

public final class CacheHolder {
    public final LruCache<String, LottieComposition> cache = new LruCache<>(20);

    public static final CacheHolder instance = new CacheHolder();
}
