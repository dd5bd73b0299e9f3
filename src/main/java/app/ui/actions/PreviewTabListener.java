/*
 * Tab listener for PreviewFragment's option tabs that fills the shared recyclerView with a
 * different list for each tab. Tab 0 shows typefaces with a TypefaceAction callback, tabs 1 and 3
 * show the color palette with a FontColorAction callback, and tabs 2 and 4 go to
 * PreviewFragment.updateModeUi. Only selection does work: unselect and reselect are ignored, so
 * tapping the current tab again does not rebuild its list.
 */
package app.ui.actions;

import android.content.Context;
import android.view.View;

import com.example.teleprompter.ui.fragments.PreviewFragment;

import java.util.ArrayList;

import app.captions.FontListAdapter;
import app.captions.OptionListAdapter;
import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;
import app.zalvalix.viewmodel.ZalvalixViewModel;

public final class PreviewTabListener implements TabLayout.OnTabSelectedListener {
   public final PreviewFragment fragment;

   public PreviewTabListener(PreviewFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onTabSelected(TabLayout.Tab tab) {
      Intrinsics.checkNotNullParameter(tab, "tab");
      // Positions above 4 fail every check below and change nothing.
      int position = tab.getPosition();
      PreviewFragment fragment = this.fragment;
      if(position != 0) {
         if(position != 1) {
            if(position != 2) {
               if(position != 3) {
                  if(position == 4) {
                     fragment.updateModeUi(position);
                  }
               } else {
                  // Each list tab shows the list and hides emptyView itself; tabs 2 and 4 leave
                  // both views to updateModeUi.
                  fragment.getBinding().recyclerView.setVisibility(View.VISIBLE);
                  fragment.getBinding().emptyView.setVisibility(View.GONE);
                  Context context = fragment.context;
                  // checkNotNull throws when fragment.context is null, before any adapter is
                  // built.
                  Intrinsics.checkNotNull(context);
                  // A new palette and a new adapter are built each time this tab is selected, with
                  // the tab position 3 passed to the adapter.
                  ArrayList list = fragment.getViewModel().loadColorPalette();
                  OptionListAdapter colorAdapter = new OptionListAdapter(context, list, position);
                  // The adapter is stored in colorAdapter before its callback is set, because
                  // FontColorAction reads fragment.colorAdapter to redraw rows.
                  fragment.colorAdapter = colorAdapter;
                  // Tab 1 uses mode 0 (font color) and tab 3 uses mode 1 (background color). The
                  // tab position is passed to both the adapter and the action.
                  colorAdapter.onOptionSelected = new FontColorAction(fragment, position, 1);
                  fragment.getBinding().recyclerView.setAdapter(fragment.colorAdapter);
               }
            } else {
               // Tabs 2 and 4 both go to updateModeUi, each with its own position.
               fragment.updateModeUi(position);
            }
         } else {
            fragment.getBinding().recyclerView.setVisibility(View.VISIBLE);
            fragment.getBinding().emptyView.setVisibility(View.GONE);
            Context context = fragment.context;
            Intrinsics.checkNotNull(context);
            ArrayList list = fragment.getViewModel().loadColorPalette();
            OptionListAdapter colorAdapter = new OptionListAdapter(context, list, position);
            fragment.colorAdapter = colorAdapter;
            colorAdapter.onOptionSelected = new FontColorAction(fragment, position, 0);
            fragment.getBinding().recyclerView.setAdapter(fragment.colorAdapter);
         }
      } else {
         fragment.getBinding().recyclerView.setVisibility(View.VISIBLE);
         fragment.getBinding().emptyView.setVisibility(View.GONE);
         Context context = fragment.context;
         // The same null check guards the typeface list, which is loaded with this context.
         Intrinsics.checkNotNull(context);
         ZalvalixViewModel viewModel = fragment.getViewModel();
         ArrayList list = viewModel.loadTypefaces(context);
         FontListAdapter fontAdapter = new FontListAdapter(context, list);
         // The font adapter goes into adapter, not colorAdapter, so colorAdapter keeps the last color
         // adapter.
         fragment.adapter = fontAdapter;
         // TypefaceAction mode 0 scrolls to the chosen row and applies its typeface; the listener
         // is set before the adapter is attached.
         fontAdapter.listener = new TypefaceAction(fragment, 0);
         fragment.getBinding().recyclerView.setAdapter(fragment.adapter);
      }
   }

   @Override
   public final void onTabUnselected(TabLayout.Tab tab) {
   }

   @Override
   public final void onTabReselected(TabLayout.Tab tab) {
   }
}
