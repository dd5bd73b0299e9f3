package app.ui.actions;

import com.example.teleprompter.ui.fragments.PreviewFragment;

/**
 * Holds one PreviewFragment reference, fixed at construction.
 */
public final class PreviewFragmentHolder {

    public final PreviewFragment fragment;

    public PreviewFragmentHolder(PreviewFragment fragment) {
        this.fragment = fragment;
    }
}
