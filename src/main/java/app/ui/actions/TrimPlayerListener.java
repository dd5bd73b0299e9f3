/*
 * Reacts to the trim screen's ExoPlayer reaching STATE_READY: it clears isTrimming, resumes
 * playback and posts seekRunnable to the fragment's handler. All other states, such as buffering
 * or ended, are ignored.
 */
package app.ui.actions;

import android.os.Handler;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import com.example.teleprompter.ui.fragments.TrimFragment;

public final class TrimPlayerListener implements Player.Listener {
    public final TrimFragment trimFragment;

    public TrimPlayerListener(TrimFragment trimFragment) {
        this.trimFragment = trimFragment;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_READY) {
            this.trimFragment.isTrimming = false;
            ExoPlayer player = this.trimFragment.player;
            if (player != null) {
                player.play();
            }
            // The runnable is posted once for each ready transition; if either the runnable or the
            // handler is null, nothing is posted.
            Runnable runnable = this.trimFragment.seekRunnable;
            if (runnable != null) {
                Handler handler = this.trimFragment.handler;
                if (handler != null) {
                    handler.post(runnable);
                }
            }
        }
    }
}
