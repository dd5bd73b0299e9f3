package databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of manage_subscription.xml; DispatchFactory kind 10 inflates the layout and builds
 * it. firstButton is the back arrow, secondButton opens the store's subscription page.
 */
public final class ManageSubscriptionBinding {
    public final ConstraintLayout root;
    public final ImageView firstButton;
    public final MaterialButton secondButton;

    public ManageSubscriptionBinding(ConstraintLayout root, ImageView firstButton, MaterialButton secondButton) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
