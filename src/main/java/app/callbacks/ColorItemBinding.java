/*
 * Holds typed references to a colour swatch's root, swatch and check icon, found by id under the
 * given root view. bind checks the two required children and throws, naming the first missing id,
 * when either is absent. The root view must itself be a ConstraintLayout.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.teleprompter.R;

import views.ViewLookup;

/**
 * View binding of R.layout.color_item, a colour swatch with a check icon. The swatch is known as
 * colorViewRoot and colorView, the icon as colorSelectedIcon and selectedIcon.
 */
public final class ColorItemBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout colorViewRoot;
    public final ConstraintLayout colorView;
    public final ImageView colorSelectedIcon;
    public final ImageView selectedIcon;

    /**
     * Each public alias pair is assigned one argument, so both names always refer to the same
     * view.
     */
    private ColorItemBinding(ConstraintLayout root, ConstraintLayout colorViewRoot, ImageView colorSelectedIcon) {
        this.root = root;
        this.colorViewRoot = this.colorView = colorViewRoot;
        this.colorSelectedIcon = this.selectedIcon = colorSelectedIcon;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ColorItemBinding bind(View rootView) {
        // id is updated before each lookup, so the error names whichever view was missing: if the
        // swatch is found but the icon is not, the message gives color_selected_icon.
        int id = R.id.color_view_root;
        ConstraintLayout colorViewRoot = (ConstraintLayout) ViewLookup.findChildViewById(rootView, id);
        if (colorViewRoot != null) {
            id = R.id.color_selected_icon;
            ImageView colorSelectedIcon = (ImageView) ViewLookup.findChildViewById(rootView, id);
            if (colorSelectedIcon != null) {
                // The cast throws ClassCastException if the root is not a ConstraintLayout.
                return new ColorItemBinding((ConstraintLayout) rootView, colorViewRoot, colorSelectedIcon);
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
