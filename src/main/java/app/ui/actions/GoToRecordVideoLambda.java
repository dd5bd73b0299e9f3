/*
 * Routes the callbacks of the record-video fragment through one Function1 class: switchIndex picks
 * the branch and p1 carries that callback's value. Most branches launch a coroutine on a fresh
 * main-dispatcher scope that receives the fragment plus the value, so UI work runs on the main
 * thread. Branch 4 builds three more instances with indices 7, 8 and 9 and passes them to
 * requestTextCompletion, so its boolean and string results land in branch 7, branch 8 and the
 * default branch. Branch 3 handles back presses and branch 5 sends a report under the fragment's
 * lifecycle scope.
 */
package app.ui.actions;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import ads.AdManager;
import app.translation.TranslationRepository;
import utils.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import com.example.zalvalix.mvvm.model.reportResponse.RequestToReportResponse;
import com.example.zalvalix.ui.activity.MainActivity;
import com.example.teleprompter.ui.fragments.GoToRecordVideoFragment;

import java.util.Objects;

/**
 * p1 is cast per branch: a boolean for 0, 4, 6 and 7, a String for 1, 2, 5, 8 and the default, and
 * ignored by 3. A value of the wrong type throws ClassCastException, and a null where a boolean is
 * expected throws NullPointerException on unboxing.
 */
public final class GoToRecordVideoLambda extends Lambda implements Function1 {

    /**
     * @param fragment    fragment the callbacks act on
     * @param switchIndex selects which callback this instance runs
     */
    public GoToRecordVideoLambda(GoToRecordVideoFragment fragment, int switchIndex) {
        super(1);
        this.switchIndex = switchIndex;
        this.fragment = fragment;
    }

    /**
     * Indices 0 to 8 have their own branch; 9, as passed by branch 4, and any other value run the
     * default branch.
     */
    public final int switchIndex;
    public final GoToRecordVideoFragment fragment;

    @Override
    public Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;

