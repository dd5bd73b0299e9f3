package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.teleprompter.R;

/**
 * View binding of saved_recordings.xml; DispatchFactory kind 8 inflates the layout and builds it
 * from the views it checks. The permission button is looked up here from the root.
 */
public final class SavedRecordingsBinding {
    public final ConstraintLayout root;
    /** Shown instead of the list while there is no recording. */
    public final ConstraintLayout emptyView;
    public final RecyclerView recyclerView;
    /** Shown until the first list of recordings arrives. */
    public final ConstraintLayout loadingView;
    /** Asks for the media permissions again while they are not granted. */
    public final View permissionBtn;

    public SavedRecordingsBinding(ConstraintLayout root, ConstraintLayout emptyView, RecyclerView recyclerView, ConstraintLayout loadingView) {
        this.root = root;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.permissionBtn = root.findViewById(R.id.permissionBtn);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
