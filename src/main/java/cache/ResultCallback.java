package cache;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;

/**
 * Neither method has a default body, so every implementer must supply both.
 */
public interface ResultCallback {
    void dispatch(KeyPath error, int serviceType, ArrayList success, KeyPath item);

    void publish(LottieValueCallback owner, Object result);
}
