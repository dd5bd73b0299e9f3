/*
 * Handles three buttons on the captions screen, choosing the body by the action number given at
 * construction: 0 navigates up, 1 burns a subtitle file into the current video with FFmpegKit, and
 * any other value resets every caption style to its default. The export reads the style the
 * fragment holds in selectedFont, selectedTextColor, fontSize, alignment, backgroundAlpha and
 * selectedBackgroundColor, and the reset writes those same fields, so what the user picked and
 * what ffmpeg renders meet only through the fragment. The export runs asynchronously and hands
 * completion to SubtitleExportCallback with the output path and the font file.
 */
package app.ui.actions;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.captions.CaptionOptionsAdapter;
import app.captions.CaptionTextColor;
import app.captions.CaptionsFontStyleModel;
import app.export.SubtitleExportCallback;
import navigation.NavigationHelper;
import utils.AppUtils;
import views.ViewLookup;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.example.zalvalix.ui.fragments.CaptionsFragment;

import databinding.CaptionsBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CaptionsClickListener implements View.OnClickListener {
    public final CaptionsFragment captionsFragment;
    /**
     * Chooses the body of onClick: 0 for back, 1 for the export, and any other value for the
     * reset.
     */
    public final int action;

    public CaptionsClickListener(CaptionsFragment captionsFragment, int action) {
        this.action = action;
        this.captionsFragment = captionsFragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (this.action) {
                case 0: {
                    CaptionsFragment fragment = this.captionsFragment;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    AppUtils.cachedLog("back_captions_screen");
                    NavigationHelper.findNavController(fragment).navigateUp();
                    return;
                }
                case 1: {
                    CaptionsFragment fragment = this.captionsFragment;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    AppUtils.cachedLog("save_captions_btn");
                    // The earlier progress dialog is handed to dismissDialog before the field is
                    // overwritten, since no reference to it would remain afterwards.
                    AppUtils.dismissDialog(fragment.progressDialog);
                    fragment.progressDialog = new Dialog(fragment.context);
                    View dialogView = fragment.getLayoutInflater().inflate(2131558495, null, false);
                    // missingId always holds the id being looked up, so the exception at the end
                    // names the first required child that is absent.
                    int missingId = 2131362071;
                    TextView messageView = (TextView) ViewLookup.findChildViewById(dialogView, 2131362071);
                    if (messageView != null) {
                        missingId = 2131362072;
                        if (ViewLookup.findChildViewById(dialogView, 2131362072) != null) {
                            missingId = 2131362310;
                            if (ViewLookup.findChildViewById(dialogView, 2131362310) != null) {
                                // All three children were found, so the inflated root becomes the
                                // dialog content; the cast requires the layout root to be a
                                // ConstraintLayout.
                                ConstraintLayout layout = (ConstraintLayout) dialogView;
                                Dialog dialog = fragment.progressDialog;
                                if (dialog != null) {
                                    dialog.setContentView(layout);
                                    // With setCancelable(false) the back key cannot dismiss the
                                    // dialog while ffmpeg runs.
                                    dialog.setCancelable(false);
                                }
                                messageView.setText("Adding Captions to Video");
                                Dialog shownDialog = fragment.progressDialog;
                                if (shownDialog != null) {
                                    AppUtils.applyDialogStyle(shownDialog);
                                    shownDialog.show();
                                }
                                Context context = fragment.context;
                                Intrinsics.checkNotNull(context);
                                // The filter reads subtitles.srt from the cache directory, but
                                // this click never writes it, so the file must already exist when
                                // the export starts.
                                String absolutePath = new File(context.getCacheDir(), "subtitles.srt").getAbsolutePath();
                                // The output name is fixed under the app's Movies files directory,
                                // and the -y flag at the end of the command overwrites the
                                // previous export on each run.
                                String path = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "output_video_with_subtitles.mp4").getAbsolutePath();
                                CaptionsFontStyleModel captionsFontStyleModel = fragment.selectedFont;
                                // Without a selected font, a default raw resource and the name
                                // stylish_font are used, so the copied file and the FontName below
                                // still agree.
                                int fontResId = captionsFontStyleModel != null ? captionsFontStyleModel.fontFile : 2131296286;
                                String fontName = captionsFontStyleModel != null ? captionsFontStyleModel.fontName : null;
                                if (fontName == null) {
                                    fontName = "stylish_font";
                                }
                                // The font is copied out of raw resources only when no file with
                                // that name exists yet, because the subtitles filter loads fonts
                                // from a directory on disk, not from app resources.
                                File file = new File(context.getCacheDir(), fontName + ".ttf");
                                if (!file.exists()) {
                                    InputStream openRawResource = context.getResources().openRawResource(fontResId);
                                    Throwable inputError = null;
                                    try {
                                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                                        Throwable outputError = null;
                                        try {
                                            Intrinsics.checkNotNull(openRawResource);
                                            // Copies in 8 KB chunks until read returns -1 at end
                                            // of stream; only the bytes actually read are written,
                                            // so a short final chunk is not padded.
                                            byte[] buffer = new byte[8192];
                                            while (true) {
                                                int read = openRawResource.read(buffer);
                                                if (read < 0) {
                                                    break;
                                                } else {
                                                    fileOutputStream.write(buffer, 0, read);
                                                }
                                            }
                                        } catch (Throwable e) {
                                            // The error is recorded before rethrowing so the
                                            // finally block can pass it to closeFinally with the
                                            // stream; the output stream is closed before the input
                                            // stream.
                                            outputError = e;
                                            throw e;
                                        } finally {
                                            NavigationHelper.closeFinally(fileOutputStream, outputError);
                                        }
                                    } catch (Throwable e) {
                                        inputError = e;
                                        throw e;
                                    } finally {
                                        NavigationHelper.closeFinally(openRawResource, inputError);
                                    }
                                }
                                String parent = file.getParent();
                                // Points FFmpegKit's font search at the cache directory that holds
                                // the copied .ttf; the empty map means no font name is remapped.
                                FFmpegKitConfig.setFontDirectoryList(context, CollectionsKt.listOf(parent), new LinkedHashMap<>());
                                String styleFontName = "stylish_font";
                                String selectedFontName;
                                CaptionsFontStyleModel fontModel = fragment.selectedFont;
                                // FontName repeats the fallback used for the file: the selected
                                // font's name, or stylish_font; the subtitle renderer matches it
                                // against the family name stored inside the font file.
                                if (fontModel != null && (selectedFontName = fontModel.fontName) != null) {
                                    styleFontName = selectedFontName;
                                }
                                // The subtitles filter draws the .srt with fonts from parent and
                                // force_style overrides its style fields: toAssColor gets 0 for
                                // the text colour and backgroundAlpha for the box colour, FontSize
                                // and Alignment come from the fragment. The frames are then scaled
                                // to 900x1600 and re-encoded with libx264 at crf 26, while the
                                // audio stream is copied unchanged.
                                FFmpegKit.executeAsync("-hwaccel auto -i " + fragment.getViewModel().getCurrentVideo().getPath() + " -vf \"subtitles=" + absolutePath + ":fontsdir=" + parent + ":force_style='FontName=" + styleFontName + ",PrimaryColour=" + CaptionsFragment.toAssColor(0, fragment.selectedTextColor) + ",FontSize=" + fragment.fontSize + ",Outline=0,Alignment=" + fragment.alignment + ",BackColour=" + CaptionsFragment.toAssColor(fragment.backgroundAlpha, fragment.selectedBackgroundColor) + ",BorderStyle=4',scale=900:1600\" -c:v libx264 -acodec copy -preset ultrafast -crf 26 " + path + " -y", new SubtitleExportCallback(fragment, path, file, 9));
                                return;
                            }
                        }
                    }
                    // Reached only when one of the three dialog children is absent;
                    // getResourceName turns missingId into a readable name for the message.
                    throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));
                }
                default: {
                    CaptionsFragment fragment = this.captionsFragment;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    AppUtils.cachedLog("reset_captions");
                    CaptionsBinding binding = fragment.getBinding();
                    ArrayList<CaptionsFontStyleModel> fontModels = fragment.fontStyles;
                    Iterator<CaptionsFontStyleModel> it = fontModels.iterator();
                    while (it.hasNext()) {
                        it.next().isSelected = false;
                    }
                    // fontStyles must not be empty: its first item is the default font, marked
                    // selected in the list and also stored as selectedFont, so the adapter and the
                    // export use the same font.
                    fontModels.get(0).isSelected = true;
                    fragment.selectedFont = fontModels.get(0);
                    CaptionOptionsAdapter fontAdapter = fragment.fontAdapter;
                    if (fontAdapter != null) {
                        fontAdapter.updateItems(fontModels);
                    }
                    TextView optionOne = binding.captionsText;
                    CaptionsFontStyleModel selectedFont = fragment.selectedFont;
                    optionOne.setTypeface(selectedFont != null ? selectedFont.typeface : null);
                    TextView optionTwo = binding.titleText;
                    // Only the first preview text gets the default font's typeface; the other two
                    // are set to null, which means the platform default typeface.
                    optionTwo.setTypeface(null);
                    TextView optionThree = binding.customizeCaptionsText;
                    optionThree.setTypeface(null);
                    TextView firstOption = binding.captionsText;
                    firstOption.setTextSize(13.0f);
                    optionTwo.setTextSize(13.0f);
                    optionThree.setTextSize(13.0f);
                    firstOption.setTextColor(Color.parseColor("#000000"));
                    optionTwo.setTextColor(Color.parseColor("#000000"));
                    optionThree.setTextColor(Color.parseColor("#000000"));
                    // A progress of 13 matches the 13 sp preview size and the fontSize of 13 set
                    // below, so slider, preview and export start from one value.
                    binding.sizeSlider.setProgress(13);
                    ArrayList<CaptionTextColor> textColors = fragment.colorItems;
                    Iterator<CaptionTextColor> textColorIterator = textColors.iterator();
                    while (textColorIterator.hasNext()) {
                        textColorIterator.next().isSelected = false;
                    }
                    // The default text colour is the third item, so colorItems needs at least
                    // three entries or get(2) throws IndexOutOfBoundsException.
                    textColors.get(2).isSelected = true;
                    CaptionOptionsAdapter colorAdapter = fragment.colorAdapter;
                    if (colorAdapter != null) {
                        colorAdapter.updateItems(textColors);
                    }
                    // This value goes straight into the FontSize field of the export's
                    // force_style.
                    fragment.fontSize = 13;
                    fragment.selectedTextColor = textColors.get(2).colorCode;
                    // Drawable alpha runs from 0 to 255, so 128 is about 50% opacity. The seek bar
                    // and backgroundAlpha share this value.
                    binding.speedSlider.setProgress(128);
                    fragment.backgroundAlpha = 128;
                    View optionOneBox = binding.captionsText;
                    View optionTwoBox = binding.titleText;
                    View optionThreeBox = binding.customizeCaptionsText;
                    binding.captionsBody.setImageResource(2131230897);
                    binding.indicator.setImageResource(2131231310);
                    binding.videoCutIcon.setImageResource(2131231164);
                    // INVISIBLE, unlike GONE, lets the hidden boxes keep their layout space.
                    optionOneBox.setVisibility(View.VISIBLE);
                    optionTwoBox.setVisibility(View.INVISIBLE);
                    optionThreeBox.setVisibility(View.INVISIBLE);
                    ArrayList<CaptionTextColor> backgroundColors = fragment.backgroundItems;
                    Iterator<CaptionTextColor> backgroundColorIterator = backgroundColors.iterator();
                    while (backgroundColorIterator.hasNext()) {
                        backgroundColorIterator.next().isSelected = false;
                    }
                    backgroundColors.get(0).isSelected = true;
                    // colorCode is kept as a colour string, which Color.parseColor reads below;
                    // backgroundItems must not be empty because its first item is the default.
                    fragment.selectedBackgroundColor = backgroundColors.get(0).colorCode;
                    CaptionOptionsAdapter backgroundAdapter = fragment.backgroundAdapter;
                    if (backgroundAdapter != null) {
                        backgroundAdapter.updateItems(backgroundColors);
                    }
                    // alignment goes into the export's Alignment field; in the ASS numpad layout,
                    // 2 is bottom centre.
                    fragment.alignment = 2;
                    // The alpha goes on after the colour, which would otherwise replace it.
                    optionOneBox.setBackgroundColor(Color.parseColor(fragment.selectedBackgroundColor));
                    optionOneBox.getBackground().setAlpha(fragment.backgroundAlpha);
                    optionTwoBox.setBackgroundColor(Color.parseColor(fragment.selectedBackgroundColor));
                    optionTwoBox.getBackground().setAlpha(fragment.backgroundAlpha);
                    optionThreeBox.setBackgroundColor(Color.parseColor(fragment.selectedBackgroundColor));
                    optionThreeBox.getBackground().setAlpha(fragment.backgroundAlpha);
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Lets checked exceptions such as IOException from the font copy escape onClick unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
