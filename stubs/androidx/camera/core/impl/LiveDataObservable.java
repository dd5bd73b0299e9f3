// Stand-in for CameraX (androidx.camera:camera-core, not served here):
// androidx.camera.core.impl.LiveDataObservable, a value (or error) kept in a LiveData.
package androidx.camera.core.impl;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class LiveDataObservable<T> {
    private final MutableLiveData<Result<T>> liveData = new MutableLiveData<>();

    public void postValue(T value) {
        liveData.postValue(new Result<>(value, null));
    }

    public void postError(Throwable error) {
        liveData.postValue(new Result<>(null, error));
    }

    public LiveData<Result<T>> getLiveData() {
        return liveData;
    }

    public static final class Result<T> {
        private final T value;
        private final Throwable error;

        Result(T value, Throwable error) {
            this.value = value;
            this.error = error;
        }

        public boolean completedSuccessfully() {
            return error == null;
        }

        /**
         * Gives null when the result holds an error, where CameraX's Result.getValue throws
         * IllegalStateException instead.
         */
        public T getValue() {
            return value;
        }

        public Throwable getError() {
            return error;
        }
    }
}
