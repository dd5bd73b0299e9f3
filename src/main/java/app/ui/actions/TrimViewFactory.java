/*
 * A Function0 with two bodies chosen by kind: 0 inflates the trim screen layout into a
 * TrimFragmentBinding, and any other kind starts an export. The export body pauses the player,
 * shows a non-cancelable dialog held in the view model's progressDialog, sets dialogVisible, wires
 * the close and dismiss listeners, and then launches TrimExportCoroutine on the IO dispatcher. The
 * dialog lives in the view model rather than the fragment, so both listeners receive only the view
 * model.
 */
package app.ui.actions;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.zalvalix.viewmodel.ZalvalixClickListener;
import app.zalvalix.viewmodel.ZalvalixDismissListener;
import app.zalvalix.viewmodel.ZalvalixViewModel;
import utils.AppUtils;
import views.ViewLookup;

import com.example.teleprompter.ui.fragments.TrimFragment;
import com.example.teleprompter.ui.seekbar.CrystalRangeSeekbar;
import com.example.teleprompter.ui.seekbar.CrystalSeekbar;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import databinding.TrimFragmentBinding;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class TrimViewFactory extends Lambda implements Function0 {

    // Selects which of the two bodies invoke() runs.
    public final int kind;
    public final TrimFragment trimFragment;

    public TrimViewFactory(TrimFragment trimFragment, int kind) {
        super(0);
        this.kind = kind;
        this.trimFragment = trimFragment;
    }

    // Every lookup records its id first, so a missing view can be reported by name.
    private final TrimFragmentBinding inflateBinding(TrimFragment trimFragment) {
        // The root is inflated with no parent and not attached, so the caller decides where it
        // goes; only after every lookup succeeds is it cast to ConstraintLayout.
        View root = trimFragment.getLayoutInflater().inflate(2131558489, null, false);
        int missingId = 2131361930;
        ImageView backButton = (ImageView) ViewLookup.findChildViewById(root, 2131361930);
        if (backButton != null) {
            missingId = 2131361951;
            // This child, the progress bar, a text view, a second ConstraintLayout and a
            // LinearLayout are only checked for presence: the layout must contain them, yet the
            // binding does not keep them.
            if ((ConstraintLayout) ViewLookup.findChildViewById(root, 2131361951) != null) {
                missingId = 2131362257;
                ImageView closeButton = (ImageView) ViewLookup.findChildViewById(root, 2131362257);
                if (closeButton != null) {
                    missingId = 2131362258;
                    ImageView forwardButton = (ImageView) ViewLookup.findChildViewById(root, 2131362258);
                    if (forwardButton != null) {
                        missingId = 2131362259;
                        ImageView muteButton = (ImageView) ViewLookup.findChildViewById(root, 2131362259);
                        if (muteButton != null) {
                            missingId = 2131362260;
                            ImageView pauseButton = (ImageView) ViewLookup.findChildViewById(root, 2131362260);
                            if (pauseButton != null) {
                                missingId = 2131362263;
                                ImageView playButton = (ImageView) ViewLookup.findChildViewById(root, 2131362263);
                                if (playButton != null) {
                                    missingId = 2131362264;
                                    ImageView rewindButton = (ImageView) ViewLookup.findChildViewById(root, 2131362264);
                                    if (rewindButton != null) {
                                        missingId = 2131362265;
                                        ImageView skipButton = (ImageView) ViewLookup.findChildViewById(root, 2131362265);
                                        if (skipButton != null) {
                                            missingId = 2131362266;
                                            ImageView speedButton = (ImageView) ViewLookup.findChildViewById(root, 2131362266);
                                            if (speedButton != null) {
                                                missingId = 2131362470;
                                                StyledPlayerView playerView = (StyledPlayerView) ViewLookup.findChildViewById(root, 2131362470);
                                                if (playerView != null) {
                                                    missingId = 2131362485;
                                                    if ((ProgressBar) ViewLookup.findChildViewById(root, 2131362485) != null) {
                                                        missingId = 2131362494;
                                                        CrystalRangeSeekbar rangeSeekbar = (CrystalRangeSeekbar) ViewLookup.findChildViewById(root, 2131362494);
                                                        if (rangeSeekbar != null) {
                                                            // The root itself becomes the binding's first
                                                            // argument; a root of another type would throw
                                                            // ClassCastException here.
                                                            ConstraintLayout layout = (ConstraintLayout) root;
                                                            missingId = 2131362565;
                                                            CrystalSeekbar seekbar = (CrystalSeekbar) ViewLookup.findChildViewById(root, 2131362565);
                                                            if (seekbar != null) {
                                                                missingId = 2131362687;
                                                                if ((TextView) ViewLookup.findChildViewById(root, 2131362687) != null) {
                                                                    missingId = 2131362735;
                                                                    if ((ConstraintLayout) ViewLookup.findChildViewById(root, 2131362735) != null) {
                                                                        missingId = 2131362736;
                                                                        CardView trimScreenNativeAd = (CardView) ViewLookup.findChildViewById(root, 2131362736);
                                                                        if (trimScreenNativeAd != null) {
                                                                            missingId = 2131362737;
                                                                            ConstraintLayout trimVideoBtn = (ConstraintLayout) ViewLookup.findChildViewById(root, 2131362737);
                                                                            if (trimVideoBtn != null) {
                                                                                missingId = 2131362741;
                                                                                TextView endTimeText = (TextView) ViewLookup.findChildViewById(root, 2131362741);
                                                                                if (endTimeText != null) {
                                                                                    missingId = 2131362742;
                                                                                    TextView startTimeText = (TextView) ViewLookup.findChildViewById(root, 2131362742);
                                                                                    if (startTimeText != null) {
                                                                                        missingId = 2131362758;
                                                                                        if ((LinearLayout) ViewLookup.findChildViewById(root, 2131362758) != null) {
                                                                                            // The argument order must match
                                                                                            // TrimFragmentBinding's constructor; views checked
                                                                                            // only for presence are left out.
                                                                                            return new TrimFragmentBinding(layout, backButton, closeButton, forwardButton,
                                                                                                    muteButton, pauseButton, playButton, rewindButton, skipButton,
                                                                                                    speedButton, playerView, rangeSeekbar, seekbar,
                                                                                                    trimScreenNativeAd, trimVideoBtn, endTimeText, startTimeText);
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
        // Reached at the first absent child; getResourceName turns the recorded id into the
        // package:type/entry form used in the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 returns the binding itself as the result object, while the other kind
                // returns Unit.
                return inflateBinding(this.trimFragment);
            default:
                AppUtils.cachedLog("trim_btn_click");
                TrimFragment trimFragment = this.trimFragment;
                ExoPlayer player = trimFragment.player;
                // A null player only skips the pause; the export still starts.
                if (player != null) {
                    player.pause();
                }
                ZalvalixViewModel viewModel = trimFragment.getViewModel();
                FragmentActivity activity = trimFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                // Inflated with a null root, because AlertDialog's setView supplies the parent.
                View dialogView = LayoutInflater.from(activity).inflate(2131558440, null);
                AlertDialog alertDialog = new AlertDialog.Builder(activity).setView(dialogView).create();
                viewModel.progressDialog = alertDialog;
                if (alertDialog != null) {
                    // setCancelable(false) keeps the back key from dismissing the dialog, so it
                    // closes through the close icon or an explicit dismiss.
                    alertDialog.setCancelable(false);
                }
                // The result is not null-checked: the dialog layout must contain this close icon,
                // or setVisibility throws NullPointerException.
                ImageView closeButton = dialogView.findViewById(2131361983);
                closeButton.setVisibility(View.VISIBLE);
                Dialog dialog = viewModel.progressDialog;
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // The window is made transparent, so only the inflated layout's own
                        // background shows around the content.
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                }
                Dialog shownDialog = viewModel.progressDialog;
                if (shownDialog != null) {
                    shownDialog.show();
                }
                // dialogVisible is set only after show(), and only if the dialog actually reports
                // that it is showing.
                Dialog showingDialog = viewModel.progressDialog;
                if (showingDialog != null && showingDialog.isShowing()) {
                    viewModel.dialogVisible.setValue(Boolean.TRUE);
                }
                closeButton.setOnClickListener(new ZalvalixClickListener(viewModel));
                Dialog dismissableDialog = viewModel.progressDialog;
                if (dismissableDialog != null) {
                    // The dismiss listener runs however the dialog closes, whether through the
                    // close icon or a dismiss call from other code.
                    dismissableDialog.setOnDismissListener(new ZalvalixDismissListener(viewModel, 0));
                }
                // The export runs in a scope created here on the IO dispatcher, not in the
                // fragment's lifecycle scope. It starts right after the dialog is shown.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TrimExportCoroutine(trimFragment, null));
                // launch returns at once, so invoke returns Unit while the export is still
                // running; the fresh scope is not tied to the fragment, so leaving the screen does
                // not cancel it.
                return Unit.INSTANCE;
        }
    }
}
