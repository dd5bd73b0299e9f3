/*
 * Delivers three kinds of activity results to the saved-recordings screen, chosen by switchIndex:
 * 0 a permission request map, 1 the result of a rename request, anything else the result of a
 * delete request. Results are matched to their request through fields stored on SavedRecordings:
 * pendingRenamePosition for rename and pendingPosition for delete, the latter set by
 * SavedRecordingsClickLambda. The permission branch either reloads the videos or sorts the
 * refusals into rationale, settings and re-request groups, and the dialogs it shows raise
 * dialogVisible until SavedRecordingsDismissListener lowers it. The delete branch lowers
 * dialogVisible itself.
 */
package app.ui.actions;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;

import app.captions.RecordingsListAdapter;
import utils.AppUtils;

import com.example.zalvalix.mvvm.model.recordedvideo.RecordedVideo;
import com.example.teleprompter.ui.fragments.SavedRecordings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class SavedRecordingsResultCallback
implements ActivityResultCallback {



    /**
     * @param recordings  fragment the results are delivered to
     * @param switchIndex selects which result this instance handles
     */
    public SavedRecordingsResultCallback(SavedRecordings recordings, int switchIndex) {
        this.switchIndex = switchIndex;
        this.recordings = recordings;

    }

    public final int switchIndex;
    public final SavedRecordings recordings;

    @Override
    public void onActivityResult(Object p0) {
        switch (switchIndex) {
            case 0: {
                // Maps each requested permission name to whether it was granted.
                Map<String, Boolean> permissions = (Map<String, Boolean>) p0;
                // Check each permission result
                boolean allGranted =
                        (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                        ? permissions.values().stream().allMatch(Boolean::booleanValue)
                        : Boolean.TRUE.equals(permissions.get(Manifest.permission.READ_MEDIA_VIDEO))
                                || Boolean.TRUE.equals(permissions.get(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED));
                // The outcome is stored in isReloading, and only a grant calls
                // loadSavedVideos.
                recordings.isReloading = allGranted;
                if (recordings.isReloading) {

                    recordings.loadSavedVideos();

                } else {
                    // Check for denied permissions
                    List<String> deniedPermissions = new ArrayList<>();
                    // requiredPermissions, not the map keys, decides which names are checked.
                    for (String permission : recordings.requiredPermissions) {
                        Log.d("TAG1234", "permission == " + permission + ": ");
                        // Permissions reported as false and permissions this request did not
                        // ask for (absent from the map) count as denied.
                        if (!Boolean.TRUE.equals(permissions.get(permission))) {
                            deniedPermissions.add(permission);
                        }
                    }

                    // Lists for denial categories
                    List<String> temporaryDenied = new ArrayList<>();
                    ArrayList<String> rationaleDenied = new ArrayList<>();
                    List<String> permanentDenied = new ArrayList<>();

                    for (String permission : deniedPermissions) {
                        // A denial that still allows a rationale goes to the explanation dialog.
                        // A refusal without one is grouped for the settings dialog, and a
                        // permission this request did not ask for is requested again.
                        if (recordings.shouldShowRequestPermissionRationale(permission)) {
                            rationaleDenied.add(permission);
                        } else if (Boolean.FALSE.equals(permissions.get(permission))) {
                            permanentDenied.add(permission);
                        } else {
                            temporaryDenied.add(permission);
                        }
                    }

                    if (!rationaleDenied.isEmpty()) {
                        // Show rationale dialog
                        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(recordings.context));
                        builder.setTitle("Permission Required");
                        builder.setMessage("This app needs permission to access certain features. Please grant the required permissions to continue.");
                        // The OK listener receives the rationale list and index 2; Cancel uses
                        // DialogDismissListener with index 3.
                        builder.setPositiveButton("OK", new PermissionRequestClickListener(recordings, rationaleDenied, 2));
                        builder.setNegativeButton("Cancel", new DialogDismissListener(3));
                        Dialog dialog = builder.create();
                        // Not cancelable, so back or an outside tap cannot close it; only the
                        // buttons can.
                        dialog.setCancelable(false);
                        dialog.show();

                        // dialogVisible is raised only when show actually displayed the dialog.
                        if (dialog.isShowing()) {
                            recordings.getViewModel().dialogVisible.setValue(Boolean.TRUE);
                        }

                        // Set after show; SavedRecordingsDismissListener lowers dialogVisible
                        // again whenever the dialog closes.
                        dialog.setOnDismissListener(new SavedRecordingsDismissListener(recordings, 0));
                    }

                    // An interrupted request (one made while another is showing) returns an empty
                    // map; asking again at once would get the same answer, over and over.
                    if (!temporaryDenied.isEmpty() && !permissions.isEmpty()) {
                        // Launch the combined request for all permissions
                        String[] permissionsArray = temporaryDenied.toArray(new String[0]);
                        // The re-request runs independently of the rationale dialog above, so both
                        // can happen on the same result.
                        recordings.permissionLauncher.launch(permissionsArray);
                    }

                    // Also independent: rationale, re-request and settings handling can all occur
                    // on one result when every group is non-empty.
                    if (!permanentDenied.isEmpty()) {
                        // Show settings dialog for permanently denied permissions
                        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(recordings.context));
                        builder.setTitle("Permission Required");
                        builder.setMessage("This app needs permission to access certain features. Please go to app settings to grant the required permissions.");
                        // Go to Settings uses DialogButtonListener index 1; Cancel uses
                        // DialogDismissListener index 4.
                        builder.setPositiveButton("Go to Settings", new DialogButtonListener(recordings, 1));
                        builder.setNegativeButton("Cancel", new DialogDismissListener(4));
                        Dialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.show();

                        if (dialog.isShowing()) {
                            recordings.getViewModel().dialogVisible.setValue(Boolean.TRUE);
                        }

                        dialog.setOnDismissListener(new SavedRecordingsDismissListener(recordings, 1));
                    }
                }
                break;
            }
            case 1: {
                ActivityResult result = (ActivityResult) p0;
                // Any code other than RESULT_OK, including a cancelled request, only shows the
                // failure toast.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    try {
                        Log.d("TAG299", " positionOfItemForRename " + recordings.pendingRenamePosition + " ");
                        // The item's id from videoList is appended below to this external video
                        // collection URI, giving the content URI of the single row to update.
                        Uri mediaContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        // A null pendingRenamePosition or an index out of range throws here; the failure
                        // toast then shows instead of the success one.
                        Uri videoUri = Uri.withAppendedPath(mediaContentUri, String.valueOf(recordings.getViewModel().videoList.get(Objects.requireNonNull(recordings.pendingRenamePosition)).getId()));
                        ContentValues values = new ContentValues();
                        // Below API 30 neither update runs, yet the adapter row is still renamed
                        // and the success toast still shows.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // IS_PENDING=1 is written first, then a second update sets the display
                            // name with IS_PENDING=0, so the row is flagged pending while it is
                            // renamed.
                            values.put(MediaStore.Video.Media.IS_PENDING, 1);
                            Objects.requireNonNull(recordings.context).getContentResolver().update(
                                    /*uri = */     videoUri,
                                    /*values = */  values,
                                    /*selection = */null,
                                    /*selectionArgs = */null
                            );
                            // clear drops the first update's values before the second set is
                            // built.
                            values.clear();
                            // The new display name is the one entered in the rename dialog.
                            values.put(MediaStore.Video.Media.DISPLAY_NAME, recordings.getViewModel().newDisplayName);
                            values.put(MediaStore.Video.Media.IS_PENDING, 0);
                            Objects.requireNonNull(recordings.context).getContentResolver().update(
                                    videoUri,
                                    values,
                                    null,
                                    null
                            );
                        }
                        if (recordings.pendingRenamePosition != null) {
                            int pos = recordings.pendingRenamePosition;
                            RecordingsListAdapter adapter = recordings.recordingsAdapter;
                            if (adapter != null) {
                                // The adapter row is renamed to the same newDisplayName written to
                                // the media store.
                                adapter.renameItem(pos, recordings.getViewModel().newDisplayName);
                            }
                        }
                        // pendingRenamePosition is cleared only when the whole block succeeds; after an
                        // exception it keeps its value.
                        recordings.pendingRenamePosition = null;
                        AppUtils.showToast(Objects.requireNonNull(recordings.context), "Video Rename Successfully");
                    } catch (Exception e) {
                        Log.d("TAG299", "Exception: " + e.getMessage());
                        AppUtils.showToast(Objects.requireNonNull(recordings.context), "Video Rename Failed");
                    }
                } else {
                    AppUtils.showToast(Objects.requireNonNull(recordings.context), "Video Rename Failed");
                }
                break;
            }
            default: {
                ActivityResult result = (ActivityResult) p0;
                // Lowered before the result is checked, because the system delete dialog has
                // closed whether or not the user agreed.
                recordings.getViewModel().dialogVisible.setValue(Boolean.FALSE);
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // With no stored position nothing is removed, but the field is still cleared
                    // below.
                    if (recordings.pendingPosition != null) {
                        int pos = recordings.pendingPosition;
                        RecordingsListAdapter adapter = recordings.recordingsAdapter;
                        if (adapter != null) {
                            adapter.removeItem(pos);
                        }
                        // Same rule as in MediaScanContinuation: exactly one entry shows the empty
                        // view, while a null list or any other size shows the list.
                        if (recordings.getViewModel().videoList != null && recordings.getViewModel().videoList.size() == 1) {
                            recordings.getBinding().recyclerView.setVisibility(View.GONE);
                            recordings.getBinding().loadingView.setVisibility(View.GONE);
                            recordings.getBinding().emptyView.setVisibility(View.VISIBLE);
                        } else {
                            recordings.getBinding().recyclerView.setVisibility(View.VISIBLE);
                            recordings.getBinding().loadingView.setVisibility(View.GONE);
                            recordings.getBinding().emptyView.setVisibility(View.GONE);
                        }
                    }
                    // Cleared only after RESULT_OK; a refused delete leaves the old position in
                    // place until the next delete tap overwrites it.
                    recordings.pendingPosition = null;
                } else {
                    AppUtils.showToast(Objects.requireNonNull(recordings.context), "Video Deleted Failed");
                }
                break;
            }
        }
    }
}
