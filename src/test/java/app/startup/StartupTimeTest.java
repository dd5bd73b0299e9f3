/*
 * After AppTest's setup, checks that StartupInitializer.startupTime was recorded and that
 * StartupTime compares and hashes by its epoch, elapsed-realtime and uptime millis. A
 * one-millisecond difference in uptime is enough to break equality.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import initializer.StartupInitializer;

import org.junit.Test;

import testutil.AppTest;

/** The app's start (MyApplication) records a StartupTime, a value class equal by its three times. */
public class StartupTimeTest extends AppTest {
    @Test
    public void appStartRecordsItsStartupTime() {
        StartupTime recorded = StartupInitializer.startupTime;
        assertNotNull(recorded);
        StartupTime same = new StartupTime(recorded.epochMillis, recorded.elapsedRealtimeMillis, recorded.uptimeMillis);
        assertEquals(recorded, same);
        assertEquals(recorded.hashCode(), same.hashCode());
        assertNotEquals(recorded, new StartupTime(recorded.epochMillis, recorded.elapsedRealtimeMillis, recorded.uptimeMillis + 1));
    }
}
