/*
 * Stores the included nested layout's root, close icon and two tab icons as passed, with no
 * lookup. The constructor takes ivClose before root, unlike the other bindings, so callers must
 * follow that order; both tab icons share a type, so swapping them compiles silently.
 */
package databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of nested_layout.xml, included in fragment_main.xml.
 */
public final class NestedLayoutBinding {
    public final ImageView ivClose;
    public final ConstraintLayout root;
    public final ImageView tab1;
    public final ImageView tab2;

    public NestedLayoutBinding(ImageView ivClose, ConstraintLayout root, ImageView tab1, ImageView tab2) {
        this.ivClose = ivClose;
        this.root = root;
        this.tab1 = tab1;
        this.tab2 = tab2;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
