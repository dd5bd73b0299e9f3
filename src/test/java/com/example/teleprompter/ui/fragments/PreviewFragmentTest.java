/*
 * Robolectric tests for the teleprompter screen, reached from home through the script screen with
 * a 120-line script. openPreview grants camera and audio access, navigates, types SCRIPT, presses
 * start and waits before returning the fragment. One test checks that the script shows and keeps
 * scrolling after the speed button is pressed. Another checks that each option tab changes the
 * script text or its card: font, text colour, size, background colour and opacity. The last
 * records, goes to the editor and back, and checks that the same fragment times a second
 * recording.
 */
package com.example.teleprompter.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.teleprompter.R;
import com.example.teleprompter.databinding.FragmentPreviewBinding;
import com.example.zalvalix.ui.fragments.VideoEditorFragment;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import android.os.Environment;

import app.captions.ColorViewHolder;

import testutil.AppTest;

/** Job 9: the teleprompter shows the script, scrolls it and styles it from its option tabs. */
@Config(qualifiers = "w411dp-h891dp")
public class PreviewFragmentTest extends AppTest {
    private static final String SCRIPT;
    static {
        StringBuilder lines = new StringBuilder("Line 1 of the script.");
        for (int i = 2; i <= 120; i++) {
            lines.append('\n').append("Line ").append(i).append(" of the script.");
        }
        SCRIPT = lines.toString();
    }

    /** Home -> Preview -> the script typed -> Start: the teleprompter. */
    private PreviewFragment openPreview() {
        // Both grants come before navigating, so reaching the camera screen raises no permission
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO");
        onboardingDone();
        start();
        ((MainFragment) screen()).getBinding().preview.performClick();
        idle(500);
        GoToRecordVideoFragment script = (GoToRecordVideoFragment) screen();
        script.getBinding().script.setText(SCRIPT);
        script.getBinding().startZalvalix.performClick();
        // The long wait lets the move to the teleprompter finish before screen() is cast.
        idle(3500);
        return (PreviewFragment) screen();
    }

    /**
     * Idles before the click so the option list has bound its rows, and after it so the chosen
     * option is applied before the assertions run.
     */
    private void tapRow(RecyclerView list, int position) {
        idle(300);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(300);
    }

    @Test
    public void savedScriptIsShownAndScrollsWithTime() {
        PreviewFragment preview = openPreview();
        FragmentPreviewBinding b = preview.getBinding();
        assertEquals(SCRIPT, b.scriptText.getText().toString());
        assertEquals(View.VISIBLE, b.scriptCard.getVisibility());

        // After the speed button the position is sampled three times, 2 s and then 1 s apart, and
        // each sample must be strictly larger, so scrolling has to keep going rather than jump
        // once.
        b.speedBtn.performClick();
        idle(500);
        int first = b.scrollView.getScrollY();
        idle(2000);
        int later = b.scrollView.getScrollY();
        assertTrue("scrolled from " + first + " to " + later, later > first);
        idle(1000);
        assertTrue(b.scrollView.getScrollY() > later);
    }

    @Test
    public void eachOptionChangesTheScriptText() {
        PreviewFragment preview = openPreview();
        FragmentPreviewBinding b = preview.getBinding();
        // Row positions in the colour lists match indexes in this palette, so row 2 is expected to
        // give palette.get(2).
        ArrayList<String> palette = preview.getViewModel().loadColorPalette();

        b.fontBtn.performClick();
        tapRow(b.recyclerView, 3);
        // Row 3 of the font list must apply the very Typeface object at index 3 of the view
        // model's list, compared by identity.
        assertSame(preview.getViewModel().getTypefaces().get(3).getTypeface(), b.scriptText.getTypeface());

        b.colorBtn.performClick();
        tapRow(b.recyclerView, 2);
        assertEquals(Color.parseColor(palette.get(2)), b.scriptText.getCurrentTextColor());

        b.textSizeBtn.performClick();
        idle(300);
        // The test expects seek bar progress 20 to give a 30 sp text size, converted to pixels
        // with the screen's display metrics.
        b.textSizeSeekBar.setProgress(20);
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, b.scriptText.getResources().getDisplayMetrics());
        assertEquals(px, b.scriptText.getTextSize(), 0.01f);

        // Tab 3 sets the card's background colour, not the text's.
        b.tabLayout.getTabAt(3).select();
        tapRow(b.recyclerView, 4);
        assertEquals(Color.parseColor(palette.get(4)), b.scriptCard.getCardBackgroundColor().getDefaultColor());
        // the chosen background colour is the one marked in its list
        assertEquals(View.VISIBLE, ((ColorViewHolder) b.recyclerView.findViewHolderForAdapterPosition(4)).colorSelectedIcon.getVisibility());

        b.tabLayout.getTabAt(4).select();
        idle(300);
        b.opacitySeekBar.setProgress(100);
        // Opacity progress 100 is expected as an alpha of 100 out of 255, while masking with
        // 0xFFFFFF keeps only the RGB bits, which must still be the background colour picked from
        // row 4.
        assertEquals(100, Color.alpha(b.scriptCard.getCardBackgroundColor().getDefaultColor()));
        assertEquals(Color.parseColor(palette.get(4)) & 0xFFFFFF, b.scriptCard.getCardBackgroundColor().getDefaultColor() & 0xFFFFFF);
    }

    @Test
    public void aSecondRecordingIsTimedToo() {
        // A data directory of 1,000,000 blocks, all of them free and available, so the free-space
        // check before recording passes.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000);
        PreviewFragment preview = openPreview();
        preview.getBinding().recBtn.performClick();
        idle(2000);
        preview.getBinding().stopVideoBtn.performClick();
        waitFor("the editor", () -> screen() instanceof VideoEditorFragment);

        // back from the editor, confirmed in its dialog
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        idle(3500);
        // Returning from the editor must bring back the same fragment instance, not a new one.
        assertSame(preview, screen());
        // the view came back with the same binding: its option tabs are there once
        assertEquals(preview.getViewModel().optionNames.size(), preview.getBinding().tabLayout.getTabCount());
        preview.getBinding().recBtn.performClick();
        idle(3000);
        // After 3 s of idle at least 2 s must be counted, and the label pads the value to two
        // digits, for example 3 becomes "00:03".
        assertTrue(preview.elapsedSeconds >= 2);
        assertEquals(String.format("00:%02d", preview.elapsedSeconds), preview.getBinding().timerLabel.getText().toString());
    }
}
