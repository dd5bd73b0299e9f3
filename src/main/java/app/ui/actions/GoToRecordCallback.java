/*
 * Zero-argument callbacks for GoToRecordVideoFragment, with mode choosing what invoke does. Mode 0
 * inflates the screen layout and returns its GoToRecordVideoBinding, or throws when a view is
 * absent. Mode 1 launches a main-thread coroutine. Modes 2 and 4 clear the view model's
 * textToTranslate and pop the back stack. Mode 3 passes script text on for translation. Mode 5
 * handles back by asking whether to discard changes, with a mode 4 instance as the confirm action.
 * Mode 6 and all other modes dismiss the progress dialog and show a success or failure toast.
 */
package app.ui.actions;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.example.teleprompter.ui.fragments.GoToRecordVideoFragment;
import com.google.android.material.textfield.TextInputEditText;

import android.app.Dialog;
import databinding.GoToRecordVideoBinding;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import navigation.NavigationHelper;
import app.lambdas.StringUtils;
import utils.AppUtils;
import views.ViewLookup;
import app.zalvalix.viewmodel.ZalvalixViewModel;

public final class GoToRecordCallback extends Lambda implements Function0 {
   /**
    * Fixed at construction; any value above 6 falls to the failure-toast branch in invoke.
    */
   public final int mode;
   public final GoToRecordVideoFragment fragment;

