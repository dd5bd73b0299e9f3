/*
 * Drives the teleprompter's home screen under Robolectric through AppTest's helpers start, screen,
 * nav, idle and waitFor. It covers tabs and navigation buttons, the default video's options, back
 * handling with the drawer, the premium check, text file import through a document picker, and the
 * drawer's menu items. Before each test, goHome points TextDocumentsProvider at a new temporary
 * folder and registers it, clears the static menu flag, then calls onboardingDone() and start().
 * click and backHome idle 1.5 seconds after acting, so navigation and animations settle before the
 * next assertion.
 */
package com.example.teleprompter.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.example.teleprompter.R;
import com.example.zalvalix.ui.fragments.WriteOrEditScriptFragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.callbacks.Defaults;
import storage.PreferenceStore;
import testutil.AppTest;

public class MainFragmentTest extends AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void goHome() {
        // The folder is set before registration so that the provider, registered under AUTHORITY,
        // serves the files each test creates there. TemporaryFolder gives every test a new folder.
        TextDocumentsProvider.folder = folder.getRoot();
        Robolectric.setupContentProvider(TextDocumentsProvider.class, TextDocumentsProvider.AUTHORITY);
        // The flag is static, so without this reset a value left by an earlier test would carry
        // over.
        Defaults.isMenuOpen = false;
        onboardingDone();
        start();
    }

    private MainFragment home() {
        // The cast fails at once if the current screen is not the home fragment.
        return (MainFragment) screen();
    }

    private void click(View view) {
        view.performClick();
        idle(1500);
    }

    private void backHome() {
        // Selecting the home item of the bottom navigation returns from any destination a button
        // reached.
        activity.getBinding().bottomNavigation.setSelectedItemId(R.id.mainFragment);
        idle(1500);
        assertTrue(screen() instanceof MainFragment);
    }

    @Test
    public void homeShowsItsTabsAndEachButtonGoesWhereTheCodeSendsIt() {
        // Two tabs and two pager pages: SavedScripts is present at first, and SavedRecordings once
        // the second tab is selected.
        assertEquals(2, home().getBinding().tabLayout.getTabCount());
        assertEquals(2, home().getBinding().pager.getAdapter().getItemCount());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SavedScripts));
        home().getBinding().tabLayout.getTabAt(1).select();
        idle(500);
        assertEquals(1, home().getBinding().pager.getCurrentItem());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SavedRecordings));

        click(home().getBinding().addBtn);
        assertEquals(R.id.writeOrEditScriptFragment, nav().getCurrentDestination().getId());
        backHome();
        // The preview button and the video card both lead to goToRecordVideoFragment.
        click(home().getBinding().preview);
        assertEquals(R.id.goToRecordVideoFragment, nav().getCurrentDestination().getId());
        backHome();
        click(home().getBinding().videoCard);
        assertEquals(R.id.goToRecordVideoFragment, nav().getCurrentDestination().getId());
        backHome();

        // The first tap on continer shows the menu layout and the second hides it again.
        click(home().getBinding().continer);
        assertEquals(View.VISIBLE, home().getBinding().menuLayout.menuLayout.getVisibility());
        click(home().getBinding().continer);
        assertEquals(View.GONE, home().getBinding().menuLayout.menuLayout.getVisibility());
    }

    /** Taps the default video, whose fade ends with the three options shown in its place. */
    private void showOptions() {
        click(home().getBinding().ivDefaultVideo);
        assertEquals(View.GONE, home().getBinding().ivDefaultVideo.getVisibility());
        assertEquals(View.VISIBLE, home().getBinding().optionOne.getVisibility());
    }

    @Test
    public void defaultVideoGivesWayToOptionsThatOpenTheirScreensAndTheYellowIconOpensPremium() {
        // The options stay hidden until the default video is tapped.
        assertEquals(View.GONE, home().getBinding().optionOne.getVisibility());
        showOptions();
        click(home().getBinding().optionOne);
        assertEquals(R.id.writeOrGetScriptFragment, nav().getCurrentDestination().getId());
        backHome();
        // After returning home the default video shows again and the options are hidden, so
        // showOptions must run before each option.
        assertEquals(View.VISIBLE, home().getBinding().ivDefaultVideo.getVisibility());
        assertEquals(View.GONE, home().getBinding().optionTwo.getVisibility());
        showOptions();
        click(home().getBinding().optionTwo);
        assertEquals(R.id.writeOrEditScriptFragment, nav().getCurrentDestination().getId());
        backHome();
        showOptions();
        click(home().getBinding().optionThree);
        // Option three starts a document picker for a result instead of navigating.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // Starting an activity for a result leaves home as the current screen, so upgradeToPremium
        // can be tapped without backHome.
        click(home().getBinding().upgradeToPremium);
        assertEquals(R.id.premiumFragment, nav().getCurrentDestination().getId());
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeLeaving() {
        // profileIcon opens the drawer, and drawFrames lets its slide finish before back is
        // pressed.
        click(home().getBinding().profileIcon);
        drawFrames();
        // With the drawer open, the first back press only closes it and the activity keeps
        // running.
        activity.getOnBackPressedDispatcher().onBackPressed();
        drawFrames();
        assertFalse(activity.getBinding().drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // A second back press, with the drawer closed, shows a confirmation dialog instead of
        // finishing, and home stays the current screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(screen() instanceof MainFragment);
    }

    @Test
    public void premiumButtonChecksTheStoreWhichFindsNoSubscription() {
        // premium_user is set to true first, so the wait can only end when the store check writes
        // false. The default of true keeps a missing key from ending the wait.
        PreferenceStore.prefs.edit().putBoolean("premium_user", true).commit();
        click(home().getBinding().btnPremium);
        waitFor("store answer", () -> !PreferenceStore.prefs.getBoolean("premium_user", true));
    }

    /** Taps the import button and answers the document picker with the given file. */
    private void importFile(File file) {
        // The menu button opens the picker. ShadowActivity records its intent, so the test answers
        // it without a real picker.
        click(home().getBinding().menu);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertEquals("text/plain", picker.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)[0]);
        // The result carries the provider URI of the given file, from which the home screen reads
        // the text.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(TextDocumentsProvider.uriOf(file)));
    }

    @Test
    public void importingATextFilePutsItsTextIntoTheWriteScreen() throws Exception {
        File script = folder.newFile("speech.txt");
        // The newline must survive the read, since the edit text has to match the file character
        // for character.
        Files.writeString(script.toPath(), "Good evening.\nThank you all for coming.");
        importFile(script);
        waitFor("write screen", () -> screen() instanceof WriteOrEditScriptFragment);
        assertEquals("Good evening.\nThank you all for coming.",
                ((WriteOrEditScriptFragment) screen()).getBinding().editText.getText().toString());
    }

    @Test
    public void importRefusesTooLongNonTextAndEmptyFiles() throws Exception {
        File tooLong = folder.newFile("long.txt");
        // 6050 characters exceed the limit of 6000 named in the toast.
        Files.writeString(tooLong.toPath(), "a".repeat(6050));
        importFile(tooLong);
        waitFor("toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Maximum character limit for the text file is 6000", ShadowToast.getTextOfLatestToast());

        File notText = folder.newFile("notes.pdf");
        // A file named .pdf that holds PDF header text is expected to get a different message than
        // the long file.
        Files.writeString(notText.toPath(), "%PDF-1.4");
        importFile(notText);
        // shownToastCount counts every toast shown so far, so the waits need 2 here and 3 for the
        // empty file.
        waitFor("second toast", () -> ShadowToast.shownToastCount() == 2);
        assertEquals("File Not Supported", ShadowToast.getTextOfLatestToast());

        // The empty file brings the read error and no navigation, so home stays current.
        importFile(folder.newFile("empty.txt"));
        waitFor("third toast", () -> ShadowToast.shownToastCount() == 3);
        assertEquals("Unable to read file", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof MainFragment);
    }

    /** Draws the window while the clock runs, so that the drawer's slide plays out. */
    private void drawFrames() {
        // A 1080x1920 bitmap gives draw() a real canvas. The 20 frames of 50 ms each run one
        // second of the clock.
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 20; frame++) {
            idle(50);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void drawerItemsDoTheirWork() {
        click(home().getBinding().profileIcon);
        drawFrames();
        assertTrue(activity.getBinding().drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals("Subscription", activity.getBinding().navView.getMenu().findItem(R.id.subscription).getTitle().toString());
        // while the drawer is open the home screen takes no taps
        assertFalse(home().getBinding().addBtn.isEnabled());

        // performIdentifierAction fires the item as a tap would. The privacy item must start a
        // VIEW intent with an https link, close the drawer and enable the home buttons again.
        activity.getBinding().navView.getMenu().performIdentifierAction(R.id.privacy_policy, 0);
        drawFrames();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https", link.getData().getScheme());
        assertFalse(activity.getBinding().drawerLayout.isDrawerOpen(GravityCompat.START));
        assertTrue(home().getBinding().addBtn.isEnabled());

        activity.getBinding().navView.getMenu().performIdentifierAction(R.id.rate_us, 0);
        idle(500);
        assertTrue(activity.rateDialog.isShowing());
        // The dialog's button is looked up by its raw resource id. Its tap must open the store
        // page for this package and close the dialog.
        activity.rateDialog.findViewById(2131362041).performClick();
        idle(500);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertFalse(activity.rateDialog.isShowing());

        activity.getBinding().navView.getMenu().performIdentifierAction(R.id.subscription, 0);
        idle(1500);
        // The drawer's Subscription item leads to premiumFreeTrialFragment, while the home
        // screen's upgrade button leads to premiumFragment.
        assertEquals(R.id.premiumFreeTrialFragment, nav().getCurrentDestination().getId());

        // no consent form exists here: the platform's error ends the privacy options flow
        activity.getBinding().navView.getMenu().performIdentifierAction(R.id.privacy_options, 0);
        // The half-second idle lets the error arrive before the activity's flag is checked.
        idle(500);
        assertFalse(activity.isExternalFlowActive);
    }
}
