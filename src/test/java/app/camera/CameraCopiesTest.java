/*
 * Checks three camera helpers against CameraX types under Robolectric. ConfigComparator orders
 * session outputs and sizes, and ForwardingCallback routes capture results to a
 * MetadataImageReader and failures to a future's completer. SurfaceSession hands its current
 * surface to a listener as soon as the listener is registered. Each test builds its own objects,
 * and output() wraps a container class in a DeferrableSurface inside an OutputConfig.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.CameraControl;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.MetadataImageReader;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.TagBundle;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.callbacks.ForwardingCallback;
import app.runner.SurfaceSession;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The CameraX copies (ConfigComparator, ForwardingCallback, SurfaceSession) against the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CameraCopiesTest {
    @Test
    public void outputsSortPreviewFirstAndSizesByDistanceToTheTarget() {
        SessionConfig.OutputConfig encoder = output(MediaCodec.class);
        SessionConfig.OutputConfig other = output(Object.class);
        SessionConfig.OutputConfig preview = output(Preview.class);
        List<SessionConfig.OutputConfig> outputs = new ArrayList<>(Arrays.asList(encoder, other, preview));
        // From the input order encoder, other, preview, a null rect with 0 as second argument must
        // give Preview first, the plain Object output next and the MediaCodec output last.
        outputs.sort(new ConfigComparator(null, 0));
        assertEquals(Arrays.asList(preview, other, encoder), outputs);

        List<Size> sizes = new ArrayList<>(Arrays.asList(new Size(640, 480), new Size(1920, 1080), new Size(1280, 720)));
        // Against a 1920x1080 rect with 1 as second argument, the exact match comes first, then
        // 1280x720, which is nearer the target than 640x480.
        sizes.sort(new ConfigComparator(new Rect(0, 0, 1920, 1080), 1));
        assertEquals(Arrays.asList(new Size(1920, 1080), new Size(1280, 720), new Size(640, 480)), sizes);
    }

    @Test
    public void captureResultsReachTheImageReaderAndFailuresTheCompleter() throws Exception {
        MetadataImageReader reader = new MetadataImageReader();
        ImageProxy image = new ImageProxy() {
            @Override public ImageInfo getImageInfo() { return () -> 5L; }
            @Override public void close() { }
        };
        // The image is queued under timestamp 5, the same value its ImageInfo and the capture
        // result report, so the callback can pair the two.
        reader.pendingImages.put(5L, image);
        new ForwardingCallback(reader, 0).onCaptureCompleted(new CameraCaptureResult() {
            @Override public long getTimestamp() { return 5L; }
            @Override public TagBundle getTagBundle() { return new TagBundle(); }
        });
        // Comparing with List.of also requires the matched image to be the only one.
        assertEquals(List.of(image), reader.matchedImages);

        ForwardingCallback[] callback = new ForwardingCallback[1];
        // CallbackToFutureAdapter runs the lambda at once, so callback[0] is set before the
        // failure below. The one-element array lets the lambda assign it.
        ListenableFuture<Object> future = CallbackToFutureAdapter.getFuture(completer -> {
            callback[0] = new ForwardingCallback(completer, 2);
            return "capture";
        });
        // With 2 as second argument the callback holds the completer. The failure must fail the
        // future with OperationCanceledException, which get() reports as the cause of an
        // ExecutionException.
        callback[0].onCaptureFailed(new CameraCaptureFailure(CameraCaptureFailure.Reason.ERROR));
        ExecutionException failed = assertThrows(ExecutionException.class, future::get);
        assertTrue(failed.getCause() instanceof CameraControl.OperationCanceledException);
    }

    @Test
    public void surfaceInputHandsItsSurfaceToANewListener() {
        SurfaceSession session = new SurfaceSession(null);
        // A SurfaceTexture with texture name 1 backs a real Surface, and the session's field is
        // set directly before any listener exists.
        session.surface = new Surface(new SurfaceTexture(1));
        List<Surface> received = new ArrayList<>();
        // Runnable::run runs the listener on the calling thread, so the surface must already be in
        // received when the call returns.
        session.setOnSurfaceUpdateListener(Runnable::run, received::add);
        assertEquals(List.of(session.surface), received);
    }

    private static SessionConfig.OutputConfig output(Class<?> container) {
        return new SessionConfig.OutputConfig(new DeferrableSurface(container));
    }
}
