package app.captions;

import com.google.android.material.card.MaterialCardView;

import bindings.CaptionsFontItemBinding;

import app.recycler.BaseViewHolder;

/**
 * Holds a caption font-style row binding whose root must be a MaterialCardView.
 */
public final class CaptionColorViewHolder extends BaseViewHolder {
    public final CaptionOptionsAdapter adapter;
    public final CaptionsFontItemBinding binding;

    public CaptionColorViewHolder(CaptionOptionsAdapter adapter, CaptionsFontItemBinding captionItemBinding) {
        super(captionItemBinding.root);
        this.adapter = adapter;
        this.binding = captionItemBinding;
    }
}
