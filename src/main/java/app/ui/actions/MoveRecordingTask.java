/*
 * Coroutine body that renames a saved recording, taking one of two paths by Android version. On
 * Android 11 and later it only builds a MediaStore write request for the video id and hands it to
 * SavedRecordings' renameRequestLauncher; no file is renamed in this class on that path. On older
 * versions it renames the file on disk, rescans the old and new paths and reports the outcome on
 * the main thread through onDone. invoke builds a fresh copy through create and runs it once with
 * Unit.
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
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.example.teleprompter.ui.fragments.SavedRecordings;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import app.callbacks.Defaults;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

// Renames a saved recording: on Android 11+ write access is requested through MediaStore,
// older versions rename the file directly and rescan both paths.
public final  class MoveRecordingTask
    extends SuspendLambda
    implements Function2<Object, Object, Object> {

    /**
     * Called only on the path for versions before Android 11, always on the main thread. The
     * Android 11+ path never calls it.
     */
    public  final Function1 onDone;
    public final String filePath;
    public final String baseName;
    public final Context context;
    public final SavedRecordings recordings;
    public final long mediaId;

    /**
     * mediaId is the MediaStore video id, used only on Android 11 and later. filePath and its
     * parent folder are used on older versions.
     */
    public MoveRecordingTask(final String filePath, final String baseName, final long mediaId , final Context context, final SavedRecordings recordings, final  Function1 onDone, Continuation completion) {
        super(2, completion);
        this.filePath=filePath;
        this.baseName=baseName;
        this.mediaId=mediaId;
        this.context=context;

        this.recordings=recordings;
        this.onDone=onDone;
    }

    @Override
    public final  Object invokeSuspend(final  Object result) {
        ResultKt.throwOnFailure(result);

                final File sourceFile = new File(filePath);
                // The extension is the text after the last dot in the whole path. For
                // /storage/Movies/clip.mp4 with baseName talk, the parts end in mp4, and the
                // target is /storage/Movies/talk.mp4 in the same folder.
                final List parts = StringsKt.split(filePath, new String[]{"."}, false, 0);
                final Object[] array = parts.toArray(new String[0]);
                final File parent = sourceFile.getParentFile();
                if (array.length == 0) {
                    throw new NoSuchElementException("Array is empty.");
                }
                // The target is built before the version check, though only the older path uses
                // it.
                final File targetFile = new File(parent, baseName + '.' + array[array.length - 1]);


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    final String id = String.valueOf(mediaId);
                    final Uri fileUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                    final Collection fileList =   Collections.singletonList(fileUri);
                    final PendingIntent pendingIntent = MediaStore.createWriteRequest(context.getContentResolver(), fileList);
                    Intrinsics.checkNotNullExpressionValue(pendingIntent,"createWriteRequest(...)");
                    final ActivityResultLauncher folderLauncher = recordings.renameRequestLauncher;
                    // With no launcher registered, the request is dropped, and pendingDialog keeps
                    // its previous value.
                    if (folderLauncher != null) {
                        final IntentSender intentSender = pendingIntent.getIntentSender();
                        Intrinsics.checkNotNullExpressionValue(intentSender,"pendingIntent.intentSender");
                        IntentSenderRequest intentSenderRequest = new IntentSenderRequest(intentSender, null, 0, 0);
                        // The return from the system's dialog reloads the list (onResume).
                        Defaults.pendingDialog = true;
                        folderLauncher.launch(intentSenderRequest);
                    }
                    // The returned value is the int result of Log.d, not a rename outcome.
                    return Log.d("TAG299", "recyclerViewClicks:"+ fileList);
                } else {
                    // renameTo reports failure by returning false rather than by throwing.
                    Boolean isRenamed = sourceFile.renameTo(targetFile);

                        if ( isRenamed) {
                            Log.d("TAG299", "recyclerViewClicks:"+ isRenamed);
                            // Both paths are scanned so the media index drops the old entry and
                            // picks up the new one. No scan callback is given.
                            MediaScannerConnection.scanFile(context, new String[]{filePath, targetFile.getPath()}, null, null);
                            // BooleanPostRunnable is built with kind 2 on success and kind 3 on
                            // failure. Both wrap onDone and run on the main looper.
                            return (new Handler(Looper.getMainLooper())).post(new BooleanPostRunnable(2, this.onDone));
                        } else {
                            return (new Handler(Looper.getMainLooper())).post(new BooleanPostRunnable(3, this.onDone));
                        }


                }


    }

    @Override
    public final  Object invoke(  Object scope,   Object completion){
        return ((MoveRecordingTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
    public Continuation create(  Object obj,   Continuation completion) {
        return new MoveRecordingTask(filePath, baseName , mediaId ,context, recordings,onDone, completion);
    }
}
