package app.export;

import android.app.Dialog;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.example.teleprompter.R;
import com.example.zalvalix.ui.fragments.CaptionsFragment;

import java.io.File;

import app.zalvalix.viewmodel.ZalvalixViewModel;
import navigation.NavigationHelper;
import utils.AppUtils;

/**
 * End of the captions burn-in (CaptionsClickListener, kind 9). On the main thread the progress
 * dialog closes; a finished run opens the export screen with the captioned video as the current
 * video file (the view model's captionedVideoPath) and the video without captions as its videoUri,
 * and a failed one shows an error.
 */
public final class SubtitleExportCallback implements FFmpegSessionCompleteCallback {
    public final CaptionsFragment fragment;
    public final String outputPath;
    public final File fontFile;
    public final int kind;

    public SubtitleExportCallback(CaptionsFragment fragment, String outputPath, File fontFile, int kind) {
        this.fragment = fragment;
        this.outputPath = outputPath;
        this.fontFile = fontFile;
        this.kind = kind;
    }

    @Override
    public final void apply(FFmpegSession session) {
        new Handler(Looper.getMainLooper()).post(() -> {
            CaptionsFragment fragment = this.fragment;
            Dialog dialog = fragment.progressDialog;
            AppUtils.dismissDialog(dialog);
            if (ReturnCode.isSuccess(session.getReturnCode()) && new File(this.outputPath).exists()) {
                AppUtils.logEvent("captions_added");
                ZalvalixViewModel viewModel = fragment.getViewModel();
                viewModel.setVideoUri(Uri.fromFile(new File(viewModel.getCurrentVideo().getPath())));
                viewModel.setCaptionedVideoPath(this.outputPath);
                viewModel.setRecording(false);
                NavigationHelper.findNavController(fragment).navigate(R.id.exportFragment);
            } else {
                Log.d("TAG299", "addCaptions: " + session.getReturnCode() + " " + this.fontFile.getName() + " " + session.getOutput());
                if (fragment.context != null) {
                    AppUtils.showErrorToast(fragment.context, "Failed to add captions, try again");
                }
            }
        });
    }
}
