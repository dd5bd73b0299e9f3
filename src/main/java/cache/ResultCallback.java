package cache;

import b2.i_2;

import java.util.ArrayList;

/**
 * Neither method has a default body, so every implementer must supply both.
 */
public interface ResultCallback {
    void dispatch(CacheEntry error, int serviceType, ArrayList success, CacheEntry item);

    void publish(i_2 owner, Object result);
}
