/*
 * Routes a row tap to one of three actions, chosen by mode. Mode 0 marks a font style as selected
 * on the captions screen and applies its typeface to that screen's texts. Mode 1 forwards a tapped
 * color and the color row's position to an OptionListAdapter callback. Any other mode moves the
 * font selection in a FontListAdapter. What target and owner hold depends on the mode, and onClick
 * casts them to match, so a listener built with the wrong pairing throws ClassCastException on its
 * first tap.
 */
package app.captions;

import android.graphics.Typeface;
import android.view.View;

import app.callbacks.Defaults;

import com.example.zalvalix.ui.fragments.CaptionsFragment;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import databinding.CaptionsBinding;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * The generic constructor stores target and owner exactly as given. Only the OptionListAdapter
     * constructor fixes the mode, to 1.
     */
    public final int mode;
    public final Object target;
    public final int position;
    public final Object owner;

    public ItemClickListener(Object target, Object owner, int position, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
        this.owner = owner;
    }

    public ItemClickListener(OptionListAdapter adapter, int position, ColorViewHolder colorHolder) {
        this.mode = 1;
        this.target = adapter;
        this.position = position;
        this.owner = colorHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CaptionOptionsAdapter adapter = (CaptionOptionsAdapter) this.target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                CaptionsFontStyleModel item = (CaptionsFontStyleModel) this.owner;
                Intrinsics.checkNotNullParameter(item, "$item");
                // The adapter's listener must be the CaptionsFragment itself, because its font
                // list, adapter and binding are changed directly here.
                CaptionsFragment captionsFragment = (CaptionsFragment) adapter.listener;
                captionsFragment.getClass();
                ArrayList<CaptionsFontStyleModel> arrayList = captionsFragment.fontStyles;
                for (CaptionsFontStyleModel captionsFontStyleModel : arrayList) {
                    // Selection is matched by font name, so every entry that shares the tapped
                    // name gets marked. selectedFont, by contrast, is taken by position.
                    captionsFontStyleModel.isSelected = Intrinsics.areEqual(captionsFontStyleModel.fontName, item.fontName);
                }
                captionsFragment.selectedFont = arrayList.get(this.position);
                CaptionOptionsAdapter captionOptionsAdapter = captionsFragment.fontAdapter;
                if (captionOptionsAdapter != null) {
                    // The adapter is refreshed only if the fragment has already created it.
                    captionOptionsAdapter.updateItems(arrayList);
                }
                CaptionsBinding binding = captionsFragment.getBinding();
                Typeface typeface = item.typeface;
                // The same typeface goes to the title, caption and customize texts, so all three
                // show the chosen font.
                binding.titleText.setTypeface(typeface);
                binding.captionsText.setTypeface(typeface);
                binding.customizeCaptionsText.setTypeface(typeface);
                return;
            case 1:
                OptionListAdapter optionAdapter = (OptionListAdapter) this.target;
                Intrinsics.checkNotNullParameter(optionAdapter, "this$0");
                ColorViewHolder colorHolder = (ColorViewHolder) this.owner;
                Intrinsics.checkNotNullParameter(colorHolder, "$holder");
                // The color string is read at the position captured when the row was bound.
                Object colorItem = ((ArrayList) optionAdapter.getItems()).get(this.position);
                Intrinsics.checkNotNullExpressionValue(colorItem, "get(...)");
                String color = (String) colorItem;
                Function2 callback = optionAdapter.onOptionSelected;
                if (callback != null) {
                    // Reports the colorHolder's current adapter position, which can differ from the
                    // position captured at bind time.
                    callback.invoke(color, colorHolder.getAdapterPosition());
                    return;
                }
                return;
            default:
                FontViewHolder fontHolder = (FontViewHolder) this.target;
                Intrinsics.checkNotNullParameter(fontHolder, "$holder");
                FontListAdapter fontAdapter = (FontListAdapter) this.owner;
                Intrinsics.checkNotNullParameter(fontAdapter, "this$0");
                // The old index is kept so that both the previously selected row and the newly
                // selected row are redrawn. FontListAdapter shows the check mark on whichever row
                // matches Defaults.selectedFontIndex.
                int oldIndex = Defaults.selectedFontIndex;
                Defaults.selectedFontIndex = fontHolder.getAdapterPosition();
                fontAdapter.notifyItemChanged(oldIndex);
                fontAdapter.notifyItemChanged(Defaults.selectedFontIndex);
                Function2 fontCallback = fontAdapter.listener;
                if (fontCallback != null) {
                    ArrayList fonts = fontAdapter.fontStyleList;
                    // The font is looked up by the bind-time position, while the selected index
                    // uses the colorHolder's current position.
                    Object fontItem = fonts.get(this.position);
                    Intrinsics.checkNotNullExpressionValue(fontItem, "get(...)");
                    // The callback also receives that bind-time position, not the current position
                    // now stored in the shared index.
                    fontCallback.invoke(fontItem, this.position);
                    return;
                }
                return;
        }
    }
}
