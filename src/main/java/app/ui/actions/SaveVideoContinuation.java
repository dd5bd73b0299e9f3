/*
 * invoke builds a copy through create and returns what invokeSuspend returns, so the caller gets
 * the saved Uri or null. The body inserts a MediaStore row, streams the source video into it, then
 * sets fragment.isSaved and posts a success ExportToast. An IOException instead deletes the row
 * and posts the failure toast. Both toasts go through runOnUiThread, so the body may run off the
 * main thread.
 */
package app.ui.actions;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.example.zalvalix.ui.fragments.ExportFragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that copies the video at uri into a new MediaStore video entry named fileName
 * under Movies/Zalvalix Videos. It returns the new entry's Uri, or null when nothing was
 * saved.
 */
public final class SaveVideoContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context context;
   public final ExportFragment fragment;
   public final String fileName;
   public final Uri uri;

   public SaveVideoContinuation(Context context, ExportFragment fragment, String fileName, Uri uri, Continuation completion) {
      super(2, completion);
      this.context = context;
      this.fragment = fragment;
      this.fileName = fileName;
      this.uri = uri;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((SaveVideoContinuation)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new SaveVideoContinuation(this.context, this.fragment, this.fileName, this.uri, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ExportFragment fragment = this.fragment;
      ResultKt.throwOnFailure(result);
      // Declared outside the try so the IOException handler can delete the row once the insert has
      // made one.
      Uri savedUri = null;
      try {
         ContentResolver contentResolver = this.context.getContentResolver();
         ContentValues values = new ContentValues();
         // The keys are MediaStore column names for display name, MIME type and relative path; the
         // path puts the file in a fixed subfolder of the shared Movies directory.
         values.put("_display_name", this.fileName);
         values.put("mime_type", "video/mp4");
         values.put("relative_path", Environment.DIRECTORY_MOVIES + "/Zalvalix Videos");
         // From API 30 (R) the primary external volume is addressed by its name; older versions
         // use the default external video Uri.
         savedUri = contentResolver.insert(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
               ? MediaStore.Video.Media.getContentUri("external_primary")
               : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
         // A null insert means no row exists, so the body returns null with no toast, and isSaved
         // is left unchanged.
         if(savedUri == null) {
            return null;
         }

         Uri source = this.uri;
         OutputStream output = contentResolver.openOutputStream(savedUri);
         if(output != null) {
            // Copy the source video into the new entry, closing both streams even on failure
            Throwable outputFailure = null;
            try {
               InputStream input = contentResolver.openInputStream(source);
               if(input != null) {
                  Throwable inputFailure = null;
                  try {
                     // Copies up to 1024 bytes per read. read returns -1 at end of stream, and
                     // only the count actually read is written, so a final chunk of 300 bytes
                     // writes exactly 300.
                     byte[] buffer = new byte[1024];
                     while(true) {
                        int read = input.read(buffer);
                        if(read == -1) {
                           break;
                        }

                        output.write(buffer, 0, read);
                     }
                  } catch (Throwable e) {
                     // Keeping the failure lets closeFinally add any error from close as a
                     // suppressed exception, so the original error is not lost.
                     inputFailure = e;
                     throw e;
                  } finally {
                     CloseableKt.closeFinally(input, inputFailure);
                  }
               }
            } catch (Throwable e) {
               outputFailure = e;
               throw e;
            } finally {
               CloseableKt.closeFinally(output, outputFailure);
            }
         }

         // Set only after the copy has finished without throwing.
         fragment.isSaved = true;
         fragment.requireActivity().runOnUiThread(new ExportToast(fragment, 0));
         return savedUri;
      } catch (IOException e) {
         // The entry made above is removed, so no partial video stays in the gallery.
         if(savedUri != null) {
            this.context.getContentResolver().delete(savedUri, null, null);
         }
         // Only IOException is handled; any other exception propagates to the coroutine after both
         // streams are closed.
         fragment.requireActivity().runOnUiThread(new ExportToast(fragment, 1));
         e.printStackTrace();
         Log.e("SaveVideoError", "Error saving video: " + e.getMessage());
         return null;
      }
   }
}
