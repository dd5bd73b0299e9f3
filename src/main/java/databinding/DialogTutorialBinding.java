/*
 * Holds the tutorial dialog's views. inflate builds the layout with no parent and passes its root
 * and three children found by id to the constructor, which only stores them. findViewById is not
 * checked, so a missing id leaves that field null rather than failing here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.teleprompter.R;

/**
 * View binding of dialog_tutorial.xml: one tutorial image with Next and Skip.
 */
public final class DialogTutorialBinding {
    public final LinearLayout root;
    public final ImageView imgTutorial;
    public final TextView nextButton;
    public final TextView skipButton;

    public DialogTutorialBinding(LinearLayout root, ImageView imgTutorial, TextView nextButton, TextView skipButton) {
        this.root = root;
        this.imgTutorial = imgTutorial;
        this.nextButton = nextButton;
        this.skipButton = skipButton;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static DialogTutorialBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is not attached anywhere, and placing getRoot() in a dialog or
        // container is left to the caller.
        View root = inflater.inflate(R.layout.dialog_tutorial, null, false);
        return new DialogTutorialBinding((LinearLayout) root, root.findViewById(R.id.imgTutorial),
                root.findViewById(R.id.tutorialNextButton), root.findViewById(R.id.tutorialSkipButton));
    }
}
