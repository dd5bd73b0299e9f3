/*
 * Implements nine callback interfaces in one class, where a kind number and a target object fixed
 * at construction pick what each method does with its input. Each method switches on kind (or
 * ignores it), casts target to the type that branch needs and forwards the work to it. The
 * branches cover camera image and surface plumbing, media3 subtitle samples, FLAC time conversion,
 * datatransport event-store transactions and scheduling, IME content commits, permission results
 * for two fragments and session-event encoding. A target of the wrong type for its kind fails only
 * when the method runs, as a ClassCastException.
 */
package app.callbacks;

import androidx.appcompat.app.AlertDialog;
import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.MetadataImageReader;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.core.processing.SurfaceOutputImpl;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.camera.view.PreviewViewImplementation;
import androidx.camera.view.TextureViewImplementation;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.example.teleprompter.ui.fragments.PreviewFragment;
import com.example.zalvalix.ui.fragments.VideoEditorFragment;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.sessions.SessionEvent;
import com.google.firebase.sessions.SessionEvents;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import okhttp3.Authenticator;
import storage.PreferenceStore;
import app.ui.actions.VideoEditorDismissListener;
import app.ui.actions.PermissionDialogListener;
import app.ui.actions.PreviewDismissListener;
import app.ui.actions.PermissionRequestClickListener;
import app.ui.actions.DialogDismissListener;
import app.ui.actions.DialogButtonListener;
import utils.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

