package initializers;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.zalvalix.viewmodel.ZalvalixViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * View-model lazy of the fragments: the ZalvalixViewModel of the hosting activity, so every screen
 * shares the one instance. kind only names the fragment that asks (6 PlayRecordingsFragment,
 * 8 SavedRecordings, 9 SavedScripts, 11 TrimFragment, 12 VideoEditorFragment, 13
 * WriteOrEditScriptFragment).
 */
public final class ViewModelInitializer extends Lambda implements Function0 {
    public final Fragment fragment;
    public final int kind;

    public ViewModelInitializer(Fragment fragment, int kind) {
        super(0);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return new ViewModelProvider(this.fragment.requireActivity()).get(ZalvalixViewModel.class);
    }
}
