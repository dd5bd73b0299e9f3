/*
 * Looks up a font row's name text, card container and selected-state icon once through the row's
 * binding. FontListAdapter.onBindViewHolder can then restyle them on every bind without searching
 * the view tree.
 */
package app.captions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.itembinding.CaptionItemBinding;

import app.recycler.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class FontViewHolder extends BaseViewHolder {
    public final TextView fontText;
    public final MaterialCardView rootFontItem;
    public final ImageView fontSelectedIcon;

    public FontViewHolder(View view) {
        super(view);
        CaptionItemBinding captionItemBinding = CaptionItemBinding.bind(view);
        TextView fontText = captionItemBinding.fontText;
        // Each lookup is checked right away, so a layout missing one of these views fails when the
        // holder is created rather than later during binding.
        Intrinsics.checkNotNullExpressionValue(fontText, "fontText");
        this.fontText = fontText;
        MaterialCardView rootFontItem = captionItemBinding.rootFontItem;
        Intrinsics.checkNotNullExpressionValue(rootFontItem, "rootFontItem");
        this.rootFontItem = rootFontItem;
        ImageView fontSelectedIcon = captionItemBinding.fontSelectedIcon;
        Intrinsics.checkNotNullExpressionValue(fontSelectedIcon, "fontSelectedIcon");
        this.fontSelectedIcon = fontSelectedIcon;
    }

}
