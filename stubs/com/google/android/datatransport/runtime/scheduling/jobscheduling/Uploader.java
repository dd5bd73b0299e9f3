// Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
// (transport-runtime, not served here): the uploader and the store of its client metrics.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public class Uploader {
    public final SQLiteEventStore clientHealthMetricsStore;

    public Uploader(SQLiteEventStore clientHealthMetricsStore) {
        this.clientHealthMetricsStore = clientHealthMetricsStore;
    }
}
