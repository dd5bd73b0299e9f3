package dispatch;

import android.graphics.Color;
import android.widget.TextView;

import com.example.zalvalix.ui.fragments.CaptionsFragment;

import app.captions.CaptionColorCallback;
import app.captions.CaptionOptionsAdapter;
import app.captions.CaptionTextColor;
import databinding.CaptionsBinding;

/**
 * Colour pick callback chosen by index; 13 is the captions screen's background colour list: the
 * colour becomes the caption background (kept for the burn-in), the previews show it at the chosen
 * opacity, and the list marks it.
 */
public final class IndexedCallback implements CaptionColorCallback {
    public final Object target;
    public final int index;

    public IndexedCallback(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onColorSelected(CaptionTextColor captionTextColor) {
        CaptionsFragment fragment = (CaptionsFragment) this.target;
        String colorCode = captionTextColor.colorCode;
        fragment.selectedBackgroundColor = colorCode;
        CaptionsBinding binding = fragment.getBinding();
        // backgroundAlpha holds the subtitle (inverted) alpha; the previews take the view alpha.
        for (TextView preview : new TextView[]{binding.captionsText, binding.titleText, binding.customizeCaptionsText}) {
            preview.setBackgroundColor(Color.parseColor(colorCode));
            preview.getBackground().setAlpha(255 - fragment.backgroundAlpha);
        }
        for (CaptionTextColor item : fragment.backgroundItems) {
            item.isSelected = item.colorCode.equals(colorCode);
        }
        CaptionOptionsAdapter adapter = fragment.backgroundAdapter;
        if (adapter != null) {
            adapter.updateItems(fragment.backgroundItems);
        }
    }
}
