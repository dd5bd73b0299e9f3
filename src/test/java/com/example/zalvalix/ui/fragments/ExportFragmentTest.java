/*
 * Takes a six-second recording made from home through captions to the export screen, with the
 * zalvalix.microphone property supplying the spoken phrase, then saves it to the MediaStore video
 * collection under a typed name. Before each test a fresh MediaStoreProvider is installed,
 * storage, camera and audio permissions are granted, plenty of free storage is reported and
 * onboarding is marked done. The saved row's bytes are compared with the file on disk, and the
 * free_attempts preference shows whether a save was charged: one save leaves 2, a refused name
 * leaves it unset, and 0 sends save to the premium screen instead.
 */
package com.example.zalvalix.ui.fragments;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import com.example.teleprompter.R;
import com.example.teleprompter.ui.fragments.MainFragment;
import com.example.teleprompter.ui.fragments.TrimFragment;
import com.google.android.exoplayer2.ExoPlayer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import storage.PreferenceStore;
import testutil.MediaStoreProvider;
import testutil.Videos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: the captioned video exported to the gallery under the name typed in. */
public class ExportFragmentTest extends EditorScreens {
    private MediaStoreProvider media;

    @Before
    public void galleryWithStorageAccessAndCamera() {
        media = MediaStoreProvider.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        // Reports the data directory as 1,000,000 blocks, all of them free and available, so the
        // device does not look full.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000);
        onboardingDone();
    }

    @After
    public void quietMicrophone() {
        // Without this, the phrase property would carry over into later tests.
        System.clearProperty("zalvalix.microphone");
    }

    /** From the start: a take recorded while the person reads aloud, its captions burnt in, on to the export screen. */
    private ExportFragment exportScreen() {
        System.setProperty("zalvalix.microphone", "Welcome to the harbour market");
        CaptionsFragment captions = captionsFrom(recordFromHome(6));
        // Lower-cased and ending in a full stop; trim ignores any spaces around the shown text.
        assertEquals("welcome to the harbour market.", captions.getBinding().captionsText.getText().toString().trim());
        captions.getBinding().applyCaptions.performClick();
        waitFor("the export screen", () -> screen() instanceof ExportFragment);
        return (ExportFragment) screen();
    }

    /** Save on the export screen. */
    private Dialog saveFromExportScreen() {
        exportScreen().getBinding().saveButton.performClick();
        idle(100);
        // This is the rename dialog that the save button opens; typeName fills it in and confirms
        // it.
        return ShadowDialog.getLatestDialog();
    }

    private void typeName(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.renameInput)).setText(name);
        dialog.findViewById(R.id.renameSaveButton).performClick();
    }

    /**
     * Callers close the returned cursor. The columns are 0 _ID, 1 DISPLAY_NAME and 2
     * RELATIVE_PATH, and the tests read them by index.
     */
    private Cursor gallery() {
        return activity.getContentResolver().query(MediaStore.Video.Media.getContentUri("external_primary"),
                new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH}, null, null, null);
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(PreferenceStore.FILE_NAME, 0);
    }

    @Test
    public void theVideoIsSavedUnderTheTypedNameForOneFreeAttempt() throws Exception {
        typeName(saveFromExportScreen(), "My first clip");
        waitFor("back home", () -> screen() instanceof MainFragment);

        assertEquals("video saved", ShadowToast.getTextOfLatestToast());
        // After this one save the count reads 2; the blank-name test shows that the key stays
        // unset when nothing is saved.
        assertEquals(2, prefs().getInt("free_attempts", -1));
        File captioned = new File(activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "output_video_with_subtitles.mp4");
        try (Cursor row = gallery()) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            // The typed name gets .mp4 appended, and the file lands in the Zalvalix Videos folder
            // under Movies.
            assertEquals("My first clip.mp4", row.getString(1));
            assertEquals("Movies/Zalvalix Videos", row.getString(2));
            try (InputStream saved = activity.getContentResolver().openInputStream(
                    MediaStore.Video.Media.getContentUri("external_primary").buildUpon().appendPath(row.getString(0)).build())) {
                // The saved row holds byte for byte the captioned output file.
                assertArrayEquals(Files.readAllBytes(captioned.toPath()), saved.readAllBytes());
            }
        }
    }

    @Test
    public void trimOnTheExportScreenOpensTheTrimScreenWhoseClipIsThenSaved() throws Exception {
        ExportFragment export = exportScreen();
        // The player's looper is taken before leaving, because the player is gone once the export
        // screen's view is destroyed.
        Looper playback = ((ExoPlayer) export.getBinding().playerView.getPlayer()).getPlaybackLooper();
        export.getBinding().trimButton.performClick();
        idle(500);
        // the export screen's view is gone, and with it its player and the player's thread
        waitFor("the export player released", () -> !playback.getThread().isAlive());
        // the trim screen cuts the selected video; Robolectric's MediaMetadataRetriever reads no
        // file: give it the clip's length
        Uri selected = activity.getViewModel().selectedUri;
        // The retriever shadow is keyed by the URI string, and the duration goes in as whole
        // milliseconds, so a 6.04 s clip is registered as "6040".
        ShadowMediaMetadataRetriever.addMetadata(selected.toString(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(Math.round(Videos.seconds(new File(selected.getPath())) * 1000)));
        ((TrimFragment) screen()).getBinding().trimVideoBtn.performClick();
        // pendingUri is set only once the trim is done, which tells this wait apart from the first
        // export screen.
        waitFor("the trimmed clip on the export screen", () -> screen() instanceof ExportFragment && activity.getViewModel().pendingUri != null);
        File trimmed = new File(activity.getViewModel().pendingUri.getPath());

        ((ExportFragment) screen()).getBinding().saveButton.performClick();
        idle(100);
        typeName(ShadowDialog.getLatestDialog(), "Trimmed");
        waitFor("back home", () -> screen() instanceof MainFragment);
        try (Cursor row = gallery()) {
            row.moveToFirst();
            try (InputStream saved = activity.getContentResolver().openInputStream(
                    MediaStore.Video.Media.getContentUri("external_primary").buildUpon().appendPath(row.getString(0)).build())) {
                // The gallery row holds the trimmed clip, so a trim replaces the file that save
                // exports.
                assertArrayEquals(Files.readAllBytes(trimmed.toPath()), saved.readAllBytes());
            }
        }
    }

    @Test
    public void aBlankNameIsRefusedAndCostsNothing() {
        // A name made only of spaces counts as blank.
        typeName(saveFromExportScreen(), "   ");
        idle(500);

        assertEquals("Enter any name", ShadowToast.getTextOfLatestToast());
        try (Cursor rows = gallery()) {
            assertEquals(0, rows.getCount());
        }
        // -1 is the default here, so the attempt counter was never written.
        assertEquals(-1, prefs().getInt("free_attempts", -1));
        assertTrue(screen() instanceof ExportFragment);
    }

    @Test
    public void withoutFreeAttemptsOrPurchaseSaveOpensPremium() {
        // commit writes synchronously, so the zero is stored before save reads it.
        prefs().edit().putInt("free_attempts", 0).commit();
        saveFromExportScreen();

        assertEquals(R.id.premiumFragment, nav().getCurrentDestination().getId());
        try (Cursor rows = gallery()) {
            assertEquals(0, rows.getCount());
        }
    }
}
