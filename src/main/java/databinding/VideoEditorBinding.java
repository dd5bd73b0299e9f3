/*
 * Two ways in: inflate creates the video_editor layout, and bind takes an already inflated root;
 * bind looks up each child by ID, and the constructor stores them as final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.teleprompter.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * View binding for R.layout.video_editor: the player, the save and generate-captions buttons, the
 * saving overlay with its text, the banner slot and the back arrow.
 */
public final class VideoEditorBinding {
    public final ConstraintLayout root;
    public final StyledPlayerView playerView;
    public final View saveVideoBtn;
    public final TextView savingText;
    public final View savingOverlay;
    public final FrameLayout bannerAd;
    public final ImageView backImageEditor;
    public final View generateCaptionsBtn;

    public VideoEditorBinding(ConstraintLayout root, StyledPlayerView playerView, View saveVideoBtn, TextView savingText, View savingOverlay, FrameLayout bannerAd, ImageView backImageEditor, View generateCaptionsBtn) {
        this.root = root;
        this.playerView = playerView;
        this.saveVideoBtn = saveVideoBtn;
        this.savingText = savingText;
        this.savingOverlay = savingOverlay;
        this.bannerAd = bannerAd;
        this.backImageEditor = backImageEditor;
        this.generateCaptionsBtn = generateCaptionsBtn;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * A null parent with attachToRoot false leaves the returned root detached and without layout
     * params from a container, so the caller must attach it.
     */
    public static VideoEditorBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.video_editor, null, false));
    }

    /**
     * The root is cast to ConstraintLayout, so the layout's top element must be one or a
     * ClassCastException follows. The findViewById results are not checked, so an ID missing from
     * the layout leaves that field null instead of failing.
     */
    public static VideoEditorBinding bind(View view) {
        return new VideoEditorBinding((ConstraintLayout) view, view.findViewById(R.id.player_view), view.findViewById(R.id.save_video_btn),
                view.findViewById(R.id.saving_text), view.findViewById(R.id.saving_overlay), view.findViewById(R.id.banner_ad),
                view.findViewById(R.id.back_image_editor), view.findViewById(R.id.generate_captions_btn));
    }
}
