package app.ui.actions;

import android.graphics.Typeface;

import androidx.lifecycle.LifecycleOwnerKt;

import com.example.teleprompter.mvvm.model.typeface.Typefaces;
import com.example.teleprompter.ui.fragments.PreviewFragment;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Callback for the font list. It scrolls the list to the chosen row and applies that row's typeface through a
 * coroutine on the fragment's lifecycle scope, so the work ends with that lifecycle. Both modes
 * behave the same.
 */
public final class TypefaceAction extends Lambda implements Function2 {
   public final int mode;
   public final PreviewFragment fragment;

   public TypefaceAction(PreviewFragment fragment, int mode) {
      super(2);
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object item, Object index) {
      Typefaces typefaces = (Typefaces)item;
      int position = ((Number)index).intValue();
      switch(this.mode) {
      case 0: {
         Intrinsics.checkNotNullParameter(typefaces, "position");
         PreviewFragment fragment = this.fragment;
         // The list is moved to the chosen row before the typeface coroutine starts, so it moves
         // even if that coroutine never runs.
         fragment.getBinding().recyclerView.scrollToPosition(position);
         Typeface typeface = typefaces.getTypeface();
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PreviewTypefaceCoroutine(fragment, typeface, null));
         return Unit.INSTANCE;
      }
      default: {
         Intrinsics.checkNotNullParameter(typefaces, "position");
         PreviewFragment fragment = this.fragment;
         fragment.getBinding().recyclerView.scrollToPosition(position);
         Typeface typeface = typefaces.getTypeface();
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PreviewTypefaceCoroutine(fragment, typeface, null));
         return Unit.INSTANCE;
      }
      }
   }
}
