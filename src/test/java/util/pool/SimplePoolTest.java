/*
 * Drives a pool of capacity 2 through a duplicate release, a release into a full pool, and
 * acquires until it is empty.
 */
package util.pool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** The copy of androidx.core's Pools.SimplePool. */
public class SimplePoolTest {
    @Test
    public void handsBackWhatWasReleasedLastFirst() {
        SimplePool pool = new SimplePool(2);
        Object first = new Object();
        Object second = new Object();
        pool.release(first);
        pool.release(second);
        // second is already held, so this duplicate throws even though the pool is also full.
        assertThrows(IllegalStateException.class, () -> pool.release(second));
        assertFalse(pool.release(new Object()));
        // Acquire returns objects last in, first out, then null once the pool is empty.
        assertSame(second, pool.acquire());
        assertSame(first, pool.acquire());
        assertNull(pool.acquire());
    }
}
