package app.captions;

import com.google.android.material.card.MaterialCardView;

import app.itembinding.CaptionItemBinding;

import app.recycler.BaseViewHolder;

/**
 * Holds a caption item binding whose root must be a MaterialCardView.
 */
public final class CaptionColorViewHolder extends BaseViewHolder {
    public final CaptionOptionsAdapter adapter;
    public final CaptionItemBinding binding;

    public CaptionColorViewHolder(CaptionOptionsAdapter adapter, CaptionItemBinding captionItemBinding) {
        super((MaterialCardView) captionItemBinding.root);
        this.adapter = adapter;
        this.binding = captionItemBinding;
    }
}
