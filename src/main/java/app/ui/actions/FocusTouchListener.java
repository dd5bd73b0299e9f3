/*
 * Touch handler for the camera preview that combines pinch gestures with tap to focus. Each event
 * goes to the scale detector. A first finger down also draws a focus marker on the overlay view
 * and, when a camera is bound, asks CameraX to focus and meter at that spot.
 */
package app.ui.actions;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;

import com.example.teleprompter.ui.fragments.PreviewFragment;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class FocusTouchListener implements View.OnTouchListener {
  public final ScaleGestureDetector detector;
  public final PreviewFragment fragment;

  public FocusTouchListener(ScaleGestureDetector detector, PreviewFragment fragment) {
    super();
    this.detector = detector;
    this.fragment = fragment;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    ScaleGestureDetector detector = this.detector;
    PreviewFragment fragment = this.fragment;
    Intrinsics.checkNotNullParameter(detector, "$scaleGestureDetector");
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // The detector sees every event, moves and releases included, so pinch keeps working even
    // though only the down event starts focusing.
    detector.onTouchEvent(event);


    // All events are consumed by returning true, including those that skip focusing.
    if (event.getAction() != MotionEvent.ACTION_DOWN) return true;
        MeteringPointFactory factory = fragment.getBinding().previewView.getMeteringPointFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "getMeteringPointFactory(...)");
        float touchX = event.getX();
        float touchY = event.getY();
        // The factory maps the touch position to a sensor point of the default size (0.15).
        MeteringPoint meterPoint = factory.createPoint(touchX, touchY);
        // Focus and metering are cancelled and return to automatic after 2 seconds.
        FocusMeteringAction action = new FocusMeteringAction.Builder(meterPoint)
                .setAutoCancelDuration(2L, TimeUnit.SECONDS)
                .build();

        float x = event.getX();
        float y = event.getY();
        float size = 50;
        // The marker is a square 2 × 50 pixels wide in view coordinates: a touch at (200, 300)
        // gives the box (150, 250) to (250, 350).
        var  focusRectangle = new RectF(x - size, y - size, x + size, y + size);
        fragment.getBinding().focusView.setFocusCircle(focusRectangle);

        fragment.getBinding().focusView.invalidate();

        Camera holder = fragment.camera;
        // If the camera or its control is null, the marker is still drawn but no focus request
        // is sent.
        if (holder != null) {
            CameraControl control = holder.getCameraControl();
            if (control != null) {
                control.startFocusAndMetering(action);
            }
        }
        // The click is reported so accessibility services still see a click from a view whose
        // touches this listener consumes.
        view.performClick();
    return true;
  }
}
