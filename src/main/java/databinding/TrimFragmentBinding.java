/*
 * Holds the trim screen's views as final fields set once in the constructor, so screens read them
 * directly instead of looking each one up by ID. The constructor only stores what it is given and
 * does no lookup or null check of its own, so every argument must already be the matching view of
 * one inflated layout.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.teleprompter.ui.seekbar.CrystalRangeSeekbar;
import com.example.teleprompter.ui.seekbar.CrystalSeekbar;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * View binding of trim_fragment.xml; TrimViewFactory kind 0 inflates the layout and builds it from
 * the views it checks.
 */
public final class TrimFragmentBinding {
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final ImageView closeButton;
    public final ImageView forwardButton;
    public final ImageView muteButton;
    public final ImageView pauseButton;
    public final ImageView playButton;
    public final ImageView rewindButton;
    public final ImageView skipButton;
    public final ImageView speedButton;
    public final StyledPlayerView playerView;
    /** Start and end of the part to keep, in milliseconds. */
    public final CrystalRangeSeekbar rangeSeekbar;
    /** Playback position, in milliseconds. */
    public final CrystalSeekbar seekbar;
    public final CardView trimScreenNativeAd;
    public final ConstraintLayout trimVideoBtn;
    public final TextView endTimeText;
    public final TextView startTimeText;

    /**
     * Each argument goes to the field in the same position; since nine of them are ImageView,
     * swapping two buttons in a call still compiles but binds the wrong control.
     */
    public TrimFragmentBinding(ConstraintLayout root, ImageView backButton, ImageView closeButton, ImageView forwardButton, ImageView muteButton, ImageView pauseButton, ImageView playButton, ImageView rewindButton, ImageView skipButton, ImageView speedButton, StyledPlayerView playerView, CrystalRangeSeekbar rangeSeekbar, CrystalSeekbar seekbar, CardView trimScreenNativeAd, ConstraintLayout trimVideoBtn, TextView endTimeText, TextView startTimeText) {
        this.root = root;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.forwardButton = forwardButton;
        this.muteButton = muteButton;
        this.pauseButton = pauseButton;
        this.playButton = playButton;
        this.rewindButton = rewindButton;
        this.skipButton = skipButton;
        this.speedButton = speedButton;
        this.playerView = playerView;
        this.rangeSeekbar = rangeSeekbar;
        this.seekbar = seekbar;
        this.trimScreenNativeAd = trimScreenNativeAd;
        this.trimVideoBtn = trimVideoBtn;
        this.endTimeText = endTimeText;
        this.startTimeText = startTimeText;
    }

    /**
     * Returns the root given to the constructor, which never changes for the life of the binding.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