   public GoToRecordCallback(GoToRecordVideoFragment fragment, int mode) {
      super(0);
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      // Every branch except mode 0 returns this Unit; mode 0 returns the binding, so a caller must
      // know the mode to use the result.
      Unit unit = Unit.INSTANCE;
      GoToRecordVideoFragment fragment = this.fragment;
      switch(this.mode) {
      case 0: {
         // Bind the inflated layout; the last id tried names the missing view
         View view = fragment.getLayoutInflater().inflate(2131558477, null, false);
         // If the first three lookups succeed and the fourth returns null, missingId still holds
         // the fourth id when the nesting falls through to the error below.
         int missingId = 2131361915;
         // Some ids are only checked for presence and are not kept, but the binding is still built
         // only when they exist.
         if(ViewLookup.findChildViewById(view, 2131361915) != null) {
            missingId = 2131361927;
            ImageView firstImage = (ImageView)ViewLookup.findChildViewById(view, 2131361927);
            if(firstImage != null) {
               missingId = 2131361934;
               FrameLayout frameContainer = (FrameLayout)ViewLookup.findChildViewById(view, 2131361934);
               if(frameContainer != null) {
                  missingId = 2131362032;
                  if(ViewLookup.findChildViewById(view, 2131362032) != null) {
                     missingId = 2131362037;
                     TextInputEditText scriptInput = (TextInputEditText)ViewLookup.findChildViewById(view, 2131362037);
                     if(scriptInput != null) {
                        missingId = 2131362273;
                        if(ViewLookup.findChildViewById(view, 2131362273) != null) {
                           missingId = 2131362282;
                           ImageView secondImage = (ImageView)ViewLookup.findChildViewById(view, 2131362282);
                           if(secondImage != null) {
                              missingId = 2131362283;
                              ImageView thirdImage = (ImageView)ViewLookup.findChildViewById(view, 2131362283);
                              if(thirdImage != null) {
                                 missingId = 2131362284;
                                 ImageView fourthImage = (ImageView)ViewLookup.findChildViewById(view, 2131362284);
                                 if(fourthImage != null) {
                                    missingId = 2131362285;
                                    ImageView fifthImage = (ImageView)ViewLookup.findChildViewById(view, 2131362285);
                                    if(fifthImage != null) {
                                       missingId = 2131362286;
                                       ImageView sixthImage = (ImageView)ViewLookup.findChildViewById(view, 2131362286);
                                       if(sixthImage != null) {
                                          missingId = 2131362292;
                                          if(ViewLookup.findChildViewById(view, 2131362292) != null) {
                                             missingId = 2131362305;
                                             ConstraintLayout firstPanel = (ConstraintLayout)ViewLookup.findChildViewById(view, 2131362305);
                                             if(firstPanel != null) {
                                                // The inflated root itself is cast to
                                                // ConstraintLayout, so a root of another type throws
                                                // ClassCastException here instead of the
                                                // missing-view error.
                                                ConstraintLayout root = (ConstraintLayout)view;
                                                missingId = 2131362498;
                                                ConstraintLayout secondPanel = (ConstraintLayout)ViewLookup.findChildViewById(view, 2131362498);
                                                if(secondPanel != null) {
                                                   missingId = 2131362533;
                                                   ConstraintLayout thirdPanel = (ConstraintLayout)ViewLookup.findChildViewById(view, 2131362533);
                                                   if(thirdPanel != null) {
                                                      missingId = 2131362545;
                                                      if(ViewLookup.findChildViewById(view, 2131362545) != null) {
                                                         missingId = 2131362681;
                                                         if(ViewLookup.findChildViewById(view, 2131362681) != null) {
                                                            missingId = 2131362683;
                                                            if(ViewLookup.findChildViewById(view, 2131362683) != null) {
                                                               missingId = 2131362684;
                                                               if(ViewLookup.findChildViewById(view, 2131362684) != null) {
                                                                  missingId = 2131362686;
                                                                  if(ViewLookup.findChildViewById(view, 2131362686) != null) {
                                                                     missingId = 2131362691;
                                                                     if(ViewLookup.findChildViewById(view, 2131362691) != null) {
                                                                        missingId = 2131362731;
                                                                        ConstraintLayout fourthPanel = (ConstraintLayout)ViewLookup.findChildViewById(view, 2131362731);
                                                                        if(fourthPanel != null) {
                                                                           // Reached only when every lookup succeeded; the
                                                                           // presence-only ids are not passed, so thirteen
                                                                           // views go into the binding, the root included.
                                                                           return new GoToRecordVideoBinding(root, firstImage, frameContainer, scriptInput,
                                                                                 secondImage, thirdImage, fourthImage, fifthImage, sixthImage,
                                                                                 firstPanel, secondPanel, thirdPanel, fourthPanel);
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

         // Reached only after a failed lookup; getResourceName turns the remembered id into its
         // resource name for the exception message.
         String resourceName = view.getResources().getResourceName(missingId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      case 1: {
         // The coroutine gets a new scope over the main dispatcher, so nothing here ties it to the
         // fragment's lifecycle.
         BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowRecordingButtonsContinuation(fragment, null));
         return unit;
      }
      case 2: {
         fragment.getViewModel();
         // textToTranslate is cleared before navigating back, and popBackStack with false pops
         // down to the fixed destination but keeps it.
         fragment.getViewModel().textToTranslate = null;
         NavigationHelper.findNavController(fragment).popBackStack(2131362315, false);
         return unit;
      }
      case 3:
         AppUtils.trackEvent("translate_btn");
         // String.valueOf turns a null Editable into the text "null", which is not blank, so only
         // empty or whitespace-only input reaches the warning.
         if(!StringUtils.isBlank(String.valueOf(fragment.getBinding().scriptInput.getText()))) {
            // The text is read a second time and kept on the view model before navigating to the
            // fixed id.
            fragment.getViewModel().textToTranslate = String.valueOf(fragment.getBinding().scriptInput.getText());
            NavigationHelper.findNavController(fragment).navigate(2131362730);
         } else {
            Context attachedContext = fragment.attachedContext;
            // checkNotNull throws a NullPointerException when attachedContext is null, so this
            // branch expects the fragment to hold a context.
            Intrinsics.checkNotNull(attachedContext);
            AppUtils.showWarningToast(attachedContext, "Nothing to translate");
         }

         return unit;
      case 4: {
         fragment.getViewModel();
         fragment.getViewModel().textToTranslate = null;
         // Same steps as mode 2; this mode is the confirm action that mode 5 hands to the discard
         // dialog.
         NavigationHelper.findNavController(fragment).popBackStack(2131362315, false);
         return unit;
      }
      case 5: {
         AppUtils.trackEvent("back_script_preview");
         // requireView throws IllegalStateException when the fragment has no view, so the keyboard
         // can only be hidden while the view exists.
         View view = fragment.requireView();
         Intrinsics.checkNotNullExpressionValue(view, "requireView(...)");
         AppUtils.hideKeyboard(view);
         // The flag is reset before the dialog opens, so it is false whether or not the user
         // confirms.
         fragment.getViewModel().isEditingSavedScript = false;
         ZalvalixViewModel viewModel = fragment.getViewModel();
         FragmentActivity activity = fragment.requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
         // The dialog's confirm callback is a new mode 4 instance, ScriptActionLambda.ACTION_1 is
         // passed as the second callback, and the last argument is a resource id.
         viewModel.showInfoDialog(activity, new GoToRecordCallback(fragment, 4), ScriptActionLambda.ACTION_1, "Warning! \n Changes Unsaved",
               "Your progress will be discard permanently\nstill want to continue?", 2131558434);
         return unit;
      }
      case 6: {
         Dialog progressDialog = fragment.getViewModel().progressDialog;
         // progressDialog can be null, and then dismissal is skipped but the toast is still shown.
         if(progressDialog != null) {
            progressDialog.dismiss();
         }

         Context attachedContext = fragment.attachedContext;
         Intrinsics.checkNotNull(attachedContext);
         AppUtils.showToast(attachedContext, "Report Submitted Successfully");
         // Only the success branch hides the buttons panel; the failure branch leaves it as it
         // was.
         fragment.getBinding().buttonsPanel.setVisibility(View.GONE);
         return unit;
      }
      default: {
         Dialog progressDialog = fragment.getViewModel().progressDialog;
         if(progressDialog != null) {
            progressDialog.dismiss();
         }

         Context attachedContext = fragment.attachedContext;
         Intrinsics.checkNotNull(attachedContext);
         AppUtils.showToast(attachedContext, "Something went wrong");
         return unit;
      }
      }
   }
}
