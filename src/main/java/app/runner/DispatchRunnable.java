package app.runner;

import app.callbacks.CameraHandle;
import app.callbacks.PendingSurface;
import app.callbacks.PreviewBuilder;
import app.callbacks.PreviewCase;
import app.callbacks.RecorderBuilder;
import app.callbacks.VideoCaptureBuilder;

import analytics.EventCollector;
import analytics.EventStamp;
import analytics.StampedEvent;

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

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.profileinstaller.ProfileInstallerInitializer;

import audio.AudioEventTask;
import audio.AudioEvents;
import audio.AudioRenderer;
import audio.TrackConfig;

import bandwidth.NetworkTypeListener;

import bridge.CallbackRegistry;
import bridge.SurfaceBridge;

import capture.CameraPipeline;
import capture.CaptureControl;
import capture.ResultDispatcher;
import capture.ResultListener;

import chaining.FutureLinks;

import com.example.teleprompter.ui.fragments.PreviewFragment;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import completion.CompletionFuture;
import completion.CompletionHandle;

import config.AttachEntry;
import config.CaptureFailureInfo;
import config.CaptureHook;
import config.CaptureOutcome;
import config.ImageOutputOptions;
import config.MutableOptionSet;
import config.OptionKey;
import config.OptionSet;
import config.PreviewOptions;

import drm.SessionManager;
import drm.SessionReference;

import execution.InlineExecutor;

import executors.ExecutorSource;

import extract.SeekIndex;
import extract.UnseekableIndex;

import fonts.FontHandler;

import function.FactoryFunction;

import handlers.AsyncHandlers;

import inject.DeferredProvider;
import inject.LazyCollection;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import media.MediaFormatInfo;
import media.MediaTimeline;
import media.PeriodInfo;
import media.VideoDimensions;

import metadata.StreamHeaders;

import metering.RepeatingSession;

import output.CaptureOptions;

import player.MediaPlayerController;
import player.PlaybackFailure;
import player.PlaybackState;
import player.PlaybackUpdate;
import player.PlayerInternal;
import player.PlaylistTimeline;
import player.QueuedMessage;
import player.SourceHolder;
import player.VideoSizeEvent;

import provider.ProviderHandler;
import provider.ValueProvider;

import release.ReleaseListener;

import resolution.RatioStrategy;
import resolution.ResolutionChoice;

import resolve.FutureFactory;

import selection.QualityChoice;

import source.ForwardingSeekIndex;
import source.PeriodKey;
import source.ProgressivePeriod;

import spec.SpecBuilder;

import tasks.ContextTask;
import tasks.SerialRunner;

import threads.TaskCompletion;
import threads.ThreadSpec;

import util.Checks;
import util.DeviceInfo;
import util.NetworkTypeWatcher;

import video.FallbackRule;
import video.RecorderSetup;
import video.TargetHolder;
import video.VideoCaptureCase;
import video.VideoQuality;
import video.VideoRecorder;
import video.VideoSettings;

import waiters.SessionWaiter;

import work.TaskHolder;

/**
 * This is one Runnable for many small tasks. type picks the task, and first and second are cast to
 * whatever that task expects. A mismatch throws ClassCastException when run.
 */