public final class MultiDispatcher implements ImageReaderProxy.OnImageAvailableListener, CallbackToFutureAdapter.Resolver, SurfaceRequest.TransformationInfoListener, AsyncFunction, Consumer, SuccessContinuation,
        InputConnectionCompat.OnCommitContentListener, ActivityResultCallback, SynchronizationGuard.CriticalSection {
    /**
     * The same number can mean different things in different methods; onTransformationInfoUpdate,
     * onCommitContent, then and timeUsToTargetTime ignore it.
     */
    public final int kind;
    public final Object target;

    /**
     * Fixed pairing of kind 15 with okhttp's shared Authenticator.NONE instance.
     */
    public MultiDispatcher() {
        this.kind = 15;
        final Authenticator target = Authenticator.NONE;
        this.target = target;
    }

    /**
     * Returns true only when ViewCompat.performReceiveContent hands back null for the built payload,
     * and false when the permission request fails.
     */
    @Override
    public boolean onCommitContent(final InputContentInfoCompat inputContent, final int flags, Bundle extras) {
        final InputContentInfoCompat contentInfo = inputContent;
        boolean committed = false;
        // Only on API level 25 or higher with bit 1 of flags set is requestPermission called and
        // the wrapped platform object added to the extras; otherwise the caller's extras pass
        // through as given.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                inputContent.requestPermission();
            }
            catch (Exception ex) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", ex);
                return committed;
            }
            final Parcelable parcelable = (Parcelable)inputContent.unwrap();
            Bundle bundle;
            if (extras == null) {
                bundle = new Bundle();
            }
            else {
                // The copy keeps the caller's bundle from gaining the extra entry added next.
                bundle = new Bundle(extras);
            }
            // Under this key a receiver can read back the platform input-content object.
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
            extras = bundle;
        }
        final ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        // The builder gets the clip data and source 2 (input method); it picks the platform or the
        // compat payload by API level itself.
        final ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(contentInfo.getLinkUri());
        builder.setExtras(extras);
        // performReceiveContent returns whatever part of the payload the view did not consume, so
        // null means the view took all of it.
        if (ViewCompat.performReceiveContent((View)this.target, builder.build()) == null) {
            committed = true;
        }
        return committed;
    }

    @Override
    public void accept(final Object o) {
        // Every kind casts its input to CuesWithTiming before branching.
        final CuesWithTiming sample = (CuesWithTiming)o;
        switch (this.kind) {
            default: {
                ((Consumer)this.target).accept(sample);
                return;
            }
            case 12: {
                final SubtitleExtractor output = (SubtitleExtractor)this.target;
                // These getClass() calls serve only to throw NullPointerException early on a null
                // output or encoder.
                output.getClass();
                final long timeUs = sample.startTimeUs;
                output.cueEncoder.getClass();
                // Cues are encoded to bytes once, and that byte form is what both the stored list
                // and the output receive.
                final byte[] data = output.cueEncoder.encode(sample.cues);
                final SubtitleExtractor.Sample entry = new SubtitleExtractor.Sample(timeUs, data);
                // Every sample is stored in samples, even one that is not forwarded below.
                output.samples.add(entry);
                final long startTimeUs = output.seekTimeUs;
                // The constant is Long.MIN_VALUE + 1 (C.TIME_UNSET); when seekTimeUs holds it,
                // every entry is forwarded, otherwise only entries at or after seekTimeUs.
                if (startTimeUs == -9223372036854775807L || sample.startTimeUs >= startTimeUs) {
                    output.writeToOutput(entry);
                }
                return;
            }
        }
    }

    @Override
    public ListenableFuture apply(final Object o) {
        switch (this.kind) {
            case 19: {
                // Kind 19 ignores the input and resolves when the preview shows its next frame;
                // the default returns target itself as a fixed future whatever the input.
                return ((PreviewViewImplementation)this.target).waitForNextFrame();
            }
            default: {
                return (ListenableFuture)this.target;
            }
        }
    }

    @Override
    public void onTransformationInfoUpdate(final SurfaceRequest.TransformationInfo rotationEvent) {
        for (final Map.Entry<SurfaceProcessorNode.OutConfig, SurfaceEdge> entry : ((Map<SurfaceProcessorNode.OutConfig, SurfaceEdge>)this.target).entrySet()) {
            // Rotation is taken relative to the output's rotation and mirrored when it mirrors.
            int rotation = rotationEvent.getRotationDegrees() - entry.getKey().getRotationDegrees();
            if (entry.getKey().isMirroring()) {
                rotation = -rotation;
            }
            // Brings any result into 0..359: event 90 with a mirroring output at 0 gives -90, then
            // (-90 + 360) % 360 = 270; event 90 with a non-mirroring output at 270 gives -180,
            // normalised to 180.
            final int degrees = (rotation % 360 + 360) % 360;
            entry.getValue().updateTransformation(degrees, -1);
        }
    }

    @Override
    public void onImageAvailable(final ImageReaderProxy imageReader) {
        try {
            switch (this.kind) {
                case 0: {
                    final MetadataImageReader reader = (MetadataImageReader)this.target;
                    // The count is incremented under the same lock that ForwardingCallback uses for
                    // this reader, and before imageIncoming runs.
                    synchronized (reader.lock) {
                        ++reader.unAcquiredAvailableImageCount;
                    }
                    // imageIncoming runs after the lock is released, so the reader takes the lock
                    // again itself if it needs it.
                    reader.imageIncoming(imageReader);
                    return;
                }
                default: {
                    // Only a null check on target; the branch works solely with the reader passed
                    // in.
                    this.target.getClass();
                    try {
                        // An image acquired here is closed at once, so it does not keep one of the
                        // reader's image slots occupied.
                        final ImageProxy image = imageReader.acquireLatestImage();
                        if (image != null) {
                            Threads.checkMainThread();
                            AppUtils.logDebug("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + image);
                            image.close();
                        }
                        else {
                            new ImageCaptureException("Failed to acquire latest image", null);
                            Threads.checkMainThread();
                        }
                    }
                    catch (IllegalStateException ex) {
                        new ImageCaptureException("Failed to acquire latest image", ex);
                        Threads.checkMainThread();
                    }
                    return;
                }
            }
        }
        catch (Throwable thrown) {
            // Any throwable, checked ones included, is rethrown unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onActivityResult(final Object o) {
        switch (this.kind) {
            default: {
                // The map pairs each permission name with whether it was granted; the default
                // branch handles VideoEditorFragment.
                final Map map = (Map)o;
                final VideoEditorFragment videoEditorFragment = (VideoEditorFragment)this.target;
                Intrinsics.checkNotNullParameter(videoEditorFragment, "this$0");
                final Iterable iterable = map.values();
            checkGranted:
                {
                    // An empty map, or one whose values are all true, breaks out to the granted
                    // path below; the first false value falls through to the denial handling, e.g.
                    // {camera=true, audio=false} stops at audio.
                    if (!(iterable instanceof Collection) || !((Collection)iterable).isEmpty()) {
                        final Iterator iterator = iterable.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                break checkGranted;
                            }
                        } while ((Boolean)iterator.next());
                        final ArrayList<String> denied = new ArrayList<String>();
                        for (final String permission : videoEditorFragment.requiredPermissions) {
                            // Comparing with Boolean.FALSE means permissions missing from the map
                            // count as not denied.
                            if (Intrinsics.areEqual(map.get(permission), Boolean.FALSE)) {
                                denied.add(permission);
                            }
                        }
                        final ArrayList<String> toRequest = new ArrayList<String>();
                        final ArrayList<String> needRationale = new ArrayList<String>();
                        final ArrayList<String> needSettings = new ArrayList<String>();
                        for (final String permission : denied) {
                            // Permissions whose rationale should be shown go to needRationale;
                            // every other denied one goes to needSettings.
                            if (videoEditorFragment.shouldShowRequestPermissionRationale(permission)) {
                                needRationale.add(permission);
                            }
                            else if (!videoEditorFragment.shouldShowRequestPermissionRationale(permission)) {
                                needSettings.add(permission);
                            }
                            else {
                                toRequest.add(permission);
                            }
                        }
                        // This dialog cannot be cancelled, and dialogVisible is set only if show()
                        // actually displayed it.
                        if (!needRationale.isEmpty()) {
                            final Context context = videoEditorFragment.context;
                            Intrinsics.checkNotNull(context);
                            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("Permission Required");
                            builder.setMessage("This app needs permission to access certain features. Please grant the required permissions to continue.");
                            // The OK listener receives the rationale list so it can ask for
                            // exactly those permissions again.
                            builder.setPositiveButton("OK", new PermissionRequestClickListener(videoEditorFragment, needRationale, 3));
                            builder.setNegativeButton("Cancel", new DialogDismissListener(5));
                            final Dialog dialog = builder.create();
                            Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
                            dialog.setCancelable(false);
                            dialog.show();
                            if (dialog.isShowing()) {
                                videoEditorFragment.getViewModel().dialogVisible.setValue(Boolean.TRUE);
                            }
                            // The dismiss listener is attached after show(), and is tied to this
                            // fragment with kind 0.
                            dialog.setOnDismissListener(new VideoEditorDismissListener(videoEditorFragment, 0));
                        }
                        if (!toRequest.isEmpty()) {
                            final String[] permissions = toRequest.toArray(new String[0]);
                            videoEditorFragment.permissionLauncher.launch(permissions);
                        }
                        // Checked independently of the rationale dialog, so both dialogs can
                        // appear when denied permissions fall into both groups; this one does not
                        // call setCancelable(false).
                        if (!needSettings.isEmpty()) {
                            final Context context = videoEditorFragment.context;
                            Intrinsics.checkNotNull(context);
                            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("Permission Required");
                            builder.setMessage("This app needs permission to access certain features. Please go to app settings to grant the required permissions.");
                            builder.setPositiveButton("Go to Settings", new DialogButtonListener(videoEditorFragment, 2));
                            builder.setNegativeButton("Cancel", new DialogDismissListener(6));
                            final Dialog dialog = builder.create();
                            Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
                            dialog.show();
                            if (dialog.isShowing()) {
                                videoEditorFragment.getViewModel().dialogVisible.setValue(Boolean.TRUE);
                            }
                            dialog.setOnDismissListener(new VideoEditorDismissListener(videoEditorFragment, 1));
                        }
                        return;
                    }
                }
                // When everything is granted, non-premium users get returnedFromPremium set before
                // the premium screen opens, instead of the save starting.
                if (PreferenceStore.prefs.getBoolean("premium_user", false)) {
                    videoEditorFragment.saveVideo();
                }
                else {
                    videoEditorFragment.returnedFromPremium = true;
                    AppUtils.openPremium(videoEditorFragment);
                }
                return;
            }
            case 23: {
                final Map map = (Map)o;
                // Kind 23 repeats the same grant check for PreviewFragment, but a full grant
                // starts the camera directly.
                final PreviewFragment previewFragment = (PreviewFragment)this.target;
                Intrinsics.checkNotNullParameter(previewFragment, "this$0");
                final Iterable iterable = map.values();
                if (!(iterable instanceof Collection) || !((Collection)iterable).isEmpty()) {
                    final Iterator iterator = iterable.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            previewFragment.startCamera();
                            return;
                        }
                    } while ((Boolean)iterator.next());
                    final ArrayList<String> denied = new ArrayList<String>();
                    for (final String permission : previewFragment.requiredPermissions) {
                        if (Intrinsics.areEqual(map.get(permission), Boolean.FALSE)) {
                            denied.add(permission);
                        }
                    }
                    final ArrayList<String> toRequest = new ArrayList<String>();
                    final ArrayList<String> needRationale = new ArrayList<String>();
                    final ArrayList<String> needSettings = new ArrayList<String>();
                    for (final String permission : denied) {
                        if (previewFragment.shouldShowRequestPermissionRationale(permission)) {
                            needRationale.add(permission);
                        }
                        else if (!previewFragment.shouldShowRequestPermissionRationale(permission)) {
                            needSettings.add(permission);
                        }
                        else {
                            toRequest.add(permission);
                        }
                    }
                    // The rationale dialog is skipped whenever some permission needs settings,
                    // e.g. one of each kind shows only the settings dialog.
                    if (!needRationale.isEmpty() && needSettings.isEmpty()) {
                        final Context context = previewFragment.context;
                        Intrinsics.checkNotNull(context);
                        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Permission Required");
                        final StringBuilder sb = new StringBuilder("This app needs ");
                        // The message embeds the list's toString form, e.g. "This app needs
                        // [android.permission.CAMERA] to access...".
                        sb.append(needRationale);
                        sb.append(" to access certain features. Please grant the required permissions to continue.");
                        builder.setMessage(sb.toString());
                        builder.setPositiveButton("OK", new PermissionRequestClickListener(previewFragment, needRationale, 1));
                        builder.setNegativeButton("Cancel", new PermissionDialogListener(previewFragment, 2));
                        final Dialog dialog = builder.create();
                        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
                        dialog.setCancelable(false);
                        dialog.show();
                        if (dialog.isShowing()) {
                            previewFragment.getViewModel().dialogVisible.setValue(Boolean.TRUE);
                        }
                        dialog.setOnDismissListener(new PreviewDismissListener(previewFragment, 1));
                    }
                    if (!toRequest.isEmpty()) {
                        final String[] permissions = toRequest.toArray(new String[0]);
                        previewFragment.permissionLauncher.launch(permissions);
                    }
                    if (!needSettings.isEmpty()) {
                        final Context context = previewFragment.context;
                        Intrinsics.checkNotNull(context);
                        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Permission Required");
                        final StringBuilder sb = new StringBuilder("This app needs ");
                        sb.append(needSettings);
                        sb.append(" to access certain features. Please go to app settings to grant the required permissions.");
                        builder.setMessage(sb.toString());
                        // Both buttons use PermissionDialogListener, kind 0 for settings and kind
                        // 1 for cancel, unlike the rationale dialog's
                        // PermissionRequestClickListener.
                        builder.setPositiveButton("Go to Settings", new PermissionDialogListener(previewFragment, 0));
                        builder.setNegativeButton("Cancel", new PermissionDialogListener(previewFragment, 1));
                        final Dialog dialog = builder.create();
                        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
                        dialog.setCancelable(false);
                        dialog.show();
                        if (dialog.isShowing()) {
                            previewFragment.getViewModel().dialogVisible.setValue(Boolean.TRUE);
                        }
                        dialog.setOnDismissListener(new PreviewDismissListener(previewFragment, 0));
                    }
                    return;
                }
                // Reached only for an empty map, which is treated as everything granted.
                previewFragment.startCamera();
                return;
            }
        }
    }

    /**
     * FlacStreamMetadata.getSampleNumber as the FLAC seeker's time converter (the converter
     * interface is protected in BinarySearchSeeker, so this is a plain method here).
     */
    public long timeUsToTargetTime(final long timeUs) {
        final FlacStreamMetadata streamInfo = (FlacStreamMetadata)this.target;
        // Scales microseconds by the sample rate with truncating division: timeUs 2500000 and rate
        // 30 give 75; 0 and totalSamples - 1 are passed as the bounds. The product can overflow for
        // very large timeUs * sampleRate.
        return Util.constrainValue(timeUs * streamInfo.sampleRate / 1000000L, 0L, streamInfo.totalSamples - 1L);
    }

    @Override
    public Object execute() {
        // Read once so each branch casts the same reference.
        final Object target = this.target;
        switch (this.kind) {
            case 26: {
                final SQLiteEventStore store = (SQLiteEventStore)target;
                store.getClass();
                final ClientMetrics.Builder counter = ClientMetrics.newBuilder();
                final HashMap<String, Long> hashMap = new HashMap<>();
                final SQLiteDatabase db = store.getDb();
                // The read runs inside a transaction and is committed only once the cursor has been read.
                db.beginTransaction();
                try {
                    // Only columns 0 and 2 are read, so counts collapse across reasons: source a
                    // with rows (reason 1, 3) and (reason 2, 4) yields 7.
                    final ClientMetrics metrics = SQLiteEventStore.tryWithCursor(db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), cursor -> {
                        // Rows of the same log source (one per reason) add up.
                        while (cursor.moveToNext()) {
                            hashMap.merge(cursor.getString(0), cursor.getLong(2), Long::sum);
                        }
                        hashMap.forEach(counter::addDroppedEvents);
                        return counter.build();
                    });
                    // Reached only when reading succeeded; on an exception endTransaction ends the
                    // transaction without this mark, so it is rolled back.
                    db.setTransactionSuccessful();
                    return metrics;
                }
                finally {
                    db.endTransaction();
                }
            }
            case 27: {
                final SQLiteEventStore store = (SQLiteEventStore)target;
                // Rows stamped earlier than now minus the clean-up age are treated as expired.
                final long cutoff = store.wallClock.getTime() - store.config.getEventCleanUpAge();
                final SQLiteDatabase db = store.getDb();
                db.beginTransaction();
                try {
                    final String[] args = { String.valueOf(cutoff) };
                    // Counting runs before the delete in the same transaction, so the recorded
                    // drops cover the rows the delete removes.
                    SQLiteEventStore.tryWithCursor(db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args), cursor -> {
                        // Each transport's expired events are counted as dropped for being too old
                        // (reason 1).
                        while (cursor.moveToNext()) {
                            store.recordLogEventDropped(cursor.getInt(0), 1, cursor.getString(1));
                        }
                        return null;
                    });
                    // The returned count of deleted rows is the branch's result, boxed as an
                    // Integer.
                    final int delete = db.delete("events", "timestamp_ms < ?", args);
                    db.setTransactionSuccessful();
                    return delete;
                }
                finally {
                    db.endTransaction();
                }
            }
            case 28: {
                // Kind 28 takes an Uploader and works on its client-health store, not on the
                // target directly.
                final SQLiteEventStore store = ((Uploader)target).clientHealthMetricsStore;
                final SQLiteDatabase db = store.getDb();
                db.beginTransaction();
                try {
                    // Clearing the dropped counts and stamping the upload time share one
                    // transaction, so both take effect or neither does.
                    db.compileStatement("DELETE FROM log_event_dropped").execute();
                    db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.wallClock.getTime()).execute();
                    db.setTransactionSuccessful();
                    return null;
                }
                finally {
                    db.endTransaction();
                }
            }
            default: {
                // Every kind other than 26, 27 and 28 expects a WorkInitializer here.
                final WorkInitializer uploader = (WorkInitializer)target;
                // Each active transport context is scheduled with the same fixed arguments.
                for (final TransportContext transportContext : uploader.store.loadActiveContexts()) {
                    uploader.scheduler.schedule(transportContext, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public Object attachCompleter(final CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 11: {
                final AudioSource audioSource = (AudioSource)this.target;
                // Release runs on the audio source's own executor, and any failure there reaches
                // the future as its exception instead of being thrown.
                audioSource.executor.execute(() -> {
                    try {
                        audioSource.resetAndRelease();
                        completer.set(null);
                    } catch (Throwable t) {
                        completer.setException(t);
                    }
                });
                // The returned string is only a debug label for the future; it comes back before
                // the release has run.
                return "AudioSource-release";
            }
            case 7: {
                ((SurfaceOutputImpl)this.target).closeFutureCompleter = completer;
                return "SurfaceOutputImpl close future complete";
            }
            case 6: {
                final SurfaceEdge.SettableSurface settable = (SurfaceEdge.SettableSurface)this.target;
                settable.completer = completer;
                // The hash code makes the label distinguish one surface's future from another's.
                return "SettableFuture hashCode: " + settable.hashCode();
            }
            case 4: {
                final Executor executor = CameraXExecutors.directExecutor();
                final ListenableFuture future = (ListenableFuture)this.target;
                // The completer receives the source future's outcome; as the label says,
                // cancelling the returned future leaves the source untouched.
                Futures.propagate(false, future, completer, executor);
                return "nonCancellationPropagating[" + future + "]";
            }
            case 3: {
                final LiveDataObservable node = (LiveDataObservable)this.target;
                node.getClass();
                // The LiveData value is read on the main thread, so the future fails when no value
                // exists yet or the stored result is an error.
                CameraXExecutors.mainThreadExecutor().execute(() -> {
                    final LiveDataObservable.Result result = (LiveDataObservable.Result)node.getLiveData().getValue();
                    if (result == null) {
                        completer.setException(new IllegalStateException("Observable has not yet been initialized with a value."));
                    } else if (result.completedSuccessfully()) {
                        completer.set(result.getValue());
                    } else {
                        completer.setException(result.getError());
                    }
                });
                // Uptime milliseconds in the label tell apart repeated fetches from the same
                // observable.
                return node + " [fetch@" + SystemClock.uptimeMillis() + "]";
            }
            default: {
                ((TextureViewImplementation)this.target).nextFrameCompleter.set(completer);
                return "textureViewImpl_waitForNextFrame";
            }
        }
    }

    @Override
    public Task then(final Object o) {
        // The input is ignored; the task always succeeds with target, which may be null.
        return Tasks.forResult(this.target);
    }

    /**
     * Pairs a target with the kind that decides how each interface method treats it.
     */
    public MultiDispatcher(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** The firebase-sessions transformer of session events (not an interface method here). */
    public Object apply_2(final Object o) {
        switch (this.kind) {
            default: {
                final SessionEvent event = (SessionEvent)o;
                this.target.getClass();
                // The encoded event is logged before conversion, and the bytes are its UTF-8 form.
                final String encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(event);
                Intrinsics.checkNotNullExpressionValue(encoded, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
                Log.d("EventGDTLogger", "Session Event: ".concat(encoded));
                final byte[] bytes = encoded.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                return bytes;
            }
            case 10: {
                final Object value = o;
                this.target.getClass();
                // Kind 10 returns its input unchanged after a null check on target.
                return value;
            }
        }
    }

    // Rethrows a checked exception (e.g. from AutoCloseable.close()) without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is; the
        // declared return type only lets callers write throw sneakyThrow(...), and the method
        // never returns normally.
        throw (T)thrown;
    }
}
