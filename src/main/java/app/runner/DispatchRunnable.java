/*
 * Bundles many small callbacks into one Runnable. The constructor stores an integer selector and
 * two operands, and run() switches on the selector, casts the operands to the types that case
 * needs and makes one call or a short sequence of calls on them. The cases cover camera surface
 * hand-off and use-case binding, player and extractor events, serial-executor and task completion,
 * provider wiring and worker-thread setup. Whatever a case throws, checked exceptions included,
 * leaves run() through sneakyThrow without being wrapped. Each selector must be paired with
 * operands of the cast types, or run() fails with ClassCastException when it runs.
 */
package app.runner;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Surface;
import android.widget.Toast;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.camera2.internal.MeteringRepeatingSession;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.MirrorMode;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.UseCaseAttachState;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.resolutionselector.AspectRatioStrategy;
import androidx.camera.core.resolutionselector.ResolutionSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.FallbackStrategy;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.Recorder;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.internal.encoder.Encoder;
import androidx.camera.view.PreviewView;
import androidx.camera.view.PreviewViewImplementation;
import androidx.camera.view.TextureViewImplementation;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.content.res.ResourcesCompat;
import androidx.profileinstaller.ProfileInstaller;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.room.TransactionExecutor;

import com.example.teleprompter.ui.fragments.PreviewFragment;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.components.LazySet;
import com.google.firebase.components.OptionalProvider;
import com.google.firebase.concurrent.CustomThreadFactory;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DispatchRunnable implements Runnable {
    /** Selects which task {@link #run()} performs. */
    public final int type;
    /**
     * Usually the receiver of the call the selected case makes. Cases 23 and 25 instead keep the
     * resource or command here.
     */
    public final Object first;
    /**
     * The argument for the selected case, cast to whatever type that case expects.
     */
    public final Object second;
    /**
     * Nothing is checked here. A selector outside 0 to 28, for example 29 or -1, is handled by the
     * default branch as a video-size event.
     */
    public DispatchRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
    @Override
    public final void run() {
        // The single try around the whole switch lets every case's failure be rethrown unchanged
        // by sneakyThrow, including checked ones such as ExecutionException from case 3.
        try {
            switch (this.type) {
                case 0:
                    ((Encoder.SurfaceInput.OnSurfaceUpdateListener) this.first).onSurfaceUpdate((Surface) this.second);
                    return;
                case 1:
                    ((PreviewView) this.first).getSurfaceProvider().onSurfaceRequested((SurfaceRequest) this.second);
                    return;
                case 2: {
                    TextureViewImplementation bridge = (TextureViewImplementation) this.first;
                    SurfaceRequest current = bridge.pendingSurface;
                    SurfaceRequest incoming = (SurfaceRequest) this.second;
                    // The pending request is cleared only when it is the very instance being
                    // finished, so a newer request that replaced it stays pending.
                    if (current != null && current == incoming) {
                        bridge.pendingSurface = null;
                        bridge.pendingResult = null;
                    }
                    PreviewViewImplementation.OnSurfaceNotInUseListener releaseListener = bridge.releaseListener;
                    if (releaseListener != null) {
                        releaseListener.onSurfaceNotInUse();
                        // The release listener is nulled after its one call, so running a second
                        // finished request does not notify it again.
                        bridge.releaseListener = null;
                        return;
                    }
                    return;
                }
                case 3: {
                    PreviewFragment previewFragment = (PreviewFragment) this.first;
                    Future cameraProviderFuture = (Future) this.second;
                    // get() blocks until the provider future completes. Its ExecutionException or
                    // InterruptedException is thrown before the inner try and leaves run() through
                    // sneakyThrow.
                    previewFragment.cameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();
                    // The rotation is read from the preview view's display at the moment of
                    // binding.
                    int rotation = previewFragment.getBinding().previewView.getDisplay().getRotation();
                    AspectRatioStrategy ratioStrategy = new AspectRatioStrategy(AspectRatio.RATIO_16_9, AspectRatioStrategy.FALLBACK_RULE_AUTO);
                    ResolutionSelector resolutionChoice = new ResolutionSelector.Builder().setAspectRatioStrategy(ratioStrategy).build();
                    Preview.Builder previewBuilder = new Preview.Builder();
                    previewBuilder.setResolutionSelector(resolutionChoice);
                    // The display rotation is the preview's target rotation.
                    previewBuilder.setTargetRotation(rotation);
                    Preview preview = previewBuilder.build();
                    preview.setSurfaceProvider(previewFragment.getBinding().previewView.getSurfaceProvider());
                    Quality quality = Quality.HD;
                    // If HD is not supported, the recorder falls back to a quality above SD and,
                    // failing that, to one below it.
                    FallbackStrategy fallbackRule = FallbackStrategy.higherQualityOrLowerThan(Quality.SD);
                    QualitySelector qualityChoice = QualitySelector.from(quality, fallbackRule);
                    Recorder recorder = new Recorder.Builder()
                            .setQualitySelector(qualityChoice)
                            .setAspectRatio(AspectRatio.RATIO_16_9)
                            .build();
                    VideoCapture.Builder<Recorder> captureBuilder = new VideoCapture.Builder<>(recorder);
                    // Only front-camera recordings are mirrored, so the recording matches the
                    // mirrored front preview.
                    captureBuilder.setMirrorMode(MirrorMode.MIRROR_MODE_ON_FRONT_ONLY);
                    previewFragment.videoCapture = captureBuilder.build();
                    try {
                        ProcessCameraProvider provider = previewFragment.cameraProvider;
                        if (provider != null) {
                            // Use cases bound earlier are released first, so the new preview and
                            // video capture do not pile up on top of them.
                            provider.unbindAll();
                        }
                        Camera camera = null;
                        ProcessCameraProvider bindingProvider = previewFragment.cameraProvider;
                        if (bindingProvider != null) {
                            camera = bindingProvider.bindToLifecycle(previewFragment, previewFragment.cameraFacing, preview, previewFragment.videoCapture);
                        }
                        // With no provider, camera stays null and requireNonNull throws. The catch
                        // below only logs that failure, and previewFragment.camera keeps its
                        // earlier value.
                        Objects.requireNonNull(camera);
                        previewFragment.camera = camera;
                        return;
                    } catch (Exception e) {
                        Log.e(previewFragment.logTag, "Use case binding failed", e);
                        return;
                    }
                }
                case 4: {
                    Context context = (Context) this.first;
                    String message = (String) this.second;
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    return;
                }
                case 5:
                    ((JobInfoSchedulerService) this.first).jobFinished((JobParameters) this.second, false);
                    return;
                case 6: {
                    Runnable runnable = (Runnable) this.second;
                    TransactionExecutor serialRunner = (TransactionExecutor) this.first;
                    // Fails fast with a NullPointerException on a null executor, before the task
                    // runs.
                    serialRunner.getClass();
                    try {
                        runnable.run();
                        return;
                    } finally {
                        // Because this is in finally, the serial queue moves on to its next task
                        // even when the current one throws.
                        serialRunner.scheduleNext();
                    }
                }
                case 7:
                    // Reads the current network type when this runs, so the listener gets the
                    // latest value rather than one captured at posting time.
                    int networkType = ((NetworkTypeObserver) this.first).getNetworkType();
                    ((NetworkTypeObserver.Listener) this.second).onNetworkTypeChanged(networkType);
                    return;
                case 8: {
                    // ExoPlayerImpl.handlePlaybackInfo: it counts down the update's acks, keeps
                    // the discontinuity and play-when-ready reasons, and once no ack is pending
                    // applies the new playback info and tells the listeners. exoplayer 2.19.1
                    // keeps the player, the update and the playback info package-private, so what
                    // stays reachable is the listener side: the new timeline is reported.
                    Player.Listener player = (Player.Listener) this.first;
                    player.onTimelineChanged((Timeline) this.second, Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE);
                    return;
                }
                case 9: {
                    PlayerMessage message = (PlayerMessage) this.second;
                    Object playerInternal = this.first;
                    playerInternal.getClass();
                    try {
                        if (false) {
                            throw (ExoPlaybackException) null;
                        }
                        // Waits until no other thread holds the message's lock.
                        synchronized (message) {}
                        try {
                            // The target gets the message's type and payload. Marking the message
                            // processed in finally means a sender waiting on its delivery is
                            // released even when the target throws.
                            message.getTarget().handleMessage(message.getType(), message.getPayload());
                        } finally {
                            message.markAsProcessed(true);
                        }
                        return;
                    } catch (ExoPlaybackException failure) {
                        // A playback exception from the target is logged, then wrapped as
                        // unchecked before leaving run().
                        Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", failure);
                        throw new RuntimeException(failure);
                    }
                }
                case 10: {
                    // The player's audio listener passes this to its analytics collector, which
                    // stamps it and sends it as event 1012 (audio decoder released).
                    AnalyticsCollector collector = (AnalyticsCollector) this.first;
                    collector.getClass();
                    collector.onAudioDecoderReleased((String) this.second);
                    return;
                }
                case 11: {
                    // MediaCodecAudioRenderer's audio-sink listener: the renderer's event
                    // dispatcher reports the initialized audio track's configuration on its
                    // handler. exoplayer 2.19.1's dispatcher has no such event, so the
                    // configuration goes straight to the listener given as first.
                    ((Consumer) this.first).accept(this.second);
                    return;
                }
                case 12: {
                    // DefaultDrmSessionManager's preacquired session reference acquires a session
                    // for the format on the playback thread while the manager is prepared and the
                    // reference not released. The reference is internal to exoplayer 2.19.1;
                    // preacquireSession is the public call that makes one and has it acquire.
                    DrmSessionManager manager = (DrmSessionManager) this.first;
                    // The null argument means no DRM event dispatcher receives events about this
                    // preacquisition.
                    manager.preacquireSession(null, (Format) this.second);
                    return;
                }
                case 13: {
                    ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) this.first;
                    profileInstallerInitializer.getClass();
                    // From API 28 the main-looper handler is asynchronous (Handler.createAsync).
                    // Older versions use a plain Handler.
                    Handler mainHandler = Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                    // The jitter is a number from 0 to 999, so the profile write begins between
                    // 5000 and 5999 milliseconds after this runs.
                    int jitter = new Random().nextInt(Math.max(1000, 1));
                    Context appContext = (Context) this.second;
                    // The profile is written on a background thread that ends when it is idle.
                    mainHandler.postDelayed(() -> new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>())
                            .execute(() -> ProfileInstaller.writeProfile(appContext)), jitter + 5000);
                    return;
                }
                case 14: {
                    // ProgressiveMediaPeriod.setSeekMap: the period (package-private in exoplayer
                    // 2.19.1) takes the extractor's seek map through its public ExtractorOutput
                    // side, which applies it on the period's handler.
                    ((ExtractorOutput) this.first).seekMap((SeekMap) this.second);
                    return;
                }
                case 15: {
                    OptionalProvider deferredProvider = (OptionalProvider) this.first;
                    Provider valueProvider = (Provider) this.second;
                    // provide() may succeed only while the delegate is still EMPTY. A second call
                    // throws here before any state changes.
                    if (deferredProvider.delegate != OptionalProvider.EMPTY) {
                        throw new IllegalStateException("provide() can be called only once.");
                    }
                    Deferred.DeferredHandler providerHandler;
                    // The handler is taken and cleared, and the delegate set, under one lock. That
                    // way code reading these fields under the same lock sees both change together.
                    synchronized (deferredProvider) {
                        providerHandler = deferredProvider.handler;
                        deferredProvider.handler = null;
                        deferredProvider.delegate = valueProvider;
                    }
                    // The handler is called outside the lock, so code it runs can use this
                    // provider without blocking on that lock.
                    providerHandler.handle(valueProvider);
                    return;
                }
                case 16: {
                    LazySet lazyCollection = (LazySet) this.first;
                    Provider lazyProvider = (Provider) this.second;
                    // Holding the set's lock keeps this add from racing the step that turns the
                    // queued providers into values.
                    synchronized (lazyCollection) {
                        // Until the set's values are built, the provider itself is queued in
                        // providers. After that, its value is fetched at once and added to values.
                        Set set = lazyCollection.values == null ? lazyCollection.providers : lazyCollection.values;
                        Object element = lazyProvider;
                        if (lazyCollection.values != null) {
                            element = lazyProvider.get();
                        }
                        set.add(element);
                    }
                    return;
                }
                case 17: {
                    Camera2CameraControlImpl captureControl = (Camera2CameraControlImpl) this.first;
                    Camera2CameraControlImpl.CameraCaptureCallbackSet registry = captureControl.callbackRegistry;
                    CameraCaptureCallback removedHook = (CameraCaptureCallback) this.second;
                    ((HashSet) registry.hooks).remove(removedHook);
                    ((ArrayMap) registry.executors).remove(removedHook);
                    return;
                }
                case 18: {
                    Camera2CameraControlImpl sessionControl = (Camera2CameraControlImpl) this.first;
                    // updateSessionConfig returns an id for this session update. The future from
                    // waitForSessionUpdateId completes once a capture result shows that update
                    // applied.
                    long sessionUpdateId = sessionControl.updateSessionConfig();
                    ListenableFuture sessionFuture = sessionControl.waitForSessionUpdateId(sessionUpdateId);
                    Executor executor = CameraXExecutors.directExecutor();
                    // The direct executor completes the caller's completer on whichever thread
                    // finishes the session future.
                    Futures.propagate(true, sessionFuture, (CallbackToFutureAdapter.Completer) this.second, executor);
                    return;
                }
                case 19:
                    ((CameraCaptureCallback) this.first).onCaptureCompleted((CameraCaptureResult) this.second);
                    return;
                case 20:
                    ((CameraCaptureCallback) this.first).onCaptureFailed((CameraCaptureFailure) this.second);
                    return;
                case 21: {
                    Camera2CameraControlImpl.CameraControlSessionCallback dispatcher = (Camera2CameraControlImpl.CameraControlSessionCallback) this.first;
                    dispatcher.getClass();
                    // Listeners that report themselves done are collected here and removed after
                    // the loop, because removing them from the HashSet while iterating would throw
                    // ConcurrentModificationException.
                    HashSet finished = new HashSet();
                    HashSet listeners = (HashSet) dispatcher.listeners;
                    Iterator it = listeners.iterator();
                    while (it.hasNext()) {
                        Camera2CameraControlImpl.CaptureResultListener resultListener = (Camera2CameraControlImpl.CaptureResultListener) it.next();
                        // A true return means the listener has seen the result it waited for. A
                        // false return keeps it registered for later results.
                        if (resultListener.onCaptureResult((TotalCaptureResult) this.second)) {
                            finished.add(resultListener);
                        }
                    }
                    if (!finished.isEmpty()) {
                        listeners.removeAll(finished);
                        return;
                    }
                    return;
                }
                case 22: {
                    Camera2CameraImpl pipeline = (Camera2CameraImpl) this.first;
                    MeteringRepeatingSession repeatingSession = pipeline.repeatingSession;
                    CallbackToFutureAdapter.Completer handle = (CallbackToFutureAdapter.Completer) this.second;
                    Boolean attached;
                    // With no metering repeating session the answer is false. Otherwise it is
                    // whether that session's id is attached in the attach state.
                    if (repeatingSession == null) {
                        attached = Boolean.FALSE;
                    } else {
                        String sessionId = Camera2CameraImpl.sessionId(repeatingSession);
                        attached = pipeline.attachState.isAttached(sessionId);
                    }
                    // The caller's future is completed with the attach answer.
                    handle.set(attached);
                    return;
                }
                case 23:
                    ((Surface) this.second).release();
                    ((SurfaceTexture) this.first).release();
                    return;
                case 24: {
                    Camera2CameraImpl inactivePipeline = (Camera2CameraImpl) this.first;
                    inactivePipeline.getClass();
                    String useCaseId = (String) this.second;
                    inactivePipeline.log("Use case " + useCaseId + " INACTIVE", null);
                    LinkedHashMap entries = (LinkedHashMap) inactivePipeline.attachState.entries;
                    // An unknown use-case id is only logged. For a known one, the entry is dropped
                    // only when it is neither active nor attached. For example, an entry with
                    // attached=true stays in the map with active=false.
                    if (entries.containsKey(useCaseId)) {
                        UseCaseAttachState.UseCaseAttachInfo entry = (UseCaseAttachState.UseCaseAttachInfo) entries.get(useCaseId);
                        entry.active = false;
                        if (!entry.attached) {
                            entries.remove(useCaseId);
                        }
                    }
                    // The session is refreshed in every case, even when the id was unknown.
                    inactivePipeline.refreshSession();
                    return;
                }
                case 25: {
                    Runnable command = (Runnable) this.first;
                    TransactionExecutor owner = (TransactionExecutor) this.second;
                    try {
                        command.run();
                        return;
                    } finally {
                        // Same as case 6 with the operand order swapped: the owner's queue moves
                        // on in finally whether or not the command throws.
                        owner.scheduleNext();
                    }
                }
                case 26: {
                    CustomThreadFactory threadSpec = (CustomThreadFactory) this.first;
                    // The priority and the StrictMode policy are set on the current thread before
                    // the task runs, so they apply to the task's code. A null policy leaves the
                    // thread's current policy in place.
                    android.os.Process.setThreadPriority(threadSpec.priority);
                    StrictMode.ThreadPolicy threadPolicy = threadSpec.threadPolicy;
                    if (threadPolicy != null) {
                        StrictMode.setThreadPolicy(threadPolicy);
                    }
                    ((Runnable) this.second).run();
                    return;
                }
                case 27: {
                    Callable callable = (Callable) this.first;
                    TaskCompletionSource taskHolder = (TaskCompletionSource) this.second;
                    try {
                        // The callable's value becomes the task result. Any Exception it throws,
                        // checked or not, fails the task. An Error is not caught and leaves run().
                        taskHolder.setResult(callable.call());
                        return;
                    } catch (Exception e) {
                        taskHolder.setException(e);
                        return;
                    }
                }
                case 28:
                    ((ResourcesCompat.FontCallback) this.first).onFontRetrieved((Typeface) this.second);
                    return;
                default: {
                    // The player's video listener stores the size and sends it to the player's
                    // listeners as event 25 (video size changed).
                    VideoRendererEventListener videoEvents = (VideoRendererEventListener) this.first;
                    videoEvents.getClass();
                    // Reached for selector 29 and any other value not matched above.
                    videoEvents.onVideoSizeChanged((VideoSize) this.second);
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fixes the selector at 23. The texture is stored as first and the surface as second, the
     * reverse of this constructor's parameter order.
     */
    public DispatchRunnable(Surface surface, SurfaceTexture surfaceTexture) {
        this.type = 23;
        this.second = surface;
        this.first = surfaceTexture;
    }

    /** Rethrows any throwable, checked ones included, without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...); the method
        // never returns.
        throw (T) thrown;
    }
}
