/*
 * Tests the offline paths of the AI and translate screens. Before each test, onboarding is marked
 * done and the app is started on home. By default the probe answers, because AppTest points it at
 * the local server. Offline cases either move the probe to a closed port or remove the active
 * network. Every check polls, through waitFor, for the latest toast text or for requests the
 * server has recorded.
 */
package com.example.zalvalix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.example.teleprompter.R;
import com.example.teleprompter.ui.fragments.GoToRecordVideoFragment;
import com.example.teleprompter.ui.fragments.TranslateFragment;
import com.example.zalvalix.ui.fragments.AiScriptFragment;
import com.example.zalvalix.ui.fragments.WriteOrEditScriptFragment;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.callbacks.Defaults;
import testutil.AppTest;

/** The connectivity probe (a TCP connect to Defaults.PROBE_HOST:PROBE_PORT) and the screens' offline paths. */
public class ConnectivityTest extends AppTest {
    @Before
    public void goHome() {
        onboardingDone();
        start();
    }

    /** Points the probe at a port where nothing listens. */
    private static void probeClosedPort() throws IOException {
        // Port 0 binds a free port, and closing the socket at the end of the try leaves nothing
        // listening there when the probe connects.
        try (ServerSocket socket = new ServerSocket(0)) {
            Defaults.PROBE_PORT = socket.getLocalPort();
        }
    }

    /** Write tab, then "try AI", then fills topic and description and taps generate. */
    private AiScriptFragment generateWithAi() {
        // Opens the write tab; the idle periods let each navigation finish before screen() is
        // cast.
        activity.getBinding().bottomNavigation.setSelectedItemId(R.id.writeScript);
        idle(500);
        ((WriteOrEditScriptFragment) screen()).getBinding().tryAi.performClick();
        idle(1500);
        AiScriptFragment ai = (AiScriptFragment) screen();
        ai.getBinding().topicInput.setText("Morning routines");
        ai.getBinding().scriptInput.setText("a short social video");
        ai.getBinding().generateScriptAif.performClick();
        return ai;
    }

    private void waitForToast(String text) {
        // The text is compared with text.equals, so a null latest toast simply keeps the wait
        // going.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withTheProbeAnsweredTheAiScreenGoesOnToGenerate() {
        // Defaults statics outlive the test, so the key is saved here and restored in finally.
        String key = Defaults.aiApiKey;
        Defaults.aiApiKey = "test-key";
        try {
            generateWithAi();
            // The request must carry the typed topic, which shows that the input reached the
            // completion call.
            waitFor("chat completion request", () -> server.received.stream().anyMatch(
                    r -> r.path.endsWith("chat/completions") && r.body.contains("Morning routines")));
            waitForToast("Script Generated Successfully");
        } finally {
            Defaults.aiApiKey = key;
        }
    }

    @Test
    public void withNothingListeningTheAiScreenSaysNoInternet() throws IOException {
        probeClosedPort();
        AiScriptFragment ai = generateWithAi();
        waitForToast("No Internet");
        // The offline toast leaves the user on the AI screen.
        assertTrue(screen() == ai);

        // the screen's receiver checks again on a connectivity change and tells the same
        ShadowToast.reset();
        // The reset above cleared the last toast, so this wait needs a new toast caused by the
        // broadcast.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForToast("No Internet");
    }

    @Test
    public void withNoNetworkAtAllTheAiScreenSaysNoInternetThoughTheProbeWouldAnswer() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the toast must come from the network check, since the probe port
        // still answers.
        shadowOf(manager).setActiveNetworkInfo(null);
        generateWithAi();
        waitForToast("No Internet");
    }

    @Test
    public void withNothingListeningTranslateSaysNoInternetAndKeepsTheScript() throws IOException {
        activity.getBinding().bottomNavigation.setSelectedItemId(R.id.writeScript);
        idle(500);
        WriteOrEditScriptFragment write = (WriteOrEditScriptFragment) screen();
        write.getBinding().editText.setText("Hello everyone.");
        // Per the cast that follows, tapping clearButton with text entered leads to
        // GoToRecordVideoFragment.
        write.getBinding().clearButton.performClick();
        idle(1000);
        ((GoToRecordVideoFragment) screen()).getBinding().translateAif.performClick();
        idle(1000);
        TranslateFragment translate = (TranslateFragment) screen();
        // The spinner gets its adapter only once the language list has loaded off the main thread,
        // so the test polls for it.
        waitFor("language list", () -> translate.getBinding().spinnerLanguageTarget.getAdapter() != null);

        // The probe is closed only after the list is ready, so just the translate tap sees the
        // closed port.
        probeClosedPort();
        translate.getBinding().translateAif.performClick();
        waitForToast("No Internet");
        assertEquals("Hello everyone.", translate.getBinding().inputEditText.getText().toString());
        // The received list is cleared before each test, so zero means no HTTP request at all
        // reached the server.
        assertEquals(0, server.received.size());
    }
}
