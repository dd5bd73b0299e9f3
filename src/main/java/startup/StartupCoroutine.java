package startup;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Start-up work launched by the application off the main thread: it initializes the mobile ads
 * SDK, so that the first banner or interstitial request finds it ready.
 */
public final class StartupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Application application;

    public StartupCoroutine(Application application, Continuation continuation) {
        super(2, continuation);
        this.application = application;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StartupCoroutine(application, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StartupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MobileAds.initialize(application);
        return Unit.INSTANCE;
    }
}
