/*
 * Lets the user style captions over a preview thumbnail by choosing font, text colour, background
 * colour, size and position, then apply or close. onCreate fills the preview texts and image from
 * the view model and binds tab, position and button listeners. It then builds three horizontal
 * lists, fonts, text colours and background colours, each shown through a CaptionOptionsAdapter
 * that receives its list via updateItems. The fragment itself handles text-colour taps in
 * onColorSelected, while background taps go to an IndexedCallback. toAssColor turns an alpha and a
 * "#RRGGBB" colour into the subtitle colour string.
 */
package com.example.zalvalix.ui.fragments;

import utils.AppUtils;

import dispatch.IndexedCallback;

import app.zalvalix.viewmodel.ZalvalixViewModel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.captions.CaptionTextColor;
import app.captions.CaptionOptionsAdapter;
import app.captions.CaptionsFontStyleModel;
import app.captions.CaptionColorCallback;

import com.example.teleprompter.mvvm.model.typeface.Typefaces;

import app.ui.actions.CaptionsClickListener;
import app.ui.actions.CaptionsTabClickListener;
import app.ui.actions.CaptionsPositionClickListener;

import app.factory.DispatchFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import initializers.ViewModelInitializer;

import databinding.CaptionsBinding;

import app.ui.actions.CaptionsSeekBarListener;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.ranges.RangesKt;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class CaptionsFragment extends Fragment implements CaptionColorCallback {

    /**
     * Filled from the view model's typefaces in onCreate; index 0 is selected at the start, so at
     * least one typeface is required.
     */
    public final ArrayList<CaptionsFontStyleModel> fontStyles;
    /**
     * Text and background entries come from the same palette but are separate objects, so
     * selection flags in one list never touch the other.
     */
    public final ArrayList<CaptionTextColor> colorItems;
    public final ArrayList<CaptionTextColor> backgroundItems;
    public final Lazy bindingDelegate;
    public CaptionOptionsAdapter colorAdapter;
    public CaptionOptionsAdapter fontAdapter;
    public final Lazy viewModelLazy;
    /**
     * Null until onCreate sets it to the first font.
     */
    public CaptionsFontStyleModel selectedFont;
    /**
     * Holds a "#RRGGBB" string; onColorSelected writes the tapped code here.
     */
    public String selectedTextColor;
    public int fontSize;
    public String selectedBackgroundColor;
    public int outlineWidth;
    public int backgroundAlpha;
    /** Legacy SSA alignment of the burnt-in captions: 2 bottom, 6 top, 10 middle. */
    public int alignment;

    public CaptionOptionsAdapter backgroundAdapter;
    public Context context;
    public Dialog progressDialog;

    /**
     * Defaults are black text on a white background at the bottom, size 13, outline 2 and
     * background alpha 128, about half of 255.
     */
    public CaptionsFragment() {
        // The binding is built on the first getBinding call by DispatchFactory mode 7.
        DispatchFactory valueFactory = new DispatchFactory(this, 7);
        this.bindingDelegate = LazyKt.lazy(valueFactory);
        this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelInitializer(this, 2));
        this.fontStyles = new ArrayList<>();
        this.colorItems = new ArrayList<>();
        this.backgroundItems = new ArrayList<>();
        this.selectedTextColor = "#000000";
        this.fontSize = 13;
        this.selectedBackgroundColor = "#ffffff";
        this.outlineWidth = 2;
        this.backgroundAlpha = 128;
        this.alignment = 2;
    }

    public final CaptionsBinding getBinding() {
        return (CaptionsBinding) this.bindingDelegate.getValue();
    }

    public final ZalvalixViewModel getViewModel() {
        return (ZalvalixViewModel) this.viewModelLazy.getValue();
    }

    // Builds an ASS subtitle colour "&HAABBGGRR&" from an alpha value and a "#RRGGBB" colour
    public static final String toAssColor(int alpha, String color) {
        // Alpha outside 0..255 is clamped, written in base 16 and left-padded to two digits, so
        // 128 becomes "80", 5 becomes "05" and 300 becomes "ff".
        int clampedAlpha = RangesKt.coerceIn(alpha, 0, 255);
        String alphaHex = StringsKt.padStart(Integer.toString(clampedAlpha, 16), 2, '0');

        // The colour needs at least six characters after the optional "#", or substring throws.
        // For example, toAssColor(128, "#ff8000") gives red "ff", green "80" and blue "00", so the
        // result is "&H800080ff&".
        String hex = StringsKt.removePrefix(color, "#");
        String red = hex.substring(0, 2);
        String green = hex.substring(2, 4);
        String blue = hex.substring(4, 6);
        return "&H" + alphaHex + blue + green + red + "&";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.logEvent("captions_screen");

        // Reading the binding here inflates it before onCreateView, which later returns this same
        // root.
        CaptionsBinding binding = getBinding();
        binding.titleText.setText(getViewModel().previewCaption);
        binding.customizeCaptionsText.setText(getViewModel().previewCaption);
        binding.captionsText.setText(getViewModel().previewCaption);
        binding.preview.setImageBitmap(getViewModel().thumbnail);

        binding.closeCaptions.setOnClickListener(new CaptionsClickListener(this, 0));
        binding.applyCaptions.setOnClickListener(new CaptionsClickListener(this, 1));
        binding.paragraphIcon.setOnClickListener(new CaptionsTabClickListener(binding, 0));
        binding.styleIcon.setOnClickListener(new CaptionsTabClickListener(binding, 1));
        // The listener's branches are 0 bottom, 1 top and any other value middle.
        binding.indicator.setOnClickListener(new CaptionsPositionClickListener(binding, this, 1));
        binding.videoCutIcon.setOnClickListener(new CaptionsPositionClickListener(binding, this, 2));
        binding.captionsBody.setOnClickListener(new CaptionsPositionClickListener(binding, this, 0));
        binding.trailingIcon.setOnClickListener(new CaptionsClickListener(this, 2));


        // Clearing first keeps a repeated onCreate on the same instance from adding duplicate
        // entries.
        this.fontStyles.clear();
        ZalvalixViewModel viewModel = getViewModel();
        Context context = this.context;
        // Set by onAttach, which runs before onCreate.
        Intrinsics.checkNotNull(context);
        Iterable typefaceList = viewModel.loadTypefaces(context);
        ArrayList<CaptionsFontStyleModel> fontStyles = this.fontStyles;
        Iterator it = typefaceList.iterator();
        while (it.hasNext()) {
            Typefaces typefaces = (Typefaces) it.next();



            fontStyles.add(new CaptionsFontStyleModel(typefaces.getFontName(), typefaces.getTypeface(), typefaces.getFontFile()));
        }
        // Throws IndexOutOfBoundsException if loadTypefaces returned an empty list.
        this.fontStyles.get(0).isSelected = true;
        this.selectedFont = this.fontStyles.get(0);

        RecyclerView fontList = getBinding().captionsRecyclerview;
        this.fontAdapter = new CaptionOptionsAdapter(context, this);
        fontList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        fontList.setAdapter(this.fontAdapter);
        CaptionOptionsAdapter captionOptionsAdapter = this.fontAdapter;
        if (captionOptionsAdapter != null) {
            // The whole list is handed over once the adapter is attached to the RecyclerView.
            captionOptionsAdapter.updateItems(this.fontStyles);
        }

        this.colorItems.clear();
        ArrayList<CaptionTextColor> colorItems = this.colorItems;
        Iterator colorIterator = getViewModel().loadColorPalette().iterator();
        while (colorIterator.hasNext()) {
            colorItems.add(new CaptionTextColor((String) colorIterator.next()));
        }
        // Index 2 is marked selected, so the palette needs at least three entries;
        // selectedTextColor keeps its "#000000" default until the user taps a colour.
        this.colorItems.get(2).isSelected = true;
        // The cast picks the text-colour constructor (mode 1); the fragment itself would pick the
        // font one.
        this.colorAdapter = new CaptionOptionsAdapter(context, (CaptionColorCallback) this);
        RecyclerView colorList = getBinding().emojiRecyclerview;
        colorList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        colorList.setAdapter(this.colorAdapter);
        CaptionOptionsAdapter captionOptionsAdapter2 = this.colorAdapter;
        if (captionOptionsAdapter2 != null) {
            captionOptionsAdapter2.updateItems(this.colorItems);
        }

        this.backgroundItems.clear();
        ArrayList<CaptionTextColor> backgroundItems = this.backgroundItems;
        Iterator backgroundIterator = getViewModel().loadColorPalette().iterator();
        while (backgroundIterator.hasNext()) {
            backgroundItems.add(new CaptionTextColor((String) backgroundIterator.next()));
        }
        // The first entry is marked, independently of selectedBackgroundColor, which stays
        // "#ffffff" until changed elsewhere.
        this.backgroundItems.get(0).isSelected = true;
        // Background taps reach the fragment through IndexedCallback mode 13 rather than
        // onColorSelected, which keeps text and background selection apart.
        IndexedCallback callback = new IndexedCallback(this, 13);

        this.backgroundAdapter = new CaptionOptionsAdapter(context, callback);
        RecyclerView backgroundList = getBinding().innerRecyclerview;
        backgroundList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        backgroundList.setAdapter(this.backgroundAdapter);
        CaptionOptionsAdapter captionOptionsAdapter3 = this.backgroundAdapter;
        if (captionOptionsAdapter3 != null) {
            captionOptionsAdapter3.updateItems(this.backgroundItems);
        }

        // sizeSlider uses CaptionsSeekBarListener mode 1, and speedSlider uses mode 0.
        binding.sizeSlider.setOnSeekBarChangeListener(new CaptionsSeekBarListener(this, 1));
        binding.speedSlider.setOnSeekBarChangeListener(new CaptionsSeekBarListener(this, 0));

    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the root inflated earlier in onCreate.
        ConstraintLayout root = getBinding().rootView;
        return root;
    }



    @Override
    public final void onColorSelected(CaptionTextColor captionTextColor) {
        String colorCode = captionTextColor.colorCode;

        this.selectedTextColor = colorCode;

        CaptionsBinding binding = getBinding();
        // Color.parseColor throws IllegalArgumentException for a code it cannot parse, and this
        // happens before the selection flags are updated.
        binding.titleText.setTextColor(Color.parseColor(colorCode));
        binding.captionsText.setTextColor(Color.parseColor(colorCode));
        binding.customizeCaptionsText.setTextColor(Color.parseColor(colorCode));


        Iterator<CaptionTextColor> it = this.colorItems.iterator();


        // Every flag is recomputed by string equality, so all entries with a matching code become
        // selected and all others are cleared.
        while (it.hasNext()) {
            CaptionTextColor next = it.next();
            next.isSelected = Intrinsics.areEqual(next.colorCode, colorCode);
        }
        CaptionOptionsAdapter captionOptionsAdapter = this.colorAdapter;
        if (captionOptionsAdapter != null) {
            // The list is passed again so the adapter redraws the changed flags.
            captionOptionsAdapter.updateItems(this.colorItems);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared on detach, so onCreate's checkNotNull would fail if it ran while the fragment is
        // detached.
        this.context = null;
    }
}
