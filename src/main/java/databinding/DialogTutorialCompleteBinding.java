/*
 * Holds the view of the tutorial's closing dialog. inflate creates the layout without a parent and
 * finds the Done button by id; the lookup is unchecked, so a layout without that id yields a null
 * doneButton.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.teleprompter.R;

/**
 * View binding of dialog_tutorial_complete.xml: the closing message of the tutorial with Done.
 */
public final class DialogTutorialCompleteBinding {
    public final LinearLayout root;
    public final TextView doneButton;

    public DialogTutorialCompleteBinding(LinearLayout root, TextView doneButton) {
        this.root = root;
        this.doneButton = doneButton;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static DialogTutorialCompleteBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_tutorial_complete, null, false);
        // The root cast assumes the layout's top element is a LinearLayout; any other type throws
        // ClassCastException.
        return new DialogTutorialCompleteBinding((LinearLayout) root, root.findViewById(R.id.tutorialDoneButton));
    }
}
