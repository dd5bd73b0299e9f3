package app.ui.actions;

import android.view.View;

import androidx.annotation.NonNull;

import com.example.teleprompter.ui.fragments.PreviewFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Holds one PreviewFragment reference, fixed at construction, and follows its option sheet: an
 * expanded sheet closes the speed card it would cover.
 */
public final class PreviewFragmentHolder extends BottomSheetBehavior.BottomSheetCallback {

    public final PreviewFragment fragment;

    public PreviewFragmentHolder(PreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            fragment.getBinding().carViewSeekBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
