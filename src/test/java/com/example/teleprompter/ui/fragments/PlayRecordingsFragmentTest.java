/*
 * Robolectric tests for the screen that opens when a saved recording is tapped on home's
 * recordings tab. Before each test, placeRecording installs the test MediaStore provider, writes
 * one three-second video into the public Movies subfolder and grants video read access, so the tab
 * can list it without asking. openPlayer then walks from home to the player, and both tests use
 * the same media, folder and take fields. One test checks playback length and the share intent.
 * The other renames and then deletes the file, answering each write request through the provider.
 */
package com.example.teleprompter.ui.fragments;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.teleprompter.R;
import com.google.android.exoplayer2.Player;
import com.google.android.material.tabs.TabLayout;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testutil.AppTest;
import testutil.MediaStoreProvider;
import testutil.Videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player a tap on a saved recording opens: playback, share, rename and delete. */
// a phone-sized screen, so the home tab shows more than one row
@Config(qualifiers = "w411dp-h891dp")
public class PlayRecordingsFragmentTest extends AppTest {
    /**
     * Provider installed for each test; it records write requests and lets the test grant or
     * refuse them through answer().
     */
    private MediaStoreProvider media;
    private File folder;
    /**
     * Content Uri the provider gave the video; the share test expects exactly this Uri as the sent
     * stream.
     */
    private Uri take;

    @Before
    public void placeRecording() {
        media = MediaStoreProvider.install();
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Zalvalix Videos");
        // The clip length requested here is what makes the later duration check expect about 3000
        // ms.
        take = media.add(Videos.make(new File(folder, "take.mp4"), 3, true));
        // Granted before start() so the recordings tab lists the file at once instead of showing
        // its permission button.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
    }

    /** Home → recordings tab → tap the recording. */
    private PlayRecordingsFragment openPlayer() {
        onboardingDone();
        start();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        idle(500);
        // ViewPager2's adapter tags each page fragment "f" plus its item id, so "f1" is the page
        // behind tab 1.
        SavedRecordings tab = (SavedRecordings) activity.getSupportFragmentManager().findFragmentByTag("f1");
        RecyclerView list = tab.getBinding().recyclerView;
        // Rows bind only after the list has loaded, so clicking row 0 earlier would find no view
        // holder.
        waitFor("recording listed", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(500);
        return (PlayRecordingsFragment) screen();
    }

    @Test
    public void playsTheTappedRecordingAndSharesItsUri() {
        PlayRecordingsFragment player = openPlayer();
        // The player is created and prepared asynchronously, and its duration is unknown until it
        // reaches STATE_READY.
        waitFor("player ready", () -> player.player != null && player.player.getPlaybackState() == Player.STATE_READY);
        assertEquals(3000.0, player.player.getDuration(), 100.0);

        player.getBinding().shareCardView.performClick();
        // The app wraps its send intent in a chooser, so the ACTION_SEND intent is read back from
        // the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        assertEquals(take, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void renamesThenDeletesTheRecordingFromThePlayer() {
        PlayRecordingsFragment player = openPlayer();
        player.getBinding().renameCardView.performClick();
        // The rename dialog is held by the view model, which is how the test reaches its input and
        // save button.
        AlertDialog dialog = player.getViewModel().renameDialog;
        ((TextView) dialog.findViewById(R.id.renameInput)).setText("interview");
        dialog.findViewById(R.id.renameSaveButton).performClick();
        // Saving does not rename directly: it launches a system write request, which must be
        // recorded before the provider can answer it.
        waitFor("write request", () -> shadowOf(activity).getLastIntentSenderRequest() != null);
        media.answer(activity, true);
        idle(1000);
        assertTrue(new File(folder, "interview.mp4").exists());
        assertFalse(new File(folder, "take.mp4").exists());
        // A finished rename leaves the player and returns to the home destination.
        assertEquals(R.id.mainFragment, nav().getCurrentDestination().getId());

        SavedRecordings tab = (SavedRecordings) activity.getSupportFragmentManager().findFragmentByTag("f1");
        RecyclerView list = tab.getBinding().recyclerView;
        // The list reloads asynchronously, so this waits until row 0, the only recording, shows
        // the new name.
        waitFor("renamed row", () -> list.findViewHolderForAdapterPosition(0) != null
                && "interview".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name_text)).getText().toString()));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(500);
        PlayRecordingsFragment again = (PlayRecordingsFragment) screen();
        // The second player opened is a new instance, so its own binding is used; its delete
        // request is answered straight away and the app again returns home.
        again.getBinding().deleteCardView.performClick();
        media.answer(activity, true);
        idle(1000);
        assertFalse(new File(folder, "interview.mp4").exists());
        assertEquals(R.id.mainFragment, nav().getCurrentDestination().getId());
    }
}
