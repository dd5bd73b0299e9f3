// Stand-in for com.google.android.datatransport.runtime.TransportContext (transport-runtime, not
// served here): the backend an event goes to.
package com.google.android.datatransport.runtime;

public final class TransportContext {
    private final String backendName;

    public TransportContext(String backendName) {
        this.backendName = backendName;
    }

    public String getBackendName() {
        return backendName;
    }
}
