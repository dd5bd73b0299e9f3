// Stand-in for com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
// (transport-runtime, not served here): the dropped-event counts reported with uploads, by log
// source.
package com.google.android.datatransport.runtime.firebase.transport;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike transport-runtime's ClientMetrics, with its window and global metrics, this stub keeps
 * only dropped counts per source.
 */
public final class ClientMetrics {
    private final Map<String, Long> droppedEvents;

    ClientMetrics(Map<String, Long> droppedEvents) {
        this.droppedEvents = Collections.unmodifiableMap(droppedEvents);
    }

    public Map<String, Long> getDroppedEvents() {
        return droppedEvents;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final Map<String, Long> droppedEvents = new HashMap<>();

        public Builder addDroppedEvents(String logSource, long count) {
            droppedEvents.merge(logSource, count, Long::sum);
            return this;
        }

        public ClientMetrics build() {
            return new ClientMetrics(droppedEvents);
        }
    }
}
