package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of saved_scripts.xml; DispatchFactory kind 9 inflates the layout and builds it.
 */
public final class SavedScriptsBinding {
    public final ConstraintLayout root;
    /** Shown instead of the list while there is no saved script. */
    public final ConstraintLayout rootNoScripts;
    public final RecyclerView recyclerView;

    public SavedScriptsBinding(ConstraintLayout root, ConstraintLayout rootNoScripts, RecyclerView recyclerView) {
        this.root = root;
        this.rootNoScripts = rootNoScripts;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
