/*
 * Coroutine body that empties the script input, calls GoToRecordVideoFragment.setInputEnabled with
 * false and makes the input panel visible. invoke builds a fresh copy bound to the same fragment
 * through create and runs its body at once. The body never suspends, so invoke can return Unit
 * itself instead of passing on the body's result.
 */
package app.ui.actions;

import android.text.Editable;
import android.view.View;

import kotlin.ResultKt;
import com.example.teleprompter.ui.fragments.GoToRecordVideoFragment;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ClearTextContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final GoToRecordVideoFragment fragment;

   public ClearTextContinuation(GoToRecordVideoFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      ClearTextContinuation continuation = (ClearTextContinuation)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      continuation.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ClearTextContinuation(this.fragment, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // throwOnFailure rethrows the exception held in a failed resume value, so no view is touched
      // after a failure.
      ResultKt.throwOnFailure(result);
      GoToRecordVideoFragment fragment = this.fragment;
      Editable text = fragment.getBinding().scriptInput.getText();
      // getText can return null, and then only the clearing is skipped; the two panel steps below
      // still run.
      if(text != null) {
         text.clear();
      }

      // ShowRecordingContinuation makes the opposite calls: it passes true here and hides the
      // input panel.
      GoToRecordVideoFragment.setInputEnabled(fragment, false);
      fragment.getBinding().inputPanel.setVisibility(View.VISIBLE);
      return Unit.INSTANCE;
   }
}
