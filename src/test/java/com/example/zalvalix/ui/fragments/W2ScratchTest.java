package com.example.zalvalix.ui.fragments;

import static org.junit.Assert.*;

import com.example.teleprompter.R;
import com.example.teleprompter.ui.fragments.GoToRecordVideoFragment;
import com.example.teleprompter.ui.fragments.MainFragment;
import com.example.teleprompter.ui.fragments.SavedScripts;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import testutil.AppTest;

public class W2ScratchTest extends AppTest {
    @Test
    public void explore() {
        onboardingDone();
        start();
        System.out.println("W2 screen " + screen());
        ((MainFragment) screen()).getBinding().addBtn.performClick();
        idle(500);
        System.out.println("W2 screen " + screen());
        WriteOrEditScriptFragment w = (WriteOrEditScriptFragment) screen();
        w.getBinding().editText.setText("My first script about the sea");
        w.getBinding().clearButton.performClick();
        idle(1000);
        System.out.println("W2 screen " + screen() + " toast " + ShadowToast.getTextOfLatestToast());
        GoToRecordVideoFragment g = (GoToRecordVideoFragment) screen();
        System.out.println("W2 gtrv text '" + g.getBinding().script.getText() + "'");
        g.getBinding().script.setText("Typed in preview script");
        g.getBinding().saveScript.performClick();
        idle(1000);
        System.out.println("W2 toast " + ShadowToast.getTextOfLatestToast());
        waitFor("saved", () -> !w.getViewModel().getAllScript().isEmpty());
        System.out.println("W2 scripts " + w.getViewModel().getAllScript());
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(1000);
        System.out.println("W2 screen " + screen());
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(1000);
        System.out.println("W2 screen " + screen());
    }
}
