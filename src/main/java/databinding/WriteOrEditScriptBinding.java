/*
 * inflate creates the layout detached and passes its root to bind, which resolves each of the ten
 * child views through find and stores them with the root in final fields. One missing ID stops the
 * whole binding with an exception rather than leaving a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.teleprompter.R;

import views.ViewLookup;

/**
 * View binding of write_or_edit_script.xml, the write/edit script screen.
 */
public final class WriteOrEditScriptBinding {
    public final ConstraintLayout root;
    public final EditText editText;
    public final ImageView nextButton;
    public final ImageView saveButton;
    public final ImageView pasteButton;
    public final TextView clearButton;
    public final ImageView backImageAif;
    public final ConstraintLayout tryAi;
    public final ConstraintLayout reportLayout;
    public final TextView aiButton;
    public final FrameLayout bannerContainer;

    public WriteOrEditScriptBinding(ConstraintLayout root, EditText editText, ImageView nextButton, ImageView saveButton,
                                    ImageView pasteButton, TextView clearButton, ImageView backImageAif, ConstraintLayout tryAi,
                                    ConstraintLayout reportLayout, TextView aiButton, FrameLayout bannerContainer) {
        this.root = root;
        this.editText = editText;
        this.nextButton = nextButton;
        this.saveButton = saveButton;
        this.pasteButton = pasteButton;
        this.clearButton = clearButton;
        this.backImageAif = backImageAif;
        this.tryAi = tryAi;
        this.reportLayout = reportLayout;
        this.aiButton = aiButton;
        this.bannerContainer = bannerContainer;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The caller must add getRoot to its own container, since nothing is attached here.
     */
    public static WriteOrEditScriptBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.write_or_edit_script, null, false));
    }

    /**
     * Lookups run in argument order, so the exception names the first missing ID in this list; the
     * root cast needs a ConstraintLayout at the top of the layout.
     */
    public static WriteOrEditScriptBinding bind(View view) {
        return new WriteOrEditScriptBinding((ConstraintLayout) view, find(view, R.id.editText), find(view, R.id.nextButton),
                find(view, R.id.saveButton), find(view, R.id.pasteButton), find(view, R.id.clearButton),
                find(view, R.id.backImageAif), find(view, R.id.tryAi), find(view, R.id.reportLayout),
                find(view, R.id.aiButton), find(view, R.id.bannerContainer));
    }

    /**
     * The unchecked cast lets each call site take its type from the parameter it fills, so a view
     * of the wrong class passes here and only fails with ClassCastException in bind.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, int id) {
        View view = ViewLookup.findChildViewById(root, id);
        // getResourceName makes the message name the missing view; an ID unknown to the resources
        // makes that call throw Resources.NotFoundException instead.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
