/*
 * Checks the captions screen from a spoken recording: the SRT file it writes to the cache, the
 * text it shows, and the ffmpeg burn-in after a style is picked. recordFfmpegArguments puts a
 * logging shell script in front of ffmpeg through the process-wide ffmpeg.binary property, and
 * realFfmpeg clears that property after each test; the real ffmpeg still makes the video. A silent
 * audio track must give an empty SRT file and no caption text.
 */
package com.example.zalvalix.ui.fragments;

import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.view.View;

import com.example.teleprompter.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import databinding.CaptionsBinding;

import testutil.Videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 15: captions from the transcription stand-in, styled, burnt in with ffmpeg. */
public class CaptionsFragmentTest extends EditorScreens {

    @After
    public void realFfmpeg() {
        // Without this, the wrapper script set by recordFfmpegArguments would stay in force for
        // every later test in the same JVM.
        System.clearProperty("ffmpeg.binary");
    }

    /** ffmpeg through a script that writes each run's arguments, one a line, to the returned file. */
    private File recordFfmpegArguments() throws IOException {
        File dir = Files.createTempDirectory("ffmpeg").toFile();
        File log = new File(dir, "arguments.txt");
        File script = new File(dir, "ffmpeg");
        // The script overwrites the log on each run, so after several ffmpeg runs the file holds
        // only the last run's arguments; exec then hands the same arguments on to the ffmpeg found
        // on PATH.
        Files.writeString(script.toPath(), "#!/bin/sh\nprintf '%s\\n' \"$@\" > " + log + "\nexec ffmpeg \"$@\"\n");
        script.setExecutable(true);
        System.setProperty("ffmpeg.binary", script.getPath());
        return log;
    }

    private static int swatch(CaptionsBinding screen, int position) {
        View colour = screen.emojiRecyclerview.getChildAt(position).findViewById(R.id.color_view_root);
        return ((GradientDrawable) colour.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void aRecordingGetsCaptionsOfWhatIsSaidInTheChosenStyleBurntIn() throws IOException {
        CaptionsFragment captions = captionsFor(recording(5, SPEECH));
        // the stand-in heard the sentence: its first five words are the first caption, from the start
        File srt = new File(activity.getCacheDir(), "subtitles.srt");
        String subtitles = Files.readString(srt.toPath());
        // (?s) lets the trailing .* cross lines; the first cue is numbered 1, starts at zero and
        // ends within the first ten seconds.
        assertTrue(subtitles, subtitles.matches("(?s)1\n00:00:00,000 --> 00:00:0\\d,\\d{3}\ngood morning everyone .*"));
        assertTrue(captions.getBinding().captionsText.getText().toString().startsWith("good morning everyone "));

        File arguments = recordFfmpegArguments();
        CaptionsBinding screen = captions.getBinding();
        screen.captionsRecyclerview.getChildAt(3).performClick();   // font Gilroy
        screen.styleIcon.performClick();
        idle(100);
        // each swatch keeps its own colour
        assertEquals(0xFFFFFFFF, swatch(screen, 0));
        assertEquals(0xFFFB7A8E, swatch(screen, 3));
        screen.emojiRecyclerview.getChildAt(3).performClick();      // text #FB7A8E
        screen.innerRecyclerview.getChildAt(1).performClick();      // box #6196FF
        screen.sizeSlider.setProgress(20);
        screen.speedSlider.setProgress(200);                         // box alpha 200 of 255
        screen.indicator.performClick();                             // top
        screen.applyCaptions.performClick();
        waitFor("the export screen", () -> screen() instanceof ExportFragment);

        // the burn-in command: this file, in this style (ASS colours &HAABBGGRR, alpha 0 opaque)
        List<String> command = Files.readAllLines(arguments.toPath());
        String filter = command.get(command.indexOf("-vf") + 1);
        // ASS colours read &HAABBGGRR, with alpha as transparency. Text #FB7A8E gives RR=FB,
        // GG=7A, BB=8E, so &H008E7AFB. Box #6196FF at alpha 200 of 255 gives transparency
        // 255-200=55=0x37, so &H37FF9661.
        assertEquals("subtitles=" + srt + ":fontsdir=" + activity.getCacheDir() + ":force_style='FontName=Gilroy,"
                + "PrimaryColour=&H008E7AFB&,FontSize=20,Outline=0,Alignment=6,BackColour=&H37FF9661&,BorderStyle=4',scale=900:1600", filter);
        assertTrue(new File(activity.getCacheDir(), "Gilroy.ttf").exists());
        File output = new File(activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "output_video_with_subtitles.mp4");
        assertTrue(output.exists());
        assertEquals(5.0, Videos.seconds(output), 0.2);
        assertEquals(output.getPath(), activity.getViewModel().getCaptionedVideoPath());
    }

    @Test
    public void aSilentRecordingGetsNoCaptions() throws IOException {
        CaptionsFragment captions = captionsFor(recording(2, "anullsrc"));
        // anullsrc gives an audio track of pure silence, so no words are heard; the SRT file is
        // still written, empty, because readString would throw on a missing file.
        assertEquals("", Files.readString(new File(activity.getCacheDir(), "subtitles.srt").toPath()));
        assertEquals("", captions.getBinding().captionsText.getText().toString());
    }
}
