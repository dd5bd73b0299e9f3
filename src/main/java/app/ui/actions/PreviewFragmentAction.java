/*
 * Runs one of seven actions on a PreviewFragment, chosen by actionId, and returns Unit or, for
 * action 1, the inflated view binding. Each action reads and writes the fragment's fields
 * directly, so isRecording, isPreparing, isScrolling and elapsedSeconds act as shared state
 * between actions. Action 4 sets isRecording before it starts a recorder, and help (2), back (3),
 * record (4), stop (5) and camera flip (default) all check that flag first. Actions 0 and 4 also
 * start coroutines in fragment-owned scopes, and they return before that work finishes.
 */
package app.ui.actions;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.camera.core.CameraSelector;
import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.PendingRecording;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.core.content.PermissionChecker;

import app.zalvalix.viewmodel.ZalvalixViewModel;
import utils.AppUtils;
import com.example.teleprompter.R;
import com.example.teleprompter.databinding.FragmentPreviewBinding;
import com.example.teleprompter.ui.fragments.PreviewFragment;
import com.example.teleprompter.ui.seekbar.VerticalSeekBar;
import com.example.zalvalix.utils.FocusCircleView;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobKt;

import views.ViewLookup;

// Actions of PreviewFragment selected by actionId: binding inflation, help, back press,
// recording start/stop and camera flip.
public final class PreviewFragmentAction extends Lambda implements Function0 {
    /**
     * Captured fragment. Every action reads and writes its fields directly, so each invocation
     * acts on the fragment's current state.
     */
    public final PreviewFragment fragment;
    /**
     * Selects the action in invoke. Values 0 to 5 pick a case, and any other value, negative ones
     * included, falls through to the camera flip.
     */
    public final int actionId;

    /**
     * Stores the fragment and the action selector without checking either. An out-of-range
     * actionId is not rejected here; invoke later sends it to the camera flip.
     */
    public PreviewFragmentAction(PreviewFragment fragment, int actionId) {
        // Arity 0 matches Function0, so invoke takes no arguments.
        super(0);
        // Kept as given, so a null fragment only fails when invoke first dereferences it.
        this.fragment = fragment;
        this.actionId = actionId;
    }

