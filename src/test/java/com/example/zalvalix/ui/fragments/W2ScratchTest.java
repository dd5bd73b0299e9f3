package com.example.zalvalix.ui.fragments;

import static org.junit.Assert.*;

import com.example.teleprompter.R;
import com.example.teleprompter.ui.fragments.GoToRecordVideoFragment;
import com.example.teleprompter.ui.fragments.MainFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.callbacks.Defaults;
import databinding.AiScriptFragmentBinding;
import testutil.AppTest;

public class W2ScratchTest extends AppTest {
    @Test
    public void explore() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Defaults.API_KEY = Defaults.aiApiKey = "test-key";
        onboardingDone();
        start();
        activity.getBinding().bottomNavigation.setSelectedItemId(R.id.writeScript);
        idle(500);
        WriteOrEditScriptFragment w = (WriteOrEditScriptFragment) screen();
        w.getBinding().tryAi.performClick();
        idle(1000);
        System.out.println("W2 screen " + screen());
        AiScriptFragment ai = (AiScriptFragment) screen();
        AiScriptFragmentBinding b = ai.getBinding();
        waitFor("tones", () -> b.toneDropdown.getAdapter() != null);
        b.topicInput.setText("bees");
        b.scriptInput.setText("school class");
        b.toneDropdown.showDropDown();
        b.toneDropdown.setListSelection(2);
        b.toneDropdown.performCompletion();
        System.out.println("W2 tone " + ai.tone);
        b.firstOption.performClick();
        System.out.println("W2 net " + utils.AppUtils.isNetworkAvailable(activity) + " probe " + Defaults.PROBE_HOST + ":" + Defaults.PROBE_PORT);
        b.generateScriptAif.performClick();
        idle(2000);
        System.out.println("W2 after gen toast " + ShadowToast.getTextOfLatestToast() + " err " + b.topicInput.getError() + " screen " + screen());
        waitFor("gtrv", () -> screen() instanceof GoToRecordVideoFragment);
        System.out.println("W2 screen " + screen());
        GoToRecordVideoFragment g = (GoToRecordVideoFragment) screen();
        waitFor("request", () -> server.received.size() > 0);
        idle(2000);
        System.out.println("W2 req " + server.received.get(0).body);
        System.out.println("W2 toast " + ShadowToast.getTextOfLatestToast());
        System.out.println("W2 gtrv text '" + g.getBinding().script.getText() + "'");
    }
}
