/*
 * Groups the export screen's views into final fields so callers reach them without repeated
 * lookups. The constructor only stores what it is given, and getRoot returns the top layout. No
 * lookup or check happens here, so each field is whatever view the caller passed, null included.
 */
package databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding for R.layout.fragment_export, built by ExportFragmentLambda (action 0) from the views
 * it looks up.
 */
public final class FragmentExportBinding {
    public final ConstraintLayout rootView;
    public final ImageView backButton;
    public final FrameLayout bannerContainer;
    public final SwitchCompat captionsSwitch;
    public final ImageView saveButton;
    public final ConstraintLayout progressLayout;
    public final ImageView doneButton;
    public final StyledPlayerView playerView;
    public final MaterialCardView premiumView;
    public final Button trimButton;

    /**
     * Argument order matters because several parameters share a type (ImageView for backButton,
     * saveButton and doneButton; ConstraintLayout for rootView and progressLayout), so swapped
     * arguments compile but bind the wrong views.
     */
    public FragmentExportBinding(ConstraintLayout rootView, ImageView backButton, FrameLayout bannerContainer, SwitchCompat captionsSwitch, ImageView saveButton, ConstraintLayout progressLayout, ImageView doneButton, StyledPlayerView playerView, MaterialCardView premiumView, Button trimButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.bannerContainer = bannerContainer;
        this.captionsSwitch = captionsSwitch;
        this.saveButton = saveButton;
        this.progressLayout = progressLayout;
        this.doneButton = doneButton;
        this.playerView = playerView;
        this.premiumView = premiumView;
        this.trimButton = trimButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
