package scroll;

import android.os.Handler;
import android.widget.ScrollView;

import com.example.teleprompter.ui.fragments.PreviewFragment;

/**
 * One scroll step of the teleprompter: moves the script down by step pixels, towards target, and
 * posts itself again after delay on the fragment's scroll handler until target is reached.
 */
public final class ScrollRunnable implements Runnable {
    public final PreviewFragment fragment;
    public final int target;
    public final int step;
    public final long delay;

    public ScrollRunnable(PreviewFragment fragment, int target, int step, long delay) {
        this.fragment = fragment;
        this.target = target;
        this.step = step;
        this.delay = delay;
    }

    @Override
    public void run() {
        ScrollView scrollView = fragment.getBinding().scrollView;
        int current = scrollView.getScrollY();
        if (current >= target) {
            fragment.isScrolling = false;
            return;
        }
        fragment.isScrolling = true;
        scrollView.scrollTo(0, Math.min(target, current + step));
        // A null handler means the view is gone, and the scrolling ends here.
        Handler handler = fragment.scrollHandler;
        if (handler != null) {
            handler.postDelayed(this, delay);
        }
    }
}
