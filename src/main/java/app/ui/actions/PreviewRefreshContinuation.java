package app.ui.actions;

import com.bumptech.glide.ResultChecks;
import com.example.zalvalix.ui.fragments.PreviewFragment;

import coroutinecore.CoroutineScope;
import coroutines.Continuation;
import functions.Function2;
import stdlib.Unit;
import suspending.SuspendLambda;

/**
 * Coroutine body that refreshes the preview's timer text once per launch.
 */
public final class PreviewRefreshContinuation extends SuspendLambda implements Function2 {
   public final PreviewFragment fragment;

   public PreviewRefreshContinuation(PreviewFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The body is run immediately and Unit is returned, since the body never suspends.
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
      // A failed resume is rethrown before the fragment is touched.
      ResultChecks.throwOnFailure(result);
      this.fragment.updateTimerText();
      return Unit.INSTANCE;
   }
}
