package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a view by id among the children of a bound layout, like a generated view binding does.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    /** The first child of root (depth first, root excluded) with the given id, or null. */
    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static View findChild(View root, int id) {
        return findChildViewById(root, id);
    }
}
