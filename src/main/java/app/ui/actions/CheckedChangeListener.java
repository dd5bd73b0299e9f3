package app.ui.actions;

import android.widget.CompoundButton;

import com.example.zalvalix.ui.fragments.ExportFragment;

import utils.AppUtils;

/**
 * The export screen's captions switch (kind 0), on at the start: on, the export saves the current
 * video, captioned after the captions screen (ExportUriSaveCoroutine); off, the view model's
 * videoUri, the video without captions (ExportNameSaveCoroutine).
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final ExportFragment fragment;

    public CheckedChangeListener(ExportFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppUtils.logEvent(isChecked ? "export_captions_on" : "export_captions_off");
        this.fragment.useUriSave = isChecked;
    }
}
