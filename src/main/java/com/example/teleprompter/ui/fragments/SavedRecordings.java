/*
 * Lists the user's saved recordings once media read access is granted, with the required
 * permissions chosen by Android version. refreshRecordings decides between showing a permission
 * button and loading. onResume calls it on the first resume after each onCreateView, or whenever
 * Defaults.pendingDialog is set. Loading runs VideoListLoader in the view model scope and delivers
 * its result through a LiveData observed under the view lifecycle. The context stored in onAttach
 * must be present whenever either helper runs.
 */
package com.example.teleprompter.ui.fragments;

import app.callbacks.Defaults;

import app.factory.DispatchFactory;

import app.lambdas.CallbackLambda;

import initializers.ViewModelInitializer;

import databinding.SavedRecordingsBinding;

import app.zalvalix.viewmodel.VideoListLoader;
import app.zalvalix.viewmodel.ZalvalixViewModel;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.captions.RecordingsListAdapter;
import app.captions.OptionClickListener;

import app.ui.actions.SavedRecordingsResultCallback;
import app.ui.actions.LambdaObserver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SavedRecordings extends Fragment {

    public final Lazy bindingDelegate = LazyKt.lazy(new DispatchFactory(this, 8));
    public final Lazy viewModelDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new ViewModelInitializer(this, 8));

    /**
     * Refilled by each refreshRecordings call with the currently granted entries, in
     * requiredPermissions order.
     */
    public List<String> grantedPermissions = CollectionsKt.emptyList();

    public RecordingsListAdapter recordingsAdapter;

    public ActivityResultLauncher renameRequestLauncher;
    public ActivityResultLauncher deleteRequestLauncher;

    /**
     * Set in each onCreateView and consumed by the next onResume, so the list loads once per view
     * creation.
     */
    public boolean loadOnResume = false;
    public final ActivityResultLauncher<String[]> permissionLauncher;

    @Nullable public Integer pendingRenamePosition;
    @Nullable public Integer pendingPosition;

    public boolean isReloading = false;


    /**
     * Chosen once at construction by SDK level. Level 34 and up uses READ_MEDIA_VIDEO plus
     * READ_MEDIA_VISUAL_USER_SELECTED, level 33 only READ_MEDIA_VIDEO, levels 30 to 32
     * READ_EXTERNAL_STORAGE, and older levels read and write external storage. refreshRecordings
     * inspects the first granted entry, so the order matters.
     */
    public final ArrayList<String> requiredPermissions = Build.VERSION.SDK_INT >= 34 ? CollectionsKt.arrayListOf(new String[] { "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"}) : (Build.VERSION.SDK_INT == 33 ? CollectionsKt.arrayListOf(new String[] { "android.permission.READ_MEDIA_VIDEO"}) : (Build.VERSION.SDK_INT >= 30 ? CollectionsKt.arrayListOf(new String[] { "android.permission.READ_EXTERNAL_STORAGE"}) : CollectionsKt.arrayListOf(new String[] { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})));

    public Context context;

    // Lifecycle Methods

    public SavedRecordings() {
        // Registered during construction, as registerForActivityResult requires.
        // SavedRecordingsResultCallback index 0 handles the permission result.
        ActivityResultLauncher<String[]> requestMultiplePermissions = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new SavedRecordingsResultCallback(this, 0));
        Intrinsics.checkNotNullExpressionValue(requestMultiplePermissions, "registerForActivityResult(...)");
        permissionLauncher = requestMultiplePermissions;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");

        this.loadOnResume = true;

        // Both launchers are registered again on every view creation. Delete uses callback index
        // 2 and rename uses index 1.
        this.deleteRequestLauncher = this.registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new SavedRecordingsResultCallback(this, 2));
        this.renameRequestLauncher = this.registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new SavedRecordingsResultCallback(this, 1));

        Log.d("TAG927", "onCreateView: ");
        ConstraintLayout root = this.getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Log.d("TAG927", "onViewCreated: ");
    }

    @Override
    public void onResume() {
        // The pending-dialog flag forces a refresh and is cleared first, so it applies to one
        // resume only.
        if (Defaults.pendingDialog) {
            Log.d("TAG928", "onResume: " + "after setting dialog");
            Defaults.pendingDialog = false;
            Log.d("TAG928", "onResume: " + Defaults.pendingDialog);
            this.refreshRecordings();
        } else {
            Log.d("TAG9278", "onResume: " + "normal");
            if (this.loadOnResume) {
                Log.d("TAG9278", "onResume: " + "normal onCreateViewCalledFirstTime");
                this.loadOnResume = false;
                this.refreshRecordings();
            }
        }
        super.onResume();
    }

    @Override
    public void onAttach(@NonNull Context context) {

        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public void onDetach() {


        super.onDetach();
        // After detach, refreshRecordings and loadSavedVideos fail their checkNotNull on
        // context.
        this.context = null;
    }

    // Private Helper Functions

    // Check permission and update UI accordingly.
    public void refreshRecordings() {

        ArrayList<String> granted = new ArrayList<String>();
        Iterator permissionIterator = requiredPermissions.iterator();

        while(permissionIterator.hasNext()) {
            Object element = permissionIterator.next();
            String permission = (String)element;

            Context currentContext = this.context;
            Intrinsics.checkNotNull(currentContext);
            // checkSelfPermission returns either granted or denied, so this keeps only granted
            // permissions.
            if (ContextCompat.checkSelfPermission(currentContext, permission) != PackageManager.PERMISSION_DENIED) {
                granted.add(permission);
            }
        }

        grantedPermissions = granted;
        String[] permissions;
        // With nothing granted, the button is given the whole required list to request again.
        if (grantedPermissions.isEmpty()) {

            permissions = requiredPermissions.toArray(new String[0]);
            getBinding().permissionBtn.setVisibility(View.VISIBLE);
            getBinding().permissionBtn.setOnClickListener(new OptionClickListener(this, permissions));

        } else {
            // Only partial media access granted: offer to grant full access again
            if (!Intrinsics.areEqual(grantedPermissions.get(0), "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                loadSavedVideos();
            } else {
                permissions = requiredPermissions.toArray(new String[0]);
                getBinding().permissionBtn.setVisibility(View.VISIBLE);
                getBinding().permissionBtn.setOnClickListener(new OptionClickListener(this, permissions));
            }
        }
    }

    // Load the saved videos in the view model scope and observe the result
    public void loadSavedVideos() {
        ZalvalixViewModel viewModel = getViewModel();
        Context loaderContext = this.context;
        Intrinsics.checkNotNull(loaderContext);
        // Each call creates a new LiveData. viewModelScope is not cancelled when the view is
        // destroyed, but the observer below is tied to the view lifecycle, so CallbackLambda index
        // 9 only receives results while the view exists.
        MutableLiveData result = new MutableLiveData();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new VideoListLoader(viewModel, loaderContext, result).invoke(continuation));
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        CallbackLambda callback = new CallbackLambda(this, 9);
        result.observe(viewLifecycleOwner, new LambdaObserver(callback, 0));
    }

    public SavedRecordingsBinding getBinding() {
        return (SavedRecordingsBinding) bindingDelegate.getValue();
    }

    public ZalvalixViewModel getViewModel() {
        return (ZalvalixViewModel) viewModelDelegate.getValue();
    }
}
