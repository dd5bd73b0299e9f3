/*
 * Handles taps on the premium plan cards, with the plan chosen by the position given at
 * construction: 0 for monthly, 1 for weekly and anything else for yearly. Each case passes its own
 * card, inner layout and badge text to PremiumFragment.applySelectedStyle, and the other two
 * plans' views to applyUnselectedStyle. It then stores a product ID from BillingManager.productIds
 * in the fragment and logs an analytics event. The binding is captured at construction, so the
 * listener acts on those views even if the fragment later holds a different binding.
 */
package app.premium;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.zalvalix.ui.fragments.premium.PremiumFragment;
import com.google.android.material.card.MaterialCardView;

import databinding.PremiumBinding;

import utils.AppUtils;

/**
 * Click listeners for the three premium plan cards (monthly / weekly / yearly).
 * Tapping a card selects it (applies selected style), records the product ID and logs an event.
 */
public final class PremiumPlanClickListener implements View.OnClickListener {

    /**
     * 0 selects monthly, 1 selects weekly, and every other value, negative ones included, selects
     * yearly.
     */
    public final int position;
    public final PremiumFragment fragment;
    /**
     * This is the binding whose views get restyled, independent of the fragment's current binding.
     */
    public final PremiumBinding binding;

    public PremiumPlanClickListener(PremiumFragment fragment, PremiumBinding binding, int position) {
        this.position = position;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.position) {
            case 0: {
                PremiumFragment fragment = this.fragment;
                PremiumBinding binding = this.binding;
                // Select monthly
                MaterialCardView cardViewMonthly = binding.cardViewMonthly;
                ConstraintLayout monthlyConstraint = binding.monthlyConstraint;
                TextView limitedText = binding.limitedText;
                // Each plan always pairs its card with the same badge text: monthly with
                // limitedText, weekly with bestOfferText and yearly with popularText; the other
                // cases keep this pairing.
                PremiumFragment.applySelectedStyle(cardViewMonthly, monthlyConstraint, limitedText);
                // Deselect weekly
                MaterialCardView cardViewWeekly = binding.cardViewWeekly;
                ConstraintLayout weeklyConstraint = binding.weeklyConstraint;
                TextView bestOfferText = binding.bestOfferText;
                PremiumFragment.applyUnselectedStyle(cardViewWeekly, weeklyConstraint, bestOfferText);
                // Deselect yearly
                MaterialCardView cardViewYearly = binding.cardViewYearly;
                ConstraintLayout yearlyConstraint = binding.yearlyConstraint;
                TextView popularText = binding.popularText;
                PremiumFragment.applyUnselectedStyle(cardViewYearly, yearlyConstraint, popularText);
                // Set monthly product ID
                Object monthlyProduct = BillingManager.productIds.get(2);
                // productId is overwritten on every tap, so the last tapped plan wins.
                fragment.productId = (String) monthlyProduct;
                // Each plan logs its own event name, after its styling and product ID are set.
                AppUtils.logEvent("premium_monthly_clk");
                return;
            }
            case 1: {
                PremiumFragment fragment = this.fragment;
                PremiumBinding binding = this.binding;
                // Select weekly
                MaterialCardView cardViewWeekly = binding.cardViewWeekly;
                ConstraintLayout weeklyConstraint = binding.weeklyConstraint;
                TextView bestOfferText = binding.bestOfferText;
                // Mirrors case 0 with weekly selected and monthly and yearly deselected.
                PremiumFragment.applySelectedStyle(cardViewWeekly, weeklyConstraint, bestOfferText);
                // Deselect monthly
                MaterialCardView cardViewMonthly = binding.cardViewMonthly;
                ConstraintLayout monthlyConstraint = binding.monthlyConstraint;
                TextView limitedText = binding.limitedText;
                PremiumFragment.applyUnselectedStyle(cardViewMonthly, monthlyConstraint, limitedText);
                // Deselect yearly
                MaterialCardView cardViewYearly = binding.cardViewYearly;
                ConstraintLayout yearlyConstraint = binding.yearlyConstraint;
                TextView popularText = binding.popularText;
                PremiumFragment.applyUnselectedStyle(cardViewYearly, yearlyConstraint, popularText);
                // Set weekly product ID
                Object weeklyProduct = BillingManager.productIds.get(1);
                fragment.productId = (String) weeklyProduct;
                AppUtils.logEvent("premium_weekly_clk");
                return;
            }
            // Reached for position 2 and for any other value besides 0 and 1.
            default: {
                PremiumFragment fragment = this.fragment;
                PremiumBinding binding = this.binding;
                // Select yearly
                MaterialCardView cardViewYearly = binding.cardViewYearly;
                ConstraintLayout yearlyConstraint = binding.yearlyConstraint;
                TextView popularText = binding.popularText;
                // Yearly gets the selected style even when the position was an unexpected value.
                PremiumFragment.applySelectedStyle(cardViewYearly, yearlyConstraint, popularText);
                // Deselect weekly
                MaterialCardView cardViewWeekly = binding.cardViewWeekly;
                ConstraintLayout weeklyConstraint = binding.weeklyConstraint;
                TextView bestOfferText = binding.bestOfferText;
                PremiumFragment.applyUnselectedStyle(cardViewWeekly, weeklyConstraint, bestOfferText);
                // Deselect monthly
                MaterialCardView cardViewMonthly = binding.cardViewMonthly;
                ConstraintLayout monthlyConstraint = binding.monthlyConstraint;
                TextView limitedText = binding.limitedText;
                PremiumFragment.applyUnselectedStyle(cardViewMonthly, monthlyConstraint, limitedText);
                // Set yearly product ID
                Object yearlyProduct = BillingManager.productIds.get(3);
                fragment.productId = (String) yearlyProduct;
                AppUtils.logEvent("premium_yearly_clk");
                return;
            }
        }
    }
}
