package initializers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.zalvalix.viewmodel.ZalvalixViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;

/**
 * View-model lazy of the fragments (Koin's activityViewModel): the ZalvalixViewModel of the hosting
 * activity, created through Koin's definition the first time, so every screen shares the one
 * instance. kind only names the fragment that asks (1 AiScriptFragment, 2 CaptionsFragment,
 * 3 ExportFragment, 6 PlayRecordingsFragment, 7 PreviewFragment, 8 SavedRecordings, 9 SavedScripts,
 * 11 TrimFragment, 12 VideoEditorFragment, 13 WriteOrEditScriptFragment).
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
        FragmentActivity activity = this.fragment.requireActivity();
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ZalvalixViewModel.class), activity.getViewModelStore(),
                null, activity.getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(activity), null);
    }
}
