/*
 * Covers the Write tab. Typed text moves on to the Preview tab's script screen, is saved there
 * through the view model to the database, and is listed again by home after the activity is
 * rebuilt. Blank text gets the screen's error and toasts and saves nothing, and the text field
 * keeps at most 6000 characters. The button named clearButton acts as Done, and nextButton acts as
 * Clear.
 */
package com.example.zalvalix.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.teleprompter.R;
import com.example.teleprompter.mvvm.model.scriptsaved.Script;
import com.example.teleprompter.ui.fragments.GoToRecordVideoFragment;
import com.example.teleprompter.ui.fragments.MainFragment;
import com.example.teleprompter.ui.fragments.SavedScripts;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import testutil.AppTest;

/** Job 5: write a script on the Write tab and save it (Room), with the screen's own rules. */
public class WriteOrEditScriptFragmentTest extends AppTest {

    private WriteOrEditScriptFragment openWrite() {
        onboardingDone();
        start();
        activity.getBinding().bottomNavigation.setSelectedItemId(R.id.writeScript);
        idle(500);
        return (WriteOrEditScriptFragment) screen();
    }

    @Test
    public void typedScriptIsSavedAndListedAfterARestart() {
        WriteOrEditScriptFragment write = openWrite();
        write.getBinding().editText.setText("Welcome to the channel, today we cook rice.");
        write.getBinding().clearButton.performClick(); // Done
        idle(1000);
        GoToRecordVideoFragment next = (GoToRecordVideoFragment) screen();
        assertEquals("Welcome to the channel, today we cook rice.", next.getBinding().script.getText().toString());
        next.getBinding().saveScript.performClick();
        waitFor("Script Saved", () -> "Script Saved".equals(ShadowToast.getTextOfLatestToast()));
        // the app's database allows queries on the main thread
        waitFor("the row", () -> !write.getViewModel().getAllScript().isEmpty());
        Script row = write.getViewModel().getAllScript().get(0);
        // The title is the content's opening "Welcome to", not the whole text.
        assertEquals("Welcome to", row.getTitle());
        assertEquals("Welcome to the channel, today we cook rice.", row.getContent());

        // the activity starts again: home lists the script from the database
        controller.pause().stop().destroy();
        start();
        assertTrue(screen() instanceof MainFragment);
        // The fragment tagged f0 is the saved-scripts list that home shows.
        SavedScripts list = (SavedScripts) activity.getSupportFragmentManager().findFragmentByTag("f0");
        // listAdapter stays null until the list is set up, so the wait checks for null before
        // counting.
        waitFor("the list", () -> list.listAdapter != null && list.listAdapter.getItemCount() == 1);
        assertEquals("Welcome to the channel, today we cook rice.", list.listAdapter.getCurrentList().get(0).getContent());
    }

    @Test
    public void blankTextGetsTheScreensMessagesAndNothingIsSaved() {
        WriteOrEditScriptFragment write = openWrite();
        write.getBinding().editText.setText("   ");
        write.getBinding().clearButton.performClick(); // Done
        idle(500);
        assertEquals("Enter any text", write.getBinding().editText.getError().toString());
        // Done with blank text keeps the very same screen instance.
        assertTrue(screen() == write);
        write.getBinding().nextButton.performClick(); // Clear
        assertEquals("Nothing to clear", ShadowToast.getTextOfLatestToast());

        // the Preview tab's save with an empty script
        activity.getBinding().bottomNavigation.setSelectedItemId(R.id.previewScriptFragment);
        idle(500);
        GoToRecordVideoFragment preview = (GoToRecordVideoFragment) screen();
        // The script here is empty rather than spaces, and the script screen answers with its own
        // message, Write Script.
        preview.getBinding().script.setText("");
        preview.getBinding().saveScript.performClick();
        waitFor("Write Script", () -> "Write Script".equals(ShadowToast.getTextOfLatestToast()));
        // The table is still empty after both attempts.
        assertTrue(write.getViewModel().getAllScript().isEmpty());
    }

    @Test
    public void textIsCutAtTheCharacterLimit() {
        WriteOrEditScriptFragment write = openWrite();
        StringBuilder text = new StringBuilder();
        // "word " is five characters long, so 1220 appends give exactly 6100, which the field cuts
        // by 100 to 6000.
        while (text.length() < 6100) {
            text.append("word ");
        }
        write.getBinding().editText.setText(text);
        assertEquals(6000, write.getBinding().editText.length());
    }
}
