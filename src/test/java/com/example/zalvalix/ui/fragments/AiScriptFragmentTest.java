/*
 * Tests the AI script screen. Setup gives the app an API key and a device id, and teardown clears
 * the key and stops any extra server. openAi reaches the screen from the Write tab. fill, pickTone
 * and generate drive the form. chatRequest and reports read back the recorded requests, so
 * prompts, headers and report bodies can be checked.
 */
package com.example.zalvalix.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;

import com.example.teleprompter.R;
import com.example.teleprompter.ui.fragments.GoToRecordVideoFragment;
import com.example.teleprompter.ui.fragments.PreviewFragment;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.callbacks.Defaults;
import databinding.AiScriptFragmentBinding;
import standin.StandInServer;
import testutil.AppTest;

/** Job 7: a script generated from a topic, tone and length, used, and its output reported. */
public class AiScriptFragmentTest extends AppTest {
    /**
     * This server is created only by the error test, so teardown checks for null before stopping
     * it.
     */
    private StandInServer failing;

    @Before
    public void withAKey() {
        // the app sends its key as a bearer token; the stand-in takes any
        Defaults.API_KEY = Defaults.aiApiKey = "test-key";
        // This id is what the report requests send in their "id" field.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
    }

    @After
    public void noKey() {
        // The key fields are static, so they are reset to keep later tests from inheriting a key.
        Defaults.API_KEY = Defaults.aiApiKey = "";
        if (failing != null) {
            failing.stop();
        }
    }

    /** Home -> Write tab -> "Try AI". */
    private AiScriptFragment openAi() {
        onboardingDone();
        start();
        activity.getBinding().bottomNavigation.setSelectedItemId(R.id.writeScript);
        idle(500);
        ((WriteOrEditScriptFragment) screen()).getBinding().tryAi.performClick();
        idle(1000);
        AiScriptFragment ai = (AiScriptFragment) screen();
        // The tone list fills in after the screen opens.
        waitFor("the tones", () -> ai.getBinding().toneDropdown.getAdapter() != null);
        return ai;
    }

    private static void fill(AiScriptFragmentBinding b, String topic, String audience) {
        b.topicInput.setText(topic);
        // The second field is the description; when it is empty the screen shows "Enter any
        // description".
        b.scriptInput.setText(audience);
    }

    private void pickTone(AiScriptFragmentBinding b, int position) {
        b.toneDropdown.performClick();
        idle(100);
        // The dropdown is opened first so that a row can be highlighted. performCompletion then
        // commits that row as if it had been tapped.
        b.toneDropdown.setListSelection(position);
        b.toneDropdown.performCompletion();
    }

    private GoToRecordVideoFragment generate(AiScriptFragmentBinding b) {
        b.generateScriptAif.performClick();
        // The app navigates to the script screen before any reply arrives; the key-less test
        // reaches it without any request being made. The script text is filled in later.
        waitFor("the script screen", () -> screen() instanceof GoToRecordVideoFragment);
        return (GoToRecordVideoFragment) screen();
    }

    private JsonObject chatRequest(int index) {
        // Picks the index-th chat request in the order it arrived. get() throws when fewer
        // requests have been made.
        return server.received.stream().filter(r -> r.path.equals("/v1/chat/completions"))
                .skip(index).findFirst().get().json();
    }

    @Test
    public void topicWithToneAndLengthComesBackAsAScriptAndAgainOnRegenerate() {
        AiScriptFragment ai = openAi();
        AiScriptFragmentBinding b = ai.getBinding();
        fill(b, "honey bees", "school class");
        pickTone(b, 1); // Casual
        // Long asks for 5000 characters in the prompt, while Short asks for 2000.
        b.thirdOption.performClick(); // Long
        GoToRecordVideoFragment result = generate(b);
        waitFor("the script", () -> result.getBinding().script.length() > 0);
        String script = result.getBinding().script.getText().toString();
        assertTrue(script, script.startsWith("Welcome! Today we talk about honey bees."));
        assertTrue(script, script.contains("casual tone"));
        assertEquals("Script Generated Successfully", ShadowToast.getTextOfLatestToast());
        String prompt = chatRequest(0).getAsJsonArray("messages").get(0).getAsJsonObject().get("content").getAsString();
        // The chosen tone and length are written into the first message of the request.
        assertTrue(prompt, prompt.contains("keep the tone Casual") && prompt.contains("should be 5000 characters"));
        assertEquals("Bearer test-key", server.received.get(0).header("Authorization"));

        // back on the topic screen, another length and Generate again: a new request, a new script
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        assertSame(ai, screen());
        b.firstOption.performClick(); // Short
        GoToRecordVideoFragment again = generate(b);
        waitFor("the second script", () -> again.getBinding().script.length() > 0);
        assertTrue(chatRequest(1).getAsJsonArray("messages").toString().contains("should be 2000 characters"));
    }

