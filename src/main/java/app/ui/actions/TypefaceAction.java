package app.ui.actions;

import android.graphics.Typeface;

import androidx.lifecycle.LifecycleOwnerKt;

import com.example.zalvalix.mvvm.model.typeface.Typefaces;
import com.example.zalvalix.ui.fragments.PreviewFragment;

import coroutinecore.CoroutineLauncher;
import functions.Function2;
import jvminternal.Intrinsics;
import jvminternal.Lambda;
import stdlib.Unit;

/**
 * Callback for the font list. It marks the chosen row and applies that row's typeface through a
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
      int mode = this.mode;
      Typefaces typefaces = (Typefaces)item;
      int position = ((Number)index).intValue();
      switch(mode) {
      case 0: {
         Intrinsics.checkNotNullParameter(typefaces, "position");
         PreviewFragment fragment = this.fragment;
         // The highlight is moved before the typeface coroutine starts, so it changes even if that
         // coroutine never runs.
         fragment.getBinding().recyclerView.setSelectedPosition(position);
         Typeface typeface = typefaces.getTypeface();
         CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, new PreviewTypefaceCoroutine(fragment, typeface, null), 3);
         return Unit.INSTANCE;
      }
      default: {
         Intrinsics.checkNotNullParameter(typefaces, "position");
         PreviewFragment fragment = this.fragment;
         fragment.getBinding().recyclerView.setSelectedPosition(position);
         Typeface typeface = typefaces.getTypeface();
         CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, new PreviewTypefaceCoroutine(fragment, typeface, null), 3);
         return Unit.INSTANCE;
      }
      }
   }
}
