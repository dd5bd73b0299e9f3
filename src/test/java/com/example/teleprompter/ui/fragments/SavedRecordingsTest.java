/*
 * Robolectric tests for home's recordings tab, which lists videos from the public Movies subfolder
 * and renames or deletes them. Before each test the setup installs the test MediaStore provider
 * and adds two videos, with take1 dated a minute earlier so take2 is listed first. Helpers open
 * the tab, wait for a row, pick an item from a row's popup menu, and fill in and save the rename
 * dialog. Rename and delete each raise a system request that the provider records and the test
 * allows or refuses; some tests pause and resume the activity around the answer. The last test
 * covers asking for media access from the tab.
 */
package com.example.teleprompter.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.captions.RecordingItemViewHolder;

import com.example.teleprompter.R;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import testutil.AppTest;
import testutil.MediaStoreProvider;
import testutil.Videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's recordings tab: the videos in Movies/Zalvalix Videos, their rename and delete. */
// a phone-sized screen, so the home tab shows more than one row
@Config(qualifiers = "w411dp-h891dp")
public class SavedRecordingsTest extends AppTest {
    /**
     * The exact pair the tab is expected to request; answerPermissions checks the request against
     * it in this order.
     */
    private static final String[] MEDIA_PERMISSIONS = {Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
    private MediaStoreProvider media;
    private File folder;
    /**
     * Content Uris from the provider; the tests compare them with the Uris each write or delete
     * request names.
     */
    private Uri take1;
    private Uri take2;

    @Before
    public void placeRecordings() {
        media = MediaStoreProvider.install();
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Zalvalix Videos");
        take1 = media.add(Videos.make(new File(folder, "take1.mp4"), 2, true));
        // take1's file is dated 60,000 ms back, so with newest first take2 is row 0 and take1 is
        // row 1.
        new File(folder, "take1.mp4").setLastModified(System.currentTimeMillis() - 60_000);
        take2 = media.add(Videos.make(new File(folder, "take2.mp4"), 3, true));
    }

    /** Starts the app into home and selects the recordings tab. */
    private SavedRecordings openRecordingsTab() {
        onboardingDone();
        start();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        idle(500);
        // ViewPager2 tags its page fragments "f" plus the item id, so "f1" is the recordings page.
        return (SavedRecordings) activity.getSupportFragmentManager().findFragmentByTag("f1");
    }

    private RecordingItemViewHolder row(SavedRecordings tab, int position) {
        RecyclerView list = tab.getBinding().recyclerView;
        // Rows bind only after the asynchronous load, so this waits for the position before
        // returning its holder.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return (RecordingItemViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** Opens the row's menu and taps rename (R.id.vRename) or delete (R.id.vDelete). */
    private void menu(RecordingItemViewHolder row, int option) {
        row.iconImage.performClick();
        // The row's icon opens a popup window, which is found as the application's latest one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(option).performClick();
        idle(300);
    }

    private void rename(SavedRecordings tab, RecordingItemViewHolder row, String name) {
        menu(row, R.id.vRename);
        // The dialog lives in the tab's view model, which is how its input and save button are
        // reached.
        AlertDialog dialog = tab.getViewModel().renameDialog;
        ((TextView) dialog.findViewById(R.id.renameInput)).setText(name);
        dialog.findViewById(R.id.renameSaveButton).performClick();
        idle(300);
    }

    @Test
    public void listsRecordingsWithNameAndSizeThenRenamesAndDeletesOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA_PERMISSIONS);
        SavedRecordings tab = openRecordingsTab();

        // newest first, each with its name and file size
        RecordingItemViewHolder newest = row(tab, 0);
        assertEquals("take2", newest.nameText.getText().toString());
        // The second text line holds the file size formatted by Formatter.formatShortFileSize, not
        // a title.
        assertEquals(Formatter.formatShortFileSize(activity, new File(folder, "take2.mp4").length()), newest.titleText.getText().toString());
        assertEquals("take1", row(tab, 1).nameText.getText().toString());
        assertEquals(2, tab.recordingsAdapter.getItemCount());

        // rename take1: the system asks for write access, the user allows, the file moves
        rename(tab, row(tab, 1), "interview");
        waitFor("write request", () -> shadowOf(activity).getLastIntentSenderRequest() != null);
        // The request names only the renamed recording's Uri.
        assertEquals(Collections.singletonList(take1), media.requestedUris());
        media.answer(activity, true);
        idle(300);
        assertTrue(new File(folder, "interview.mp4").exists());
        assertFalse(new File(folder, "take1.mp4").exists());
        // After the reload the renamed recording is still second, behind take2.
        waitFor("renamed row", () -> "interview".equals(row(tab, 1).nameText.getText().toString()));

        // delete take2: the system asks, the user allows, the file and its row go
        menu(row(tab, 0), R.id.vDelete);
        // Delete issues its request straight from the menu, naming only take2.
        assertEquals(Collections.singletonList(take2), media.requestedUris());
        media.answer(activity, true);
        idle(300);
        assertFalse(new File(folder, "take2.mp4").exists());
        waitFor("row removed", () -> tab.recordingsAdapter.getItemCount() == 1);
        assertEquals("interview", row(tab, 0).nameText.getText().toString());
    }

