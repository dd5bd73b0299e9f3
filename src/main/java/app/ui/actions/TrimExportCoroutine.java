/*
 * Builds and starts an ffmpeg trim of the fragment's video on whatever dispatcher launches it. It
 * reads videoUri, trimStartMs and trimEndMs from TrimFragment, stores the output location in
 * trimmedUri before the command starts, and hands completion to TrimFragmentListener. With no
 * videoUri, or a videoUri without a path, the body does nothing and returns Unit.
 */
package app.ui.actions;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import app.logging.FFmpegLogCallback;
import app.zalvalix.viewmodel.ZalvalixViewModel;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.example.teleprompter.ui.fragments.TrimFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class TrimExportCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TrimFragment trimFragment;

    public TrimExportCoroutine(TrimFragment trimFragment, Continuation continuation) {
        super(2, continuation);
        this.trimFragment = trimFragment;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((TrimExportCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new TrimExportCoroutine(this.trimFragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        TrimFragment trimFragment = this.trimFragment;
        Uri uri = trimFragment.videoUri;
        if (uri != null) {
            String path = uri.getPath();
            if (path != null) {
                // ffmpeg's trim takes seconds; the range is held in milliseconds.
                Double trimStart = trimFragment.trimStartMs / 1000.0;
                // For example 1500 ms and 4250 ms become 1.5 and 4.25; concatenation prints them
                // in Double.toString form, so a start of 0 becomes 0.0.
                Double trimEnd = trimFragment.trimEndMs / 1000.0;
                ZalvalixViewModel viewModel = trimFragment.getViewModel();
                Context context = trimFragment.attachedContext;
                Intrinsics.checkNotNull(context);
                // The timestamp has one-second resolution, so outputs from different runs get
                // different names unless two trims of the same file start within the same second.
                String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                File file = new File(path);
                String fileName = file.getName();
                Intrinsics.checkNotNullExpressionValue(fileName, "getName(...)");
                // substringBeforeLast drops only the last extension: clip.v2.mp4 gives clip.v2,
                // and a name with no dot is returned whole because the third argument is the
                // fallback.
                String baseName = StringsKt.substringBeforeLast(fileName, ".", fileName);
                File outputDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM), "trimmed_videos");
                if (!outputDir.exists()) {
                    // mkdirs also creates any missing parent directories.
                    outputDir.mkdirs();
                }
                StringBuilder outputName = new StringBuilder().append(baseName).append('-');
                // The output is <base>-<yyyyMMdd_HHmmss>.mkv inside trimmed_videos, so clip.mp4
                // becomes clip-<timestamp>.mkv; the .mkv extension tells ffmpeg which container to
                // write.
                trimFragment.trimmedUri = Uri.fromFile(new File(outputDir, outputName.append(timestamp).append(".mkv").toString()));
                // The log callback is global in FFmpegKitConfig, so FFmpegLogCallback receives log
                // lines from every later session, not only from this trim.
                FFmpegKitConfig.enableLogCallback(new FFmpegLogCallback());
                // The same start and end go into both trim and atrim, so video and audio are cut
                // to one range, and setpts/asetpts start the cut at time 0. The elements are joined
                // with single spaces, so each element must contain no space to remain one argument.
                FFmpegKit.executeAsync(String.join(" ", new String[]{"-i", path, "-filter_complex", "[0:v]trim=" + trimStart + ":" + trimEnd + ",setpts=PTS-STARTPTS[v],[0:a]atrim=" + trimStart + ":" + trimEnd + ",asetpts=PTS-STARTPTS[a]", "-map", "[v]", "-map", "[a]", "-preset", "ultrafast", String.valueOf(trimFragment.trimmedUri)}), new TrimFragmentListener(trimFragment));
            }
        }
        // executeAsync returns as soon as the session is started, so the coroutine finishes while
        // ffmpeg is still working; TrimFragmentListener receives the finished session.
        return Unit.INSTANCE;
    }
}
