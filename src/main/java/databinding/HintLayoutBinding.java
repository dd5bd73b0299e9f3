package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of hint_layout.xml, the home screen's hint included in fragment_main.xml.
 */
public final class HintLayoutBinding {
    public final ConstraintLayout root;

    public HintLayoutBinding(ConstraintLayout root) {
        this.root = root;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