    /** The system's confirmation answers, with the activity paused behind it as Android does. */
    private void answer(boolean allow) {
        // Pausing before the answer and resuming after it runs the tab's resume path as on a
        // device; afterEachSystemDialogTheListReloads relies on this for its reloads.
        controller.pause();
        media.answer(activity, allow);
        controller.resume();
        idle(300);
    }

    @Test
    public void afterEachSystemDialogTheListReloads() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA_PERMISSIONS);
        SavedRecordings tab = openRecordingsTab();

        menu(row(tab, 0), R.id.vDelete);
        answer(true);
        waitFor("row removed", () -> tab.recordingsAdapter.getItemCount() == 1);

        // the remaining row is take1: its file and its MediaStore row are renamed
        ShadowActivity.IntentSenderRequest deleteRequest = shadowOf(activity).getLastIntentSenderRequest();
        rename(tab, row(tab, 0), "interview");
        waitFor("write request", () -> shadowOf(activity).getLastIntentSenderRequest() != deleteRequest);
        assertEquals(Collections.singletonList(take1), media.requestedUris());
        answer(true);
        // The same Uri now points to the renamed file, so the MediaStore row moved with it.
        assertEquals(new File(folder, "interview.mp4"), media.fileOf(take1));
        assertTrue(new File(folder, "interview.mp4").exists());
        assertFalse(new File(folder, "take1.mp4").exists());

        menu(row(tab, 0), R.id.vDelete);
        answer(true);
        waitFor("empty view", () -> tab.getBinding().emptyView.getVisibility() == View.VISIBLE);
        // After both deletions the folder holds no files and the empty view replaces the list.
        assertEquals(0, folder.list().length);
    }

    @Test
    public void takenNameOrRefusedRequestChangesNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA_PERMISSIONS);
        SavedRecordings tab = openRecordingsTab();

        // Renaming take1 to the existing name take2 is refused with a toast before any system
        // request is launched.
        rename(tab, row(tab, 1), "take2");
        assertEquals("Name already exists!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getLastIntentSenderRequest());

        rename(tab, row(tab, 1), "interview");
        waitFor("write request", () -> shadowOf(activity).getLastIntentSenderRequest() != null);
        // A refused rename or delete shows its failure toast; the files and the row order stay as
        // before.
        media.answer(activity, false);
        idle(300);
        assertEquals("Video Rename Failed", ShadowToast.getTextOfLatestToast());

        menu(row(tab, 0), R.id.vDelete);
        media.answer(activity, false);
        idle(300);
        assertEquals("Video Deleted Failed", ShadowToast.getTextOfLatestToast());

        assertEquals(Arrays.asList("take1.mp4", "take2.mp4"), Arrays.stream(folder.list()).sorted().toList());
        assertEquals("take2", row(tab, 0).nameText.getText().toString());
        assertEquals("take1", row(tab, 1).nameText.getText().toString());
    }

    /** The system's permission screen answers the last request, as Android delivers it. */
    private void answerPermissions(int result) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Fails the test if the tab asked for anything other than MEDIA_PERMISSIONS.
        assertEquals(Arrays.asList(MEDIA_PERMISSIONS), Arrays.asList(asked.requestedPermissions));
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granted before dispatch, so a permission check the app makes on receiving the answer
            // agrees with it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA_PERMISSIONS);
        }
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, result);
        // Names and results go under the platform's extra keys, as the system would deliver them.
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, asked.requestCode), ClassParameter.from(Intent.class, answer));
        idle(300);
    }

    @Test
    public void withoutMediaAccessTheTabAsksAndListsOnceGranted() {
        SavedRecordings tab = openRecordingsTab();
        View permissionButton = tab.getBinding().permissionBtn;
        assertEquals(View.VISIBLE, permissionButton.getVisibility());

        // a second tap while the system asks gets an empty answer, which is not asked again
        permissionButton.performClick();
        permissionButton.performClick();
        idle(100);
        // the user refuses: the app points to the settings
        answerPermissions(PackageManager.PERMISSION_DENIED);
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        // A refusal leads to a dialog whose positive button goes to settings; the negative one
        // just dismisses it.
        assertEquals("Go to Settings", settings.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        settings.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // asked again, the user allows video access
        permissionButton.performClick();
        answerPermissions(PackageManager.PERMISSION_GRANTED);
        // Once access is granted the list loads, take2 shows first and the recycler view is
        // visible.
        assertEquals("take2", row(tab, 0).nameText.getText().toString());
        assertEquals(View.VISIBLE, tab.getBinding().recyclerView.getVisibility());
    }
}
