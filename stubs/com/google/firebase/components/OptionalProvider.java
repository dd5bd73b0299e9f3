// Stand-in for com.google.firebase.components.OptionalProvider (firebase-components, not served
// here): a provider whose delegate is set at most once (EMPTY until then), and the handlers waiting
// for it.
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public class OptionalProvider<T> implements Provider<T>, Deferred<T> {
    public static final Provider<Object> EMPTY = () -> null;

    public Deferred.DeferredHandler<T> handler = provider -> { };
    @SuppressWarnings("unchecked")
    public volatile Provider<T> delegate = (Provider<T>) EMPTY;

    @Override
    public T get() {
        return delegate.get();
    }

    @Override
    public void whenAvailable(Deferred.DeferredHandler<T> newHandler) {
        Provider<T> provider = delegate;
        if (provider != EMPTY) {
            newHandler.handle(provider);
            return;
        }
        synchronized (this) {
            if (delegate == EMPTY) {
                Deferred.DeferredHandler<T> previous = handler;
                handler = p -> {
                    previous.handle(p);
                    newHandler.handle(p);
                };
                return;
            }
        }
        newHandler.handle(delegate);
    }
}
