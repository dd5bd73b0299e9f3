/*
 * Holds the translate screen's views after one inflate. inflate builds the layout without
 * attaching it, adds it to the parent only when asked, and bind hands the root to the constructor.
 * The constructor resolves each view by id through find and throws as soon as one is absent. The
 * alias fields are assigned last from fields already resolved, so each alias is the very same
 * object as its primary field and no view is looked up twice.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.teleprompter.R;
import com.example.zalvalix.utils.CustomSpinner;

import views.ViewLookup;

/**
 * View binding of R.layout.translate_fragment. The screen's helpers know some views under a
 * second name (inputText, sourceSpinner, copyButton, ...); those fields hold the same views.
 */
public final class TranslateFragmentBinding {
    public final ConstraintLayout root;
    public final ImageView backImageAif;
    public final EditText inputEditText;
    public final CustomSpinner spinnerLanguageSource;
    public final CustomSpinner spinnerLanguageTarget;
    public final ImageView sourceLanguageButton;
    public final ImageView targetLanguageButton;
    public final LinearLayout languageBar;
    /** Swaps the two languages. */
    public final ImageView actionButton;
    /** Copies the text. */
    public final ImageView swapButton;
    /** Hands the text back as the script. */
    public final TextView translateButton;
    /** Starts the translation. */
    public final TextView translateAif;
    public final ProgressBar loadingView;
    public final FrameLayout bannerContainer;

    public final EditText inputText;
    public final EditText sourceInput;
    public final EditText contentText;
    public final CustomSpinner sourceSpinner;
    public final CustomSpinner targetSpinner;
    public final ImageView speakButton;
    public final ImageView clearButton;
    public final ImageView copyButton;
    public final TextView resultContainer;
    public final LinearLayout optionsView;

    private TranslateFragmentBinding(ConstraintLayout root) {
        this.root = root;
        backImageAif = find(root, R.id.back_image_aif);
        inputEditText = find(root, R.id.input_edit_text);
        spinnerLanguageSource = find(root, R.id.spinner_language_source);
        spinnerLanguageTarget = find(root, R.id.spinner_language_target);
        sourceLanguageButton = find(root, R.id.source_language_button);
        targetLanguageButton = find(root, R.id.target_language_button);
        languageBar = find(root, R.id.language_bar);
        actionButton = find(root, R.id.action_button);
        swapButton = find(root, R.id.swap_button);
        translateButton = find(root, R.id.translate_button);
        translateAif = find(root, R.id.translate_aif);
        loadingView = find(root, R.id.loading_view);
        bannerContainer = find(root, R.id.banner_container);
        // Chained assignment: inputText, sourceInput and contentText all reference inputEditText,
        // so text or listeners set through any of them act on that one EditText.
        inputText = sourceInput = contentText = inputEditText;
        sourceSpinner = spinnerLanguageSource;
        targetSpinner = spinnerLanguageTarget;
        speakButton = sourceLanguageButton;
        clearButton = targetLanguageButton;
        copyButton = swapButton;
        resultContainer = translateButton;
        optionsView = languageBar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static TranslateFragmentBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build the root's layout params from.
        return inflate(inflater, null, false);
    }

    public static TranslateFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from it while deferring
        // the add; attachToParent set to true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.translate_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TranslateFragmentBinding bind(View rootView) {
        // The cast means bind accepts only a ConstraintLayout root; any other root fails with
        // ClassCastException before any child lookup runs.
        return new TranslateFragmentBinding((ConstraintLayout) rootView);
    }

    /**
     * T is inferred from each assigned field. The unchecked cast is only checked where the value
     * lands in that typed field, so a view of the wrong class under an id throws
     * ClassCastException at that assignment in the constructor.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = ViewLookup.findChildViewById(root, id);
        if (view == null) {
            // A missing id throws NullPointerException carrying the resource name of that id, so
            // the failure points straight at the absent view.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
