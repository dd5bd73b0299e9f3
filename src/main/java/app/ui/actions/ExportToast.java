/*
 * A Runnable that shows one of two fixed toasts through the export fragment's context: code 0
 * reports a saved video and any other code reports a save error.
 */
package app.ui.actions;

import android.content.Context;

import utils.AppUtils;

import com.example.zalvalix.ui.fragments.ExportFragment;

public final class ExportToast implements Runnable {

    public final int action;
    public final ExportFragment fragment;
    public ExportToast(ExportFragment fragment,int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (action){
            case 0:
                Context context = fragment.context;
                AppUtils.showToast(context, "video saved");
                break;

            // Every nonzero code lands here, not only 1.
            default:
                Context context2 = fragment.context;
                AppUtils.showToast(context2, "Error saving video");
                break;
        }

    }
}
