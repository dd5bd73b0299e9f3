/*
 * Runs the delete confirmation for a saved recording: invoke starts a coroutine in the fragment's
 * lifecycle scope that hands the fragment, the list and the position to RemoveRecordingCoroutine,
 * then returns Unit at once without waiting for the deletion.
 */
package app.listeners;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.actions.RemoveRecordingCoroutine;

import com.example.teleprompter.ui.fragments.SavedRecordings;
import com.example.zalvalix.mvvm.model.recordedvideo.RecordedVideo;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Confirm button of the saved recordings' delete dialog (below Android 11; kind 1): deletes the
 * recording at position in the fragment's lifecycle scope.
 */
public final class ConfirmClickListener extends Lambda implements Function0 {
    public final SavedRecordings recordings;
    /**
     * position indexes into this list.
     */
    public final List<RecordedVideo> recordedVideos;
    public final int position;
    public final int kind;

    public ConfirmClickListener(SavedRecordings recordings, List<RecordedVideo> recordedVideos, int position, int kind) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.recordings = recordings;
        this.recordedVideos = recordedVideos;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Because it runs in the lifecycle scope, the deletion coroutine is cancelled if the
        // fragment is destroyed first; the DEFAULT start schedules it right away.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.recordings), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new RemoveRecordingCoroutine(this.recordings, this.recordedVideos, this.position).invoke(continuation));
        return Unit.INSTANCE;
    }
}
