package app.callbacks;

import A.I_2;
import A.P_2;
import A.c_2;
import A.i0_2;
import A.j_2;
import A.w_2;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.example.teleprompter.ui.fragments.PreviewFragment;
import com.example.zalvalix.ui.fragments.VideoEditorFragment;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.prefs.AppPreferences;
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

/**
 * One object serves many callback interfaces; kind picks the branch each method runs, and target
 * is cast to the type that branch expects, so a kind paired with the wrong target type throws
 * ClassCastException.
 */
public final class MultiDispatcher implements C.T_2, x1.f_2, h0.i_2, i0_2, Q5.f_2, g1.c_2, SuccessContinuation, H.a_2, D5.e_2, androidx.activity.result.b_2, W4.d_2, h5.b_2 {
    public final int kind;
    public final Object target;

    /**
     * Fixed pairing of kind 15 with the shared U7.b_2.d instance.
     */
    public MultiDispatcher() {
        this.kind = 15;
        final U7.b_2 target = U7.b_2.d;
        this.target = target;
    }

    /**
     * Returns true only when E0.V_2.i hands back null for the built payload, and false when the
     * permission request fails.
     */
    public boolean commitContent(final i3.c_2 inputContent, final int flags, Bundle extras) {
        final J0.g_2 contentInfo = (J0.g_2)inputContent.Y;
        boolean committed = false;
        // Only when bit 0 of flags is set on API 25+ is permission requested first; a failure
        // returns false before anything is inserted.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                ((J0.g_2)inputContent.Y).c();
            }
            catch (Exception ex) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", ex);
                return committed;
            }
            final Parcelable parcelable = (Parcelable)((J0.g_2)inputContent.Y).f();
            Bundle bundle;
            // The caller's extras are copied rather than modified, and null extras start from an
            // empty Bundle.
            if (extras == null) {
                bundle = new Bundle();
            }
            else {
                bundle = new Bundle(extras);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
            extras = bundle;
        }
        final ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.b()));
        E0.d_2 builder;
        // Both builders receive the same clip data and the same value 2, so the payload matches
        // across API levels.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new X6.c_2(clipData, 2);
        }
        else {
            final E0.e_2 compatBuilder = new E0.e_2();
            compatBuilder.Y = clipData;
            compatBuilder.Z = 2;
            builder = compatBuilder;
        }
        builder.r(contentInfo.d());
        builder.setExtras(extras);
        if (E0.V_2.i((View)this.target, builder.build()) == null) {
            committed = true;
        }
        return committed;
    }

    @Override
    public void accept(final Object o) {
        // Every kind casts its input to T1.a_2 before branching.
        final T1.a_2 sample = (T1.a_2)o;
        switch (this.kind) {
            default: {
                ((R5.E_2)this.target).a(sample);
                return;
            }
            case 12: {
                final T1.h output = (T1.h)this.target;
                output.getClass();
                final long timeUs = sample.b;
                output.b.getClass();
                final byte[] data = u6.c_2.B(sample.a, sample.c);
                final T1.g_2 entry = new T1.g_2(timeUs, data);
                // Every sample is stored in d, even one that is not forwarded below.
                output.d.add(entry);
                final long startTimeUs = output.k;
                // The constant is Long.MIN_VALUE + 1; when k holds it, every entry is forwarded,
                // otherwise only entries at or after k.
                if (startTimeUs == -9223372036854775807L || sample.b >= startTimeUs) {
                    output.b(entry);
                }
                return;
            }
        }
    }

    @Override
    public U5.d_2 apply(final Object o) {
        switch (this.kind) {
            case 19: {
                return ((a0.e_2)this.target).d.g();
            }
            default: {
                return ((w_2)this.target).j;
            }
        }
    }

    @Override
    public void d(final j_2 rotationEvent) {
        for (final Map.Entry<M.d_2, M.o_2> entry : ((Map<M.d_2, M.o_2>)this.target).entrySet()) {
            // Rotation is taken relative to the key's f and mirrored when g is set.
            int rotation = rotationEvent.b - entry.getKey().f;
            if (entry.getKey().g) {
                rotation = -rotation;
            }
            final RectF rectF = F.q_2.a;
            // Java's % keeps the dividend's sign, so 360 is added before the second %: -90 gives
            // 270, 450 gives 90; the result always lies in 0..359.
            final int degrees = (rotation % 360 + 360) % 360;
            entry.getValue().g(degrees, -1);
        }
    }

    @Override
    public void e(final C.U_2 imageReader) {
        try {
            switch (this.kind) {
                case 0: {
                    final P_2 reader = (P_2)this.target;
                    // Z is incremented under the same X lock that ForwardingCallback uses for this
                    // reader, and before f runs.
                    synchronized (reader.X) {
                        ++reader.Z;
                    }
                    reader.f(imageReader);
                    return;
                }
                default: {
                    ((i3.d_2)this.target).getClass();
                    try {
                        // Any image acquired here is closed immediately rather than kept.
                        final AutoCloseable image = imageReader.b();
                        if (image != null) {
                            android.support.v4.media.session.b_2.a();
                            AppUtils.logDebug("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + image);
                            image.close();
                        }
                        else {
                            new I_2("Failed to acquire latest image", null);
                            android.support.v4.media.session.b_2.a();
                        }
                    }
                    catch (IllegalStateException ex) {
                        new I_2("Failed to acquire latest image", ex);
                        android.support.v4.media.session.b_2.a();
                    }
                    return;
                }
            }
        }
        catch (Throwable thrown) {
            // Checked exceptions, such as those from close(), leave this method unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void f(final Object o) {
        // The input is a permission-to-granted map; an empty map or all-true values count as fully
        // granted.
        switch (this.kind) {
            default: {
                final Map map = (Map)o;
                final VideoEditorFragment videoEditorFragment = (VideoEditorFragment)this.target;
                Intrinsics.checkNotNullParameter(videoEditorFragment, "this$0");
                final Iterable iterable = map.values();
            checkGranted:
                {
                    // A non-Collection iterable is always walked; an empty Collection skips
                    // straight to the granted path.
                    if (!(iterable instanceof Collection) || !((Collection)iterable).isEmpty()) {
                        final Iterator iterator = iterable.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                break checkGranted;
                            }
                        } while ((Boolean)iterator.next());
                        // Only required permissions explicitly mapped to FALSE are counted;
                        // missing keys are ignored.
                        final ArrayList<String> denied = new ArrayList<String>();
                        for (final String permission : videoEditorFragment.requiredPermissions) {
                            if (Intrinsics.areEqual(map.get(permission), Boolean.FALSE)) {
                                denied.add(permission);
                            }
                        }
                        final ArrayList<String> toRequest = new ArrayList<String>();
                        final ArrayList<String> needRationale = new ArrayList<String>();
                        final ArrayList<String> needSettings = new ArrayList<String>();
                        // A denied permission goes to needRationale when a rationale should be
                        // shown, otherwise to needSettings.
                        for (final String permission : denied) {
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
                        // This dialog cannot be cancelled, and dialogShowing is set only if show()
                        // actually displayed it.
                        if (!needRationale.isEmpty()) {
                            final Context context = videoEditorFragment.context;
                            Intrinsics.checkNotNull(context);
                            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("Permission Required");
                            builder.setMessage("This app needs permission to access certain features. Please grant the required permissions to continue.");
                            builder.setPositiveButton("OK", new PermissionRequestClickListener(videoEditorFragment, needRationale, 3));
                            builder.setNegativeButton("Cancel", new DialogDismissListener(5));
                            final Dialog dialog = builder.create();
                            Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
                            dialog.setCancelable(false);
                            dialog.show();
                            if (dialog.isShowing()) {
                                videoEditorFragment.getViewModel().dialogVisible.setValue(Boolean.TRUE);
                            }
                            dialog.setOnDismissListener(new VideoEditorDismissListener(videoEditorFragment, 0));
                        }
                        if (!toRequest.isEmpty()) {
                            final String[] permissions = toRequest.toArray(new String[0]);
                            videoEditorFragment.permissionLauncher.launch(permissions);
                        }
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
                            // Unlike the rationale dialog, this one stays cancellable.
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
                // the premium screen opens, instead of the camera starting.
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
                final PreviewFragment previewFragment = (PreviewFragment)this.target;
                Intrinsics.checkNotNullParameter(previewFragment, "this$0");
                final Iterable iterable = map.values();
                // Here the granted path starts the camera directly, without checking premium
                // status.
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
                    // When any permission needs settings, only the settings dialog appears, so at
                    // most one dialog shows.
                    if (!needRationale.isEmpty() && needSettings.isEmpty()) {
                        final Context context = previewFragment.context;
                        Intrinsics.checkNotNull(context);
                        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Permission Required");
                        final StringBuilder sb = new StringBuilder("This app needs ");
                        // The list prints through ArrayList.toString, e.g.
                        // "[android.permission.CAMERA]".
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
                            previewFragment.getPresenter().dialogVisible.setValue(Boolean.TRUE);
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
                        builder.setPositiveButton("Go to Settings", new PermissionDialogListener(previewFragment, 0));
                        builder.setNegativeButton("Cancel", new PermissionDialogListener(previewFragment, 1));
                        final Dialog dialog = builder.create();
                        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
                        dialog.setCancelable(false);
                        dialog.show();
                        if (dialog.isShowing()) {
                            previewFragment.getPresenter().dialogVisible.setValue(Boolean.TRUE);
                        }
                        dialog.setOnDismissListener(new PreviewDismissListener(previewFragment, 0));
                    }
                    return;
                }
                previewFragment.startCamera();
                return;
            }
        }
    }

    @Override
    public long g(final long timeUs) {
        final x1.s_2 streamInfo = (x1.s_2)this.target;
        // Scales microseconds by e per second with truncating division: timeUs 2500000 and e 30
        // give 75; 0 and j - 1 are passed as the bounds. The product can overflow for very large
        // timeUs * e.
        return g1.x_2.i(timeUs * streamInfo.e / 1000000L, 0L, streamInfo.j - 1L);
    }

    @Override
    public Object h() {
        final Object target = this.target;
        switch (this.kind) {
            case 26: {
                final g5.k_2 store = (g5.k_2)(g5.c_2)target;
                store.getClass();
                final int ignored = c5.a_2.e;
                final X3.d_2 counter = new X3.d_2(12);
                final HashMap hashMap = new HashMap();
                final SQLiteDatabase db = store.a();
                // The read runs inside a transaction and is committed only once J returns.
                db.beginTransaction();
                try {
                    final c5.a_2 metrics = (c5.a_2)g5.k_2.J(db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new D2.i_2(store, hashMap, counter, 14));
                    db.setTransactionSuccessful();
                    return metrics;
                }
                finally {
                    db.endTransaction();
                }
            }
            case 27: {
                final g5.k_2 store = (g5.k_2)(g5.d_2)target;
                // Rows stamped earlier than now minus c0.d are treated as expired.
                final long cutoff = store.Y.a() - store.c0.d;
                final SQLiteDatabase db = store.a();
                db.beginTransaction();
                try {
                    final String[] args = { String.valueOf(cutoff) };
                    // The per-transport count and the delete share one transaction, so both see
                    // the same rows; if either throws, neither takes effect.
                    g5.k_2.J(db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args), new g5.g_2(store, 0));
                    final int delete = db.delete("events", "timestamp_ms < ?", args);
                    db.setTransactionSuccessful();
                    // The number of deleted rows is returned boxed.
                    return delete;
                }
                finally {
                    db.endTransaction();
                }
            }
            case 28: {
                final g5.k_2 store = (g5.k_2)((f5.i_2)target).i;
                final SQLiteDatabase db = store.a();
                db.beginTransaction();
                try {
                    // Clearing the dropped counts and stamping the upload time commit together or
                    // not at all.
                    db.compileStatement("DELETE FROM log_event_dropped").execute();
                    db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.Y.a()).execute();
                    db.setTransactionSuccessful();
                    return null;
                }
                finally {
                    db.endTransaction();
                }
            }
            default: {
                final f5.j_2 uploader = (f5.j_2)target;
                // Each transport context returned by f is passed to c with the same fixed
                // arguments.
                for (final Z4.i_2 transportContext : (Iterable<Z4.i_2>)((g5.k_2)uploader.b).f(new W5.u_2(22))) {
                    uploader.c.a(transportContext, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public Object s(final h0.h completer) {
        // The returned string only labels the future; each branch stores the completer or hands it
        // to an executor.
        switch (this.kind) {
            case 11: {
                final T.c_2 audioSource = (T.c_2)this.target;
                audioSource.a.execute(new c_2(19, audioSource, completer));
                return "AudioSource-release";
            }
            case 7: {
                ((M.p_2)this.target).j0 = completer;
                return "SurfaceOutputImpl close future complete";
            }
            case 6: {
                final M.n_2 settable = (M.n_2)this.target;
                settable.p = completer;
                return "SettableFuture hashCode: " + settable.hashCode();
            }
            case 4: {
                final G.b_2 executor = l4.V_2.R();
                final U5.d_2 future = (U5.d_2)this.target;
                H.g_2.f(false, future, completer, executor);
                return "nonCancellationPropagating[" + future + "]";
            }
            case 3: {
                final i3.d_2 node = (i3.d_2)this.target;
                node.getClass();
                l4.V_2.b0().execute(new c_2(6, node, completer));
                // The label carries the uptime when the fetch was scheduled.
                return node + " [fetch@" + SystemClock.uptimeMillis() + "]";
            }
            default: {
                ((a0.u_2)this.target).k.set(completer);
                return "textureViewImpl_waitForNextFrame";
            }
        }
    }

    @Override
    public Task then(final Object o) {
        // The input is ignored; the result is always an already-completed task holding target.
        return Tasks.forResult((Z6.i_2)this.target);
    }

    public MultiDispatcher(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply_2(final Object o) {
        switch (this.kind) {
            default: {
                final app.billing.F_2 event = (app.billing.F_2)o;
                ((d1.N_2)this.target).getClass();
                // The encoded event is logged in full before it is converted to bytes.
                final String encoded = app.billing.G_2.b.C(event);
                v7.h.e(encoded, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
                Log.d("EventGDTLogger", "Session Event: ".concat(encoded));
                final byte[] bytes = encoded.getBytes(D7.a_2.a);
                v7.h.e(bytes, "this as java.lang.String).getBytes(charset)");
                return bytes;
            }
            case 10: {
                final Q1.r_2 value = (Q1.r_2)o;
                ((Q1.l_2)this.target).getClass();
                // This kind returns its input unchanged.
                return value;
            }
        }
    }

    // Rethrows a checked exception (e.g. from AutoCloseable.close()) without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast is erased, so nothing is checked at runtime; the throw always happens here, and
        // the return type only lets callers write "throw".
        throw (T)thrown;
    }
}
