/*
 * Plain JUnit checks of value classes. Encoding must match datatransport's Encoding.of in hashCode
 * and toString and compare equal by name, and Event must compare and hash by payload and priority.
 * StackTraceFilter is an interface a lambda can implement.
 */
package app.transport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;

import org.junit.Test;

import stacktrace.StackTraceFilter;

/** The datatransport copies (Encoding, Event) and the Crashlytics stack trace filter contract. */
public class FirebaseCopiesTest {
    @Test
    public void encodingIsEqualAndHashedAsDatatransportsOwn() {
        com.google.android.datatransport.Encoding json = com.google.android.datatransport.Encoding.of("json");
        Encoding copy = new Encoding("json");
        assertEquals(new Encoding("json"), copy);
        assertNotEquals(new Encoding("proto"), copy);
        assertEquals(json.hashCode(), copy.hashCode());
        assertEquals(json.toString(), copy.toString());
    }

    @Test
    public void eventsWithTheSamePayloadAndPriorityAreEqual() {
        Event event = new Event("crash", Priority.HIGHEST);
        assertEquals(new Event("crash", Priority.HIGHEST), event);
        assertEquals(new Event("crash", Priority.HIGHEST).hashCode(), event.hashCode());
        assertNotEquals(new Event("crash", Priority.DEFAULT), event);
    }

    @Test
    public void stackTraceFilterKeepsTheFramesItChooses() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // Math.min keeps copyOf from padding with nulls when a trace has fewer than two frames.
        StackTraceFilter topTwo = frames -> Arrays.copyOf(frames, Math.min(2, frames.length));
        assertArrayEquals(Arrays.copyOf(trace, 2), topTwo.filter(trace));
    }
}
