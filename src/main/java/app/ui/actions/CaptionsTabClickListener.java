/*
 * Click handler for the two tabs of the captions screen, font and style, picked by branch code 0
 * for font and any other code for style. Each click logs an event, shows one panel and hides the
 * other. It also swaps the two tab icons so only the active one looks selected.
 */
package app.ui.actions;

import android.view.View;

import com.example.teleprompter.R;

import databinding.CaptionsBinding;

import kotlin.jvm.internal.Intrinsics;

import utils.AppUtils;

public final class CaptionsTabClickListener implements View.OnClickListener {
  public final int branch;
  public final CaptionsBinding binding;

  public CaptionsTabClickListener(CaptionsBinding binding, int branch) {
    super();
    this.branch = branch;
    this.binding = binding;
  }

  @Override
  public final void onClick(View view) {
    switch (branch) {
      case 0: {
        CaptionsBinding captionsBind = binding;
        Intrinsics.checkNotNullParameter(captionsBind, "$this_apply");
        AppUtils.logEvent("fonts_captions_screen");
        captionsBind.indicatorHolder.setVisibility(View.VISIBLE);
        // GONE, unlike INVISIBLE, frees the hidden panel's space, so the visible panel takes its
        // place in the layout.
        captionsBind.styleLayout.setVisibility(View.GONE);
        captionsBind.paragraphIcon.setImageResource(R.drawable.ic_font_selected);
        captionsBind.styleIcon.setImageResource(R.drawable.ic_style);
        break;
      }
      default: {
        CaptionsBinding captionsBind = binding;
        Intrinsics.checkNotNullParameter(captionsBind, "$this_apply");
        AppUtils.logEvent("style_captions_screen");
        captionsBind.indicatorHolder.setVisibility(View.GONE);
        captionsBind.styleLayout.setVisibility(View.VISIBLE);
        captionsBind.paragraphIcon.setImageResource(R.drawable.ic_font_unselected);
        captionsBind.styleIcon.setImageResource(R.drawable.ic_style_selected);
        break;
      }
    }
  }
}
