/*
 * Dispatches a tap on a caption color, an option row or a permission prompt to the object captured
 * when the listener was made. Each constructor fixes what target and payload hold for its mode.
 */
package app.captions;

import android.view.View;

import com.example.teleprompter.ui.fragments.SavedRecordings;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler whose mode picks the action. Mode 0 forwards a caption color to the adapter's
 * listener. Mode 2 checks the tapped row of an OptionListAdapter in text mode. Any other mode
 * launches the permission request with the given permission names.
 */
public final class OptionClickListener
        implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object payload;

    public OptionClickListener(CaptionOptionsAdapter adapter, CaptionTextColor item, int position) {
        this.mode = 0;
        this.target = adapter;
        this.payload = item;
    }

    /**
     * Stores the row position, boxed, as the payload. The caller picks the mode, and mode 2 is the
     * one handled as a row check.
     */
    public OptionClickListener(OptionListAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.target = adapter;
        this.payload = position;
    }

    public OptionClickListener(SavedRecordings recordings, String[] permissions) {
        // Mode 1 has no case of its own, so it is handled by the default branch.
        this.mode = 1;
        this.target = recordings;
        this.payload = permissions;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                CaptionOptionsAdapter adapter = (CaptionOptionsAdapter) this.target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                CaptionTextColor item = (CaptionTextColor) this.payload;
                Intrinsics.checkNotNullParameter(item, "$item");
                // listener is used without a null check, so the adapter must have one set before
                // any color row can be tapped.
                adapter.listener.onColorSelected(item);
                return;
            case 2:
                OptionListAdapter optionAdapter = (OptionListAdapter) this.target;
                optionAdapter.setSelectedIndex((Integer) this.payload);
                // Every row is rebound, so all rows reflect the new selected index and not just
                // the tapped one.
                optionAdapter.notifyDataSetChanged();
                return;
            default:
                SavedRecordings recordings = (SavedRecordings) this.target;
                Intrinsics.checkNotNullParameter(recordings, "this$0");
                String[] permissions = (String[]) this.payload;
                Intrinsics.checkNotNullParameter(permissions, "$permissions");
                // Starts one request covering all the given permissions.
                recordings.permissionLauncher.launch(permissions);
                return;
        }
    }
}
