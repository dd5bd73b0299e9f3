package com.example.teleprompter.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.teleprompter.R;
import com.example.zalvalix.mvvm.model.language.Languages;
import com.example.zalvalix.ui.fragments.WriteOrEditScriptFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import bindings.TranslateFragmentBinding;
import testutil.AppTest;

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
        GoToRecordVideoFragment record = (GoToRecordVideoFragment) screen();
        record.getBinding().translateAif.performClick();
        idle(1000);
        TranslateFragment translate = (TranslateFragment) screen();
        waitFor("language list", () -> translate.getBinding().spinnerLanguageTarget.getAdapter() != null);
        return translate;
    }

    private static int position(TranslateFragmentBinding b, String code) {
        for (int i = 0; i < b.spinnerLanguageTarget.getCount(); i++) {
            if (((Languages) b.spinnerLanguageTarget.getItemAtPosition(i)).getCode().equals(code)) {
                return i;
            }
        }
        throw new AssertionError("no language " + code);
    }

    @Test
    public void scriptComesBackTranslatedIntoTheChosenLanguage() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        TranslateFragment translate = openTranslate("Hello everyone, welcome to the show.");
        TranslateFragmentBinding b = translate.getBinding();
        assertEquals("Hello everyone, welcome to the show.", b.inputEditText.getText().toString());
        b.spinnerLanguageSource.setSelection(position(b, "en"));
        b.spinnerLanguageTarget.setSelection(position(b, "fr"));
        idle(200);
        b.translateAif.performClick();
        System.out.println("DBG src=" + translate.sourceLanguage + " trg=" + translate.targetLanguage);
        for (int k = 0; k < 50; k++) { idle(100); try { Thread.sleep(100); } catch (InterruptedException e) { } }
        System.out.println("DBG received=" + server.received + " text=" + b.inputEditText.getText() + " toast=" + ShadowToast.getTextOfLatestToast() + " job=" + translate.getViewModel().repository.getJob());
        waitFor("translation", () -> b.inputEditText.getText().toString().startsWith("[fr]"));
        assertEquals("[fr] Hello everyone, welcome to the show.", b.inputEditText.getText().toString());
        assertEquals(1, server.received.size());
    }
}
