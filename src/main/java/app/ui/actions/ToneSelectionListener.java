/*
 * When an item in a tone list is clicked, logs a tone_selected event and stores the item's string
 * form in the AI script fragment's tone field, replacing any earlier choice.
 */
package app.ui.actions;

import android.view.View;
import android.widget.AdapterView;

import com.example.zalvalix.ui.fragments.AiScriptFragment;

import kotlin.jvm.internal.Intrinsics;
import utils.AppUtils;

public final class ToneSelectionListener implements AdapterView.OnItemClickListener {
    public final AiScriptFragment fragment;

    public ToneSelectionListener(AiScriptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        AiScriptFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AppUtils.logEvent("tone_selected");
        Object selectedItem = parent.getItemAtPosition(position);
        // The stored text is whatever the adapter's item returns from toString. A null item at
        // this position throws NullPointerException, after the event is logged.
        fragment.tone = selectedItem.toString();
    }
}
