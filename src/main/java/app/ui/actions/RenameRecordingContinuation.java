/*
 * Coroutine body that renames a saved recording while keeping its extension. On Android 11 and
 * later it stores the new name on the view model and launches a MediaStore write request through
 * the fragment's launcher. On older versions it renames the file directly, rescans both paths and
 * posts the result to the callback on the main thread.
 */
package app.ui.actions;

import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.example.teleprompter.ui.fragments.PlayRecordingsFragment;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

public final class RenameRecordingContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Absolute path of the recording; its last dot-separated piece is reused as the new file's
     * extension.
     */
    public final String filePath;
    public final String newName;
    public final long mediaId;
    public final Context context;
    public final PlayRecordingsFragment fragment;
    public final Function1 callback;

    public RenameRecordingContinuation(String filePath, String newName, long mediaId, Context context, PlayRecordingsFragment fragment, Function1 callback, Continuation continuation) {
        super(2, continuation);
        this.filePath = filePath;
        this.newName = newName;
        this.mediaId = mediaId;
        this.context = context;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        var lambda = (RenameRecordingContinuation) create((CoroutineScope) scope, (Continuation) completion);
        var unit = Unit.INSTANCE;
        // Unlike the other continuations here, invoke returns the body's result: Unit, null, or
        // the Boolean from Handler.post.
        return lambda.invokeSuspend(unit);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RenameRecordingContinuation(this.filePath, this.newName, this.mediaId, this.context, this.fragment, this.callback, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String filePath = this.filePath;
        var file = new File(filePath);
        // Splits the whole path on every dot: for /dir/clip.mp4 and the new name take, the last
        // piece is mp4, and the target becomes /dir/take.mp4.
        var array = StringsKt.split(filePath, new String[]{"."}, false, 0).toArray(new String[0]);
        var parentFile = file.getParentFile();
        var sb = new StringBuilder().append(this.newName).append('.');
        Intrinsics.checkNotNullParameter(array, "<this>");
        // Guards the read of the last element below, throwing NoSuchElementException for an empty
        // array.
        if (array.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }

        // keep the original extension for the renamed file
        var newFile = new File(parentFile, sb.append(array[array.length - 1]).toString());
        Object outcome;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+: ask the user for write access to the media item
            Context appContext = this.context;
            List mediaUris;
            mediaUris = Collections.singletonList(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf(this.mediaId)));
            PendingIntent pendingIntent = MediaStore.createWriteRequest(appContext.getContentResolver(), mediaUris);
            Intrinsics.checkNotNullExpressionValue(pendingIntent, "createWriteRequest(...)");
            // On this path the file is not renamed and the callback is never invoked. Only the
            // write request is launched. The new name waits on the view model for the result.
            this.fragment.getViewModel().newDisplayName = this.newName;
            ActivityResultLauncher launcher = this.fragment.renameRequestLauncher;
            // With no launcher the request is dropped and null is returned, though the new display
            // name has already been stored on the view model.
            if (launcher != null) {
                IntentSender intentSender = pendingIntent.getIntentSender();
                Intrinsics.checkNotNullExpressionValue(intentSender, "pendingIntent.intentSender");
                // No fill-in intent and no flag changes, so the sender is launched as it is.
                IntentSenderRequest intentSenderRequest = new IntentSenderRequest(intentSender, null, 0, 0);
                launcher.launch(intentSenderRequest);
               outcome = Unit.INSTANCE;
            } else {
                outcome = null;
            }
        } else {
            Function1 resultCallback;
            Handler handler;
            BooleanPostRunnable runnable;
            // renameTo reports failure by returning false instead of throwing, so both outcomes
            // reach the callback.
            if (file.renameTo(newFile)) {
                String[] scanPaths = new String[]{this.filePath, newFile.getPath()};
                // Scanning both the old and the new path lets the media store update its entries
                // for each; no completion listener is passed, so the scan is not awaited.
                MediaScannerConnection.scanFile(this.context, scanPaths, null, null);
                handler = new Handler(Looper.getMainLooper());
                resultCallback = this.callback;
                runnable = new BooleanPostRunnable(0, resultCallback);
            } else {
                handler = new Handler(Looper.getMainLooper());
                resultCallback = this.callback;
                runnable = new BooleanPostRunnable(1, resultCallback);
            }

            // Posting to the main looper runs the callback on the UI thread; outcome is post's
            // Boolean, which says whether the Runnable was queued, not whether the rename worked.
            outcome = handler.post(runnable);
        }

        return outcome;
    }
}
