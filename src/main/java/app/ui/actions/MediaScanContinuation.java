/*
 * Coroutine body that drops one row from the saved-recordings list, switches between the list and
 * the empty view, then asks the media scanner to scan the file path. invoke builds a fresh copy
 * through create, which copies every field onto an instance bound to the new completion, and runs
 * invokeSuspend on it with Unit. The state it touches is the SavedRecordings fragment's adapter
 * and binding.
 */
package app.ui.actions;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.view.View;

import app.captions.RecordingsListAdapter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.example.teleprompter.ui.fragments.SavedRecordings;

import java.util.List;

public final class MediaScanContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public MediaScanContinuation(
            int position,
            Context context,
            SavedRecordings recordings,
            String filePath,
            List recordingList,
            Continuation continuation
    ) {
        super(2, continuation);
        this.recordings = recordings;
        this.position = position;
        this.recordingList = recordingList;
        this.context = context;
        this.filePath = filePath;
    }


    public final SavedRecordings recordings;
    public final int position;
    public final List recordingList;
    public final Context context;
    public final String filePath;

    @Override
    public final Object invoke(Object scope, Object completion) {
        MediaScanContinuation created = (MediaScanContinuation) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MediaScanContinuation(
                position,
                context,
                recordings,
                filePath,
                recordingList,
                completion
        );
    }

    @Override
    public final Object invokeSuspend(Object result) {

        Unit unit = Unit.INSTANCE;

        ResultKt.throwOnFailure(result);

        // The adapter is null until the fragment creates it; then no row is removed, but the views
        // and the scan still update.
        RecordingsListAdapter adapter = recordings.recordingsAdapter;

        if (adapter != null) {
            adapter.removeItem(position);
        }

        // A size of one is read as the last entry: one entry shows the empty view, three keep the
        // list visible, and zero also keeps the list visible because only exactly one matches.
        if (recordingList.size() == 1) {
            recordings.getBinding().recyclerView.setVisibility(View.GONE);
            recordings.getBinding().loadingView.setVisibility(View.GONE);
            recordings.getBinding().emptyView.setVisibility(View.VISIBLE);
        } else {
            recordings.getBinding().recyclerView.setVisibility(View.VISIBLE);
            recordings.getBinding().loadingView.setVisibility(View.GONE);
            recordings.getBinding().emptyView.setVisibility(View.GONE);
        }

        // Null MIME types and a null callback: the scan is requested and not awaited, so the
        // method returns before the media store reflects it.
        MediaScannerConnection.scanFile(context, new String[]{ filePath }, null, null);
        return unit;
    }

}
