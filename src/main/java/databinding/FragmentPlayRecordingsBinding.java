/*
 * Binds the recording player screen's views. inflate creates the layout without a parent and hands
 * the root to bind, which casts it and finds the seven children by id for the constructor to
 * store. bind also works on any already-inflated view of this layout. The lookups use findViewById
 * without checks, so a missing id leaves its field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.teleprompter.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * View binding of fragment_play_recordings.xml (the player screen of a saved recording).
 */
public final class FragmentPlayRecordingsBinding {
    public final ConstraintLayout root;
    public final StyledPlayerView playerView;
    public final ImageView homeIcon;
    public final CardView homeCardView;
    public final CardView renameCardView;
    public final CardView deleteCardView;
    public final CardView shareCardView;
    public final CardView playScreenScreenNativeAd;

    public FragmentPlayRecordingsBinding(ConstraintLayout root, StyledPlayerView playerView, ImageView homeIcon, CardView homeCardView, CardView renameCardView, CardView deleteCardView, CardView shareCardView, CardView playScreenScreenNativeAd) {
        this.root = root;
        this.playerView = playerView;
        this.homeIcon = homeIcon;
        this.homeCardView = homeCardView;
        this.renameCardView = renameCardView;
        this.deleteCardView = deleteCardView;
        this.shareCardView = shareCardView;
        this.playScreenScreenNativeAd = playScreenScreenNativeAd;
    }

    /** Inflates the layout without a parent; the fragment returns the root from onCreateView. */
    public static FragmentPlayRecordingsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_play_recordings, null, false));
    }

    /**
     * Takes the root of an existing view tree; calling it twice on the same root gives two
     * bindings that point at the same views.
     */
    public static FragmentPlayRecordingsBinding bind(View root) {
        // The player's id is playRecordingPlayerView rather than playerView, while the other ids
        // match their field names. The cast throws ClassCastException if the top element is not a
        // ConstraintLayout.
        return new FragmentPlayRecordingsBinding((ConstraintLayout) root,
                root.findViewById(R.id.playRecordingPlayerView),
                root.findViewById(R.id.homeIcon),
                root.findViewById(R.id.homeCardView),
                root.findViewById(R.id.renameCardView),
                root.findViewById(R.id.deleteCardView),
                root.findViewById(R.id.shareCardView),
                root.findViewById(R.id.playScreenScreenNativeAd));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
