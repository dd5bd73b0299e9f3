/*
 * Coroutine body that switches GoToRecordVideoFragment from script entry to recording. It calls
 * setInputEnabled with true, hides the input panel and shows the record and buttons panels. invoke
 * builds a copy for the same fragment through create and runs the body straight through, which
 * never suspends, then returns Unit.
 */
package app.ui.actions;

import android.view.View;

import com.example.teleprompter.ui.fragments.GoToRecordVideoFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowRecordingContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final GoToRecordVideoFragment fragment;

   public ShowRecordingContinuation(GoToRecordVideoFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      ShowRecordingContinuation continuation = (ShowRecordingContinuation)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      continuation.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ShowRecordingContinuation(this.fragment, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed resume value is rethrown before any view changes.
      ResultKt.throwOnFailure(result);
      GoToRecordVideoFragment fragment = this.fragment;
      // ClearTextContinuation makes the reverse calls: it passes false and shows the input panel
      // again.
      GoToRecordVideoFragment.setInputEnabled(fragment, true);
      // GONE removes the input panel from the layout, and VISIBLE shows the two recording
      // panels.
      fragment.getBinding().inputPanel.setVisibility(View.GONE);
      fragment.getBinding().recordPanel.setVisibility(View.VISIBLE);
      fragment.getBinding().buttonsPanel.setVisibility(View.VISIBLE);
      return Unit.INSTANCE;
   }
}
