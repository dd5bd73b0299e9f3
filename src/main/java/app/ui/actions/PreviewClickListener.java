package app.ui.actions;

import android.view.View;

import com.example.teleprompter.databinding.FragmentPreviewBinding;
import com.example.teleprompter.ui.fragments.PreviewFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import kotlin.ranges.RangesKt;

/**
 * Buttons of the preview screen, chosen by kind: 0 text size, 1 edit script, 2 colour, 3 font,
 * 4 settings (the option sheet), 5 speed, 6 close script. The option buttons open the sheet at
 * their tab (optionNames: 0 Font Style, 1 Font Color, 2 Font Size).
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final PreviewFragment fragment;
    public final int kind;

    public PreviewClickListener(PreviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        FragmentPreviewBinding binding = fragment.getBinding();
        BottomSheetBehavior behavior = fragment.bottomSheetBehavior;
        switch (kind) {
            case 0:
                openOptions(2);
                return;
            case 1:
                // Stops the scrolling and opens the write screen (PreviewFragmentLambda's default).
                new PreviewFragmentLambda(fragment, 3).invoke(null);
                return;
            case 2:
                openOptions(1);
                return;
            case 3:
                openOptions(0);
                return;
            case 4:
                if (behavior != null) {
                    behavior.setState(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                            ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
                }
                return;
            case 5:
                // Opens the speed card and starts scrolling at the stored speed; a second tap
                // closes the card and the scrolling goes on.
                if (binding.carViewSeekBar.getVisibility() == View.VISIBLE) {
                    binding.carViewSeekBar.setVisibility(View.GONE);
                    return;
                }
                binding.carViewSeekBar.setVisibility(View.VISIBLE);
                int speed = RangesKt.coerceIn(fragment.getViewModel().scrollSpeed, 0, 100);
                binding.speedSeekBar.setOnSeekBarChangeListener(null);
                binding.speedSeekBar.setProgress(speed);
                binding.speedSeekBar.setOnSeekBarChangeListener(new SeekBarListener(fragment, 2));
                new PreviewFragmentLambda(fragment, 1).invoke(speed);
                return;
            default:
                fragment.stopScrolling();
                fragment.updatePreviewVisibility(false);
        }
    }

    // Selects the tab of the option and expands the option sheet
    private void openOptions(int tabPosition) {
        TabLayout.Tab tab = fragment.getBinding().tabLayout.getTabAt(tabPosition);
        if (tab != null) {
            tab.select();
        }
        if (fragment.bottomSheetBehavior != null) {
            fragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
