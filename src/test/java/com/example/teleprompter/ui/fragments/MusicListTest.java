/*
 * Checks the list of audio tracks reached from home's preview button and then the record screen's
 * addMusic button. Tracks put into a MediaStoreProvider show as rows with a title and an mm:ss
 * duration, and a tap on a row returns to GoToRecordVideoFragment. With no tracks, the empty view
 * shows. Setup grants READ_MEDIA_AUDIO to the application and installs the provider before any
 * screen queries it.
 */
package com.example.teleprompter.ui.fragments;

import android.Manifest;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.MusicAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testutil.AppTest;
import testutil.MediaStoreProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: the script screen's Add music lists the device's audio tracks; a tap goes back. */
public class MusicListTest extends AppTest {
    private MediaStoreProvider media;

    @Before
    public void deviceWithAudioAccess() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        media = MediaStoreProvider.install();
        onboardingDone();
    }

    private void addTrack(String title, long millis) {
        ContentValues row = new ContentValues();
        // Each row gets a display name, title, MIME type and a duration in milliseconds.
        row.put("_display_name", title + ".mp3");
        row.put("title", title);
        row.put("mime_type", "audio/mpeg");
        row.put("duration", millis);
        media.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** Home -> Preview tab -> Add music. */
    private MusicListFragment openMusic() {
        start();
        ((MainFragment) screen()).getBinding().preview.performClick();
        idle(500);
        ((GoToRecordVideoFragment) screen()).getBinding().addMusic.performClick();
        idle(500);
        return (MusicListFragment) screen();
    }

    private MusicAdapter.MusicHolder row(RecyclerView list, int position) {
        // Rows are bound only after layout, so the test waits for the holder at the position
        // instead of reading it at once.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return (MusicAdapter.MusicHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void addMusicListsTheTracksAndATapReturnsToTheScript() {
        addTrack("Morning Theme", 185_000);
        addTrack("Calm Piano", 62_000);
        MusicListFragment music = openMusic();
        RecyclerView list = music.getBinding().recyclerView;
        // Calm Piano was inserted second yet must be row 0, so the list does not follow insertion
        // order.
        assertEquals("Calm Piano", row(list, 0).getTitle().getText().toString());
        // 62_000 ms is 62 seconds, shown as 01:02, and 185_000 ms is 3 minutes 5 seconds, shown as
        // 03:05.
        assertEquals("01:02", row(list, 0).getDuration().getText().toString());
        assertEquals("Morning Theme", row(list, 1).getTitle().getText().toString());
        assertEquals("03:05", row(list, 1).getDuration().getText().toString());
        assertEquals(View.GONE, music.getBinding().emptyView.getVisibility());

        // A tap on a row must lead back to the script screen.
        row(list, 1).itemView.performClick();
        idle(500);
        assertTrue(screen() instanceof GoToRecordVideoFragment);
    }

    @Test
    public void withNoTracksTheEmptyViewShows() {
        MusicListFragment music = openMusic();
        // The empty view may appear some time after the screen opens, so the test waits for it
        // before checking that the adapter holds no items.
        waitFor("the empty view", () -> music.getBinding().emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, music.getBinding().recyclerView.getAdapter().getItemCount());
    }
}
