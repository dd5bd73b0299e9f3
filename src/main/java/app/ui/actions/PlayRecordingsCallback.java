/*
 * One Function1 class serves two callbacks of the recordings screen, chosen by kind: 0 receives a
 * Boolean from a recording click, and any other kind receives the OnBackPressedCallback from the
 * back-press handler. A true click launches DelayedNavigateAction in the fragment's lifecycle
 * scope, so that work is cancelled when the fragment's lifecycle is destroyed; a false click is
 * only logged.
 */
package app.ui.actions;

import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import navigation.NavigationHelper;
import utils.AppUtils;

import com.example.teleprompter.R;
import com.example.teleprompter.ui.fragments.PlayRecordingsFragment;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlayRecordingsCallback extends Lambda implements Function1 {

    // Selects which of the two bodies invoke() runs.
    public final int kind;
    public final PlayRecordingsFragment recordingsFragment;

    public PlayRecordingsCallback(PlayRecordingsFragment playRecordingsFragment, int kind) {
        super(1);
        this.kind = kind;
        this.recordingsFragment = playRecordingsFragment;
    }

    private final Unit onRecordingClicked(PlayRecordingsFragment playRecordingsFragment, boolean clicked) {
        if (clicked) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playRecordingsFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayedNavigateAction(playRecordingsFragment, null));
        } else {
            Log.d("TAG15", "recyclerViewClicks: " + clicked);
        }
        return Unit.INSTANCE;
    }

    private final Unit onBackPressed(PlayRecordingsFragment playRecordingsFragment, OnBackPressedCallback onBackPressedCallback) {
        Intrinsics.checkNotNullParameter(onBackPressedCallback, "$this$addCallback");
        AppUtils.cachedLog("back_play_rec");
        // From the video editor or the export destination, back pops the stack down to videolist,
        // which stays on the stack because inclusive is false; from any other destination it
        // simply navigates up.
        if (Intrinsics.areEqual(AppUtils.currentDestinationLabel(playRecordingsFragment), "fragment_video_editor") || Intrinsics.areEqual(AppUtils.currentDestinationLabel(playRecordingsFragment), "fragment_export")) {
            NavigationHelper.findNavController(playRecordingsFragment).popBackStack(R.id.videolist, false);
        } else {
            NavigationHelper.findNavController(playRecordingsFragment).navigateUp();
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The cast requires a Boolean argument; null or another type throws here.
                return onRecordingClicked(this.recordingsFragment, ((Boolean) obj).booleanValue());
            default:
                return onBackPressed(this.recordingsFragment, (OnBackPressedCallback) obj);
        }
    }
}
