package app.ui.actions;

import android.graphics.Color;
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

    public SeekBarListener(PreviewFragment previewFragment, int i) {
        fragment = previewFragment;
        mode = i;
    }

    private final void onSizeTrackingStart(SeekBar seekBar) {}

    private final void onSizeTrackingStop(SeekBar seekBar) {}

    private final void onAlphaTrackingStart(SeekBar seekBar) {}

    private final void onAlphaTrackingStop(SeekBar seekBar) {}

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
     switch (mode){
         case 0:
             TextView label = fragment.getBinding().progressLabel;
             // The label shows progress times 5, and text size is progress + 10 sp; for example,
             // progress 4 shows "20%" at 14 sp.
             label.setText(i * 5 + "%");
             fragment.getBinding().promptText.setTextSize(2, ((float) i) + 10);
             break;
         case 2:
             // The progress is the new speed; scrolling restarts with it.
             new PreviewFragmentLambda(fragment, 1).invoke(i);
             break;
         default:
             String valueOf = String.valueOf(i);
             fragment.getBinding().progressLabel.setText(valueOf + "%");
             // Keeps the card's current RGB and replaces only alpha with progress, so progress
             // should stay within 0–255. The label shows this raw value.
             int defaultColor = fragment.getBinding().backgroundCard.getCardBackgroundColor().getDefaultColor();
             int argb = Color.argb(i, Color.red(defaultColor), Color.green(defaultColor), Color.blue(defaultColor));
             fragment.getBinding().backgroundCard.setCardBackgroundColor(argb);
             fragment.getBinding().overlayCard.setCardBackgroundColor(argb);
             break;
     }
    }

    /**
     * Touch start and stop do nothing in either mode.
     */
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
