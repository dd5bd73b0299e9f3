/*
 * Robolectric tests of the recording flow: writing a script on home, recording on the camera
 * screen, stopping into the editor and saving. Before each test the setup grants camera, audio and
 * media read access, registers a data directory with plenty of free space, installs the test
 * MediaStore provider and completes onboarding, so each test changes only the condition it checks.
 * The recording helpers (recordFromHome, openCamera, openScript, recordedSeconds) are inherited.
 * The tests cover saving with and without free attempts, the camera permission dialogs, an empty
 * script, keeping an edited script, too little space and a failed output file. answerPermissions
 * replays a permission result, and prefs reads the app's preference file.
 */
package com.example.teleprompter.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.teleprompter.R;
import com.example.zalvalix.mvvm.model.recordedvideo.RecordedVideo;
import com.example.zalvalix.ui.fragments.EditorScreens;
import com.example.zalvalix.ui.fragments.VideoEditorFragment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import storage.PreferenceStore;
import testutil.MediaStoreProvider;
import testutil.Videos;

/** Job 10: from home, write a script, record it with the camera stand-in, stop, and save it. */
public class RecordVideoTest extends EditorScreens {
    private Application app;

    @Before
    public void deviceWithCameraAndSpace() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_EXTERNAL_STORAGE");
        // 1,000,000 blocks each for total, free and available; recordingNeedsFreeSpace lowers the
        // free counts to make the check fail.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000);
        MediaStoreProvider.install();
        onboardingDone();
    }

    @Test
    public void recordingSavedWithAFreeAttemptShowsInSavedRecordings() {
        // Returns the editor after recording for the given time; the file at its source Uri must
        // last recordedSeconds to within 0.2 s.
        VideoEditorFragment editor = recordFromHome(4);
        File recorded = new File(editor.sourceUri.getPath());
        assertEquals(recordedSeconds, Videos.seconds(recorded), 0.2);

        editor.getBinding().saveVideoBtn.performClick();
        waitFor("back home", () -> screen() instanceof MainFragment);
        // one free attempt used; the copy is where MediaStore puts Movies/Zalvalix Videos
        assertEquals(2, prefs().getInt("free_attempts", -1));
        File saved = new File(Environment.getExternalStorageDirectory(), "Movies/Zalvalix Videos");
        File[] files = saved.listFiles();
        assertEquals(1, files.length);
        // The copy has the same byte length as the recording, so the whole file was saved.
        assertEquals(recorded.length(), files[0].length());

        ((MainFragment) screen()).getBinding().pager.setCurrentItem(1, false);
        idle(500);
        // Found by type among the attached fragments, not by its pager tag.
        SavedRecordings list = (SavedRecordings) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SavedRecordings).findFirst().get();
        // The adapter is created only after loading, so the null check must come before
        // getItemCount().
        waitFor("the list", () -> list.recordingsAdapter != null && list.recordingsAdapter.getItemCount() == 1);
        List<RecordedVideo> shown = list.recordingsAdapter.differ.getCurrentList();
        // The listed entry points at the saved copy's path, not at the recording in app storage.
        assertEquals(files[0].getPath(), shown.get(0).getPath());
    }

    @Test
    public void withoutFreeAttemptsOrPurchaseSaveOpensPremium() {
        // commit() writes synchronously, so zero attempts is stored before recording starts; with
        // no purchase either, saving leads to the premium screen and the recordings folder is
        // never created.
        prefs().edit().putInt("free_attempts", 0).commit();
        VideoEditorFragment editor = recordFromHome(2);
        editor.getBinding().saveVideoBtn.performClick();
        idle(500);
        assertEquals(R.id.premiumFragment, nav().getCurrentDestination().getId());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Movies/Zalvalix Videos").exists());
    }

    @Test
    public void deniedCameraAsksAgainThenOffersSettings() {
        shadowOf(app).denyPermissions("android.permission.CAMERA");
        // With a rationale due, the first denial shows an explanation dialog whose positive button
        // asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.CAMERA", true);
        PreviewFragment camera = openCamera();
        answerPermissions(PackageManager.PERMISSION_DENIED);
        AlertDialog why = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(message(why).endsWith("Please grant the required permissions to continue."));
        // Asking again raises a new request, which answerPermissions answers below.
        why.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);

        // denied again, now without a rationale ("don't ask again"): only the settings dialog
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.CAMERA", false);
        answerPermissions(PackageManager.PERMISSION_DENIED);
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(message(settings).endsWith("Please go to app settings to grant the required permissions."));
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
        // The settings button opens the app's details settings, and the app falls back to the
        // script screen with nothing recorded.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(screen() instanceof GoToRecordVideoFragment);
        assertFalse(camera.isRecording);
    }

    @Test
    public void emptyScriptDoesNotOpenTheCamera() {
        GoToRecordVideoFragment script = openScript();
        // An empty script is refused with a toast, and the camera screen is never opened.
        script.getBinding().script.setText("");
        script.getBinding().startZalvalix.performClick();
        idle(500);
        assertEquals("Write Script", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof GoToRecordVideoFragment);
    }

    @Test
    public void scriptEditedAfterTheTeleprompterStaysWhenComingBack() {
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_AUDIO");
        GoToRecordVideoFragment script = openScript();
        script.getBinding().script.setText("First draft");
        script.getBinding().startZalvalix.performClick();
        idle(3500);
        // back from the teleprompter leads home; the script opens again with the text and is edited
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        ((MainFragment) screen()).getBinding().preview.performClick();
        idle(500);
        GoToRecordVideoFragment again = (GoToRecordVideoFragment) screen();
        assertEquals("First draft", again.getBinding().script.getText().toString());
        again.getBinding().script.setText("Second draft");

        again.getBinding().addMusic.performClick();
        idle(500);
        assertTrue(screen() instanceof MusicListFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        // The music list hands back the same script fragment, keeping the unsaved edit.
        assertTrue(screen() == again);
        assertEquals("Second draft", again.getBinding().script.getText().toString());

        // home's add button hands no script over: the script screen keeps the edited one too
        activity.getBinding().bottomNavigation.setSelectedItemId(R.id.mainFragment);
        idle(500);
        ((MainFragment) screen()).getBinding().addBtn.performClick();
        idle(500);
        activity.getBinding().bottomNavigation.setSelectedItemId(R.id.previewScriptFragment);
        idle(500);
        assertEquals("Second draft", ((GoToRecordVideoFragment) screen()).getBinding().script.getText().toString());
    }

    @Test
    public void recordingNeedsFreeSpace() {
        // Only 100,000 of 1,000,000 blocks free, which the app treats as too little to record.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 100_000, 100_000);
        PreviewFragment camera = openCamera();
        camera.getBinding().recBtn.performClick();
        idle(1000);
        assertFalse(camera.isRecording);
        assertEquals("Not enough space", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordingWhoseFileCannotBeMadeSaysSoAndCanBeTriedAgain() throws Exception {
        PreviewFragment camera = openCamera();
        // the Movies folder is missing: a plain file stands where it should be
        File movies = app.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // delete() only removes an empty directory; createNewFile succeeding proves a plain file
        // now holds the path, so the recording's output file cannot be made there.
        movies.delete();
        assertTrue(movies.createNewFile());
        camera.getBinding().recBtn.performClick();
        idle(1000);
        assertFalse(camera.isRecording);
        assertEquals("Recording failed", ShadowToast.getTextOfLatestToast());
        // After the failure the record button stays enabled, so the user can try again.
        assertTrue(camera.getBinding().recBtn.isEnabled());
    }

    /** Answers the camera screen's pending permission request as the user would. */
    private void answerPermissions(int result) {
        // Every permission in the last request gets the same result, for example two names with
        // DENIED give {DENIED, DENIED}.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        Intent answer = new Intent("android.content.pm.action.REQUEST_PERMISSIONS")
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // dispatchRequestPermissionsResult is a non-public Activity method, reached by reflection
        // with the request's own code so the result reaches the caller that asked.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, request.requestCode),
                ReflectionHelpers.ClassParameter.from(Intent.class, answer));
        idle(100);
    }

    private static String message(AlertDialog dialog) {
        // android.R.id.message is the text view holding an AlertDialog's message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE, the app's own preference file.
        return app.getSharedPreferences(PreferenceStore.FILE_NAME, 0);
    }
}