        final GoToRecordVideoFragment fragmentRef = this.fragment;
        switch (switchIndex) {
            case 0: {
                // Connectivity result
                boolean isConnected = (boolean) p1;
                if (isConnected) {
                    // CoroutineScope(Dispatchers.getMain()) makes a new scope with its own Job on
                    // every call, so, unlike branch 5, the launched work is not cancelled with the
                    // fragment's lifecycle.
                    CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearTextContinuation(fragmentRef, null));
                } else {
                    CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowRecordingContinuation(fragmentRef, null));
                }
                return unit;
            }
            case 1: {
                // Script generation failed
                String failure = (String) p1;
                CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GenerateAiScriptContinuation(fragmentRef, failure, null));
                return unit;
            }
            case 2: {
                // Script generation succeeded
                String responseText = (String) p1;
                AppUtils.logEvent("ai_text_success");
                CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
                PreviewSetupCoroutine setup = new PreviewSetupCoroutine(fragmentRef, responseText);
                // The setup object is built before launch; the launch block ignores its scope
                // argument and hands its continuation to setup.invoke.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launched, completion) -> setup.invoke(completion));

                return unit;
            }
            case 3: {
                // Back press handling
                AppUtils.logEvent("back_script_preview");

                // Check the translation job
                Job job = fragmentRef.getViewModel().repository.translationJob;

                // A null job, or one that has finished or been cancelled, goes to the leave path
                // below; a back press during translation only cancels it and the user stays on
                // this screen.
                if (job != null && job.isActive()) {

                    Log.d("TAG1234", "cancel the job: ");

                    TranslationRepository repository = fragmentRef.getViewModel().repository;

                    // Cancel the job if it is still running
                    if (repository.translationJob != null && repository.translationJob.isActive()) {

                        Job translation = repository.translationJob;
                        if (translation != null) {
                            // cancel(null) cancels with the default CancellationException; nothing
                            // else happens on this press.
                            translation.cancel(null);
                        }


                    }
                } else {
                    // No running job: close the drawer if it is open, otherwise ask before leaving
                    fragmentRef.getViewModel().isEditingSavedScript = false;

                    MainActivity activity = null;

                    FragmentActivity host = fragmentRef.getActivity();
                    // A null host or another activity type skips the drawer check and goes
                    // straight to the dialog.
                    if (host instanceof MainActivity) {
                        activity = (MainActivity) host;
                    }

                    if (activity != null) {
                        DrawerLayout drawerLayout = activity.getBinding().drawerLayout;

                        // An open start drawer consumes the press: it closes and the confirmation
                        // dialog is not shown.
                        if (drawerLayout.isDrawerOpen(Gravity.START)) {
                            drawerLayout.closeDrawers();
                            return unit;
                        }

                    }

                    // GoToRecordCallback with index 2 is handed to the dialog alongside
                    // ScriptActionLambda.ACTION_0, whose invoke does nothing.
                    fragmentRef.getViewModel().showInfoDialog(
                            fragmentRef.requireActivity(),
                            new GoToRecordCallback(fragmentRef, 2),
                            ScriptActionLambda.ACTION_0,
                            "Warning! \n Changes Unsaved",
                            "Your progress will be discard permanently\nstill want to continue?",
                            2131558434
                    );
                }
                return unit;
            }
            case 4: {
                // Connectivity result before requesting a new script
                boolean connected = (boolean) p1;
                if (connected) {
                    String promptString = fragmentRef.getViewModel().draftText;
                    // A null draft throws NullPointerException here, so requestTextCompletion is
                    // never called with null text.
                    Objects.requireNonNull(promptString);

                    // The scroll speed travels with the prompt; the three callbacks take a boolean
                    // (index 7) and two strings (index 8, then index 9, which runs the default
                    // branch).
                    fragmentRef.getViewModel().requestTextCompletion(promptString, fragmentRef.getViewModel().getScrollSpeed(),
                            new GoToRecordVideoLambda(fragmentRef, 7),
                            new GoToRecordVideoLambda(fragmentRef, 8),
                            new GoToRecordVideoLambda(fragmentRef, 9)

                    );
                } else {
                    Context context = fragmentRef.attachedContext;
                    // Without an attached context the offline toast cannot be shown, and
                    // requireNonNull throws instead.
                    Objects.requireNonNull(context);
                    AppUtils.showToast(context, "No Internet");
                }

                return unit;
            }
            case 5: {
                // Report the script
                String it = (String) p1;

                Context context = fragmentRef.attachedContext;
                Objects.requireNonNull(context);

                // The device's ANDROID_ID from secure settings is paired with the reported text in
                // the request object.
                String androidId = Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ANDROID_ID
                );

                RequestToReportResponse report = new RequestToReportResponse(androidId, it);
                // Unlike the other branches, this scope is obtained from the fragment rather than
                // created on the main dispatcher.
                CoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(fragmentRef);
                ReportVideoCoroutine reportTask = new ReportVideoCoroutine(fragmentRef, report);
                // As in branch 2, the launch block forwards its continuation to the prebuilt
                // task's invoke.
                BuildersKt.launch(lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launched, completion) -> reportTask.invoke(completion));
                return unit;
            }
            case 6: {
                // Adaptive banner callback
                boolean enabled = (boolean) p1;
                // getActivity is checked first because requireActivity throws when the fragment is
                // detached; attachedContext must still be non-null or requireNonNull throws.
                if (enabled && fragmentRef.getActivity() != null) {
                    AdManager.requestAdaptiveBanner(
                            fragmentRef.requireActivity(),
                            Objects.requireNonNull(fragmentRef.attachedContext),
                            fragmentRef.getBinding().bannerContainer
                    );
                } else {
                    // A false flag or a detached fragment hides the banner container instead of
                    // requesting an ad.
                    fragmentRef.getBinding().bannerContainer.setVisibility(View.GONE);
                }
                return unit;
            }
            case 7: {
                boolean state = (boolean) p1;
                // true launches ResetTextInputAction and false launches ShowInputAction, each
                // given the fragment and a null completion.
                if (state) {
                    CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetTextInputAction(fragmentRef, null));
                } else {
                    CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowInputAction(fragmentRef, null));
                }
                return unit;
            }
            case 8: {
                // Failure from the regeneration flow
                String text = (String) p1;

                CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RegenerateScriptAction(fragmentRef, text, null));
                return unit;
            }
            // Receives index 9 from branch 4 and any unlisted index; FillNameAction gets the
            // returned text.
            default: {
                // Success from the regeneration flow
                String text = (String) p1;

                CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FillNameAction(fragmentRef, text, null));
                return unit;
            }
        }
    }
}