public final class DispatchRunnable implements Runnable {
    /** Selects which task {@link #run()} performs. */
    public final int type;
    public final Object first;
    public final Object second;
    public DispatchRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
    @Override
    public final void run() {
        try {
            switch (this.type) {
                case 0:
                    ((SurfaceListener) this.first).onSurface((Surface) this.second);
                    return;
                case 1:
                    ((PreviewView) ((TargetHolder) this.first).target).m0.b((PendingSurface) this.second);
                    return;
                case 2: {
                    SurfaceBridge bridge = (SurfaceBridge) this.first;
                    PendingSurface current = bridge.pendingSurface;
                    PendingSurface incoming = (PendingSurface) this.second;
                    // The pending surface and result are cleared only when the incoming surface is
                    // the very same instance. A newer pending surface is left alone.
                    if (current != null && current == incoming) {
                        bridge.pendingSurface = null;
                        bridge.pendingResult = null;
                    }
                    ReleaseListener releaseListener = bridge.releaseListener;
                    if (releaseListener != null) {
                        // The release listener fires at most once, because it is nulled right
                        // after being called.
                        releaseListener.onReleased();
                        bridge.releaseListener = null;
                        return;
                    }
                    return;
                }
                case 3: {
                    PreviewFragment previewFragment = (PreviewFragment) this.first;
                    Future cameraProviderFuture = (Future) this.second;
                    // get() blocks until the provider is ready. Its checked exceptions escape
                    // through the outer catch, not the binding catch below.
                    previewFragment.cameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();
                    // View.getDisplay() returns null while the view is not attached, which would
                    // throw here.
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
                    FallbackStrategy fallbackRule = FallbackStrategy.higherQualityOrLowerThan(Quality.SD);
                    QualitySelector qualityChoice = QualitySelector.from(quality, fallbackRule);
                    Recorder recorder = new Recorder.Builder()
                            .setQualitySelector(qualityChoice)
                            .setAspectRatio(AspectRatio.RATIO_16_9)
                            .build();
                    VideoCapture.Builder<Recorder> captureBuilder = new VideoCapture.Builder<>(recorder);
                    captureBuilder.setMirrorMode(MirrorMode.MIRROR_MODE_ON_FRONT_ONLY);
                    previewFragment.videoCapture = captureBuilder.build();
                    try {
                        ProcessCameraProvider provider = previewFragment.cameraProvider;
                        if (provider != null) {
                            provider.unbindAll();
                        }
                        Camera camera = null;
                        ProcessCameraProvider bindingProvider = previewFragment.cameraProvider;
                        if (bindingProvider != null) {
                            camera = bindingProvider.bindToLifecycle(previewFragment, previewFragment.cameraFacing, preview, previewFragment.videoCapture);
                        }
                        // A missing provider ends up here as a NullPointerException. It is caught
                        // below, logged, and not rethrown.
                        Objects.requireNonNull(camera);
                        previewFragment.cameraSelectorHolder = camera;
                        return;
                    } catch (Exception e) {
                        Log.e(previewFragment.logTag, "Use case binding failed", e);
                        return;
                    }
                }
                case 4: {
                    Context context = (Context) this.first;
                    String str = (String) this.second;
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, str, 0).show();
                    return;
                }
                case 5:
                    int serviceFlag = JobInfoSchedulerService.X;
                    ((JobInfoSchedulerService) this.first).jobFinished((JobParameters) this.second, false);
                    return;
                case 6: {
                    Runnable runnable = (Runnable) this.second;
                    SerialRunner serialRunner = (SerialRunner) this.first;
                    serialRunner.getClass();
                    // scheduleNext runs in finally, so the queue keeps moving even when the task
                    // throws. The exception still propagates.
                    try {
                        runnable.run();
                        return;
                    } finally {
                        serialRunner.scheduleNext();
                    }
                }
                case 7:
                    int networkType = ((NetworkTypeWatcher) this.first).currentType();
                    ((NetworkTypeListener) this.second).onNetworkTypeChanged(networkType);
                    return;
                case 8: {
                    MediaPlayerController player = (MediaPlayerController) this.first;
                    // This stays at the sentinel unless a discontinuity below assigns a real
                    // position.
                    long positionUs = -9223372036854775807L;
                    PlaybackUpdate update = (PlaybackUpdate) this.second;
                    boolean discontinuity = false;
                    // Each update brings its own acks. State is applied only when the count falls
                    // back to exactly zero. Until then the discontinuity and play-when-ready
                    // reasons keep accumulating on the player.
                    player.pendingAcks -= update.acks;
                    if (update.hasDiscontinuity) {
                        player.pendingDiscontinuityReason = update.discontinuityReason;
                        player.pendingDiscontinuity = true;
                    }
                    if (update.hasPlayWhenReadyReason) {
                        player.pendingPlayWhenReadyReason = update.playWhenReadyReason;
                    }
                    if (player.pendingAcks == 0) {
                        MediaTimeline timeline = update.state.timeline;
                        MediaTimeline currentTimeline = player.playbackState.timeline;
                        // When the timeline changes from non-empty to empty, the masking index and
                        // position are reset.
                        if (!currentTimeline.isEmpty() && timeline.isEmpty()) {
                            player.maskingIndex = -1;
                            player.maskingPositionMs = 0L;
                        }
                        if (!timeline.isEmpty()) {
                            List timelines = Arrays.asList(((PlaylistTimeline) timeline).children);
                            // There must be exactly one child timeline per source holder,
                            // otherwise checkState throws. The loop pairs them by index.
                            Checks.checkState(timelines.size() == player.sourceHolders.size());
                            for (int index = 0; index < timelines.size(); index++) {
                                ((SourceHolder) player.sourceHolders.get(index)).timeline = (MediaTimeline) timelines.get(index);
                            }
                        }
                        if (player.pendingDiscontinuity) {
                            // A discontinuity is reported only if the period changed or the
                            // requested position differs from the last discontinuity position.
                            if (!update.state.periodKey.equals(player.playbackState.periodKey) || update.state.requestedPositionUs != player.playbackState.discontinuityPositionUs) {
                                discontinuity = true;
                            }
                            if (discontinuity) {
                                // With an empty timeline or an ad period there is no period to
                                // look up, so the requested position is used as is.
                                if (timeline.isEmpty() || update.state.periodKey.isAd()) {
                                    positionUs = update.state.requestedPositionUs;
                                } else {
                                    PlaybackState state = update.state;
                                    PeriodKey periodKey = state.periodKey;
                                    long requestedPositionUs = state.requestedPositionUs;
                                    Object periodUid = periodKey.uid;
                                    PeriodInfo period = player.period;
                                    timeline.fillPeriod(periodUid, period);
                                    // Converts a period-relative position to a window position.
                                    // For example, 2,000,000 us requested plus a 500,000 us window
                                    // offset gives 2,500,000 us.
                                    positionUs = requestedPositionUs + period.windowOffsetUs;
                                }
                            }
                        }
                        // The flag is cleared whether or not a discontinuity was reported, so a
                        // stale one never carries into the next update.
                        player.pendingDiscontinuity = false;
                        player.updatePlaybackState(update.state, 1, player.pendingPlayWhenReadyReason, discontinuity, player.pendingDiscontinuityReason, positionUs, -1, false);
                        return;
                    }
                    return;
                }
                case 9: {
                    QueuedMessage message = (QueuedMessage) this.second;
                    PlayerInternal playerInternal = (PlayerInternal) this.first;
                    playerInternal.getClass();
                    try {
                        if (false) {
                            throw (PlaybackFailure) null;
                        }
                        // Waits until no other thread holds the message's lock.
                        synchronized (message) {}
                        try {
                            message.target.handleMessage(message.type, message.payload);
                        } finally {
                            message.markProcessed(true);
                        }
                        return;
                    } catch (PlaybackFailure failure) {
                        Checks.warn("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", failure);
                        throw new RuntimeException(failure);
                    }
                }
                case 10: {
                    AudioEvents audioEvents = (AudioEvents) this.first;
                    audioEvents.getClass();
                    int sdkVersion = DeviceInfo.SDK_VERSION;
                    EventCollector collector = audioEvents.listener.player.eventCollector;
                    EventStamp stamp = collector.newStamp();
                    collector.send(stamp, 1012, new StampedEvent(stamp, (String) this.second, 19));
                    return;
                }
                case 11: {
                    AudioEvents rendererEvents = ((AudioRenderer) ((TargetHolder) this.first).target).audioEvents;
                    Handler handler = rendererEvents.handler;
                    if (handler != null) {
                        // With no handler the event is dropped.
                        handler.post(new AudioEventTask(rendererEvents, (TrackConfig) this.second, 1));
                        return;
                    }
                    return;
                }
                case 12: {
                    SessionReference reference = (SessionReference) this.first;
                    SessionManager manager = reference.manager;
                    // A session is obtained only while the manager has a nonzero prepare count and
                    // the reference is not released. Otherwise the call does nothing.
                    if (manager.prepareCount != 0 && !reference.released) {
                        Looper looper = manager.playbackLooper;
                        looper.getClass();
                        reference.session = manager.obtainSession(looper, reference.events, (MediaFormatInfo) this.second, false);
                        manager.references.add(reference);
                        return;
                    }
                    return;
                }
                case 13: {
                    ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) this.first;
                    profileInstallerInitializer.getClass();
                    // From API 28 the main-looper handler comes from AsyncHandlers. Older versions
                    // use a plain Handler.
                    Handler mainHandler = Build.VERSION.SDK_INT >= 28 ? AsyncHandlers.create(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                    // The jitter is 0 to 999 ms, so the task runs 5000 to 5999 ms after posting.
                    int jitter = new Random().nextInt(Math.max(1000, 1));
                    mainHandler.postDelayed(new ContextTask((Context) this.second, 1), jitter + 5000);
                    return;
                }
                case 14: {
                    ProgressivePeriod period = (ProgressivePeriod) this.first;
                    SeekIndex seekIndex = (SeekIndex) this.second;
                    StreamHeaders streamHeaders = period.streamHeaders;
                    // When stream headers are present, the extracted index is replaced by an
                    // unseekable one.
                    period.seekIndex = streamHeaders == null ? seekIndex : new UnseekableIndex(-9223372036854775807L);
                    // If the extractor has no duration but the period already knows one, the index
                    // is wrapped so the known duration is kept.
                    if (seekIndex.durationUs() == -9223372036854775807L && period.durationUs != -9223372036854775807L) {
                        period.seekIndex = new ForwardingSeekIndex(period, period.seekIndex);
                    }
                    period.durationUs = period.seekIndex.durationUs();
                    // The period is live only when the length is unknown and the extractor reports
                    // no duration.
                    period.live = !period.lengthKnown && seekIndex.durationUs() == -9223372036854775807L;
                    period.dataType = period.live ? 7 : 1;
                    period.listener.onSourceInfoRefreshed(period.durationUs, seekIndex.isSeekable(), period.live);
                    // finishPrepare runs only for the first index. Later calls just refresh the
                    // source info.
                    if (period.prepared) {
                        return;
                    }
                    period.finishPrepare();
                    return;
                }
                case 15: {
                    DeferredProvider deferredProvider = (DeferredProvider) this.first;
                    ValueProvider valueProvider = (ValueProvider) this.second;
                    // The delegate may be set only once. A second call throws.
                    if (deferredProvider.delegate != DeferredProvider.EMPTY) {
                        throw new IllegalStateException("provide() can be called only once.");
                    }
                    ProviderHandler providerHandler;
                    // The handler is swapped out and the delegate installed under the lock, then
                    // the handler is invoked after the lock is released.
                    synchronized (deferredProvider) {
                        providerHandler = deferredProvider.handler;
                        deferredProvider.handler = null;
                        deferredProvider.delegate = valueProvider;
                    }
                    providerHandler.handle(valueProvider);
                    return;
                }
                case 16: {
                    LazyCollection lazyCollection = (LazyCollection) this.first;
                    ValueProvider lazyProvider = (ValueProvider) this.second;
                    synchronized (lazyCollection) {
                        // Until values exist, the provider itself is stored in providers. After
                        // that, the provider is resolved with get() and its value is stored.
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
                    CaptureControl captureControl = (CaptureControl) this.first;
                    CallbackRegistry registry = captureControl.callbackRegistry;
                    CaptureHook removedHook = (CaptureHook) this.second;
                    ((HashSet) registry.hooks).remove(removedHook);
                    ((ArrayMap) registry.executors).remove(removedHook);
                    return;
                }
                case 18: {
                    CaptureControl sessionControl = (CaptureControl) this.first;
                    long sessionUpdateId = sessionControl.updateSessionConfig();
                    CompletionFuture sessionFuture = FutureFactory.fromResolver(new SessionWaiter(sessionControl, sessionUpdateId));
                    InlineExecutor executor = ExecutorSource.direct();
                    // The result of the session-update future is passed on to the given handle.
                    FutureLinks.propagate(true, sessionFuture, (CompletionHandle) this.second, executor);
                    return;
                }
                case 19:
                    ((CaptureHook) this.first).onCompleted((CaptureOutcome) this.second);
                    return;
                case 20:
                    ((CaptureHook) this.first).onFailed((CaptureFailureInfo) this.second);
                    return;
                case 21: {
                    ResultDispatcher dispatcher = (ResultDispatcher) this.first;
                    dispatcher.getClass();
                    HashSet finished = new HashSet();
                    HashSet listeners = (HashSet) dispatcher.listeners;
                    // Listeners that report completion are collected and removed after the loop.
                    // Removing them from the HashSet while iterating would throw
                    // ConcurrentModificationException.
                    Iterator it = listeners.iterator();
                    while (it.hasNext()) {
                        ResultListener resultListener = (ResultListener) it.next();
                        if (resultListener.onResult((TotalCaptureResult) this.second)) {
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
                    CameraPipeline pipeline = (CameraPipeline) this.first;
                    RepeatingSession repeatingSession = pipeline.repeatingSession;
                    CompletionHandle handle = (CompletionHandle) this.second;
                    Boolean attached;
                    // With no repeating session the handle gets false, and attachment is not
                    // checked.
                    if (repeatingSession == null) {
                        attached = Boolean.FALSE;
                    } else {
                        String sessionId = CameraPipeline.sessionId(repeatingSession);
                        attached = pipeline.attachState.isAttached(sessionId);
                    }
                    handle.set(attached);
                    return;
                }
                case 23:
                    ((Surface) this.second).release();
                    ((SurfaceTexture) this.first).release();
                    return;
                case 24: {
                    CameraPipeline inactivePipeline = (CameraPipeline) this.first;
                    inactivePipeline.getClass();
                    String useCaseId = (String) this.second;
                    inactivePipeline.log("Use case " + useCaseId + " INACTIVE", null);
                    LinkedHashMap entries = (LinkedHashMap) inactivePipeline.attachState.entries;
                    // An unknown id is ignored. A known entry is removed only once it is neither
                    // active nor attached. The session is refreshed in every case.
                    if (entries.containsKey(useCaseId)) {
                        AttachEntry entry = (AttachEntry) entries.get(useCaseId);
                        entry.active = false;
                        if (!entry.attached) {
                            entries.remove(useCaseId);
                        }
                    }
                    inactivePipeline.refreshSession();
                    return;
                }
                case 25: {
                    Runnable command = (Runnable) this.first;
                    SerialRunner owner = (SerialRunner) this.second;
                    // This is the same as type 6 with first and second swapped: here the command
                    // is first and the runner second.
                    try {
                        command.run();
                        return;
                    } finally {
                        owner.scheduleNext();
                    }
                }
                case 26: {
                    ThreadSpec threadSpec = (ThreadSpec) this.first;
                    // The priority and StrictMode policy apply to the thread that runs this, and
                    // they are set before the task starts.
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
                    TaskHolder taskHolder = (TaskHolder) this.second;
                    try {
                        ((TaskCompletion) taskHolder.completion).complete(callable.call());
                        return;
                    } catch (Exception e) {
                        ((TaskCompletion) taskHolder.completion).fail(e);
                        return;
                    }
                }
                case 28:
                    ((FontHandler) this.first).onFontLoaded((Typeface) this.second);
                    return;
                // Every type not matched above, including any number above 28, is treated as a
                // video size change.
                default: {
                    AudioEvents videoEvents = (AudioEvents) this.first;
                    videoEvents.getClass();
                    int platformVersion = DeviceInfo.SDK_VERSION;
                    MediaPlayerController mediaPlayerController = videoEvents.listener.player;
                    mediaPlayerController.videoSize = (VideoDimensions) this.second;
                    VideoSizeEvent sizeEvent = new VideoSizeEvent(mediaPlayerController.videoSize);
                    mediaPlayerController.listeners.send(25, sizeEvent);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw only satisfies the compiler. Checked
            // exceptions, such as those from Future.get() or Callable.call(), reach the caller
            // unwrapped and keep their original type.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * This builds type 23. Note the order: the texture goes in first and the surface in second.
     */
    public DispatchRunnable(Surface surface, SurfaceTexture surfaceTexture) {
        this.type = 23;
        this.second = surface;
        this.first = surfaceTexture;
    }

    /** Rethrows any throwable, checked ones included, without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
