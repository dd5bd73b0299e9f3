/*
 * Coroutine body that calls PreviewFragment.updateTimerText once and finishes. invoke builds a
 * fresh instance for the same fragment through create and runs its body at once, returning Unit
 * because the body never suspends.
 */
package app.ui.actions;

import com.example.teleprompter.ui.fragments.PreviewFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PreviewRefreshContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final PreviewFragment fragment;

   public PreviewRefreshContinuation(PreviewFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      PreviewRefreshContinuation continuation = (PreviewRefreshContinuation)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      continuation.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new PreviewRefreshContinuation(this.fragment, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed resume value is rethrown here, before the timer text is touched.
      ResultKt.throwOnFailure(result);
      this.fragment.updateTimerText();
      return Unit.INSTANCE;
   }
}
