package app.ui.actions;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.example.teleprompter.ui.fragments.SavedRecordings;

import java.util.List;

import app.zalvalix.viewmodel.ZalvalixViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * <h1>{@link app.ui.actions.RenameFileAction}</h1>
 * Checks the new name of a recording against the existing names
 * and starts the rename when the name is free.
 *
 */
public final  class RenameFileAction extends Lambda implements Function2 {
   public final SavedRecordings recordings;
    public final List existingNames;
    public final int pendingIndex;
    public RenameFileAction(SavedRecordings recordings, List existingNames, int pendingIndex){
        super(2);
        this.recordings=recordings;
        this.existingNames=existingNames;
        this.pendingIndex=pendingIndex;
    }

    /**
     * Receives the new name and the file path. Both must be non-null Strings, or the cast or check
     * throws before the name is tested.
     */
    public final Object invoke(final Object o, final Object o1)
    {
        final String rename = (String)o;
        final String filePath = (String)o1;
        Intrinsics.checkNotNullParameter(rename, "rename");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        final SavedRecordings recordings = this.recordings;
        recordings.getViewModel().getClass();
        // A taken name only shows a message. Nothing is renamed and pendingRenamePosition keeps its
        // previous value.
        if (ZalvalixViewModel.Companion.isNameTaken(rename, this.existingNames)) {
            Context context = recordings.context;
            Toast.makeText(context, "Name already exists!", Toast.LENGTH_SHORT).show();
        }
        else {
            // pendingRenamePosition and the new name are set before RenameSavedRecordingCoroutine is created, and
            // that coroutine also receives the same index and the list of existing names.
            recordings.pendingRenamePosition = this.pendingIndex;
            recordings.getViewModel().newDisplayName = rename;
            final LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(recordings);
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (coroutineScope, continuation) -> new RenameSavedRecordingCoroutine(recordings, rename, filePath, this.existingNames, this.pendingIndex).invoke(continuation));
        }
        return Unit.INSTANCE;
    }


}
