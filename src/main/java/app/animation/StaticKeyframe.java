package app.animation;

import app.callback.ValueCallback;

import java.util.Collections;

import app.value.FloatKeyframe;

/**
 * Keyframe with no frames that always reports one fixed value, routed through its callback.
 */
public final class StaticKeyframe extends Keyframe {
    public final Object value;

    public StaticKeyframe(ValueCallback callback, Object value) {
        super(Collections.emptyList());
        setCallback(callback);
        this.value = value;
    }

    @Override
    public final void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public final float getStartProgress() {return 1.0f;}

    @Override
    public final Object getValue() {
        // The value is passed as both start and end with the current progress, so the callback
        // decides the result.
        return callback.getValueInternal(0, 0, value, value, progress, progress, progress);
    }

    @Override
    public final Object getValueAtProgress(FloatKeyframe keyframe, float progress) {
        return getValue();
    }

    @Override
    public final void notifyListeners() {
        // Listeners are notified only once a callback is set.
        if (callback != null) {
            super.notifyListeners();
        }
    }
}
