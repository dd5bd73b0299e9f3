// Stand-in for com.google.firebase.concurrent.CustomThreadFactory (firebase-common, not served here):
// makes threads that run their task at a given priority and StrictMode thread policy.
package com.google.firebase.concurrent;

import android.os.StrictMode;

public class CustomThreadFactory {
    public final String namePrefix;
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public CustomThreadFactory(String namePrefix, int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
