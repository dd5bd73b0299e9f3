package com.example.zalvalix.ui.fragments;

import android.net.Uri;
import android.os.Environment;

import com.example.teleprompter.R;

import java.io.File;

import org.robolectric.RuntimeEnvironment;

import testutil.AppTest;
import testutil.Videos;

/**
 * From the app's start to the editor with a recording just made (the recorder's file in the app's
 * Movies folder, selected in the view model and opened as the record screen does after stop), and
 * on through its generate-captions button to the captions screen.
 */
public abstract class EditorScreens extends AppTest {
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

    /** Taps "Generate captions" and waits for the captions screen. */
    protected CaptionsFragment captionsFor(File recording) {
        VideoEditorFragment editor = editorWith(recording);
        editor.getBinding().generateCaptionsBtn.performClick();
        waitFor("the captions screen", () -> screen() instanceof CaptionsFragment);
        return (CaptionsFragment) screen();
    }
}
