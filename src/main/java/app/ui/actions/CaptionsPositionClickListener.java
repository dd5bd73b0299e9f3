/*
 * Click handler for the three caption position buttons on the captions screen, one instance per
 * button with its own branch code. A click logs an analytics event and marks that button's icon as
 * selected and the other two as plain. It also shows the one preview text that matches the
 * position and stores an alignment number in the fragment's alignment field.
 */
package app.ui.actions;

import android.view.View;

import com.example.teleprompter.R;
import com.example.zalvalix.ui.fragments.CaptionsFragment;

import databinding.CaptionsBinding;

import kotlin.jvm.internal.Intrinsics;

import utils.AppUtils;

public final class CaptionsPositionClickListener implements View.OnClickListener {
  /**
   * 0 selects bottom, 1 selects top, and any other value selects center.
   */
  public final int branch;
  public final CaptionsBinding binding;
  public final CaptionsFragment fragment;

  public CaptionsPositionClickListener(CaptionsBinding binding, CaptionsFragment fragment, int branch) {
    super();
    this.branch = branch;
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (branch) {
      case 0: {
        var captionsBind = this.binding;
        // These checks throw at once if the captured binding or fragment is null, before any view
        // is touched.
        Intrinsics.checkNotNullParameter(captionsBind, "$this_apply");
        var captionsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(captionsFragment, "this$0");
            AppUtils.logEvent("bottom_text");
        // The bottom icon sits in captionsBody, the top icon in indicator and the center icon in
        // videoCutIcon; every branch sets all three, so exactly one shows its selected drawable.
        captionsBind.captionsBody.setImageResource(R.drawable.ic_caption_bottom_selected);
        captionsBind.indicator.setImageResource(R.drawable.ic_caption_top);
        captionsBind.videoCutIcon.setImageResource(R.drawable.ic_caption_center);
        // The others are INVISIBLE rather than GONE. Unlike GONE, INVISIBLE keeps the hidden
        // previews' layout space, so the visible text does not shift.
        captionsBind.captionsText.setVisibility(View.VISIBLE);
        captionsBind.customizeCaptionsText.setVisibility(View.INVISIBLE);
        captionsBind.titleText.setVisibility(View.INVISIBLE);
        // Bottom stores 2, the top branch stores 6 and the center branch stores 10; each click
        // overwrites the field, so the last button pressed decides the value.
        captionsFragment.alignment = 2;
            break;
      }

      case 1: {
        var captionsBind = this.binding;
        Intrinsics.checkNotNullParameter(captionsBind, "$this_apply");
        var captionsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(captionsFragment, "this$0");
            AppUtils.logEvent("top_text");
        captionsBind.indicator.setImageResource(R.drawable.ic_caption_top_selected);
        captionsBind.captionsBody.setImageResource(R.drawable.ic_caption_bottom);
        captionsBind.videoCutIcon.setImageResource(R.drawable.ic_caption_center);
        captionsBind.captionsText.setVisibility(View.INVISIBLE);
        captionsBind.customizeCaptionsText.setVisibility(View.INVISIBLE);
        // Top uses titleText as its preview, while bottom uses captionsText and center uses
        // customizeCaptionsText.
        captionsBind.titleText.setVisibility(View.VISIBLE);
            captionsFragment.alignment = 6;
            break;
      }

      default: {
        var captionsBind = this.binding;
        Intrinsics.checkNotNullParameter(captionsBind, "$this_apply");
        var captionsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(captionsFragment, "this$0");
            AppUtils.logEvent("center_text");
        captionsBind.videoCutIcon.setImageResource(R.drawable.ic_caption_center_selected);
        captionsBind.captionsBody.setImageResource(R.drawable.ic_caption_bottom);
        captionsBind.indicator.setImageResource(R.drawable.ic_caption_top);
        captionsBind.captionsText.setVisibility(View.INVISIBLE);
        captionsBind.customizeCaptionsText.setVisibility(View.VISIBLE);
        captionsBind.titleText.setVisibility(View.INVISIBLE);
        captionsFragment.alignment = 10;
            break;
      }
    }
  }
}
