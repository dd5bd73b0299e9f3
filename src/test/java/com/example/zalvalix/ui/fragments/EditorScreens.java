package com.example.zalvalix.ui.fragments;

import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;

import com.example.teleprompter.R;
import com.example.teleprompter.ui.fragments.GoToRecordVideoFragment;
import com.example.teleprompter.ui.fragments.MainFragment;
import com.example.teleprompter.ui.fragments.PreviewFragment;

import java.io.File;
import java.util.Collections;

import org.robolectric.RuntimeEnvironment;

import testutil.AppTest;
import testutil.Videos;

import static org.junit.Assert.assertTrue;

/**
 * From the app's start to the editor with a recording just made (the recorder's file in the app's
 * Movies folder, selected in the view model and opened as the record screen does after stop), or
 * with one recorded through the camera screen, and on through its generate-captions button to the
 * captions screen.
 */
public abstract class EditorScreens extends AppTest {
    /** The length of the last take recorded from home, read from the clock. */
    protected double recordedSeconds;
    /** A voice (ffmpeg's flite) saying a sentence, then silence. */
    protected static final String SPEECH = "flite=text='Good morning everyone. Today we test the captions.':voice=slt,apad";

    protected VideoEditorFragment editorWith(File recording) {
        onboardingDone();
        start();
        activity.getViewModel().selectedUri = Uri.fromFile(recording);
        nav().navigate(R.id.videoListFragment);
        idle(500);
        return (VideoEditorFragment) screen();
    }

    /** A recording whose audio comes from this lavfi source (none if null). */
    protected File recording(int seconds, String audio) {
        return Videos.make(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Zalvalix20261216_101010.mp4"), seconds, audio);
    }

    /** Home -> Preview tab: the script screen. */
    protected GoToRecordVideoFragment openScript() {
        start();
        ((MainFragment) screen()).getBinding().preview.performClick();
        idle(500);
        return (GoToRecordVideoFragment) screen();
    }

    /** Home -> Preview tab -> script -> Start: the camera screen. */
    protected PreviewFragment openCamera() {
        GoToRecordVideoFragment script = openScript();
        script.getBinding().script.setText(String.join("\n", Collections.nCopies(60, "Hello and welcome to the show.")));
        script.getBinding().startZalvalix.performClick();
        idle(3500);
        return (PreviewFragment) screen();
    }

    /** The camera screen, record for the given seconds, stop: the editor shows. */
    protected VideoEditorFragment recordFromHome(int seconds) {
        PreviewFragment camera = openCamera();
        long started = SystemClock.elapsedRealtime();
        camera.getBinding().recBtn.performClick();
        idle(seconds * 1000L);
        assertTrue(camera.isRecording);
        assertTrue("the script scrolls while recording", camera.getBinding().scrollView.getScrollY() > 0);
        camera.getBinding().stopVideoBtn.performClick();
        // the clock also moves with the scrolling's frames, so the length is read from it
        recordedSeconds = (SystemClock.elapsedRealtime() - started) / 1000.0;
        waitFor("the editor", () -> screen() instanceof VideoEditorFragment);
        return (VideoEditorFragment) screen();
    }

    protected CaptionsFragment captionsFor(File recording) {
        return captionsFrom(editorWith(recording));
    }

    /** Taps "Generate captions" and waits for the captions screen. */
    protected CaptionsFragment captionsFrom(VideoEditorFragment editor) {
        editor.getBinding().generateCaptionsBtn.performClick();
        waitFor("the captions screen", () -> screen() instanceof CaptionsFragment);
        return (CaptionsFragment) screen();
    }
}
