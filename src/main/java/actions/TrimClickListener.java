package actions;

import android.view.View;

import com.example.teleprompter.ui.fragments.TrimFragment;

/**
 * The trim screen's back button (kind 0): does what the system back does there, through the
 * back callback the fragment registered (cleanup, then leave).
 */
public final class TrimClickListener implements View.OnClickListener {
    public final TrimFragment fragment;
    public final int kind;

    public TrimClickListener(TrimFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
