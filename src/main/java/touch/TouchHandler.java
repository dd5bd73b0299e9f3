package touch;

import android.view.MotionEvent;
import android.view.View;

import com.example.zalvalix.ui.fragments.premium.PremiumFragment;

/**
 * Touch listener picked by mode. Mode 1: touches on the premium screen's touch area go on to its
 * scroll view, so the page scrolls from there too.
 */
public final class TouchHandler implements View.OnTouchListener {
    public final Object owner;
    public final int mode;

    public TouchHandler(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (this.mode == 1) {
            return ((PremiumFragment) this.owner).getBinding().scrollView.onTouchEvent(event);
        }
        return false;
    }
}
