/*
 * Drives the home screen's saved-scripts list through the running activity. homeWithOneScript
 * saves one script from the Preview tab and returns to home, which leaves exactly one row. The
 * tests then open that row for editing, save the edit, delete it, or write a second script
 * alongside it. savedScripts polls the pager until its list has the wanted row count. row lays out
 * the RecyclerView so that its rows can be clicked. The view model taken from the write screen is
 * read to check what was stored.
 */
package com.example.teleprompter.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.teleprompter.R;
import com.example.teleprompter.mvvm.model.scriptsaved.Script;
import com.example.zalvalix.ui.fragments.WriteOrEditScriptFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.zalvalix.viewmodel.ZalvalixViewModel;
import testutil.AppTest;

/** Job 6: the saved scripts on home: list, open for editing, save the edit, delete. */
public class SavedScriptsTest extends AppTest {

    /** The home pager's first page (tag "f0"), once its list shows the given number of rows. */
    private SavedScripts savedScripts(int rows) {
        // The page is looked up again on every poll because the pager may not have created "f0"
        // yet, or its adapter may still be null. Matching the exact count also waits out a list
        // update, for example 0 rows after a delete.
        waitFor(rows + " saved scripts", () -> {
            SavedScripts page = (SavedScripts) activity.getSupportFragmentManager().findFragmentByTag("f0");
            return page != null && page.listAdapter != null && page.listAdapter.getItemCount() == rows;
        });
        // The page is fetched again after the wait, since the instance found inside the lambda
        // cannot be returned from it.
        return (SavedScripts) activity.getSupportFragmentManager().findFragmentByTag("f0");
    }

    private View row(SavedScripts list, int position) {
        RecyclerView recycler = list.getBinding().recyclerView;
        // A headless RecyclerView may never have been laid out, which would leave no view holders.
        // A measure spec of 0 is UNSPECIFIED, and the layout then binds the rows that fit in 1080
        // by 1920 pixels.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        // This is null, and the call throws, when the position is not among the rows bound by that
        // layout.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** From the start, a script saved from the Preview tab, listed on home. */
    private SavedScripts homeWithOneScript() {
        onboardingDone();
        start();
        // a script saved from the Preview tab
        ((MainFragment) screen()).getBinding().preview.performClick();
        idle(500);
        GoToRecordVideoFragment preview = (GoToRecordVideoFragment) screen();
        preview.getBinding().script.setText("Morning news about the harbour");
        preview.getBinding().saveScript.performClick();
        idle(500);
        // Switching the bottom navigation back to home is what brings the pager's first page back
        // for savedScripts to find.
        activity.getBinding().bottomNavigation.setSelectedItemId(R.id.mainFragment);
        idle(500);
        return savedScripts(1);
    }

    @Test
    public void savedScriptOpensForEditingSavesTheEditUnderItsIdAndDeletes() {
        SavedScripts list = homeWithOneScript();
        Script saved = list.listAdapter.getCurrentList().get(0);
        // The title is the first two words of the saved text: "Morning news about the harbour"
        // gives "Morning news".
        assertEquals("Morning news", saved.getTitle());

        // tap: the write screen opens with the script
        row(list, 0).performClick();
        idle(500);
        WriteOrEditScriptFragment write = (WriteOrEditScriptFragment) screen();
        assertEquals("Morning news about the harbour", write.getBinding().editText.getText().toString());
        write.getBinding().editText.setText("Evening news about the harbour and the boats");
        write.getBinding().clearButton.performClick(); // Done
        idle(1000);
        // Done carries the edited text on to the record screen, so the edit shows up there before
        // it is saved.
        GoToRecordVideoFragment next = (GoToRecordVideoFragment) screen();
        assertEquals("Evening news about the harbour and the boats", next.getBinding().script.getText().toString());
        next.getBinding().saveScript.performClick();
        ZalvalixViewModel viewModel = write.getViewModel();
        // Saving is not finished when the click returns. The wait ends once the stored row's title
        // has become the first two words of the new text.
        waitFor("the edit saved", () -> "Evening news".equals(viewModel.getAllScript().get(0).getTitle()));
        // the same row (same id) holds the edit: its title, the first two words, changed with it
        List<Script> rows = viewModel.getAllScript();
        assertEquals(1, rows.size());
        // The id is unchanged, so the edit updated the existing row rather than inserting a second
        // one.
        assertEquals(saved.getId(), rows.get(0).getId());

        // menu of the row, then confirm the delete
        activity.getBinding().bottomNavigation.setSelectedItemId(R.id.mainFragment);
        idle(500);
        SavedScripts home = savedScripts(1);
        // The row's own menu button opens a confirmation dialog, and the newest dialog's confirm
        // button performs the delete.
        row(home, 0).findViewById(R.id.scriptMenu).performClick();
        idle(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        // Waits until the list has emptied, so the view-model check and the empty-state check both
        // run after the delete has landed.
        savedScripts(0);
        assertTrue(viewModel.getAllScript().isEmpty());
        assertEquals(View.VISIBLE, home.getBinding().rootNoScripts.getVisibility());
    }

    @Test
    public void aNewScriptAfterAnOpenedOneLeftUnsavedIsInsertedBesideIt() {
        // The saved script is opened but never saved. The test leaves through home and then starts
        // a fresh script from the Write tab.
        row(homeWithOneScript(), 0).performClick();
        idle(500);
        activity.getBinding().bottomNavigation.setSelectedItemId(R.id.mainFragment);
        idle(500);
        activity.getBinding().bottomNavigation.setSelectedItemId(R.id.writeScript);
        idle(500);
        WriteOrEditScriptFragment write = (WriteOrEditScriptFragment) screen();
        write.getBinding().editText.setText("A brand new script");
        write.getBinding().clearButton.performClick(); // Done
        idle(1000);
        ((GoToRecordVideoFragment) screen()).getBinding().saveScript.performClick();
        ZalvalixViewModel viewModel = write.getViewModel();
        // Two rows means the new script got its own row instead of overwriting the one opened
        // earlier.
        waitFor("the new script saved", () -> viewModel.getAllScript().size() == 2);
        // The original script sits at index 1, so the new one is listed ahead of it at index 0.
        assertEquals("Morning news", viewModel.getAllScript().get(1).getTitle());
    }
}
