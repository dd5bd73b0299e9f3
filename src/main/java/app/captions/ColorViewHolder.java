/*
 * Binds the inflated color row once at construction and keeps the two views it needs: the root
 * layout and the selected-state icon.
 */
package app.captions;

import app.callbacks.ColorItemBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.recycler.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ColorViewHolder extends BaseViewHolder {
    public final ConstraintLayout colorViewRoot;
    public final ImageView colorSelectedIcon;

    public ColorViewHolder(View view) {
        super(view);
        ColorItemBinding binding = ColorItemBinding.bind(view);
        ConstraintLayout colorViewRoot = binding.colorViewRoot;
        // Each view is checked as soon as it is read, so a holder never exists with a null field.
        // A layout missing one of these views fails at holder creation.
        Intrinsics.checkNotNullExpressionValue(colorViewRoot, "colorViewRoot");
        this.colorViewRoot = colorViewRoot;
        ImageView colorSelectedIcon = binding.colorSelectedIcon;
        Intrinsics.checkNotNullExpressionValue(colorSelectedIcon, "colorSelectedIcon");
        this.colorSelectedIcon = colorSelectedIcon;
    }

}
