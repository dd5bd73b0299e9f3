// Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
// (transport-runtime, not served here): what schedules an upload for each transport with events.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public class WorkInitializer {
    public final SQLiteEventStore store;
    public final WorkScheduler scheduler;

    public WorkInitializer(SQLiteEventStore store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
