// Stand-in for com.google.firebase.components.LazySet (firebase-components, not served here): a set
// filled from providers; until it is first read it keeps the providers themselves.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LazySet<T> implements Provider<Set<T>> {
    public volatile Set<Provider<T>> providers;
    public volatile Set<T> values;

    public LazySet(Set<Provider<T>> providers) {
        this.providers = new HashSet<>(providers);
    }

    @Override
    public synchronized Set<T> get() {
        if (values == null) {
            Set<T> resolved = new HashSet<>();
            for (Provider<T> provider : providers) {
                resolved.add(provider.get());
            }
            providers = null;
            values = resolved;
        }
        return Collections.unmodifiableSet(values);
    }
}
