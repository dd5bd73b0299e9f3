/*
 * Binds the premium screen's views. The constructor stores the twenty-one views it is passed, then
 * looks up the continue button and touch area from root itself. The three plans each have a card,
 * a price text and an inner constraint layout, giving weekly, monthly and yearly sets. The two
 * looked-up views use findViewById with no check, so they are null when the layout lacks their
 * ids.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.teleprompter.R;
import com.example.zalvalix.utils.CustomScrollView;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of premium.xml; PremiumBindingInflater kind 0 inflates the layout and builds it.
 * The action views are, in order: close, restore, privacy, terms and continue.
 */
public final class PremiumBinding {
    public final ConstraintLayout root;
    public final TextView bestOfferText;
    public final MaterialCardView cardViewMonthly;
    public final MaterialCardView cardViewWeekly;
    public final MaterialCardView cardViewYearly;
    /**
     * firstActionView is the only action view of ImageView type; the other four are TextViews.
     */
    public final ImageView firstActionView;
    /** The scroll view's content, which CustomScrollView lets wrap its height again on a drag. */
    public final ConstraintLayout container;
    public final TextView monthlyPriceText;
    public final TextView weeklyPriceText;
    public final TextView yearlyPriceText;
    /** The "choose your plan" heading: scrolling stops once it reaches the top. */
    public final TextView planType;
    public final TextView limitedText;
    public final CustomScrollView scrollView;
    public final ConstraintLayout monthlyConstraint;
    public final ScrollView scriptView;
    public final TextView popularText;
    public final TextView thirdActionView;
    public final TextView secondActionView;
    public final TextView fourthActionView;
    public final ConstraintLayout weeklyConstraint;
    public final ConstraintLayout yearlyConstraint;
    public final TextView fifthActionView;
    public final ConstraintLayout touchArea;

    /**
     * Parameter order does not follow the field numbering: thirdActionView (privacy) comes before
     * secondActionView (restore), then fourthActionView (terms). Many parameters share the
     * TextView or ConstraintLayout type, so a swap compiles silently and binds the wrong view.
     */
    public PremiumBinding(ConstraintLayout root, TextView bestOfferText, MaterialCardView cardViewMonthly,
            MaterialCardView cardViewWeekly, MaterialCardView cardViewYearly, ImageView firstActionView,
            ConstraintLayout container, TextView monthlyPriceText, TextView weeklyPriceText,
            TextView yearlyPriceText, TextView planType, TextView limitedText, CustomScrollView scrollView,
            ConstraintLayout monthlyConstraint, ScrollView scriptView, TextView popularText,
            TextView thirdActionView, TextView secondActionView, TextView fourthActionView,
            ConstraintLayout weeklyConstraint, ConstraintLayout yearlyConstraint) {
        this.root = root;
        this.bestOfferText = bestOfferText;
        this.cardViewMonthly = cardViewMonthly;
        this.cardViewWeekly = cardViewWeekly;
        this.cardViewYearly = cardViewYearly;
        this.firstActionView = firstActionView;
        this.container = container;
        this.monthlyPriceText = monthlyPriceText;
        this.weeklyPriceText = weeklyPriceText;
        this.yearlyPriceText = yearlyPriceText;
        this.planType = planType;
        this.limitedText = limitedText;
        this.scrollView = scrollView;
        this.monthlyConstraint = monthlyConstraint;
        this.scriptView = scriptView;
        this.popularText = popularText;
        this.thirdActionView = thirdActionView;
        this.secondActionView = secondActionView;
        this.fourthActionView = fourthActionView;
        this.weeklyConstraint = weeklyConstraint;
        this.yearlyConstraint = yearlyConstraint;
        // The fifth action is found by the id premiumContinueButton after the passed fields are
        // set, so root must already hold the full layout when the binding is built.
        this.fifthActionView = root.findViewById(R.id.premiumContinueButton);
        this.touchArea = root.findViewById(R.id.premiumTouchArea);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
