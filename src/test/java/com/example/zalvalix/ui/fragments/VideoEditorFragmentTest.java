package com.example.zalvalix.ui.fragments;

import android.view.View;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The editor's generate-captions button when no captions can come back. */
public class VideoEditorFragmentTest extends EditorScreens {

    private void generate(VideoEditorFragment editor) {
        editor.getBinding().generateCaptionsBtn.performClick();
        assertEquals(View.VISIBLE, editor.getBinding().savingOverlay.getVisibility());
        waitFor("a message", () -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void aTranscriptionErrorHidesTheProgressAndSaysSo() throws Exception {
        // 0.3 s of audio holds no word: the service ends the transcript in status "error"
        File clip = recording(1, true);
        File shortClip = new File(clip.getParentFile(), "short.mp4");
        Process cut = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-i", clip.getPath(), "-t", "0.3", shortClip.getPath()).start();
        assertEquals(0, cut.waitFor());
        VideoEditorFragment editor = editorWith(shortClip);
        generate(editor);

        assertEquals("Failed to generate captions, check your connection or try again", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received.stream().anyMatch(r -> r.path.startsWith("/v2/transcript/")));
        assertEquals(View.GONE, editor.getBinding().savingOverlay.getVisibility());
        assertFalse(editor.savingInProgress);
        assertTrue(screen() instanceof VideoEditorFragment);
    }

    @Test
    public void aRecordingWithoutSoundIsNotSentForTranscription() {
        VideoEditorFragment editor = editorWith(recording(2, false));
        generate(editor);

        assertEquals("The video has no audio in it", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received.isEmpty());
        assertEquals(View.GONE, editor.getBinding().savingOverlay.getVisibility());
        assertTrue(screen() instanceof VideoEditorFragment);
    }
}
