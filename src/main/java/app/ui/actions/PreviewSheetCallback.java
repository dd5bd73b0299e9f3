package app.ui.actions;

import android.view.View;

import androidx.annotation.NonNull;

import com.example.teleprompter.ui.fragments.PreviewFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Follows the option sheet of one PreviewFragment, fixed at construction: an expanded sheet
 * closes the speed card it would cover.
 */
public final class PreviewSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final PreviewFragment fragment;

    public PreviewSheetCallback(PreviewFragment fragment) {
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
