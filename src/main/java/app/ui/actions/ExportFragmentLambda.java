/*
 * Five export-screen callbacks share one Kotlin no-argument function object, and the action number
 * fixed at construction picks which body invoke runs. Action 0 inflates the export layout and
 * builds its binding, checking required child views one after another. Actions 1 and 2 spend one
 * stored free attempt, clear the fragment's processing state and navigate back. Actions 3 and 4
 * pop the back stack, and any other number logs an analytics event and opens the trim destination.
 * Every body works on the same fragment, and the free-attempt count lives in the preference store
 * reached through BillingManager.
 */
package app.ui.actions;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.example.teleprompter.R;
import com.example.zalvalix.ui.fragments.ExportFragment;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.card.MaterialCardView;

import databinding.FragmentExportBinding;
import app.callbacks.Defaults;
import app.premium.BillingManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import navigation.NavigationHelper;
import storage.PreferenceStore;
import utils.AppUtils;
import views.ViewLookup;

public final class ExportFragmentLambda extends Lambda implements Function0 {
    // Selects which callback body runs
    public final int action;
    /**
     * Target of every action; its layout inflater, binding, view model and navigation controller
     * are all reached through this reference.
     */
    public final ExportFragment fragment;

    public ExportFragmentLambda(ExportFragment exportFragment, int action) {
        // Arity 0 tells the Kotlin runtime this is a no-argument function, matching Function0.
        super(0);
        this.action = action;
        this.fragment = exportFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                // Inflated with a null parent and attachToParent false, so the root is not
                // attached anywhere; it is cast to ConstraintLayout only when the binding is
                // built.
                View inflate = this.fragment.getLayoutInflater().inflate(R.layout.fragment_export, null, false);
                // id is reassigned just before each lookup, so when one returns null and the
                // nesting falls through, id holds the first missing view; for example, with no
                // switch in the layout, id is export_switch_cloud when the exception is built.
                int id = R.id.btn_cloud_logo;
                ImageView imageView = (ImageView) ViewLookup.findChild(inflate, R.id.btn_cloud_logo);
                if (imageView != null) {
                    id = R.id.btnNativeAd;
                    FrameLayout frameLayout = (FrameLayout) ViewLookup.findChild(inflate, R.id.btnNativeAd);
                    if (frameLayout != null) {
                        id = R.id.btn_title_tv;
                        TextView textView = (TextView) ViewLookup.findChild(inflate, R.id.btn_title_tv);
                        if (textView != null) {
                            id = R.id.export_switch_cloud;
                            SwitchCompat switchCompat = (SwitchCompat) ViewLookup.findChild(inflate, R.id.export_switch_cloud);
                            if (switchCompat != null) {
                                id = R.id.export_theme_select;
                                // Every lookup must succeed, including views that are not handed
                                // to the binding (the texts and the animation). A layout lacking
                                // any of them throws. This card is the binding's premiumView.
                                MaterialCardView materialCardView = (MaterialCardView) ViewLookup.findChild(inflate, R.id.export_theme_select);
                                if (materialCardView != null) {
                                    id = R.id.export_theme_select_arrow;
                                    ImageView imageView2 = (ImageView) ViewLookup.findChild(inflate, R.id.export_theme_select_arrow);
                                    if (imageView2 != null) {
                                        id = R.id.container;
                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewLookup.findChild(inflate, R.id.container);
                                        if (constraintLayout != null) {
                                            id = R.id.exportthemeselect;
                                            TextView textView2 = (TextView) ViewLookup.findChild(inflate, R.id.exportthemeselect);
                                            if (textView2 != null) {
                                                // A raw numeric resource ID is used here instead of
                                                // an R constant; the view it finds is checked but
                                                // not passed to the binding.
                                                id = 2131362308;
                                                TextView textView3 = (TextView) ViewLookup.findChild(inflate, 2131362308);
                                                if (textView3 != null) {
                                                    id = R.id.imagenativead;
                                                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewLookup.findChild(inflate, R.id.imagenativead);
                                                    if (lottieAnimationView != null) {
                                                        id = R.id.layer_logo;
                                                        ImageView imageView3 = (ImageView) ViewLookup.findChild(inflate, R.id.layer_logo);
                                                        if (imageView3 != null) {
                                                            id = R.id.main_content;
                                                            StyledPlayerView playerView = (StyledPlayerView) ViewLookup.findChild(inflate, R.id.main_content);
                                                            if (playerView != null) {
                                                                // The trim button is the only view not checked for
                                                                // null, so the binding can receive a null button
                                                                // while every other argument is non-null.
                                                                return new FragmentExportBinding((ConstraintLayout) inflate, imageView, frameLayout, switchCompat, imageView2, constraintLayout, imageView3, playerView, materialCardView, (Button) ViewLookup.findChild(inflate, R.id.export_trim_button));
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
                // Reached only when some lookup returned null; the failing ID's resource name goes
                // into the message, so the crash names the exact missing view.
                String resourceName = inflate.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 1: {
                ExportFragment exportFragment = this.fragment;
                PreferenceStore prefs = BillingManager.prefs;
                // Defaults.freeAttempts is returned when the key has never been written.
                int attempts = ((SharedPreferences) prefs.preferences).getInt("free_attempts", Defaults.freeAttempts);
                // Use up one free attempt
                if (attempts > 0) {
                    // The check above keeps the stored count from going negative: a stored 3
                    // becomes 2, while 0 stays 0 and nothing is written.
                    attempts--;
                    // The store's shared editor is reused; apply updates the in-memory preferences
                    // at once and writes to disk asynchronously.
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
                    editor.putInt("free_attempts", attempts);
                    editor.apply();
                }
                // Processing state is cleared in the fragment, in its progress view and in the
                // view model before navigating away.
                exportFragment.isProcessing = false;
                exportFragment.getBinding().progressLayout.setVisibility(View.GONE);
                exportFragment.getViewModel().dialogVisible.setValue(Boolean.FALSE);
                // Navigation comes last, after the flag, the progress view and the dialog state
                // are reset.
                NavigationHelper.findNavController(exportFragment).navigate(R.id.backToNormal);
                return Unit.INSTANCE;
            }
            // Runs the same steps as action 1 under a separate action number.
            case 2: {
                ExportFragment exportFragment = this.fragment;
                PreferenceStore prefs = BillingManager.prefs;
                int attempts = ((SharedPreferences) prefs.preferences).getInt("free_attempts", Defaults.freeAttempts);
                // Use up one free attempt
                if (attempts > 0) {
                    attempts--;
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
                    editor.putInt("free_attempts", attempts);
                    editor.apply();
                }
                exportFragment.isProcessing = false;
                exportFragment.getBinding().progressLayout.setVisibility(View.GONE);
                exportFragment.getViewModel().dialogVisible.setValue(Boolean.FALSE);
                NavigationHelper.findNavController(exportFragment).navigate(R.id.backToNormal);
                return Unit.INSTANCE;
            }
            // Actions 3 and 4 both just pop the current destination off the back stack.
            case 3:
                NavigationHelper.findNavController(this.fragment).popBackStack();
                return Unit.INSTANCE;
            case 4:
                NavigationHelper.findNavController(this.fragment).popBackStack();
                return Unit.INSTANCE;
            // Any action number not matched above, including negatives, lands here.
            default: {
                ExportFragment exportFragment = this.fragment;
                // The analytics call and the navigation share one try, so a failure from either is
                // caught and only its message is logged; the callback still returns Unit.
                try {
                    AppUtils.logEvent("trim_btn_export_screen");
                    NavigationHelper.findNavController(exportFragment).navigate(R.id.btn_auto_trim);
                } catch (Exception e) {
                    Log.d("TAG299", e.getMessage() + ": ");
                }
                return Unit.INSTANCE;
            }
        }
    }
}
