/*
 * Tests the translate screen, which is reached from the record screen's translate button.
 * openTranslate types a script on the Write tab and presses Done. translateFrom opens the screen
 * and waits for its language list to load. position finds a language's index by its code. Tests
 * count the requests the test server received, which tells whether a translation was actually
 * sent.
 */
package com.example.teleprompter.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.view.View;

import com.example.teleprompter.R;
import com.example.zalvalix.mvvm.model.language.Languages;
import com.example.zalvalix.ui.fragments.WriteOrEditScriptFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.callbacks.Defaults;
import bindings.TranslateFragmentBinding;
import testutil.AppTest;

/** Job 8: a script translated through the stand-in, swap, copy, and the empty and error paths. */
public class TranslateFragmentTest extends AppTest {

    /** Home → Write tab, type the script, Done → record screen → translate button. */
    private TranslateFragment openTranslate(String script) {
        onboardingDone();
        start();
        activity.getBinding().bottomNavigation.setSelectedItemId(R.id.writeScript);
        idle(500);
        WriteOrEditScriptFragment write = (WriteOrEditScriptFragment) screen();
        write.getBinding().editText.setText(script);
        write.getBinding().clearButton.performClick();
        idle(1000);
        // The cast fails if Done did not land on the record screen.
        return translateFrom((GoToRecordVideoFragment) screen());
    }

    /** The record screen's translate button, up to the translate screen with its languages. */
    private TranslateFragment translateFrom(GoToRecordVideoFragment record) {
        record.getBinding().translateAif.performClick();
        idle(1000);
        TranslateFragment translate = (TranslateFragment) screen();
        // The languages load after the screen opens, and the target spinner only gets an adapter
        // once they arrive.
        waitFor("language list", () -> translate.getBinding().spinnerLanguageTarget.getAdapter() != null);
        return translate;
    }

    /**
     * This is a linear search of the target spinner. Its index is also used to select in the
     * source spinner, which assumes both spinners list the languages in the same order.
     */
    private static int position(TranslateFragmentBinding b, String code) {
        for (int i = 0; i < b.spinnerLanguageTarget.getCount(); i++) {
            if (((Languages) b.spinnerLanguageTarget.getItemAtPosition(i)).getCode().equals(code)) {
                return i;
            }
        }
        // Fails the test and names the missing code, rather than selecting a wrong position.
        throw new AssertionError("no language " + code);
    }

    @Test
    public void scriptComesBackTranslatedIntoTheChosenLanguage() {
        TranslateFragment translate = openTranslate("Hello everyone, welcome to the show.");
        TranslateFragmentBinding b = translate.getBinding();
        assertEquals("Hello everyone, welcome to the show.", b.inputEditText.getText().toString());
        b.spinnerLanguageSource.setSelection(position(b, "en"));
        b.spinnerLanguageTarget.setSelection(position(b, "fr"));
        b.translateAif.performClick();
        // The reply replaces the input text in place: "Hello everyone, ..." comes back as "[fr]
        // Hello everyone, ...".
        waitFor("translation", () -> b.inputEditText.getText().toString().startsWith("[fr]"));
        assertEquals("[fr] Hello everyone, welcome to the show.", b.inputEditText.getText().toString());
        assertEquals(View.GONE, b.loadingView.getVisibility());
        // Exactly one request was sent per tap.
        assertEquals(1, server.received.size());
    }

