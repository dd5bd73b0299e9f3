package app.ui.actions;

import com.example.teleprompter.ui.fragments.SavedRecordings;

import app.captions.RecordingsListAdapter;
import utils.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * <h1>{@link app.ui.actions.RenameResultCallback}</h1>
 * Receives the result of a rename request and, on success,
 * updates the renamed item in the recordings adapter.
 *
 */
public final  class RenameResultCallback extends Lambda implements Function1 {
   public final SavedRecordings recordings;
   public  final int position;

   public  RenameResultCallback(SavedRecordings recordings, int position){
    super(1);
    this.recordings =recordings;
    this.position =position;
   }

    @Override
    public final  Object invoke(  Object p1){
        // The result must be a Boolean. False leaves the list untouched and logs nothing, and a
        // null result throws on unboxing.
        if((Boolean)p1){
            AppUtils.logEvent("saved_video_renamed");
            final RecordingsListAdapter adapter= recordings.recordingsAdapter;

            // Without an adapter only the event is logged, and the renamed item is not updated in
            // the list.
            if(adapter!=null) {
                // The name entered in the rename dialog, kept by RenameFileAction.
                final String newName = recordings.getViewModel().newDisplayName;
                adapter.renameItem(position,newName);
            }
        }
        return Unit.INSTANCE;
    }
}
