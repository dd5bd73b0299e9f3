/*
 * Receives activity results for MainFragment and routes them by the action number given at
 * construction. Action 0 treats the result as a picked file Uri and starts an import coroutine.
 * Every other action treats the result as a Boolean grant and opens the file picker when it is
 * true.
 */
package app.ui.actions;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.example.teleprompter.ui.fragments.MainFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final  class ActivityResultHandler implements ActivityResultCallback {
    public final int action;
    public final MainFragment fragment;
   public ActivityResultHandler(MainFragment fragment, int action){
        this.fragment=fragment;
        this.action=action;
   }
    @Override
    public void onActivityResult(Object p) {

        switch (action) {
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A false result leaves the screen unchanged, and the picker is not retried.
                if ((Boolean)p) {
                    fragment.launchFilePicker();
                    fragment.getViewModel();
                }
                break;
            case 0:
                Uri uri=(Uri) p;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null Uri skips the import. The coroutine runs in the view's lifecycle scope,
                // so it is cancelled when the fragment's view is destroyed.
                if (uri != null) {
                    LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner,"getViewLifecycleOwner(...)");
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImportFileHandler(fragment, uri));
                }
                break;
        }
    }
}
