/*
 * Bundles five MainFragment callbacks into one Function0, chosen by kind. Kind 0 inflates and
 * binds the main layout, kinds 1 and 2 set the view model's toggleState to true or false, kind 3
 * opens the app's store listing, and any other kind finishes the host activity. invoke returns the
 * FragmentMainBinding for kind 0 and Unit for the rest, so the caller must cast the result
 * according to the kind it created. The binding is built by looking up each required child view in
 * a fixed order, and the first missing view aborts with its resource name.
 */
package app.ui.actions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.example.teleprompter.R;
import com.example.teleprompter.ui.fragments.MainFragment;
import com.google.android.material.tabs.TabLayout;

import databinding.FragmentMainBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import databinding.NestedLayoutBinding;
import views.ViewLookup;

public final class MainFragmentAction extends Lambda implements Function0 {
    /**
     * Selects the branch of invoke. Any value other than 0 to 3, negative numbers included,
     * reaches the branch that finishes the activity.
     */
    public final int kind;
    public final MainFragment fragment;

    public MainFragmentAction(MainFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return inflateBinding();
            case 1:
                this.fragment.getViewModel().toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.fragment.getViewModel().toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3: {
                // Opens the store page, falling back to the web page when no store app is installed.
                Fragment host = this.fragment;
                // Uses the host activity's package name, so the listing opened is this app's own.
                // requireActivity throws if the fragment has no activity.
                String appPackageName = host.requireActivity().getPackageName();
                try {
                    // Only ActivityNotFoundException, raised when nothing handles the market
                    // scheme, leads to the https fallback. A failure of the fallback itself is not
                    // caught.
                    host.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException e) {
                    host.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                return Unit.INSTANCE;
            }
            default: {
                // getActivity is null when the fragment is not attached, and then nothing happens.
                Activity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
        }
    }

    // Inflates the main layout and binds its required child views.
    private FragmentMainBinding inflateBinding() {
        // Inflated with a null parent and attachToRoot false, so the root joins no view hierarchy
        // here and gets no layout parameters from a parent.
        View root = this.fragment.getLayoutInflater().inflate(R.layout.fragment_main, null, false);
        // id is set to each ID just before that lookup. When a lookup fails, the exception at the
        // end names exactly the view that was missing.
        int id = R.id.ai_animation;
        LottieAnimationView aiAnimation = (LottieAnimationView) ViewLookup.findChildViewById(root, R.id.ai_animation);
        if (aiAnimation != null) {
            id = R.id.custom_animation;
            LottieAnimationView customAnimation = (LottieAnimationView) ViewLookup.findChildViewById(root, R.id.custom_animation);
            if (customAnimation != null) {
                id = R.id.import_animation;
                LottieAnimationView importAnimation = (LottieAnimationView) ViewLookup.findChildViewById(root, R.id.import_animation);
                if (importAnimation != null) {
                    // The root itself must be a ConstraintLayout. Any other root type throws
                    // ClassCastException instead of the missing-view error.
                    ConstraintLayout layoutRoot = (ConstraintLayout) root;
                    id = R.id.mainIv;
                    ImageView mainIv = (ImageView) ViewLookup.findChildViewById(root, R.id.mainIv);
                    if (mainIv != null) {
                        id = R.id.nested_layout;
                        View nestedLayout = ViewLookup.findChildViewById(root, R.id.nested_layout);
                        if (nestedLayout != null) {
                            // Children of nested_layout are searched inside that view, not in
                            // root, and are tracked in nestedId rather than id.
                            int nestedId = R.id.iv_close;
                            ImageView ivClose = (ImageView) ViewLookup.findChildViewById(nestedLayout, R.id.iv_close);
                            if (ivClose != null) {
                                ConstraintLayout nestedRoot = (ConstraintLayout) nestedLayout;
                                nestedId = R.id.start;
                                // The start guideline is only checked for presence and is not
                                // stored in any binding.
                                if (((Guideline) ViewLookup.findChildViewById(nestedLayout, R.id.start)) != null) {
                                    nestedId = R.id.tab1;
                                    ImageView tab1 = (ImageView) ViewLookup.findChildViewById(nestedLayout, R.id.tab1);
                                    if (tab1 != null) {
                                        nestedId = R.id.tab2;
                                        ImageView tab2 = (ImageView) ViewLookup.findChildViewById(nestedLayout, R.id.tab2);
                                        if (tab2 != null) {
                                            // Built only after all three of its stored children
                                            // are found, and then passed into the outer binding.
                                            NestedLayoutBinding nestedLayoutBinding = new NestedLayoutBinding(ivClose, nestedRoot, tab1, tab2);
                                            id = R.id.open_settings;
                                            TextView openSettings = (TextView) ViewLookup.findChildViewById(root, R.id.open_settings);
                                            if (openSettings != null) {
                                                id = R.id.progress;
                                                ProgressBar progress = (ProgressBar) ViewLookup.findChildViewById(root, R.id.progress);
                                                if (progress != null) {
                                                    id = R.id.profile_icon;
                                                    ImageView profileIcon = (ImageView) ViewLookup.findChildViewById(root, R.id.profile_icon);
                                                    if (profileIcon != null) {
                                                        id = R.id.rv;
                                                        CardView rv = (CardView) ViewLookup.findChildViewById(root, R.id.rv);
                                                        if (rv != null) {
                                                            id = R.id.settings_layout;
                                                            ConstraintLayout settingsLayout  = (ConstraintLayout) ViewLookup.findChildViewById(root, R.id.settings_layout);
                                                            if (settingsLayout != null) {
                                                                id = R.id.shadow_layout;
                                                                // shadow_layout, like start, must exist but is not
                                                                // kept.
                                                                if (((ImageView) ViewLookup.findChildViewById(root, R.id.shadow_layout)) != null) {
                                                                    id = R.id.tabs;
                                                                    TabLayout tabs = (TabLayout) ViewLookup.findChildViewById(root, R.id.tabs);
                                                                    if (tabs != null) {
                                                                        id = R.id.upgradeToPremium;
                                                                        ImageView upgradeToPremium = (ImageView) ViewLookup.findChildViewById(root, R.id.upgradeToPremium);
                                                                        if (upgradeToPremium != null) {
                                                                            id = R.id.view_pager;
                                                                            ViewPager2 viewPager = (ViewPager2) ViewLookup.findChildViewById(root, R.id.view_pager);
                                                                            if (viewPager != null) {
                                                                                // Reached only when every lookup above succeeded.
                                                                                // Each found view is passed in the order the
                                                                                // FragmentMainBinding constructor expects.
                                                                                return new FragmentMainBinding(layoutRoot, aiAnimation,
                                                                                        customAnimation, importAnimation,
                                                                                        mainIv,
                                                                                        nestedLayoutBinding,
                                                                                        openSettings, progress, profileIcon,  rv,
                                                                                        settingsLayout, tabs, upgradeToPremium,
                                                                                        viewPager);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Lookups on root that fail after the nested binding
                                            // is built end here. Example: if progress is absent,
                                            // id is R.id.progress and the message ends with that
                                            // view's full resource name.
                                            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
                                        }
                                    }
                                }
                            }
                            // A missing child of nested_layout is reported here by nestedId, with
                            // the name resolved through the nested view's resources.
                            throw new NullPointerException("Missing required view with ID: ".concat(nestedLayout.getResources().getResourceName(nestedId)));
                        }
                    }
                }
            }
        }
        // Failures of the first five root lookups, from ai_animation through nested_layout, fall
        // through to here with id naming the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
