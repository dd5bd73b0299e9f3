/*
 * Binds the script preview screen's views. inflate creates the layout, optionally adds it to a
 * parent and calls bind, which looks up twelve children through find and passes them to the
 * constructor. The constructor stores them, fills the alias fields from the same arguments and
 * itself looks up the loader and the three panels. find throws for any missing id, so construction
 * either gives every looked-up field a view or fails.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.example.teleprompter.R;
import com.google.android.material.textfield.TextInputEditText;

import views.ViewLookup;

/**
 * View binding of R.layout.go_to_record_video (the preview-script screen before recording). The
 * screen and its helpers know some views under several names; those fields hold the same view:
 * the script field (script, editText, scriptInput, nameInput, inputText, titleInput), the two start
 * buttons (startZalvalix, leftButton, actionButtonPrimary; startVideoReader, rightButton,
 * actionButtonSecondary), the save button (saveScript, previewContainer), the banner frame
 * (bannerAdFl, bannerContainer) and the loader (stopVoiceLottieRecord, loadingView).
 */
public final class GoToRecordVideoBinding {
    public final ConstraintLayout root;
    public final ImageView backImageAif;
    public final FrameLayout bannerAdFl;
    public final FrameLayout bannerContainer;
    public final TextInputEditText script;
    public final TextInputEditText editText;
    public final TextInputEditText scriptInput;
    public final TextInputEditText nameInput;
    public final TextInputEditText inputText;
    public final TextInputEditText titleInput;
    public final ImageView addMusic;
    public final ImageView clearScript;
    public final ImageView more;
    public final ImageView scriptFonts;
    public final ImageView translateAif;
    public final ConstraintLayout saveScript;
    public final ConstraintLayout previewContainer;
    public final ConstraintLayout startVideoReader;
    public final ConstraintLayout rightButton;
    public final ConstraintLayout actionButtonSecondary;
    public final ConstraintLayout startZalvalix;
    public final ConstraintLayout leftButton;
    public final ConstraintLayout actionButtonPrimary;
    public final ConstraintLayout topBar;
    public final LottieAnimationView stopVoiceLottieRecord;
    public final LottieAnimationView loadingView;
    public final ConstraintLayout inputPanel;
    public final ConstraintLayout recordPanel;
    public final ConstraintLayout buttonsPanel;

    public GoToRecordVideoBinding(ConstraintLayout root, ImageView backImageAif, FrameLayout bannerAdFl,
            TextInputEditText script, ImageView addMusic, ImageView clearScript, ImageView more,
            ImageView scriptFonts, ImageView translateAif, ConstraintLayout saveScript,
            ConstraintLayout startVideoReader, ConstraintLayout startZalvalix, ConstraintLayout topBar) {
        this.root = root;
        this.backImageAif = backImageAif;
        // Chained assignment gives every alias the very same object, so a listener, text or
        // visibility set through one name shows through all of them.
        this.bannerAdFl = this.bannerContainer = bannerAdFl;
        this.script = this.editText = this.scriptInput = this.nameInput = this.inputText = this.titleInput = script;
        this.addMusic = addMusic;
        this.clearScript = clearScript;
        this.more = more;
        this.scriptFonts = scriptFonts;
        this.translateAif = translateAif;
        this.saveScript = this.previewContainer = saveScript;
        this.startVideoReader = this.rightButton = this.actionButtonSecondary = startVideoReader;
        this.startZalvalix = this.leftButton = this.actionButtonPrimary = startZalvalix;
        this.topBar = topBar;
        // These lookups use root rather than a bind parameter, so even a direct constructor call
        // needs the full layout under root; a root lacking these ids throws.
        this.stopVoiceLottieRecord = this.loadingView = find(root, R.id.stopVoiceLottieRecord);
        this.inputPanel = find(root, R.id.inputPanel);
        this.recordPanel = find(root, R.id.recordPanel);
        this.buttonsPanel = find(root, R.id.buttonsPanel);
    }

    public static GoToRecordVideoBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    public static GoToRecordVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attach, and the view is added by hand only when
        // attachToParent is true; the parent still supplies layout params during inflation. With
        // attachToParent true and a null parent, addView throws NullPointerException.
        View view = inflater.inflate(R.layout.go_to_record_video, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static GoToRecordVideoBinding bind(View view) {
        // The root cast expects a ConstraintLayout as the layout's top element.
        return new GoToRecordVideoBinding((ConstraintLayout) view, find(view, R.id.backImageAif),
                find(view, R.id.bannerAdFl), find(view, R.id.script), find(view, R.id.addMusic),
                find(view, R.id.clearScript), find(view, R.id.more), find(view, R.id.scriptFonts),
                find(view, R.id.translateAif), find(view, R.id.saveScript), find(view, R.id.startVideoReader),
                find(view, R.id.startZalvalix), find(view, R.id.topBar));
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Same contract as FragmentMainBinding.required: an unchecked cast to the caller's type, and a
     * NullPointerException naming the resource, for example one ending in id/script, when the view
     * is absent.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = ViewLookup.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
