/*
 * Holds typed references to the views of ai_script_fragment that the screen uses, built by bind
 * from a root view. inflate creates the layout without a parent and then binds it. bind casts the
 * root to ConstraintLayout and fetches every other view by id through
 * WriteOrEditScriptBinding.find, which decides what happens when an id is missing. The fields, the
 * constructor parameters and the arguments in bind all follow one order, so a new view must be
 * added in all three places in the same position.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.teleprompter.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of ai_script_fragment.xml: topic, description, tone, the three length presets and
 * the clear / copy / paste actions of the description.
 */
public final class AiScriptFragmentBinding {
    public final ConstraintLayout rootView;
    public final ImageView backImageAif;
    /**
     * Kept as a ConstraintLayout; the view with this id in the layout must be one.
     */
    public final ConstraintLayout premiumView;
    public final TextInputLayout topicLayout;
    /**
     * The topic's text field, held apart from its TextInputLayout wrapper (topicLayout) so that
     * text and layout decoration can be reached separately.
     */
    public final TextInputEditText topicInput;
    public final TextInputEditText scriptInput;
    public final ImageView primaryTextAction;
    public final ImageView secondaryTextAction;
    public final ImageView extraOption;
    /**
     * An AutoCompleteTextView, so its choices come from whatever adapter the screen sets on it.
     */
    public final AutoCompleteTextView toneDropdown;
    /**
     * Each of the three presets has a container field and a separate label field, six fields in
     * all.
     */
    public final ConstraintLayout firstOption;
    public final TextView firstOptionText;
    public final ConstraintLayout secondOption;
    public final TextView secondOptionText;
    public final ConstraintLayout thirdOption;
    public final TextView thirdOptionText;
    /**
     * A ConstraintLayout rather than a Button, so its look comes from its children in the layout.
     */
    public final ConstraintLayout generateScriptAif;
    public final FrameLayout bannerContainer;

    public AiScriptFragmentBinding(ConstraintLayout rootView, ImageView backImageAif, ConstraintLayout premiumView,
                                   TextInputLayout topicLayout, TextInputEditText topicInput, TextInputEditText scriptInput,
                                   ImageView primaryTextAction, ImageView secondaryTextAction, ImageView extraOption,
                                   AutoCompleteTextView toneDropdown, ConstraintLayout firstOption, TextView firstOptionText,
                                   ConstraintLayout secondOption, TextView secondOptionText, ConstraintLayout thirdOption,
                                   TextView thirdOptionText, ConstraintLayout generateScriptAif, FrameLayout bannerContainer) {
        this.rootView = rootView;
        this.backImageAif = backImageAif;
        this.premiumView = premiumView;
        this.topicLayout = topicLayout;
        this.topicInput = topicInput;
        this.scriptInput = scriptInput;
        this.primaryTextAction = primaryTextAction;
        this.secondaryTextAction = secondaryTextAction;
        this.extraOption = extraOption;
        this.toneDropdown = toneDropdown;
        this.firstOption = firstOption;
        this.firstOptionText = firstOptionText;
        this.secondOption = secondOption;
        this.secondOptionText = secondOptionText;
        this.thirdOption = thirdOption;
        this.thirdOptionText = thirdOptionText;
        this.generateScriptAif = generateScriptAif;
        this.bannerContainer = bannerContainer;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AiScriptFragmentBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller attaches getRoot() itself.
        return bind(inflater.inflate(R.layout.ai_script_fragment, null, false));
    }

    public static AiScriptFragmentBinding bind(View view) {
        // The root cast throws ClassCastException unless the layout's root is a ConstraintLayout.
        // The arguments must follow the constructor's parameter order. Swapping two lookups of the
        // same type, such as firstOption and secondOption, still compiles but binds the wrong
        // views.
        return new AiScriptFragmentBinding((ConstraintLayout) view, WriteOrEditScriptBinding.find(view, R.id.backImageAif),
                WriteOrEditScriptBinding.find(view, R.id.premiumView), WriteOrEditScriptBinding.find(view, R.id.topicLayout),
                WriteOrEditScriptBinding.find(view, R.id.topicInput), WriteOrEditScriptBinding.find(view, R.id.scriptInput),
                WriteOrEditScriptBinding.find(view, R.id.primaryTextAction), WriteOrEditScriptBinding.find(view, R.id.secondaryTextAction),
                WriteOrEditScriptBinding.find(view, R.id.extraOption), WriteOrEditScriptBinding.find(view, R.id.toneDropdown),
                WriteOrEditScriptBinding.find(view, R.id.firstOption), WriteOrEditScriptBinding.find(view, R.id.firstOptionText),
                WriteOrEditScriptBinding.find(view, R.id.secondOption), WriteOrEditScriptBinding.find(view, R.id.secondOptionText),
                WriteOrEditScriptBinding.find(view, R.id.thirdOption), WriteOrEditScriptBinding.find(view, R.id.thirdOptionText),
                WriteOrEditScriptBinding.find(view, R.id.generateScriptAif), WriteOrEditScriptBinding.find(view, R.id.bannerContainer));
    }
}
