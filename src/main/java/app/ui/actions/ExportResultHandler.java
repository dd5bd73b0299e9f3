package app.ui.actions;

import android.net.Uri;
import android.view.View;

import ads.AdManager;

import app.callbacks.Defaults;
import app.utils.AppUtils;

import com.example.zalvalix.mvvm.model.recordedvideo.RecordedVideo;
import com.example.zalvalix.ui.fragments.ExportFragment;
import com.google.android.gms.ads.AdSize;

import config.AppPreferences;
import coroutines.DispatcherRegistry;
import coroutines.TaskLauncher;
import dispatch.WorkDispatcher;
import functions.SingleArgFunction;
import lambdas.LambdaBase;
import mainthread.MainDispatcherProvider;
import prefs.PreferenceStore;
import storage.PreferenceFile;
import units.VoidValue;

/**
 * One callback for three export actions selected by action: 0 records the path and launches the ad
 * coroutine, 1 handles the banner result, and any other value handles going back.
 */
public final class ExportResultHandler extends LambdaBase implements SingleArgFunction {

    public final int action;
    public final ExportFragment fragment;

    public ExportResultHandler(ExportFragment exportFragment,int i) {
        super(1);
        action = i;
        fragment = exportFragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (action){
            case 0: {
                RecordedVideo recordedVideo = fragment.getViewModel().recordedVideo;
                Uri videoUri = fragment.getViewModel().videoUri;
                // A null videoUri stores a null path.
                recordedVideo.setPath(videoUri != null ? videoUri.getPath() : null);
                WorkDispatcher unusedDispatcher = DispatcherRegistry.dispatcher;

                // Launches on a scope built from the main dispatcher.
                TaskLauncher.launch(TaskLauncher.scopeOf(MainDispatcherProvider.dispatcher), null, new ExportAdShowCoroutine(fragment, null), 3);
                return VoidValue.INSTANCE;
            }
            case 1:
                // value must be a Boolean: true shows the banner, and false hides its container.
                if ((Boolean) value) {
                    AdSize unusedSize = AdManager.bannerAdSize;
                    AdManager.showBanner(fragment.requireActivity(), fragment.context, fragment.getBinding().bannerContainer);
                    PreferenceStore store = AppPreferences.store;
                    int defaultAttempts = Defaults.FREE_ATTEMPTS;
                    // The interstitial is preloaded only while free_attempts, which defaults to
                    // Defaults.FREE_ATTEMPTS, is above zero.
                    if (((PreferenceFile) store.preferences).getInt("free_attempts", defaultAttempts) > 0) {
                        AdManager.preloadInterstitial(fragment.context);
                    }

                } else {
                    fragment.getBinding().bannerContainer.setVisibility(View.GONE);
                }
                return VoidValue.INSTANCE;
            default:
                // skipBackAd suppresses both the export_back event and the interstitial.
                if (! fragment.skipBackAd){
                    AppUtils.logEvent("export_back");

                    AdSize unusedSize = AdManager.bannerAdSize;
                    AdManager.showInterstitial(fragment.requireActivity(), new ExportFragmentCallback(fragment,3));
                }
                return VoidValue.INSTANCE;
        }
    }
}
