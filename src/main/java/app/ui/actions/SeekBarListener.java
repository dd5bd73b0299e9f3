/*
 * Routes seek bar progress into the preview fragment's binding, and the mode fixed at construction
 * picks the effect. Only onProgressChanged changes anything; both touch tracking callbacks do
 * nothing in any mode. Every change is written straight to the views, so the fragment's binding
 * must be available whenever the bar moves.
 */
package app.ui.actions;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.teleprompter.ui.fragments.PreviewFragment;

/**
 * Mode 0 controls text size and mode 2 the scroll speed; any other mode controls the cards'
 * background alpha.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PreviewFragment fragment;
    public final int mode;

    public SeekBarListener(PreviewFragment previewFragment, int mode) {
        fragment = previewFragment;
        this.mode = mode;
    }

    private final void onSizeTrackingStart(SeekBar seekBar) {}

    private final void onSizeTrackingStop(SeekBar seekBar) {}

    private final void onAlphaTrackingStart(SeekBar seekBar) {}

    private final void onAlphaTrackingStop(SeekBar seekBar) {}

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
     switch (mode){
         case 0:
             TextView label = fragment.getBinding().progressLabel;
             // The label shows progress times five, so progress 20 reads "100%". The text size is
             // progress plus 10 sp, so the same progress gives 30 sp.
             label.setText(progress * 5 + "%");
             fragment.getBinding().promptText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((float) progress) + 10);
             break;
         case 2:
             // The progress is the new speed; scrolling restarts with it.
             new PreviewFragmentLambda(fragment, 1).invoke(progress);
             break;
         default:
             // Progress becomes the alpha channel as is, 0 fully transparent and 255 opaque, and
             // the label shows that raw number, so 128 reads "128%".
             String progressText = String.valueOf(progress);
             fragment.getBinding().progressLabel.setText(progressText + "%");
             // Red, green and blue come from the card's current color and only alpha changes. For
             // example, 0xFF336699 at progress 128 becomes 0x80336699, set on both cards.
             int defaultColor = fragment.getBinding().backgroundCard.getCardBackgroundColor().getDefaultColor();
             int argb = Color.argb(progress, Color.red(defaultColor), Color.green(defaultColor), Color.blue(defaultColor));
             fragment.getBinding().backgroundCard.setCardBackgroundColor(argb);
             fragment.getBinding().overlayCard.setCardBackgroundColor(argb);
             break;
     }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (mode){
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode){
            case 0:
                break;
            default:
                break;
        }
    }
}
