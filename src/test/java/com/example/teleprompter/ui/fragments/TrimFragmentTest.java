package com.example.teleprompter.ui.fragments;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.zalvalix.viewmodel.ZalvalixViewModel;

import com.example.teleprompter.R;
import com.example.teleprompter.ui.seekbar.CrystalRangeSeekbar;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import testutil.AppTest;
import testutil.Videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The trim screen: pick a range on the range bar, trim with ffmpeg. */
public class TrimFragmentTest extends AppTest {

    /**
     * Starts the app with a recording of the given length just made (the recorder's file in the
     * app's Movies folder, selected in the view model as its finish event does) and opens the trim
     * screen through the app's trim action (R.id.btn_auto_trim).
     */
    private TrimFragment openTrimWithRecording(int seconds, boolean audio) {
        onboardingDone();
        start();
        File recording = Videos.make(new File(activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Zalvalix20261216_101010.mp4"), seconds, audio);
        Uri uri = Uri.fromFile(recording);
        // Robolectric's MediaMetadataRetriever reads no file: give it the duration ffprobe finds
        ShadowMediaMetadataRetriever.addMetadata(uri.toString(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(Math.round(Videos.seconds(recording) * 1000)));
        activity.getViewModel().selectedUri = uri;
        nav().navigate(R.id.btn_auto_trim);
        idle(500);
        return (TrimFragment) screen();
    }

    /** Drags a thumb of the range bar from one value to another, as a finger does. */
    private void drag(CrystalRangeSeekbar bar, long from, long to) {
        long time = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, xOf(bar, from), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, xOf(bar, to), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, xOf(bar, to), y, 0));
    }

    /** Where a value sits on the bar's track (inset by the thumb's radius, 10 dp). */
    private float xOf(CrystalRangeSeekbar bar, long value) {
        float radius = 10f * bar.getResources().getDisplayMetrics().density;
        float start = bar.getPaddingLeft() + radius;
        float end = bar.getWidth() - bar.getPaddingRight() - radius;
        return start + (end - start) * (value - bar.getMinValue()) / (bar.getMaxValue() - bar.getMinValue());
    }

    private void trimTwoToFourSeconds(TrimFragment trim) {
        CrystalRangeSeekbar bar = trim.getBinding().rangeSeekbar;
        assertEquals(6000L, bar.getMaxValue());
        drag(bar, 0, 2000);
        drag(bar, 6000, 4000);
        assertEquals("00:02", trim.getBinding().startTimeText.getText().toString());
        assertEquals("00:04", trim.getBinding().endTimeText.getText().toString());
        trim.getBinding().trimVideoBtn.performClick();
    }

    @Test
    public void trimsASixSecondRecordingToTheChosenTwoToFourSeconds() {
        TrimFragment trim = openTrimWithRecording(6, true);
        trimTwoToFourSeconds(trim);
        ZalvalixViewModel viewModel = activity.getViewModel();
        waitFor("trim finished", () -> viewModel.pendingUri != null && !(screen() instanceof TrimFragment));

        File trimmed = new File(viewModel.pendingUri.getPath());
        assertTrue(trimmed.exists());
        assertEquals(2.0, Videos.seconds(trimmed), 0.1);
        // the trimmed clip is now the video the next screens use
        assertTrue(viewModel.isRecording());
        assertFalse(viewModel.progressDialog.isShowing());
    }

    @Test
    public void aFailedTrimTakesTheErrorPathAndStaysOnTheScreen() {
        // a recording made without the microphone has no audio stream, which the trim command
        // also cuts: ffmpeg fails
        TrimFragment trim = openTrimWithRecording(6, false);
        trimTwoToFourSeconds(trim);
        // the error path looks for the failed output to delete it
        waitFor("error path", () -> !ShadowLog.getLogsForTag("TAGForVideoDeletion").isEmpty());

        ZalvalixViewModel viewModel = activity.getViewModel();
        assertFalse(viewModel.isRecording());
        assertNull(viewModel.pendingUri);
        assertFalse(new File(trim.trimmedUri.getPath()).exists());
        assertTrue(screen() instanceof TrimFragment);
    }
}