    @Test
    public void textTypedOnTheScriptScreenIsTranslatedAndUsedThere() {
        onboardingDone();
        start();
        activity.getBinding().bottomNavigation.setSelectedItemId(R.id.previewScriptFragment);
        idle(500);
        GoToRecordVideoFragment record = (GoToRecordVideoFragment) screen();
        // A script of spaces only counts as empty: a toast is shown and the screen does not
        // change.
        record.getBinding().script.setText("   ");
        record.getBinding().translateAif.performClick();
        assertEquals("Nothing to translate", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof GoToRecordVideoFragment);

        idle(1100);
        record.getBinding().script.setText("Typed on the script screen.");
        TranslateFragmentBinding b = translateFrom(record).getBinding();
        assertEquals("Typed on the script screen.", b.inputEditText.getText().toString());
        b.spinnerLanguageTarget.setSelection(position(b, "fr"));
        b.translateAif.performClick();
        waitFor("translation", () -> b.inputEditText.getText().toString().startsWith("[fr]"));
        // translateButton returns the translated text to the record screen and replaces its
        // script.
        b.translateButton.performClick();
        idle(1000);
        assertEquals("[fr] Typed on the script screen.", ((GoToRecordVideoFragment) screen()).getBinding().script.getText().toString());
    }

    @Test
    public void swapExchangesTheLanguagesAndCopyFillsTheClipboard() {
        TranslateFragment translate = openTranslate("Good morning.");
        TranslateFragmentBinding b = translate.getBinding();
        b.spinnerLanguageSource.setSelection(position(b, "en"));
        b.spinnerLanguageTarget.setSelection(position(b, "de"));
        // actionButton swaps the source and target languages, both in the fragment's fields and in
        // the target spinner's selection.
        b.actionButton.performClick();
        assertEquals("de", translate.sourceLanguage.getCode());
        assertEquals("en", translate.targetLanguage.getCode());
        assertEquals(position(b, "en"), b.spinnerLanguageTarget.getSelectedItemPosition());

        // This button copies the current input text to the clipboard.
        b.swapButton.performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("Good morning.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text copied to clipboard", ShadowToast.getTextOfLatestToast());

        // the same language on both sides: nothing to swap, nothing to translate
        b.spinnerLanguageTarget.setSelection(position(b, "de"));
        // With German on both sides the swap is refused with a toast.
        b.actionButton.performClick();
        assertEquals("Both Languages are same", ShadowToast.getTextOfLatestToast());
        idle(1100);
        // A translation with the same language on both sides is also refused before any request is
        // made.
        b.translateAif.performClick();
        assertEquals("Select different language", ShadowToast.getTextOfLatestToast());
        // No request reached the server at any point in this test.
        assertEquals(0, server.received.size());
    }

    @Test
    public void emptyTextIsNotCopiedNorTranslated() {
        TranslateFragment translate = openTranslate("Some words.");
        TranslateFragmentBinding b = translate.getBinding();
        // Input of spaces only: the language button, copy and translate all refuse it.
        b.inputEditText.setText("  ");
        b.targetLanguageButton.performClick();
        assertEquals("Please Enter Any Content", ShadowToast.getTextOfLatestToast());
        b.swapButton.performClick();
        assertEquals("Nothing to copy", ShadowToast.getTextOfLatestToast());
        b.translateAif.performClick();
        // The long idle gives any request time to be sent, so the zero count means none was made.
        idle(3000);
        assertEquals(0, server.received.size());
    }

    @Test
    public void anErrorReplyEndsTheLoadingWithoutAResult() {
        // the service answers this app with an error (no such endpoint)
        Defaults.BASE_URL = server.baseUrl() + "gone/";
        TranslateFragment translate = openTranslate("Hello there.");
        TranslateFragmentBinding b = translate.getBinding();
        b.spinnerLanguageTarget.setSelection(position(b, "es"));
        b.translateAif.performClick();
        // The test waits for both the request and the repository's job to finish, and then idles
        // so the UI can react to the failed result.
        waitFor("the error reply", () -> server.received.size() == 1 && translate.getViewModel().repository.getJob() != null
                && translate.getViewModel().repository.getJob().isCompleted());
        idle(200);
        assertEquals(View.GONE, b.loadingView.getVisibility());
        // After the error the input is cleared, the loading view is hidden and the button can be
        // pressed again.
        assertEquals("", b.inputEditText.getText().toString());
        assertTrue(b.translateButton.isEnabled());
    }
}
