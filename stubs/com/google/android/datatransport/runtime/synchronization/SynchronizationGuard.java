// Stand-in for com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
// (transport-runtime, not served here): runs work on the event store exclusively.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    <T> T runCriticalSection(CriticalSection<T> criticalSection);

    interface CriticalSection<T> {
        T execute();
    }
}
