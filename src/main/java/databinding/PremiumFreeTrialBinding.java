/*
 * Binds the free trial screen. inflate creates the layout without a parent, looks up seven
 * children and casts them, in array order, into the constructor, which only stores them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.teleprompter.R;

import views.ViewLookup;

/**
 * View binding of premium_free_trial.xml, built by inflate or by FreeTrialBindingInflater kind 0.
 */
public final class PremiumFreeTrialBinding {
    public final ScrollView root;
    public final ImageView closeButton;
    public final ImageView featuresChecklist;
    public final TextView priceTv;
    public final TextView privacyButton;
    public final TextView restoreButton;
    public final ImageView startTrialButton;
    public final TextView termsButton;

    public PremiumFreeTrialBinding(ScrollView root, ImageView closeButton, ImageView featuresChecklist,
            TextView priceTv, TextView privacyButton, TextView restoreButton, ImageView startTrialButton,
            TextView termsButton) {
        this.root = root;
        this.closeButton = closeButton;
        this.featuresChecklist = featuresChecklist;
        this.priceTv = priceTv;
        this.privacyButton = privacyButton;
        this.restoreButton = restoreButton;
        this.startTrialButton = startTrialButton;
        this.termsButton = termsButton;
    }

    public ScrollView getRoot() {
        return root;
    }

    public static PremiumFreeTrialBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.premium_free_trial, null, false);
        // The id order must match the casts and constructor arguments below: 0 close, 1 checklist,
        // 2 price, 3 privacy, 4 restore, 5 start, 6 terms. Reordering one without the other
        // assigns views to the wrong fields or throws ClassCastException.
        int[] ids = {R.id.trialCloseButton, R.id.trialFeaturesChecklist, R.id.trialPriceTv, R.id.premiumPrivacyButton,
                R.id.premiumRestoreButton, R.id.trialStartButton, R.id.premiumTermsButton};
        View[] views = new View[ids.length];
        // Each lookup is checked before the next, so the first missing id, for example
        // trialPriceTv at index 2, throws NullPointerException naming that resource, and the later
        // ids are not searched.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewLookup.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new PremiumFreeTrialBinding((ScrollView) root, (ImageView) views[0], (ImageView) views[1],
                (TextView) views[2], (TextView) views[3], (TextView) views[4], (ImageView) views[5], (TextView) views[6]);
    }
}
