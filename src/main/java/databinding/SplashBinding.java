package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of splash.xml; DispatchFactory kind 11 inflates the layout and builds it.
 */
public final class SplashBinding {
    public final ConstraintLayout root;

    public SplashBinding(ConstraintLayout root) {
        this.root = root;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
