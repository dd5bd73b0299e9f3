/*
 * One-argument callbacks for WriteOrEditScriptFragment, with mode choosing what the argument
 * means. Mode 0 takes a report reason string and launches ReportRequestCoroutine on the fragment's
 * lifecycle scope with a RequestToReportResponse built from the device's Android ID and that
 * reason. Mode 1 handles back presses: it closes an open start drawer, or else asks through a
 * dialog whether to discard changes. Every other mode takes a Boolean and either shows a banner ad
 * or hides the banner container.
 */
package app.ui.actions;

import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.example.zalvalix.mvvm.model.reportResponse.RequestToReportResponse;
import com.example.zalvalix.ui.activity.MainActivity;
import com.example.zalvalix.ui.fragments.WriteOrEditScriptFragment;

import ads.AdManager;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import utils.AppUtils;
import app.zalvalix.viewmodel.ZalvalixViewModel;

public final class WriteScriptCallback extends Lambda implements Function1 {
   public final int mode;
   public final WriteOrEditScriptFragment fragment;

   public WriteScriptCallback(WriteOrEditScriptFragment fragment, int mode) {
      super(1);
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      MainActivity activity = null;
      Unit unit = Unit.INSTANCE;
      WriteOrEditScriptFragment fragment = this.fragment;
      switch(this.mode) {
      case 0: {
         // The cast throws ClassCastException if this mode receives anything but a String.
         String reason = (String)value;
         Intrinsics.checkNotNullParameter(reason, "it");
         Context context = fragment.attachedContext;
         Intrinsics.checkNotNull(context);
         // Reads the platform's ANDROID_ID secure setting for the report;
         // checkNotNullExpressionValue throws if the lookup returns null.
         String deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
         Intrinsics.checkNotNullExpressionValue(deviceId, "getString(...)");
         RequestToReportResponse response = new RequestToReportResponse(deviceId, reason);
         // Launched on the lifecycle scope, so the request is cancelled when the fragment's
         // lifecycle is destroyed.
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReportRequestCoroutine(fragment, response));
         return unit;
      }
      case 1: {
         // value is the OnBackPressedCallback that received the press; here it is only checked for
         // null.
         Intrinsics.checkNotNullParameter((OnBackPressedCallback)value, "$this$addCallback");
         AppUtils.trackEvent("back_write_script");
         ZalvalixViewModel viewModel = fragment.getViewModel();
         boolean drawerOpen = false;
         // The flag is reset before the drawer check, so even a press that only closes the drawer
         // clears it.
         viewModel.isEditingSavedScript = false;
         FragmentActivity hostActivity = fragment.getActivity();
         // activity stays null for any host that is not MainActivity, and then the drawer check is
         // skipped.
         if(hostActivity instanceof MainActivity) {
            activity = (MainActivity)hostActivity;
         }

         if(activity != null) {
            // An open start drawer is closed instead of leaving the screen
            DrawerLayout drawer = activity.getBinding().drawerLayout;
            // A null drawerLayout counts as closed through drawerOpen, which is false, so the
            // dialog is shown.
            if(drawer != null ? drawer.isDrawerOpen(GravityCompat.START) : drawerOpen) {
               activity.getBinding().drawerLayout.closeDrawers();
               return unit;
            }
         }

         ZalvalixViewModel dialogViewModel = fragment.getViewModel();
         FragmentActivity requiredActivity = fragment.requireActivity();
         Intrinsics.checkNotNullExpressionValue(requiredActivity, "requireActivity(...)");
         // WriteOrEditScriptFunction with mode 9 is the dialog's confirm callback, and
         // ScriptActionLambda.ACTION_9 is passed as the second callback.
         dialogViewModel.showInfoDialog(requiredActivity, new WriteOrEditScriptFunction(fragment, 9), ScriptActionLambda.ACTION_9, "Warning! \n Changes Unsaved",
               "Your progress will be discard permanently\nstill want to continue?", 2131558434);
         return unit;
      }
      default:
         // Unboxing throws NullPointerException if value is null.
         if((Boolean)value) {
            FragmentActivity requiredActivity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requiredActivity, "requireActivity(...)");
            Context context = fragment.attachedContext;
            Intrinsics.checkNotNull(context);
            FrameLayout bannerContainer = fragment.getBinding().bannerContainer;
            Intrinsics.checkNotNullExpressionValue(bannerContainer, "bannerContainer");
            // The banner is placed in bannerContainer using the required activity and the attached
            // context, both checked for null above.
            AdManager.showBanner(requiredActivity, context, bannerContainer);
         } else {
            // GONE hides the container so it takes no layout space.
            fragment.getBinding().bannerContainer.setVisibility(View.GONE);
         }

         return unit;
      }
   }
}
