/*
 * Holds the teleprompter screen's views, built in two stages. The constructor first stores each
 * view handed in by its caller under the screen's own name. It then looks up eight more views by
 * id through find, which throws if any is absent, so a constructed binding holds no null view.
 * Pairs set by chained assignment share one widget, so a change made through either name shows
 * through the other.
 */
package com.example.teleprompter.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.teleprompter.R;
import com.example.teleprompter.ui.seekbar.VerticalSeekBar;
import com.example.zalvalix.utils.FocusCircleView;
import com.google.android.material.tabs.TabLayout;

import views.ViewLookup;

/**
 * View binding of R.layout.fragment_preview (the teleprompter screen), built by
 * PreviewFragmentAction kind 1 from the views it looks up. The fields carry the names the screen
 * uses; a few views the lookup does not pass in are found here by id. Some views are known under
 * two names (fontList/recyclerView, scriptText/promptText, scriptCard/backgroundCard,
 * seekBarLayout/emptyView, seekBarValue/progressLabel); those fields hold the same view.
 */
public final class FragmentPreviewBinding {
    public final ConstraintLayout root;
    public final ImageView editScriptBtn;
    /** Shown instead of the script card while there is no script. */
    public final ConstraintLayout emptyScriptLayout;
    public final FrameLayout bannerContainer;
    public final ImageView speedBtn;
    public final ImageView speedDownBtn;
    public final ImageView speedUpBtn;
    public final ImageView closeScriptBtn;
    public final CardView scriptCard;
    public final CardView backgroundCard;
    public final FocusCircleView focusView;
    public final ConstraintLayout helpImgLayout;
    public final ConstraintLayout stopVideoBtn;
    public final ConstraintLayout recBtn;
    /** The options bottom sheet; a direct child of a CoordinatorLayout. */
    public final ConstraintLayout bottomSheet;
    public final RecyclerView fontList;
    public final RecyclerView recyclerView;
    public final TextView timerLabel;
    public final ScrollView scrollView;
    /** Scroll speed, inside the carViewSeekBar card. */
    public final AppCompatSeekBar speedSeekBar;
    public final AppCompatSeekBar textSizeSeekBar;
    /** Holds the size and opacity seek bars, in place of the option list. */
    public final ConstraintLayout seekBarLayout;
    public final ConstraintLayout emptyView;
    public final ImageView settingsImg;
    public final TabLayout tabLayout;
    public final TextView seekBarValue;
    public final TextView progressLabel;
    public final CardView carViewSeekBar;
    public final PreviewView previewView;

    public final ImageView textSizeBtn;
    public final ImageView colorBtn;
    public final ImageView fontBtn;
    public final ConstraintLayout flipImgLayout;
    public final ConstraintLayout backRecord;
    public final TextView scriptText;
    public final TextView promptText;
    public final CardView overlayCard;
    public final SeekBar opacitySeekBar;

    /**
     * Arguments are matched only by position, and many share a type, so a caller must pass them in
     * exactly this order. For example, btnArrowDown, btnArrowDownText and btnArrowUpText become
     * speedBtn, speedDownBtn and speedUpBtn.
     */
    public FragmentPreviewBinding(ConstraintLayout rootView, ImageView addIcon, ConstraintLayout addIconArrow,
            FrameLayout ads, ImageView btnArrowDown, ImageView btnArrowDownText, ImageView btnArrowUpText,
            ImageView btnClearText, ImageView btnCopyText, ConstraintLayout containerAction, CardView contentContainer,
            ConstraintLayout countDownTimerText, FocusCircleView focusCircle, ConstraintLayout howItWorksSkipButton,
            ConstraintLayout layoutRoot, VerticalSeekBar lineSpacing, ConstraintLayout linearLayout2, ImageView micBorder,
            ConstraintLayout micBorderContainer, ConstraintLayout micContainer, ConstraintLayout panelLayout,
            RecyclerView previewPanelResize, TextView recordingTimer, ScrollView scriptContent,
            AppCompatSeekBar seekBarScrollSpeed, AppCompatSeekBar seekBarTextSize, TextView selectedItem,
            ConstraintLayout selectedToolLayout, ImageView tabIcon, ConstraintLayout tabContainer, TabLayout tabLayout,
            TextView sizeElementSelected, CardView sizeIndicatorCard, PreviewView viewFinder) {
        this.root = rootView;
        // Parameter and field names differ, and each line maps one to the other; for example,
        // micContainer becomes recBtn and micBorderContainer becomes stopVideoBtn.
        this.editScriptBtn = addIcon;
        this.emptyScriptLayout = addIconArrow;
        this.bannerContainer = ads;
        this.speedBtn = btnArrowDown;
        this.speedDownBtn = btnArrowDownText;
        this.speedUpBtn = btnArrowUpText;
        this.closeScriptBtn = btnClearText;
        // contentContainer is stored twice, so scriptCard and backgroundCard are one CardView;
        // restyling it through one name restyles what the other shows.
        this.scriptCard = this.backgroundCard = contentContainer;
        this.focusView = focusCircle;
        this.helpImgLayout = howItWorksSkipButton;
        this.stopVideoBtn = micBorderContainer;
        this.recBtn = micContainer;
        this.bottomSheet = panelLayout;
        // fontList and recyclerView share one RecyclerView; setting an adapter through either
        // replaces the adapter seen through the other.
        this.fontList = this.recyclerView = previewPanelResize;
        this.timerLabel = recordingTimer;
        this.scrollView = scriptContent;
        this.speedSeekBar = seekBarScrollSpeed;
        this.textSizeSeekBar = seekBarTextSize;
        // seekBarLayout and emptyView are the same layout, so showing or hiding one does the same
        // to the other.
        this.seekBarLayout = this.emptyView = selectedToolLayout;
        this.settingsImg = tabIcon;
        this.tabLayout = tabLayout;
        // seekBarValue and progressLabel are one TextView, so whichever writer sets its text last
        // wins.
        this.seekBarValue = this.progressLabel = sizeElementSelected;
        this.carViewSeekBar = sizeIndicatorCard;
        this.previewView = viewFinder;
        // These lookups run only after every parameter has been stored. If one id is missing, the
        // constructor throws and no half-built binding reaches the caller.
        this.textSizeBtn = find(rootView, R.id.text_size_btn);
        this.colorBtn = find(rootView, R.id.color_btn);
        this.fontBtn = find(rootView, R.id.font_btn);
        this.flipImgLayout = find(rootView, R.id.flip_img_layout);
        this.backRecord = find(rootView, R.id.back_record);
        // script_text is looked up once and stored under both names.
        this.scriptText = this.promptText = find(rootView, R.id.script_text);
        this.overlayCard = find(rootView, R.id.overlay_card);
        // Typed as plain SeekBar, so the cast in find accepts any SeekBar subclass found under
        // this id.
        this.opacitySeekBar = find(rootView, R.id.opacity_seek_bar);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = ViewLookup.findChildViewById(root, id);
        if (view == null) {
            // The message carries the resource name from getResources, so a crash names the
            // missing id directly rather than its number.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
