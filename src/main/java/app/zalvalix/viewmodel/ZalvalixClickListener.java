package app.zalvalix.viewmodel;

import android.app.Dialog;
import android.view.View;

import com.arthenica.ffmpegkit.FFmpegKit;

/**
 * Close button of the trim progress dialog: stops the running ffmpeg work (its session then ends
 * as cancelled) and closes the dialog.
 */
public final class ZalvalixClickListener implements View.OnClickListener {
    public final ZalvalixViewModel viewModel;

    public ZalvalixClickListener(ZalvalixViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        FFmpegKit.cancel();
        Dialog dialog = this.viewModel.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
