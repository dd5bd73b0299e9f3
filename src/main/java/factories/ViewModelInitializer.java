package factories;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;

import app.zalvalix.viewmodel.ZalvalixViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * The lazy view-model getter of the screens (Koin's activityViewModel): every kind resolves the one
 * ZalvalixViewModel held by the hosting activity, created through Koin's definition, so the screens
 * share its state.
 */
public final class ViewModelInitializer implements Function0<ZalvalixViewModel> {
    public final int kind;
    public final Fragment fragment;

    public ViewModelInitializer(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public ZalvalixViewModel invoke() {
        FragmentActivity activity = this.fragment.requireActivity();
        return (ZalvalixViewModel) GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ZalvalixViewModel.class), activity.getViewModelStore(),
                null, activity.getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(activity), null);
    }
}
