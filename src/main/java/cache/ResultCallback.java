/*
 * Contract with two hooks: dispatch for key paths with a depth and an accumulator, and publish for
 * value callbacks.
 */
package cache;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;

public interface ResultCallback {
    void dispatch(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath);

    void publish(LottieValueCallback callback, Object property);
}
