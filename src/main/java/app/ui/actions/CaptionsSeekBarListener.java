/*
 * Seek bar listener for the captions screen, shared by two bars told apart by mode: one sets the
 * caption background opacity and the other the font size. Each change is applied straight to all
 * three preview texts and saved on the fragment. Touch start and stop do nothing.
 */
package app.ui.actions;

import android.widget.SeekBar;

import com.example.zalvalix.ui.fragments.CaptionsFragment;

import databinding.CaptionsBinding;

public final class CaptionsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  public final int mode;
  public final CaptionsFragment fragment;

  public CaptionsSeekBarListener(CaptionsFragment fragment, int mode) {
    super();
    this.mode = mode;
    this.fragment = fragment;
  }

  private void onBarTrack(SeekBar seekBar) {}
  private void onBarSettle(SeekBar seekBar) {}
  private void onBarAnchor(SeekBar seekBar) {}
  private void onBarDrop(SeekBar seekBar) {}

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    switch (mode) {
      case 0: {
        // The stored value is the distance from 255, while the drawables get the raw progress:
        // progress 55 stores 200 and sets alpha 55, and progress 255 stores 0 and sets 255.
        var absoluteAlpha = Math.abs(progress - 255);
        CaptionsFragment fragment = this.fragment;
        fragment.backgroundAlpha = absoluteAlpha;
        CaptionsBinding binding = fragment.getBinding();
        binding.captionsText.getBackground().setAlpha(progress);
        binding.customizeCaptionsText.getBackground().setAlpha(progress);
        binding.titleText.getBackground().setAlpha(progress);
        break;
      }
      default: {
        this.fragment.fontSize = progress;
        CaptionsBinding binding = this.fragment.getBinding();
        // setTextSize with a bare float uses sp units, so progress 18 means 18 sp.
        binding.captionsText.setTextSize(progress);
        binding.customizeCaptionsText.setTextSize(progress);
        binding.titleText.setTextSize(progress);
        break;
      }
    }
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
    switch (mode) {
      default: break;
    }
  }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
    switch (mode) {
      default: break;
    }
  }
}
