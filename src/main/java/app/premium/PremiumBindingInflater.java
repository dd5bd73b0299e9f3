/*
 * Acts as a no-argument Kotlin function whose behaviour depends on the index fixed at
 * construction. Index 0 inflates the premium layout and resolves its child views in one fixed
 * sequence, each lookup nested inside the previous one's success. It then hands the found views to
 * a PremiumBinding whose root is the inflated ConstraintLayout. The first lookup that returns null
 * aborts the whole chain with a NullPointerException naming that view's resource. Index 1 and all
 * other indices skip inflation, navigate the fragment's nav controller to fixed IDs and return
 * Unit. The plan cards, scrollView, planType and scriptView gathered here are the PremiumBinding
 * fields that the plan click listener and the scroll listener in this package read.
 */
package app.premium;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.zalvalix.ui.fragments.premium.PremiumFragment;
import com.example.zalvalix.utils.CustomScrollView;
import com.google.android.material.card.MaterialCardView;

import databinding.PremiumBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import navigation.NavigationHelper;

import views.ViewLookup;

/**
 * Inflates the premium fragment binding and provides navigation callbacks.
 * Case 0 inflates the binding view; the other cases navigate to fixed destinations.
 */
public final class PremiumBindingInflater extends Lambda implements Function0 {

    /**
     * Selects the branch of invoke: 0 inflates, 1 takes the first navigation, and anything else
     * takes the second.
     */
    public final int index;
    /**
     * Source of the layout inflater in case 0 and of the nav controller in the other cases.
     */
    public final PremiumFragment fragment;

