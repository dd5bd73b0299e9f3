// Stand-in for com.google.android.datatransport.runtime.scheduling.persistence.EventStoreConfig
// (transport-runtime, not served here).
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class EventStoreConfig {
    private final long eventCleanUpAge;

    public EventStoreConfig(long eventCleanUpAge) {
        this.eventCleanUpAge = eventCleanUpAge;
    }

    /** Events older than this (ms) are dropped. */
    public long getEventCleanUpAge() {
        return eventCleanUpAge;
    }
}
