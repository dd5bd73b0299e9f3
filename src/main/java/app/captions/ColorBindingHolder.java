/*
 * Keeps a color row's binding together with the CaptionOptionsAdapter that created it, and uses
 * the binding's root as the row view.
 */
package app.captions;

import app.callbacks.ColorItemBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.recycler.BaseViewHolder;

public final class ColorBindingHolder extends BaseViewHolder {
    public final CaptionOptionsAdapter adapter;
    public final ColorItemBinding binding;

    public ColorBindingHolder(CaptionOptionsAdapter adapter, ColorItemBinding colorItemBinding) {
        super(colorItemBinding.root);
        this.adapter = adapter;
        this.binding = colorItemBinding;
    }
}
