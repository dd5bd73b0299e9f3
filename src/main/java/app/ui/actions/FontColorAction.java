/*
 * Selection callback for the color option list in PreviewFragment. Mode 0 stores the chosen row
 * index in Defaults.fontColor, and any other mode stores it in Defaults.backgroundColor. Each
 * branch swaps the stored index, asks fragment.colorAdapter to redraw the old and new rows, then
 * passes the color name and the tab position to PreviewFragment.runScriptAction.
 * PreviewTabListener creates it with mode 0 for tab 1 and mode 1 for tab 3.
 */
package app.ui.actions;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.example.teleprompter.ui.fragments.PreviewFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.callbacks.Defaults;
import kotlin.Unit;

public final class FontColorAction extends Lambda implements Function2 {
   public final int mode;
   public final PreviewFragment fragment;
   public final int position;

   public FontColorAction(PreviewFragment fragment, int position, int mode) {
      super(2);
      this.mode = mode;
      this.fragment = fragment;
      this.position = position;
   }

   @Override
   public final Object invoke(Object name, Object index) {
      int mode = this.mode;
      String colorName = (String)name;
      // The second argument arrives boxed as a Number and is unboxed to the chosen row index,
      // which becomes the new stored default.
      int selectedIndex = ((Number)index).intValue();
      switch(mode) {
      case 0: {
         Intrinsics.checkNotNullParameter(colorName, "colorName");
         // The old index must be read before it is overwritten, or only the new row would be
         // redrawn; moving from row 2 to row 5 redraws rows 2 and 5.
         int previousIndex = Defaults.fontColor;
         Defaults.fontColor = selectedIndex;
         PreviewFragment fragment = this.fragment;
         // Redraw the previously selected and the newly selected entries
         RecyclerView.Adapter controller = fragment.colorAdapter;
         // colorAdapter can be null, and then the redraw is skipped while the stored default still
         // changes.
         if(controller != null) {
            controller.notifyItemChanged(previousIndex);
         }

         RecyclerView.Adapter updatedController = fragment.colorAdapter;
         if(updatedController != null) {
            updatedController.notifyItemChanged(Defaults.fontColor);
         }

         int position = this.position;
         Log.d("TAG2256", "performTaskForFontColor: " + position);
         // position here is the tab position fixed at construction, not the chosen row index.
         PreviewFragment.runScriptAction(fragment, colorName, position);
         return Unit.INSTANCE;
      }
      default: {
         Intrinsics.checkNotNullParameter(colorName, "colorName");
         // Same swap as the font branch but on backgroundColor; the chosen row index is also the
         // scroll target below.
         int previousIndex = Defaults.backgroundColor;
         Defaults.backgroundColor = selectedIndex;
         PreviewFragment fragment = this.fragment;
         RecyclerView.Adapter controller = fragment.colorAdapter;
         if(controller != null) {
            controller.notifyItemChanged(previousIndex);
         }

         RecyclerView.Adapter updatedController = fragment.colorAdapter;
         if(updatedController != null) {
            updatedController.notifyItemChanged(Defaults.backgroundColor);
         }

         int position = this.position;
         Log.d("TAG2256", "performTaskForFontColor: " + position);
         // Only the background branch moves the list to the chosen option.
         fragment.getBinding().recyclerView.scrollToPosition(selectedIndex);
         PreviewFragment.runScriptAction(fragment, colorName, position);
         return Unit.INSTANCE;
      }
      }
   }
}
