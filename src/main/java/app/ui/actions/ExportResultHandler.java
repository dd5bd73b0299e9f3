/*
 * Handles callbacks from an export screen, with the action code fixed at construction choosing the
 * branch. Code 0 stores the view model's video path and launches an ad coroutine, and code 1 shows
 * or hides the banner from a boolean. Every other code handles leaving the screen with an
 * interstitial unless the fragment's skip flag is set. Each branch returns Unit, as a Kotlin
 * Function1 body must.
 */
package app.ui.actions;

import android.net.Uri;
import android.view.View;

import ads.AdManager;

import app.callbacks.Defaults;
import utils.AppUtils;

import com.example.zalvalix.ui.fragments.ExportFragment;

import android.content.SharedPreferences;

import app.premium.BillingManager;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import storage.PreferenceStore;

public final class ExportResultHandler extends Lambda implements Function1 {

    public final int action;
    public final ExportFragment fragment;

    public ExportResultHandler(ExportFragment exportFragment,int action) {
        super(1);
        this.action = action;
        fragment = exportFragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (action){
            case 0: {
                Uri videoUri = fragment.getViewModel().getVideoUri();
                // A null video URI sets the current video's path to null instead of keeping a
                // stale value.
                fragment.getViewModel().getCurrentVideo().setPath(videoUri != null ? videoUri.getPath() : null);

                // A new scope on the main dispatcher is built for each call, so the coroutine's UI
                // work runs on the main thread.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExportAdShowCoroutine(fragment, null));
                return Unit.INSTANCE;
            }
            case 1:
                // The argument is unboxed as a Boolean, so a null or non-Boolean value throws
                // before any UI work.
                if ((Boolean) value) {
                    AdManager.showBanner(fragment.requireActivity(), fragment.context, fragment.getBinding().bannerContainer);
                    PreferenceStore store = BillingManager.prefs;
                    int defaultAttempts = Defaults.FREE_ATTEMPTS;
                    // The interstitial is preloaded only while the stored free_attempts count is
                    // above zero; an unset key counts as Defaults.FREE_ATTEMPTS.
                    if (((SharedPreferences) store.preferences).getInt("free_attempts", defaultAttempts) > 0) {
                        AdManager.preloadInterstitial(fragment.context);
                    }

                } else {
                    fragment.getBinding().bannerContainer.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            default:
                // With skipBackAd set, this branch does nothing at all, not even logging the
                // event.
                if (! fragment.skipBackAd){
                    AppUtils.logEvent("export_back");

                    AdManager.showInterstitial(fragment.requireActivity(), new ExportFragmentLambda(fragment,3));
                }
                return Unit.INSTANCE;
        }
    }
}