    @Test
    public void usedScriptReachesTheWriteScreenAndItsReportIsSent() {
        // Camera and microphone are granted before the teleprompter is started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        AiScriptFragmentBinding b = openAi().getBinding();
        fill(b, "city parks", "family audience");
        GoToRecordVideoFragment result = generate(b);
        waitFor("the script", () -> result.getBinding().script.length() > 0);
        String script = result.getBinding().script.getText().toString();

        // use it: start the teleprompter, then its edit button opens the write screen with it
        result.getBinding().startZalvalix.performClick();
        idle(3500);
        ((PreviewFragment) screen()).getBinding().editScriptBtn.performClick();
        idle(1000);
        WriteOrEditScriptFragment write = (WriteOrEditScriptFragment) screen();
        // The text from the script screen is carried through the teleprompter to the write screen
        // unchanged.
        assertEquals(script, write.getBinding().editText.getText().toString());

        // report the output without touching a reason: the first one is chosen
        write.getBinding().aiButton.performClick();
        idle(200);
        // No reason was ticked, so the dialog submits its first reason, "Offensive or harmful".
        ShadowDialog.getLatestDialog().findViewById(R.id.reportSubmitButton).performClick();
        waitFor("the report reply", () -> "Report Submitted Successfully".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> reports = reports();
        assertEquals("device-42", reports.get(0).get("id").getAsString());
        assertEquals("Offensive or harmful", reports.get(0).get("message").getAsString());
        // After a successful report the report layout is hidden.
        assertEquals(View.GONE, write.getBinding().reportLayout.getVisibility());

        // report again with another reason
        write.getBinding().aiButton.performClick();
        idle(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.reportReasonWrong)).setChecked(true);
        dialog.findViewById(R.id.reportSubmitButton).performClick();
        waitFor("the second report", () -> reports().size() == 2);
        assertEquals("Wrong or misleading", reports().get(1).get("message").getAsString());
    }

    private List<JsonObject> reports() {
        // Report bodies are read back from the recorded requests in the order they arrived.
        return server.received.stream().filter(r -> r.path.equals("/report")).map(r -> r.json()).collect(Collectors.toList());
    }

    @Test
    public void emptyTopicOrDescriptionGetsTheScreensMessages() {
        AiScriptFragment ai = openAi();
        AiScriptFragmentBinding b = ai.getBinding();
        // A topic of one space counts as empty, just like the empty description.
        fill(b, " ", "");
        b.generateScriptAif.performClick();
        idle(500);
        assertEquals("Enter any topic", b.topicInput.getError().toString());
        assertEquals("Enter any description", b.scriptInput.getError().toString());
        assertSame(ai, screen());
        // Validation stops the form before any request is sent.
        assertTrue(server.received.isEmpty());
    }

    @Test
    public void withoutAKeyNoRequestIsMade() {
        // Without a key the app still opens the script screen, but it asks for another try and
        // sends no chat request.
        Defaults.API_KEY = Defaults.aiApiKey = "";
        AiScriptFragmentBinding b = openAi().getBinding();
        fill(b, "trains", "commuters");
        GoToRecordVideoFragment result = generate(b);
        waitFor("the toast", () -> "Press Generate Button Again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(result.getBinding().script.getText().toString().contains("trains"));
        assertTrue(server.received.stream().noneMatch(r -> r.path.equals("/v1/chat/completions")));
    }

    @Test
    public void anErrorReplyOrAnUnreachableServerAsksToGenerateAgain() throws IOException {
        // the service answers with an error
        failing = new StandInServer().route("POST", "/v1/chat/completions",
                r -> StandInServer.error(500, "The server had an error while processing your request.")).start(0);
        // The base URL is set before openAi, so the generate request goes to the server that
        // always answers 500.
        Defaults.BASE_URL = failing.baseUrl();
        AiScriptFragmentBinding b = openAi().getBinding();
        fill(b, "rivers", "hikers");
        GoToRecordVideoFragment result = generate(b);
        waitFor("the toast", () -> "Press Generate Button Again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(result.getBinding().script.getText().toString().contains("rivers"));
        // Exactly one attempt was made, and it put nothing of the topic into the script.
        assertEquals(1, failing.received.size());

        // then nothing listens at the service's address any more
        failing.stop();
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        // Clearing the earlier toast keeps the next wait from matching the first failure's
        // message.
        ShadowToast.reset();
        // With the server stopped the connection is refused, and this takes the same path as an
        // error reply.
        GoToRecordVideoFragment offline = generate(b);
        waitFor("the toast", () -> "Press Generate Button Again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(offline.getBinding().script.getText().toString().contains("rivers"));
    }
}
