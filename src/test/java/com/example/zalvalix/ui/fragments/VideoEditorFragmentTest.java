/*
 * Covers three editor paths that end in a toast and leave the editor showing. The first is a
 * transcription that ends in error after the upload, the second a save after the take's file has
 * been deleted, and the third a recording without an audio track, which is refused before any
 * request is made. generate taps the captions button, checks that the progress overlay shows at
 * once, and waits for any toast.
 */
package com.example.zalvalix.ui.fragments;

import android.view.View;

import app.callbacks.Defaults;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import testutil.MediaStoreProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's generate-captions button when no captions can come back, and its save when nothing is saved. */
public class VideoEditorFragmentTest extends EditorScreens {

    private void generate(VideoEditorFragment editor) {
        editor.getBinding().generateCaptionsBtn.performClick();
        assertEquals(View.VISIBLE, editor.getBinding().savingOverlay.getVisibility());
        waitFor("a message", () -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void aTranscriptionErrorHidesTheProgressAndSaysSo() throws Exception {
        // the upload goes astray: the service cannot fetch the audio and ends the transcript in status "error"
        StandInServer lost = new StandInServer().route("POST", "/v2/upload",
                r -> StandInServer.Response.json(200, Map.of("upload_url", "http://" + r.header("Host") + "/v2/uploads/lost"))).start(0);
        // The app's transcription base URL is a static field, set here to this server's host and
        // port.
        Defaults.TRANSCRIPTION_URL = "http://" + lost.host() + ":" + lost.port();
        VideoEditorFragment editor = editorWith(recording(1, SPEECH));
        generate(editor);
        lost.stop();

        assertEquals("Failed to generate captions, check your connection or try again", ShadowToast.getTextOfLatestToast());
        // The app got as far as asking for a transcript before it failed.
        assertTrue(lost.received.stream().anyMatch(r -> r.path.startsWith("/v2/transcript/")));
        assertEquals(View.GONE, editor.getBinding().savingOverlay.getVisibility());
        assertFalse(editor.savingInProgress);
        assertTrue(screen() instanceof VideoEditorFragment);
    }

    @Test
    public void aSaveThatCannotCopyTheTakeSaysSoAndStaysInTheEditor() {
        MediaStoreProvider.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        File take = recording(1, null);
        VideoEditorFragment editor = editorWith(take);
        // the take is removed (say with a file manager) while the editor shows it
        assertTrue(take.delete());
        editor.getBinding().saveVideoBtn.performClick();
        // Save ends asynchronously, and the flag being cleared marks its end.
        waitFor("the save to end", () -> !editor.savingInProgress);

        assertEquals("Error saving video", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.getBinding().saveVideoBtn.isEnabled());
        assertTrue(screen() instanceof VideoEditorFragment);
    }

    @Test
    public void aRecordingWithoutSoundIsNotSentForTranscription() {
        VideoEditorFragment editor = editorWith(recording(2, null));
        generate(editor);

        assertEquals("The video has no audio in it", ShadowToast.getTextOfLatestToast());
        // server is the test base's default transcription server; its empty request list shows
        // that the audio check comes before any upload.
        assertTrue(server.received.isEmpty());
        assertEquals(View.GONE, editor.getBinding().savingOverlay.getVisibility());
        assertTrue(screen() instanceof VideoEditorFragment);
    }
}