    /**
     * Every branch returns Unit except action 1, which returns the inflated binding or throws.
     */
    @Override public final Object invoke() {
        // Each case returns from inside its block, so no case falls through into the next.
        switch (actionId) {
        // Pauses recording, clears the selected URI, then starts a delay whose completion hands
        // control to PreviewFragmentLambda kind 0.
        case 0: {
            // isPaused is set before stopRecording runs, so anything stopRecording reads already
            // sees the paused state.
            fragment.isPaused = true;
            // This runs whether or not a recording is active, so any guard against a missing
            // recording has to live inside stopRecording.
            fragment.stopRecording();
            // The selected URI is cleared before the task below is launched, so that task never
            // sees the previous selection.
            fragment.getViewModel().selectedUri = null;
            // The view model is fetched a second time right after the assignment above. Both calls
            // go through the same getter.
            ZalvalixViewModel viewModel = fragment.getViewModel();
            // Serves only as a null check: getClass throws NullPointerException when the view model
            // is null.
            viewModel.getClass();
            // The work below gets the fragment's lifecycle scope, which is cancelled when that
            // lifecycle is destroyed.
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
            // The coroutine body only suspends in sdkVersionDelay with the given continuation.
            // invokeOnCompletion calls the PreviewFragmentLambda handler once the job ends, with a
            // null cause on normal completion or the cancellation exception if the scope is
            // cancelled first, so the handler also runs when the fragment is destroyed mid-delay.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launched, completion) -> SdkVersionDelayCoroutineKt.sdkVersionDelay(completion))
                    .invokeOnCompletion(new PreviewFragmentLambda(fragment, 0));
            // Returns at once, while the delay and its completion handler are still pending.
            return Unit.INSTANCE;
        }
        // Builds FragmentPreviewBinding by hand. It returns the binding when every required view
        // is found and otherwise throws, so this action never returns Unit.
        case 1: {
            // Inflated with a null parent and attachToRoot false, so the caller decides where the
            // root view goes.
            View root = fragment.getLayoutInflater().inflate(R.layout.fragment_preview, null, false);
            // id always holds the view about to be looked up, so the exception after the chain
            // names the first missing view. Keep each assignment directly before its lookup.
            int id = R.id.add_icon;
            // Views are checked in a fixed order, and the first null ends the chain. Later views
            // are not looked up at all.
            ImageView addIcon = (ImageView) ViewLookup.findChildViewById(root, R.id.add_icon);
            // Each nested if both null-checks a lookup and guards the next id assignment. A
            // missing view leaves id at its own resource id, and every later branch is skipped.
            if (addIcon != null) {
                id = R.id.add_icon_arrow;
                // Worked case: if add_icon exists but add_icon_arrow does not, this lookup returns
                // null, id still holds R.id.add_icon_arrow, and the exception message ends with
                // that view's full resource name.
                ConstraintLayout addIconArrow = (ConstraintLayout) ViewLookup.findChildViewById(root, R.id.add_icon_arrow);
                if (addIconArrow != null) {
                    id = R.id.add_text;
                    TextView addText = (TextView) ViewLookup.findChildViewById(root, R.id.add_text);
                    if (addText != null) {
                        id = R.id.ads;
                        FrameLayout ads = (FrameLayout) ViewLookup.findChildViewById(root, R.id.ads);
                        if (ads != null) {
                            id = R.id.bottom_toolspanel;
                            // A view found here only has to exist. Its local variable never
                            // appears in the constructor call below.
                            ConstraintLayout bottomToolspanel = (ConstraintLayout) ViewLookup.findChildViewById(root, R.id.bottom_toolspanel);
                            if (bottomToolspanel != null) {
                                id = R.id.btn_arrow_down;
                                ImageView btnArrowDown = (ImageView) ViewLookup.findChildViewById(root, R.id.btn_arrow_down);
                                if (btnArrowDown != null) {
                                    id = R.id.btn_arrow_down_text;
                                    ImageView btnArrowDownText = (ImageView) ViewLookup.findChildViewById(root, R.id.btn_arrow_down_text);
                                    if (btnArrowDownText != null) {
                                        id = R.id.btn_arrow_up_text;
                                        ImageView btnArrowUpText = (ImageView) ViewLookup.findChildViewById(root, R.id.btn_arrow_up_text);
                                        if (btnArrowUpText != null) {
                                            id = R.id.btn_clear_text;
                                            ImageView btnClearText = (ImageView) ViewLookup.findChildViewById(root, R.id.btn_clear_text);
                                            if (btnClearText != null) {
                                                id = R.id.btn_copy_text;
                                                ImageView btnCopyText = (ImageView) ViewLookup.findChildViewById(root, R.id.btn_copy_text);
                                                if (btnCopyText != null) {
                                                    id = R.id.container_action;
                                                    ConstraintLayout containerAction = (ConstraintLayout) ViewLookup.findChildViewById(root, R.id.container_action);
                                                    if (containerAction != null) {
                                                        id = R.id.content_container;
                                                        CardView contentContainer = (CardView) ViewLookup.findChildViewById(root, R.id.content_container);
                                                        // Reaching this branch means all views from add_icon
                                                        // through content_container were found.
                                                        if (contentContainer != null) {
                                                            // Raw resource ids go through the same lookup, and
                                                            // the exception message takes its resource name from
                                                            // this same id.
                                                            id = 2131362181;
                                                            // Only this view's presence is required and it is
                                                            // not kept in the binding. The same holds for
                                                            // add_text, bottom_toolspanel, count_down_timer,
                                                            // both guidelines, how_it_works,
                                                            // how_it_works_skip_text, selected_tool_icon,
                                                            // selected_tool_name, selected_viewName and
                                                            // size_indicator_text.
                                                            if ((ImageView) ViewLookup.findChildViewById(root, 2131362181) != null) {
                                                                // From here the chain continues in the same pattern:
                                                                // assign id, look up, null-check.
                                                                id = R.id.count_down_timer;
                                                                ImageView countDownTimer = (ImageView) ViewLookup.findChildViewById(root, R.id.count_down_timer);
                                                                if (countDownTimer != null) {
                                                                    id = R.id.count_down_timer_text;
                                                                    ConstraintLayout countDownTimerText = (ConstraintLayout) ViewLookup.findChildViewById(root, R.id.count_down_timer_text);
                                                                    if (countDownTimerText != null) {
                                                                        id = R.id.focus_circle;
                                                                        FocusCircleView focusCircle = (FocusCircleView) ViewLookup.findChildViewById(root, R.id.focus_circle);
                                                                        if (focusCircle != null) {
                                                                            id = R.id.guideline1;
                                                                            Guideline guideline1 = (Guideline) ViewLookup.findChildViewById(root, R.id.guideline1);
                                                                            if (guideline1 != null) {
                                                                                id = R.id.guideline2;
                                                                                Guideline guideline2 = (Guideline) ViewLookup.findChildViewById(root, R.id.guideline2);
                                                                                if (guideline2 != null) {
                                                                                    id = R.id.how_it_works;
                                                                                    ImageView howItWorks = (ImageView) ViewLookup.findChildViewById(root, R.id.how_it_works);
                                                                                    if (howItWorks != null) {
                                                                                        id = R.id.how_it_works_skip_button;
                                                                                        ConstraintLayout howItWorksSkipButton = (ConstraintLayout) ViewLookup.findChildViewById(root, R.id.how_it_works_skip_button);
                                                                                        // The skip button is kept in the binding, while the
                                                                                        // how_it_works image and skip text only have to be
                                                                                        // present.
                                                                                        if (howItWorksSkipButton != null) {
                                                                                            id = R.id.how_it_works_skip_text;
                                                                                            TextView howItWorksSkipText = (TextView) ViewLookup.findChildViewById(root, R.id.how_it_works_skip_text);
                                                                                            if (howItWorksSkipText != null) {
                                                                                                // The root is cast to ConstraintLayout here, so a
                                                                                                // layout with another root type fails with
                                                                                                // ClassCastException rather than the missing-view
                                                                                                // exception. The cast root fills two constructor
                                                                                                // slots.
                                                                                                ConstraintLayout layoutRoot = (ConstraintLayout) root;
                                                                                                // The root cast happens only after
                                                                                                // how_it_works_skip_text is found. A layout whose
                                                                                                // root is not a ConstraintLayout but which lacks an
                                                                                                // earlier view still ends in the missing-view
                                                                                                // exception, not ClassCastException.
                                                                                                id = R.id.line_spacing;
                                                                                                VerticalSeekBar lineSpacing = (VerticalSeekBar) ViewLookup.findChildViewById(root, R.id.line_spacing);
                                                                                                if (lineSpacing != null) {
                                                                                                    id = R.id.linear_layout2;
                                                                                                    ConstraintLayout linearLayout2 = (ConstraintLayout) ViewLookup.findChildViewById(root, R.id.linear_layout2);
                                                                                                    if (linearLayout2 != null) {
                                                                                                        id = R.id.mic_border;
                                                                                                        ImageView micBorder = (ImageView) ViewLookup.findChildViewById(root, R.id.mic_border);
                                                                                                        if (micBorder != null) {
                                                                                                            id = R.id.mic_border_container;
                                                                                                            ConstraintLayout micBorderContainer = (ConstraintLayout) ViewLookup.findChildViewById(root, R.id.mic_border_container);
                                                                                                            if (micBorderContainer != null) {
                                                                                                                id = R.id.mic_container;
                                                                                                                ConstraintLayout micContainer = (ConstraintLayout) ViewLookup.findChildViewById(root, R.id.mic_container);
                                                                                                                if (micContainer != null) {
                                                                                                                    id = 2131362518;
                                                                                                                    // A raw id again, so a missing view here is reported
                                                                                                                    // under the resource name the Resources lookup gives
                                                                                                                    // for that number.
                                                                                                                    ConstraintLayout panelLayout = (ConstraintLayout) ViewLookup.findChildViewById(root, 2131362518);
                                                                                                                    if (panelLayout != null) {
                                                                                                                        id = R.id.preview_panel_resize;
                                                                                                                        // The resize panel is looked up as a RecyclerView,
                                                                                                                        // so a view of another type with this id fails with
                                                                                                                        // ClassCastException rather than a null.
                                                                                                                        RecyclerView previewPanelResize = (RecyclerView) ViewLookup.findChildViewById(root, R.id.preview_panel_resize);
                                                                                                                        if (previewPanelResize != null) {
                                                                                                                            id = R.id.recording_timer;
                                                                                                                            TextView recordingTimer = (TextView) ViewLookup.findChildViewById(root, R.id.recording_timer);
                                                                                                                            if (recordingTimer != null) {
                                                                                                                                id = R.id.script_content;
                                                                                                                                // The script scroller must be a ScrollView. Its
                                                                                                                                // lookup follows the same rule: the cast is applied
                                                                                                                                // to whatever view the lookup returns.
                                                                                                                                ScrollView scriptContent = (ScrollView) ViewLookup.findChildViewById(root, R.id.script_content);
                                                                                                                                if (scriptContent != null) {
                                                                                                                                    id = R.id.seekBar_scroll_speed;
                                                                                                                                    AppCompatSeekBar seekBarScrollSpeed = (AppCompatSeekBar) ViewLookup.findChildViewById(root, R.id.seekBar_scroll_speed);
                                                                                                                                    if (seekBarScrollSpeed != null) {
                                                                                                                                        id = R.id.seekBar_text_size;
                                                                                                                                        AppCompatSeekBar seekBarTextSize = (AppCompatSeekBar) ViewLookup.findChildViewById(root, R.id.seekBar_text_size);
                                                                                                                                        if (seekBarTextSize != null) {
                                                                                                                                            id = R.id.selected_item;
                                                                                                                                            TextView selectedItem = (TextView) ViewLookup.findChildViewById(root, R.id.selected_item);
                                                                                                                                            if (selectedItem != null) {
                                                                                                                                                id = R.id.selected_tool_icon;
                                                                                                                                                ImageView selectedToolIcon = (ImageView) ViewLookup.findChildViewById(root, R.id.selected_tool_icon);
                                                                                                                                                if (selectedToolIcon != null) {
                                                                                                                                                    id = R.id.selected_tool_layout;
                                                                                                                                                    ConstraintLayout selectedToolLayout = (ConstraintLayout) ViewLookup.findChildViewById(root, R.id.selected_tool_layout);
                                                                                                                                                    if (selectedToolLayout != null) {
                                                                                                                                                        id = R.id.selected_tool_name;
                                                                                                                                                        TextView selectedToolName = (TextView) ViewLookup.findChildViewById(root, R.id.selected_tool_name);
                                                                                                                                                        if (selectedToolName != null) {
                                                                                                                                                            id = 2131362632;
                                                                                                                                                            // The next three lookups use raw ids as well. All
                                                                                                                                                            // three results go into the binding.
                                                                                                                                                            ImageView tabIcon = (ImageView) ViewLookup.findChildViewById(root, 2131362632);
                                                                                                                                                            if (tabIcon != null) {
                                                                                                                                                                id = 2131362641;
                                                                                                                                                                ConstraintLayout tabContainer = (ConstraintLayout) ViewLookup.findChildViewById(root, 2131362641);
                                                                                                                                                                if (tabContainer != null) {
                                                                                                                                                                    id = 2131362643;
                                                                                                                                                                    // Must be a TabLayout, because the preview screen's
                                                                                                                                                                    // option buttons select tabs on it by position.
                                                                                                                                                                    TabLayout tabLayout = (TabLayout) ViewLookup.findChildViewById(root, 2131362643);
                                                                                                                                                                    if (tabLayout != null) {
                                                                                                                                                                        id = R.id.selected_viewName;
                                                                                                                                                                        TextView selectedViewName = (TextView) ViewLookup.findChildViewById(root, R.id.selected_viewName);
                                                                                                                                                                        if (selectedViewName != null) {
                                                                                                                                                                            id = R.id.size_element_selected;
                                                                                                                                                                            TextView sizeElementSelected = (TextView) ViewLookup.findChildViewById(root, R.id.size_element_selected);
                                                                                                                                                                            if (sizeElementSelected != null) {
                                                                                                                                                                                id = R.id.size_indicator_card;
                                                                                                                                                                                CardView sizeIndicatorCard = (CardView) ViewLookup.findChildViewById(root, R.id.size_indicator_card);
                                                                                                                                                                                if (sizeIndicatorCard != null) {
                                                                                                                                                                                    id = R.id.size_indicator_text;
                                                                                                                                                                                    TextView sizeIndicatorText = (TextView) ViewLookup.findChildViewById(root, R.id.size_indicator_text);
                                                                                                                                                                                    if (sizeIndicatorText != null) {
                                                                                                                                                                                        id = R.id.viewFinder;
                                                                                                                                                                                        // Last lookup in the chain. Only when it is non-null
                                                                                                                                                                                        // is the binding built.
                                                                                                                                                                                        PreviewView viewFinder = (PreviewView) ViewLookup.findChildViewById(root, R.id.viewFinder);
                                                                                                                                                                                        if (viewFinder != null) {
                                                                                                                                                                                            // Reached only when every lookup succeeded. The
                                                                                                                                                                                            // argument order must match the
                                                                                                                                                                                            // FragmentPreviewBinding constructor.
                                                                                                                                                                                            return new FragmentPreviewBinding(layoutRoot, addIcon, addIconArrow, ads, btnArrowDown, btnArrowDownText, btnArrowUpText, btnClearText, btnCopyText, containerAction, contentContainer, countDownTimerText, focusCircle, howItWorksSkipButton, layoutRoot, lineSpacing, linearLayout2, micBorder, micBorderContainer, micContainer, panelLayout, previewPanelResize, recordingTimer, scriptContent, seekBarScrollSpeed, seekBarTextSize, selectedItem, selectedToolLayout, tabIcon, tabContainer, tabLayout, sizeElementSelected, sizeIndicatorCard, viewFinder);
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // id is the last value assigned, which is the first view found missing.
            // getResourceName throws Resources.NotFoundException for an unknown id.
            String missingId = root.getResources().getResourceName(id);
            // Thrown as a NullPointerException whose message is "Missing required view with ID: "
            // followed by the resource name, in the package:id/entry form that getResourceName
            // returns.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Help button: logs an analytics event and, when not recording, shows the tutorial dialog.
        case 2: {
            // Logged on every tap, even when the dialog is not shown.
            AppUtils.logEvent("help_camera");
            // The tutorial is not offered while recording.
            if (!fragment.isRecording) {
                // Both callbacks do nothing and return Unit. requireActivity throws
                // IllegalStateException if the fragment is not attached to an activity at this
                // moment.
                fragment.getViewModel().showTutorialDialog(fragment.requireActivity(), () -> Unit.INSTANCE, () -> Unit.INSTANCE);
            }
            // The same result comes back whether the dialog was shown or skipped.
            return Unit.INSTANCE;
        }
        // Back press. It is ignored while preparing, confirmed first while recording, and handled
        // directly otherwise.
        case 3: {
            // While the fragment is preparing, a back press only logs and does nothing else.
            if (fragment.isPreparing) {
                // The message is the fixed text with two trailing spaces followed by the flag,
                // here always "handleBackPress:  true".
                StringBuilder sb = new StringBuilder();
                sb.append("handleBackPress:  ");
                sb.append(fragment.isPreparing);
                // Logged under the fragment's own logTag, so both back-press log lines share one
                // tag.
                Log.d(fragment.logTag, sb.toString());
                return Unit.INSTANCE;
            }
            // A running recording asks for confirmation before leaving. Otherwise the back
            // handling runs at once.
            if (fragment.isRecording) {
                // Static helper that takes the fragment as its argument. The isRecording check
                // above decides between this path and the direct return path.
                PreviewFragment.showAdBeforeLeaving(fragment);
            } else {
                // Used only when neither preparing nor recording.
                PreviewFragment.backToMainFragmentNotRecording(fragment);
            }
            // Both handled paths log afterwards. isPreparing is read again at this point, after
            // the helper call, not reused from the check at entry.
            StringBuilder sb = new StringBuilder();
            sb.append("handleBackPress:  ");
            sb.append(fragment.isPreparing);
            Log.d(fragment.logTag, sb.toString());
            return Unit.INSTANCE;
        }
        // Record button. It checks free space, resets or starts the timer, marks the fragment as
        // recording, creates the output file and starts a CameraX recording.
        case 4: {
            // A tap while already recording is ignored.
            if (!fragment.isRecording) {
                // Free space is measured on the data directory in bytes, as block size times
                // available blocks. For example, 4,096-byte blocks with 200,000 available give
                // 819,200,000 bytes, which passes the 650,000,000 check, while 150,000 blocks give
                // 614,400,000 and fail. Both factors are long, so the product does not overflow at
                // real sizes.
                File path = Environment.getDataDirectory();
                // StatFs reads the file system statistics of the given path when constructed, so
                // the two getters below report that one snapshot.
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSizeLong();
                long availableBlocks = stat.getAvailableBlocksLong();
                long freeSpace = blockSize * availableBlocks;
                // The comparison is inclusive, so exactly 650,000,000 free bytes is enough to
                // record.
                if (freeSpace >= 650000000L) {
                    // Disabled first, so repeated taps on the button cannot re-enter this branch
                    // during setup.
                    fragment.getBinding().recBtn.setEnabled(false);
                    // When elapsedSeconds is nonzero, the displayed timer is reset to
                    // fragment.timerText. A new timer coroutine is launched only when
                    // elapsedSeconds is zero.
                    if (fragment.elapsedSeconds != 0) {
                        // Cancels every child job of the fragment's coroutineScope, not just a
                        // timer, and leaves the scope itself active for later launches.
                        JobKt.cancelChildren(fragment.coroutineScope.getCoroutineContext(), null);
                        TextView timerText = fragment.getBinding().timerLabel;
                        // The label shows fragment.timerText again instead of the count left from
                        // earlier.
                        timerText.setText(fragment.timerText);
                    }
                    // Reads elapsedSeconds again. The timer coroutine is launched in the same
                    // coroutineScope whose children the branch above may cancel.
                    if (fragment.elapsedSeconds == 0) {
                        // The coroutine takes the fragment, so it can work on the fragment's timer
                        // fields and views while it runs.
                        PreviewTimerCoroutine coroutine = new PreviewTimerCoroutine(fragment);
                        BuildersKt.launch(fragment.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launched, completion) -> coroutine.invoke(completion));
                    }
                    // isRecording is set before the recorder is started, so the help, back, flip
                    // and record actions already treat the fragment as recording.
                    fragment.isRecording = true;
                    // Starting a recording always clears the saved-script editing flag, whatever
                    // it was before.
                    fragment.getViewModel().isEditingSavedScript = false;
                    // 128 out of 255 is about half opacity, matching the 0.5 alpha on the side
                    // controls.
                    fragment.getBinding().settingsImg.setImageAlpha(128);
                    // Side controls are dimmed here, before the recorder starts. The failure path
                    // below does not restore these alpha values.
                    fragment.getBinding().helpImgLayout.setAlpha(0.5f);
                    fragment.getBinding().flipImgLayout.setAlpha(0.5f);
                    // The fragment's context field is read directly instead of through
                    // requireContext.
                    Context ctx = fragment.context;
                    // checkNotNull throws NullPointerException when the fragment has no context.
                    Intrinsics.checkNotNull(ctx);
                    // The pattern gives 8 date digits, an underscore and 6 time digits in 24-hour
                    // form, so names sort by start time under one clock. Locale.getDefault decides
                    // the digit characters.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                    Date now = new Date();
                    // A start at 2:05:09 PM yields a time part of "140509" after the underscore,
                    // so the name becomes the fixed prefix, 15 pattern characters and ".mp4".
                    String timestamp = dateFormat.format(now);
                    String fileName = "Zalvalix" + timestamp + ".mp4";
                    // App-specific movies directory on external storage.
                    File movieDir = ctx.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                    File outputFile = new File(movieDir, fileName);
                    // createNewFile returns false and leaves the file untouched when it already
                    // exists. An IOException undoes the recording state set above (stopRecording
                    // also sets isPreparing, which is cleared again) and says the recording failed.
                    try {
                        // The boolean result is ignored. Only an IOException, for example from a
                        // missing parent directory, stops the recording setup.
                        outputFile.createNewFile();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        // Rolls back through stopRecording, then clears isPreparing and re-enables
                        // the button, so another tap can try again.
                        fragment.stopRecording();
                        fragment.isPreparing = false;
                        fragment.getBinding().recBtn.setEnabled(true);
                        Toast.makeText(ctx, "Recording failed", Toast.LENGTH_SHORT).show();
                        return Unit.INSTANCE;
                    }
                    // Disabled again after the file step, and this success path does not re-enable
                    // the button here.
                    fragment.getBinding().recBtn.setEnabled(false);
                    // outputFile comes straight from a constructor, so this check always passes.
                    Intrinsics.checkNotNull(outputFile);
                    // The recorder writes straight into the file created above.
                    FileOutputOptions options = new FileOutputOptions.Builder(outputFile).build();
                    VideoCapture<Recorder> videoCapture = fragment.videoCapture;
                    Recording rec = null;
                    // When there is no capture use case yet (the camera is not bound), rec stays
                    // null and fragment.recording is set to null.
                    if (videoCapture != null) {
                        // getOutput returns the Recorder that was given to the VideoCapture use
                        // case.
                        Recorder recorder = videoCapture.getOutput();
                        if (recorder != null) {
                            // prepareRecording only configures a pending recording. Nothing is
                            // captured until start is called below.
                            PendingRecording pendingRecording = recorder.prepareRecording(ctx, options);
                            // Audio is enabled only when RECORD_AUDIO is granted. Otherwise
                            // recording proceeds without audio.
                            int hasPermission = PermissionChecker.checkSelfPermission(ctx, "android.permission.RECORD_AUDIO");
                            if (hasPermission == PermissionChecker.PERMISSION_GRANTED) {
                                // withAudioEnabled changes this pending recording in place and
                                // returns the same object, so its return value can be ignored.
                                pendingRecording.withAudioEnabled();
                            }
                            // Receives the recorder's events, such as start and finalize, for this
                            // recording, with the fragment so it can update it.
                            RecordingEventListener listener = new RecordingEventListener(fragment);
                            // getMainExecutor runs tasks on the main thread. The listener is
                            // handed over together with it.
                            Executor executor = ContextCompat.getMainExecutor(ctx);
                            // Throws IllegalStateException while an earlier recording of this
                            // recorder is still running.
                            rec = pendingRecording.start(executor, listener);
                        }
                    }
                    // fragment.recording is null when no recorder was available.
                    fragment.recording = rec;
                    // Logged whenever there was enough space, even when rec is null.
                    AppUtils.logEvent("started_recording");
                } else {
                    // Below the space threshold no fragment state changes; the only call made is
                    // the one with "Not enough space".
                    Context ctx = fragment.context;
                    // The record button stays enabled and isRecording stays false, so the user can
                    // free space and tap again.
                    Toast.makeText(ctx, "Not enough space", Toast.LENGTH_SHORT).show();
                }
            }
            return Unit.INSTANCE;
        }
        // Stop button: ends the recording through stopRecording once at least one second has
        // elapsed.
        case 5: {
            // Stopping needs at least one elapsed second. Earlier taps are ignored and recording
            // continues.
            if (fragment.isRecording && fragment.elapsedSeconds >= 1) {
                // This action changes no fragment field itself. Whatever stopping involves is done
                // inside stopRecording.
                fragment.stopRecording();
                // Logged only when stopRecording was actually called, unlike the start event
                // above.
                AppUtils.logEvent("stopped_recording");
            }
            return Unit.INSTANCE;
        }
        // Camera flip, reached by every actionId outside 0 to 5.
        default: {
            // Flipping is blocked while recording or scrolling.
            if (!fragment.isRecording && !fragment.isScrolling) {
                // cameraFacing may be null before any camera has been chosen, and the toggle below
                // treats that as not front.
                CameraSelector current = fragment.cameraFacing;
                // Toggle: front goes to back, and any other value, null included, goes to front.
                CameraSelector next = CameraSelector.DEFAULT_FRONT_CAMERA;
                // The check compares with equals against the front selector, so only a selector
                // equal to DEFAULT_FRONT_CAMERA switches to the back camera.
                if (Intrinsics.areEqual(current, next)) {
                    next = CameraSelector.DEFAULT_BACK_CAMERA;
                }
                // next is always one of the two selector constants, so this check passes.
                Intrinsics.checkNotNull(next);
                // Set before startCamera, so the rebind below uses the new direction.
                fragment.cameraFacing = next;
                // All use cases are unbound before startCamera binds again, so the old camera is
                // released first. A null provider skips the unbind.
                ProcessCameraProvider provider = fragment.cameraProvider;
                if (provider != null) {
                    // unbindAll also removes the video capture use case, so startCamera has to set
                    // up fragment.videoCapture again before the next recording.
                    provider.unbindAll();
                }
                // Called even when the provider is null. startCamera then has to obtain or wait
                // for a provider itself.
                fragment.startCamera();
                // Logged only when a flip actually happened, not for taps blocked by recording or
                // scrolling.
                AppUtils.logEvent("flip_camera_click");
            }
            return Unit.INSTANCE;
        }
        }
    }
}
