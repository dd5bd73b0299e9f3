package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding for the captions screen (layout "captions"), built by DispatchFactory kind 7. The
 * three caption previews are captionsText (bottom), titleText (top) and customizeCaptionsText
 * (centre), with position buttons captionsBody, indicator and videoCutIcon in the same order.
 * indicatorHolder holds the font list and styleLayout the colour, size and opacity controls;
 * paragraphIcon and styleIcon are their tabs.
 */
public final class CaptionsBinding {
    public final ConstraintLayout rootView;
    /** Save: burns the captions in. */
    public final ImageView applyCaptions;
    /** Font list. */
    public final RecyclerView captionsRecyclerview;
    public final TextView captionsText;
    public final ImageView captionsBody;
    public final TextView customizeCaptionsText;
    /** Back. */
    public final ImageView closeCaptions;
    /** Text colour list. */
    public final RecyclerView emojiRecyclerview;
    public final ImageView indicator;
    public final ConstraintLayout indicatorHolder;
    /** Background colour list. */
    public final RecyclerView innerRecyclerview;
    public final ImageView paragraphIcon;
    /** The video's thumbnail under the previews. */
    public final ImageView preview;
    /** Text size. */
    public final AppCompatSeekBar sizeSlider;
    /** Background opacity. */
    public final AppCompatSeekBar speedSlider;
    public final ImageView styleIcon;
    public final ConstraintLayout styleLayout;
    /** Reset. */
    public final ImageView trailingIcon;
    public final TextView titleText;
    public final ImageView videoCutIcon;

    public CaptionsBinding(ConstraintLayout rootView, ImageView applyCaptions, RecyclerView captionsRecyclerview, TextView captionsText, ImageView captionsBody, TextView customizeCaptionsText, ImageView closeCaptions, RecyclerView emojiRecyclerview, ImageView indicator, ConstraintLayout indicatorHolder, RecyclerView innerRecyclerview, ImageView paragraphIcon, ImageView preview, AppCompatSeekBar sizeSlider, AppCompatSeekBar speedSlider, ImageView styleIcon, ConstraintLayout styleLayout, ImageView trailingIcon, TextView titleText, ImageView videoCutIcon) {
        this.rootView = rootView;
        this.applyCaptions = applyCaptions;
        this.captionsRecyclerview = captionsRecyclerview;
        this.captionsText = captionsText;
        this.captionsBody = captionsBody;
        this.customizeCaptionsText = customizeCaptionsText;
        this.closeCaptions = closeCaptions;
        this.emojiRecyclerview = emojiRecyclerview;
        this.indicator = indicator;
        this.indicatorHolder = indicatorHolder;
        this.innerRecyclerview = innerRecyclerview;
        this.paragraphIcon = paragraphIcon;
        this.preview = preview;
        this.sizeSlider = sizeSlider;
        this.speedSlider = speedSlider;
        this.styleIcon = styleIcon;
        this.styleLayout = styleLayout;
        this.trailingIcon = trailingIcon;
        this.titleText = titleText;
        this.videoCutIcon = videoCutIcon;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
