package androidx.activity;

import android.view.View;

import com.example.teleprompter.ui.fragments.MainFragment;
import com.example.zalvalix.utils.FocusCircleView;

/**
 * A project Runnable (not part of androidx.activity) that serves several owners; kind selects the
 * work. 6: once the home screen's default video has faded, the three start options show in its
 * place. 15: the camera's focus circle is hidden again. The owner must match kind, or the cast
 * throws ClassCastException.
 */
public final class ViewUpdateRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public ViewUpdateRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6: {
                MainFragment fragment = (MainFragment) owner;
                fragment.getBinding().ivDefaultVideo.setVisibility(View.GONE);
                fragment.getBinding().optionOne.setVisibility(View.VISIBLE);
                fragment.getBinding().optionTwo.setVisibility(View.VISIBLE);
                fragment.getBinding().optionThree.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                FocusCircleView view = (FocusCircleView) owner;
                view.setFocusCircle(null);
                view.invalidate();
                return;
            }
        }
    }
}