    public PremiumBindingInflater(PremiumFragment fragment, int index) {
        // Passing 0 declares arity zero, matching the Function0 contract.
        super(0);
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Each call re-runs its branch, so invoking case 0 twice inflates two separate view trees.
        switch (this.index) {
            case 0: {
                PremiumFragment fragment = this.fragment;
                // A null parent with attachToRoot false returns the root detached, so no parent
                // layout params are applied to it.
                View root = fragment.getLayoutInflater().inflate(2131558482, null, false);
                // i is reassigned before each lookup and read only by the final throw, so on
                // failure it holds the ID of the view whose lookup returned null.
                int i = 2131361944;
                // Results are cast to the concrete types the binding expects; a view of another
                // type under the same ID throws ClassCastException here rather than a
                // NullPointerException.
                TextView bestOfferText = (TextView) ViewLookup.findChildViewById(root, i);
                if (bestOfferText != null) {
                    i = 2131361993;
                    MaterialCardView cardViewMonthly = (MaterialCardView) ViewLookup.findChildViewById(root, i);
                    if (cardViewMonthly != null) {
                        i = 2131361994;
                        MaterialCardView cardViewWeekly = (MaterialCardView) ViewLookup.findChildViewById(root, i);
                        if (cardViewWeekly != null) {
                            i = 2131361995;
                            MaterialCardView cardViewYearly = (MaterialCardView) ViewLookup.findChildViewById(root, i);
                            if (cardViewYearly != null) {
                                i = 2131361996;
                                // Looked up only to confirm it exists; the ConstraintLayout is
                                // discarded and not passed to the binding.
                                if (((ConstraintLayout) ViewLookup.findChildViewById(root, i)) != null) {
                                    i = 2131362017;
                                    ImageView closeButton = (ImageView) ViewLookup.findChildViewById(root, i);
                                    if (closeButton != null) {
                                        i = 2131362030;
                                        // contentLayout is kept in the binding, while the
                                        // ConstraintLayout checked just before it is not; the two
                                        // come from different IDs.
                                        ConstraintLayout contentLayout = (ConstraintLayout) ViewLookup.findChildViewById(root, i);
                                        if (contentLayout != null) {
                                            i = 2131362035;
                                            if (((ImageView) ViewLookup.findChildViewById(root, i)) != null) {
                                                i = 2131362081;
                                                TextView monthlyPriceText = (TextView) ViewLookup.findChildViewById(root, i);
                                                if (monthlyPriceText != null) {
                                                    i = 2131362082;
                                                    TextView weeklyPriceText = (TextView) ViewLookup.findChildViewById(root, i);
                                                    if (weeklyPriceText != null) {
                                                        i = 2131362083;
                                                        TextView yearlyPriceText = (TextView) ViewLookup.findChildViewById(root, i);
                                                        if (yearlyPriceText != null) {
                                                            i = 2131362210;
                                                            // planType's Y position is the scroll limit and the
                                                            // height anchor used by the scroll listener.
                                                            TextView planType = (TextView) ViewLookup.findChildViewById(root, i);
                                                            if (planType != null) {
                                                                i = 2131362297;
                                                                TextView limitedText = (TextView) ViewLookup.findChildViewById(root, i);
                                                                if (limitedText != null) {
                                                                    i = 2131362318;
                                                                    // Cast to CustomScrollView, whose setBinding and
                                                                    // setScrollingEnabled the scroll listener depends
                                                                    // on.
                                                                    CustomScrollView scrollView = (CustomScrollView) ViewLookup.findChildViewById(root, i);
                                                                    if (scrollView != null) {
                                                                        i = 2131362362;
                                                                        if (((TextView) ViewLookup.findChildViewById(root, i)) != null) {
                                                                            i = 2131362364;
                                                                            ConstraintLayout monthlyConstraint = (ConstraintLayout) ViewLookup.findChildViewById(root, i);
                                                                            if (monthlyConstraint != null) {
                                                                                i = 2131362408;
                                                                                // The script view is a plain ScrollView, kept
                                                                                // separately from the custom scroll view above.
                                                                                ScrollView scriptView = (ScrollView) ViewLookup.findChildViewById(root, i);
                                                                                if (scriptView != null) {
                                                                                    i = 2131362472;
                                                                                    // The plan click listener pairs each badge text with
                                                                                    // one plan card when styling the selection:
                                                                                    // popularText with yearly, limitedText with monthly,
                                                                                    // bestOfferText with weekly.
                                                                                    TextView popularText = (TextView) ViewLookup.findChildViewById(root, i);
                                                                                    if (popularText != null) {
                                                                                        i = 2131362480;
                                                                                        // Each presence-only check like this one makes
                                                                                        // binding fail if that view is removed from the
                                                                                        // layout, even though no field refers to it.
                                                                                        if (((ImageView) ViewLookup.findChildViewById(root, i)) != null) {
                                                                                            i = 2131362484;
                                                                                            // privacyButton, restoreButton and termsButton are
                                                                                            // looked up with the same ID values as their
                                                                                            // namesakes in the free-trial inflater.
                                                                                            TextView privacyButton = (TextView) ViewLookup.findChildViewById(root, i);
                                                                                            if (privacyButton != null) {
                                                                                                i = 2131362487;
                                                                                                if (((ConstraintLayout) ViewLookup.findChildViewById(root, i)) != null) {
                                                                                                    i = 2131362508;
                                                                                                    TextView restoreButton = (TextView) ViewLookup.findChildViewById(root, i);
                                                                                                    if (restoreButton != null) {
                                                                                                        i = 2131362658;
                                                                                                        TextView termsButton = (TextView) ViewLookup.findChildViewById(root, i);
                                                                                                        if (termsButton != null) {
                                                                                                            i = 2131362740;
                                                                                                            if (((TextView) ViewLookup.findChildViewById(root, i)) != null) {
                                                                                                                i = 2131362771;
                                                                                                                // weeklyConstraint and yearlyConstraint, together
                                                                                                                // with monthlyConstraint, are the inner layouts
                                                                                                                // passed to the selected and unselected style
                                                                                                                // helpers.
                                                                                                                ConstraintLayout weeklyConstraint = (ConstraintLayout) ViewLookup.findChildViewById(root, i);
                                                                                                                if (weeklyConstraint != null) {
                                                                                                                    i = 2131362772;
                                                                                                                    if (((TextView) ViewLookup.findChildViewById(root, i)) != null) {
                                                                                                                        i = 2131362785;
                                                                                                                        ConstraintLayout yearlyConstraint = (ConstraintLayout) ViewLookup.findChildViewById(root, i);
                                                                                                                        if (yearlyConstraint != null) {
                                                                                                                            i = 2131362786;
                                                                                                                            if (((TextView) ViewLookup.findChildViewById(root, i)) != null) {
                                                                                                                                // The inflated root must be a ConstraintLayout, or
                                                                                                                                // the cast throws. Argument order has to follow the
                                                                                                                                // PremiumBinding constructor. Several arguments
                                                                                                                                // share a type, such as the three price TextViews
                                                                                                                                // and the three plan ConstraintLayouts, so a swapped
                                                                                                                                // pair would still compile and bind the wrong views.
                                                                                                                                PremiumBinding binding = new PremiumBinding((ConstraintLayout) root, bestOfferText, cardViewMonthly, cardViewWeekly, cardViewYearly, closeButton, contentLayout, monthlyPriceText, weeklyPriceText, yearlyPriceText, planType, limitedText, scrollView, monthlyConstraint, scriptView, popularText, privacyButton, restoreButton, termsButton, weeklyConstraint, yearlyConstraint);
                                                                                                                                // This is the only successful exit of case 0; any
                                                                                                                                // null lookup skips past the nested ifs straight to
                                                                                                                                // the throw.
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
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only after some lookup returned null; getResourceName turns i into a
                // readable resource name for the error message.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
            }
            case 1:
                // Navigates to a fixed destination and returns Unit rather than a binding.
                NavigationHelper.getNavController(this.fragment).navigate(2131361878);
                // Unit.INSTANCE is what Kotlin callers of a Unit-returning Function0 expect; the
                // Object return type lets case 0 return a binding from the same method.
                return Unit.INSTANCE;
            // Covers every index except 0 and 1; the ID navigated to matches the one in the
            // free-trial inflater's default branch.
            default:
                NavigationHelper.getNavController(this.fragment).navigate(2131362315);
                return Unit.INSTANCE;
        }
    }
}
