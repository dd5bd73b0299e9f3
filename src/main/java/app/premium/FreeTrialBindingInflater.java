/*
 * Serves as a no-argument Kotlin function whose behaviour is chosen by the index given at
 * construction. Index 0 inflates the free-trial layout and looks up its child views one by one in
 * a fixed order. It wraps them in a PremiumFreeTrialBinding and throws if any required view is
 * absent. Index 1 and every other index instead navigate the fragment's nav controller to one of
 * two fixed IDs and return Unit. The fragment must supply a layout inflater for case 0 and a
 * reachable nav controller for the other cases.
 */
package app.premium;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.teleprompter.ui.fragments.premium.PremiumFreeTrialFragment;

import databinding.PremiumFreeTrialBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import navigation.NavigationHelper;

import views.ViewLookup;

/**
 * Inflates the free trial premium screen binding and provides navigation callbacks.
 * Case 0 inflates the binding view; the other cases navigate to fixed destinations.
 */
public final class FreeTrialBindingInflater extends Lambda implements Function0 {

    public final int index;
    public final PremiumFreeTrialFragment fragment;

    public FreeTrialBindingInflater(PremiumFreeTrialFragment fragment, int index) {
        // Arity 0 matches Function0, so invoke takes no arguments.
        super(0);
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                PremiumFreeTrialFragment fragment = this.fragment;
                // With a null parent and attachToRoot false, the root comes back detached from any
                // view hierarchy.
                View root = fragment.getLayoutInflater().inflate(2131558483, null, false);
                // i is reassigned before each lookup, so when a check fails the exception at the
                // end names exactly the view that was missing.
                int i = 2131362047;
                ImageView closeButton = (ImageView) ViewLookup.findChildViewById(root, i);
                if (closeButton != null) {
                    i = 2131362173;
                    ImageView featuresChecklist = (ImageView) ViewLookup.findChildViewById(root, i);
                    if (featuresChecklist != null) {
                        i = 2131362233;
                        // Some views are only checked for presence and are not kept in the
                        // binding; a missing one still throws.
                        if (((ImageView) ViewLookup.findChildViewById(root, i)) != null) {
                            i = 2131362272;
                            if (((TextView) ViewLookup.findChildViewById(root, i)) != null) {
                                i = 2131362483;
                                TextView priceText = (TextView) ViewLookup.findChildViewById(root, i);
                                if (priceText != null) {
                                    i = 2131362484;
                                    TextView privacyButton = (TextView) ViewLookup.findChildViewById(root, i);
                                    if (privacyButton != null) {
                                        i = 2131362487;
                                        if (((ConstraintLayout) ViewLookup.findChildViewById(root, i)) != null) {
                                            i = 2131362508;
                                            TextView restoreButton = (TextView) ViewLookup.findChildViewById(root, i);
                                            if (restoreButton != null) {
                                                i = 2131362626;
                                                ImageView startTrialButton = (ImageView) ViewLookup.findChildViewById(root, i);
                                                if (startTrialButton != null) {
                                                    i = 2131362658;
                                                    TextView termsButton = (TextView) ViewLookup.findChildViewById(root, i);
                                                    if (termsButton != null) {
                                                        // The layout's root must be a ScrollView, or this
                                                        // cast throws ClassCastException.
                                                        PremiumFreeTrialBinding binding = new PremiumFreeTrialBinding((ScrollView) root, closeButton, featuresChecklist, priceText, privacyButton, restoreButton, startTrialButton, termsButton);
                                                        return binding;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns i into a
                // readable resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
            }
            case 1:
                NavigationHelper.getNavController(this.fragment).navigate(2131361880);
                return Unit.INSTANCE;
            // Any index other than 0 and 1 lands here, including negative ones.
            default:
                NavigationHelper.getNavController(this.fragment).navigate(2131362315);
                return Unit.INSTANCE;
        }
    }
}
