/*
 * Supplies a property value computed entirely by a value callback, with no keyframes. This lets a
 * transform slot be driven by a callback even when the source data lacked that property.
 */
package app.animation;

import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

public final class StaticKeyframe extends ValueCallbackKeyframeAnimation {
    public final Object value;

    public StaticKeyframe(LottieValueCallback callback, Object value) {
        super(callback, value);
        setValueCallback(callback);
        this.value = value;
    }

    @Override
    public final void setProgress(float progress) {
        // Only stores the progress, which getValue hands on to the callback.
        this.progress = progress;
    }

    public final float getStartProgress() {return 1.0f;}

    @Override
    public final Object getValue() {
        // The stored value is passed as both start and end value, and progress fills all three
        // progress arguments, so the callback always sees one constant input.
        return valueCallback.getValueInternal(0, 0, value, value, progress, progress, progress);
    }

    public final Object getValueAtProgress(Keyframe keyframe, float progress) {
        return getValue();
    }

    @Override
    public final void notifyListeners() {
        if (valueCallback != null) {
            super.notifyListeners();
        }
    }
}
