package actions;

import android.os.Handler;

import app.ui.actions.TrimFragmentListener;

import com.example.teleprompter.ui.fragments.TrimFragment;
import com.google.android.exoplayer2.ExoPlayer;

import databinding.TrimFragmentBinding;

import utils.AppUtils;

/**
 * Trim screen work on the main thread, picked by kind: 0 is the seek loop (keeps playback inside
 * the chosen range and moves the position bar, every 100 ms), 1 sets the bars up once the video's
 * duration is known.
 */
public final class TrimRunnable implements Runnable {
    public final TrimFragment fragment;
    public final int kind;

    public TrimRunnable(TrimFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TrimFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                ExoPlayer player = fragment.player;
                if (player != null) {
                    long position = player.getCurrentPosition();
                    // Past the end of the range, playback starts over at its start.
                    if (fragment.trimEndMs > fragment.trimStartMs && position >= fragment.trimEndMs) {
                        player.seekTo(fragment.trimStartMs);
                        position = fragment.trimStartMs;
                    }
                    if (fragment.seekbar != null) {
                        fragment.seekbar.setStartValue((int) position);
                        fragment.seekbar.refresh();
                    }
                }
                Handler handler = fragment.handler;
                if (handler != null) {
                    // Every READY posts this again, so a pending run is dropped first: one loop only.
                    handler.removeCallbacks(this);
                    handler.postDelayed(this, 100L);
                }
                break;
            }
            default: {
                TrimFragmentBinding binding = fragment.getBinding();
                long durationMs = fragment.videoDurationSeconds * 1000L;
                // The whole video is selected until the user moves a thumb.
                fragment.trimDurationMs = durationMs;
                fragment.trimStartMs = 0L;
                fragment.trimEndMs = durationMs;
                binding.rangeSeekbar.setMaxValue(durationMs);
                binding.rangeSeekbar.setSelectedMinValue(0L);
                binding.rangeSeekbar.setSelectedMaxValue(durationMs);
                binding.seekbar.setMaxValue(durationMs);
                binding.startTimeText.setText(AppUtils.formatTime(0L));
                binding.endTimeText.setText(AppUtils.formatTime(durationMs));
                TrimFragmentListener listener = new TrimFragmentListener(fragment);
                binding.rangeSeekbar.setOnRangeChangeListener(listener);
                binding.seekbar.setOnValueChangeListener(listener);
                break;
            }
        }
    }
}
