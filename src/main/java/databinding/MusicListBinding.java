package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.teleprompter.R;

/**
 * View binding of music_list.xml (the music list of the script screen's Add music).
 */
public final class MusicListBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    /** Shown instead of the list while the device has no audio track. */
    public final TextView emptyView;

    public MusicListBinding(ConstraintLayout root, RecyclerView recyclerView, TextView emptyView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    public static MusicListBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.music_list, null, false);
        return new MusicListBinding((ConstraintLayout) view, view.findViewById(R.id.rvMusic), view.findViewById(R.id.noMusicText));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
