/*
 * Shows the premium plans screen with three plan cards (monthly, weekly, yearly), prices read from
 * stored preferences, and five further action views. onCreate already reads the lazy binding, so
 * the views are inflated there and onCreateView just returns that same root. Weekly starts
 * selected, both in its style and in productId, and the plan click listeners receive the binding
 * and an index from 0 to 2. A scroll listener is registered in onCreate and removed in onDestroy,
 * and the attached Context is kept from onAttach to onDetach.
 */
package com.example.zalvalix.ui.fragments.premium;

import utils.AppUtils;

import app.lambdas.CallbackLambda;

import navigation.BackPressedHelper;

import databinding.PremiumBinding;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.card.MaterialCardView;

import app.premium.BillingManager;
import app.premium.PremiumPlanClickListener;
import app.premium.PremiumClickListener;
import app.premium.PremiumScrollListener;
import app.premium.PremiumBindingInflater;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import storage.PreferenceStore;

import touch.TouchHandler;

public final class PremiumFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is not
     * attached.
     */
    public Context context;
    public final Lazy binding;
    /**
     * Starts as the weekly product, matching the weekly card that onCreate styles as selected.
     */
    public String productId;
    /**
     * A single instance is shared, so the listener that onDestroy removes is the same object that
     * onCreate added.
     */
    public final PremiumScrollListener scrollListener = new PremiumScrollListener(this);

    public PremiumFragment() {
        PremiumBindingInflater bindingInflater = new PremiumBindingInflater(this, 0);
        this.binding = LazyKt.lazy(bindingInflater);
        this.productId = "weekly.zalvalix";
    }

    /**
     * The first call inflates the binding, and later calls return the cached one.
     */
    public final PremiumBinding getBinding() {
        return (PremiumBinding) this.binding.getValue();
    }

    /**
     * Marks a plan card as chosen: a drawable goes behind its badge, the inner layout is tinted,
     * and the card gets a coloured stroke 2 pixels wide.
     */
    public static void applySelectedStyle(MaterialCardView materialCardView, ConstraintLayout constraintLayout, TextView textView) {
        textView.setBackgroundResource(2131231246);
        constraintLayout.setBackgroundColor(Color.parseColor("#245ECDA6"));
        materialCardView.setStrokeColor(Color.parseColor("#EDB766"));
        materialCardView.setStrokeWidth(2);
    }

    /**
     * Reverses the selected look: a plain card colour, no inner background, a black badge and no
     * stroke.
     */
    public static void applyUnselectedStyle(MaterialCardView materialCardView, ConstraintLayout constraintLayout, TextView textView) {
        materialCardView.setCardBackgroundColor(Color.parseColor("#F4F4FF"));
        constraintLayout.setBackgroundResource(0);
        textView.setBackgroundColor(Color.BLACK);
        materialCardView.setStrokeWidth(0);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.logScreen("premium_screen");
        PremiumBinding binding = getBinding();
        // Each price falls back to a fixed string when nothing is stored under its key; for
        // example "monthlyPrice" falls back to "$6.99".
        binding.monthlyPriceText.setText(((PreferenceStore) BillingManager.repository.prefs).getString("monthlyPrice", "$6.99"));
        PreferenceStore prefs = (PreferenceStore) BillingManager.repository.prefs;
        binding.weeklyPriceText.setText(prefs.getString("weeklyPrice", "$3.99"));
        binding.yearlyPriceText.setText(prefs.getString("yearlyPrice", "$40.99"));
        int i = 1;
        MaterialCardView weeklyCard = binding.cardViewWeekly;
        Intrinsics.checkNotNullExpressionValue(weeklyCard, "cardViewWeekly");
        ConstraintLayout weeklyLayout = binding.weeklyConstraint;
        Intrinsics.checkNotNullExpressionValue(weeklyLayout, "weeklyConstraint");
        TextView weeklyBadge = binding.bestOfferText;
        Intrinsics.checkNotNullExpressionValue(weeklyBadge, "bestOfferText");
        // Weekly is selected and the other two cards are unselected, in line with the default
        // productId.
        applySelectedStyle(weeklyCard, weeklyLayout, weeklyBadge);
        MaterialCardView yearlyCard = binding.cardViewYearly;
        Intrinsics.checkNotNullExpressionValue(yearlyCard, "cardViewYearly");
        ConstraintLayout yearlyLayout = binding.yearlyConstraint;
        Intrinsics.checkNotNullExpressionValue(yearlyLayout, "yearlyConstraint");
        TextView yearlyBadge = binding.popularText;
        Intrinsics.checkNotNullExpressionValue(yearlyBadge, "popularText");
        applyUnselectedStyle(yearlyCard, yearlyLayout, yearlyBadge);
        MaterialCardView monthlyCard = binding.cardViewMonthly;
        Intrinsics.checkNotNullExpressionValue(monthlyCard, "cardViewMonthly");
        ConstraintLayout monthlyLayout = binding.monthlyConstraint;
        Intrinsics.checkNotNullExpressionValue(monthlyLayout, "monthlyConstraint");
        TextView monthlyBadge = binding.limitedText;
        Intrinsics.checkNotNullExpressionValue(monthlyBadge, "limitedText");
        applyUnselectedStyle(monthlyCard, monthlyLayout, monthlyBadge);
        // This runs in onCreate, so the scroll view is reached through the binding even though
        // onCreateView has not run yet.
        getBinding().scrollView.getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
        getBinding().touchArea.setOnTouchListener(new TouchHandler(this, i));
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Returns the root that onCreate already inflated rather than inflating a new one.
        ConstraintLayout constraintLayout = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        return constraintLayout;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The listener that onCreate added went into the window's observer when the view was
        // attached, so it is taken out of that observer.
        requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        PremiumBinding binding = getBinding();
        // Indices 0, 1 and 2 tie these listeners to the monthly, weekly and yearly cards, and each
        // listener also gets the binding.
        binding.cardViewMonthly.setOnClickListener(new PremiumPlanClickListener(this, binding, 0));
        binding.cardViewWeekly.setOnClickListener(new PremiumPlanClickListener(this, binding, 1));
        binding.cardViewYearly.setOnClickListener(new PremiumPlanClickListener(this, binding, 2));
        // The five action views share one listener class and are told apart by the indices 0 to 4.
        binding.firstActionView.setOnClickListener(new PremiumClickListener(this, 0));
        binding.secondActionView.setOnClickListener(new PremiumClickListener(this, 1));
        binding.thirdActionView.setOnClickListener(new PremiumClickListener(this, 2));
        binding.fourthActionView.setOnClickListener(new PremiumClickListener(this, 3));
        binding.fifthActionView.setOnClickListener(new PremiumClickListener(this, 4));
        // Tied to the view lifecycle owner, so the back-press callback is dropped when this view
        // is destroyed.
        BackPressedHelper.addCallback(requireActivity().getOnBackPressedDispatcher(), getViewLifecycleOwner(), new CallbackLambda(this, 12));
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.context = context;
    }
}
