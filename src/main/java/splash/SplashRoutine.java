package splash;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.example.teleprompter.R;
import com.example.zalvalix.ui.fragments.splashandonboardings.SplashFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

/**
 * Suspend lambda run by the splash screen: it waits SPLASH_DELAY_MS, then opens onboarding on a
 * first run and home once onboarding is completed, in place of the splash. When the splash is no
 * longer the current screen (a second launch from onResume), it does nothing.
 */
public final class SplashRoutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public static final long SPLASH_DELAY_MS = 2000L;

    public final SplashFragment fragment;
    public int label;

    public SplashRoutine(SplashFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SplashRoutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SplashRoutine(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                if (DelayKt.delay(SPLASH_DELAY_MS, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        NavController navController = NavHostFragment.findNavController(this.fragment);
        NavDestination current = navController.getCurrentDestination();
        if (current == null || current.getId() != R.id.splashFragment) {
            return Unit.INSTANCE;
        }
        NavOptions options = new NavOptions.Builder().setPopUpTo(R.id.splashFragment, true).build();
        navController.navigate(this.fragment.onboardingCompleted ? R.id.mainFragment : R.id.onBoardingScreenFragment,
                null, options);
        return Unit.INSTANCE;
    }
}
