package com.example.zalvalix.ui.fragments;

import apputils.AppUtils;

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

import com.bumptech.glide.c_2;
import com.example.zalvalix.mvvm.model.typeface.Typefaces;

import app.ui.actions.CaptionsClickListener;
import app.ui.actions.CaptionsTabClickListener;
import app.ui.actions.CaptionsPositionClickListener;

import app.factory.DispatchFactory;

import lazy.Lazy;
import lazy.LazyThreadSafetyMode;
import lazy.LazyValue;

import delegates.LazyInitializer;

import databinding.FragmentCaptionsBinding;

import app.ui.actions.CaptionsSeekBarListener;

import java.util.ArrayList;
import java.util.Iterator;

import misc.RadixCheck;

import ranges.MathUtils;

import text.TextUtils;

import runtime.Intrinsics;

/**
 * Caption styling screen covering font, text colour, background colour with opacity, and position.
 * Text colour picks reach onColorSelected, while background picks use their own callback.
 */
public final class CaptionsFragment extends Fragment implements CaptionColorCallback {

    public final ArrayList<CaptionsFontStyleModel> fontStyles;
    public final ArrayList<CaptionTextColor> colorItems;
    public final ArrayList<CaptionTextColor> backgroundItems;
    public final LazyValue binding$delegate;
    public CaptionOptionsAdapter colorAdapter;
    public CaptionOptionsAdapter fontAdapter;
    public final Lazy viewModelLazy;
    public CaptionsFontStyleModel selectedFont;
    public String selectedTextColor;
    public int fontSize;
    public String selectedBackgroundColor;
    public int outlineWidth;
    public int backgroundAlpha;

    public CaptionOptionsAdapter backgroundAdapter;
    public Context context;
    public Dialog dialog;

    /**
     * Defaults are black text on a white background, size 13, outline 2 and background alpha 128,
     * about half of 255.
     */
    public CaptionsFragment() {
        DispatchFactory valueFactory = new DispatchFactory(this, 7);
        this.binding$delegate = new LazyValue(valueFactory);
        this.viewModelLazy = c_2.h(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInitializer(this, 2));
        this.fontStyles = new ArrayList<>();
        this.colorItems = new ArrayList<>();
        this.backgroundItems = new ArrayList<>();
        this.selectedTextColor = "#000000";
        this.fontSize = 13;
        this.selectedBackgroundColor = "#ffffff";
        this.outlineWidth = 2;
        this.backgroundAlpha = 128;
    }

    public final FragmentCaptionsBinding binding() {
        return (FragmentCaptionsBinding) this.binding$delegate.getValue();
    }

    public final ZalvalixViewModel viewModel() {
        return (ZalvalixViewModel) this.viewModelLazy.getValue();
    }

    // Builds an ASS subtitle colour "&HAABBGGRR&" from an alpha value and a "#RRGGBB" colour
    public static final String toAssColor(int alpha, String color) {
        // Clamping to 0..255 guarantees the alpha fits in two hex digits, and padStart widens
        // single digits to two characters.
        int intClamped = MathUtils.clamp(alpha, 0, 255);
        RadixCheck.checkRadix(16);
        String padStart = TextUtils.padStart(2, Integer.toString(intClamped, 16));

        // The colour must have at least six characters after an optional '#', or substring throws.
        // Channels are written in reverse (BGR) order. Example: toAssColor(128, "#FF8800") gives
        // "&H800088FF&", since 128 is "80" in hex.
        String removePrefix = TextUtils.removePrefix(color, "#");
        String replace = removePrefix.substring(0, 2);
        String replace2 = removePrefix.substring(2, 4);
        String replace3 = removePrefix.substring(4, 6);
        return "&H" + padStart + replace3 + replace2 + replace + "&";
    }

    /**
     * Because the binding is lazy, it is inflated here, earlier than onCreateView, which later
     * returns that same root.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.logEvent("captions_screen");

        FragmentCaptionsBinding binding = binding();
        binding.captionPreviewTop.setText(viewModel().query);
        String query = viewModel().query;
        binding.captionPreviewMiddle.setText(query);
        String query2 = viewModel().query;
        binding.captionPreviewBottom.setText(query2);
        binding.thumbnailImage.setImageBitmap(viewModel().thumbnail);

        FragmentCaptionsBinding binding1 = binding();
        binding1.backButton.setOnClickListener(new CaptionsClickListener(this, 0));
        binding1.saveButton.setOnClickListener(new CaptionsClickListener(this, 1));
        binding1.fontTab.setOnClickListener(new CaptionsTabClickListener(binding1, 0));
        binding1.colorTab.setOnClickListener(new CaptionsTabClickListener(binding1, 1));
        binding1.positionTopOption.setOnClickListener(new CaptionsPositionClickListener(binding1, this, 0));
        binding1.positionMiddleOption.setOnClickListener(new CaptionsPositionClickListener(binding1, this, 1));
        binding1.positionBottomOption.setOnClickListener(new CaptionsPositionClickListener(binding1, this, 2));
        binding1.resetButton.setOnClickListener(new CaptionsClickListener(this, 2));


        // Clearing first keeps a repeated onCreate from adding the fonts a second time.
        this.fontStyles.clear();
        ZalvalixViewModel viewModel = viewModel();
        Context context = this.context;
        // onAttach runs before onCreate, so context is set by now.
        Intrinsics.checkNotNull(context);
        Iterable loadTypefaces = viewModel.loadTypefaces(context);
        ArrayList<CaptionsFontStyleModel> fontStyles = this.fontStyles;
        Iterator it = ((ArrayList) loadTypefaces).iterator();
        while (it.hasNext()) {
            Typefaces typefaces = (Typefaces) it.next();



            fontStyles.add(new CaptionsFontStyleModel(typefaces.getFontName(), typefaces.getTypeface(), typefaces.getFontFile()));
        }
        // Throws if loadTypefaces returns nothing. The first font starts out selected.
        this.fontStyles.get(0).isSelected = true;
        this.selectedFont = this.fontStyles.get(0);

        RecyclerView recyclerView = binding().fontList;
        Context context2 = this.context;
        Intrinsics.checkNotNull(context2);
        this.fontAdapter = new CaptionOptionsAdapter(context2, this);
        Context context3 = this.context;
        Intrinsics.checkNotNull(context3);
        recyclerView.setLayoutManager(new LinearLayoutManager(0));
        recyclerView.setAdapter(this.fontAdapter);
        CaptionOptionsAdapter captionOptionsAdapter = this.fontAdapter;
        if (captionOptionsAdapter != null) {
            captionOptionsAdapter.updateItems(this.fontStyles);
        }

        this.colorItems.clear();
        ArrayList<CaptionTextColor> colorItems = this.colorItems;
        Iterator it2 = ((ArrayList) viewModel().loadColorPalette()).iterator();
        while (true) {
            Iterator it_3 = it2;
            if (!it_3.hasNext()) {
                break;
            }


            colorItems.add(new CaptionTextColor((String) it_3.next()));
            it2 = it_3;
        }
        // Index 2 starts selected, so the palette needs at least three colours or get throws.
        this.colorItems.get(2).isSelected = true;
        Context context4 = this.context;
        Intrinsics.checkNotNull(context4);

        Context context5 = context4;
        CaptionColorCallback contextHintColorCallback = (CaptionColorCallback) this;
        this.colorAdapter = new CaptionOptionsAdapter(context5, contextHintColorCallback);
        RecyclerView recyclerView2 = binding().textColorList;
        Context context9 = this.context;
        Intrinsics.checkNotNull(context9);
        recyclerView2.setLayoutManager(new LinearLayoutManager(0));
        recyclerView2.setAdapter(this.colorAdapter);
        CaptionOptionsAdapter captionOptionsAdapter2 = this.colorAdapter;
        if (captionOptionsAdapter2 != null) {
            captionOptionsAdapter2.updateItems(this.colorItems);
        }

        // Each list builds its own CaptionTextColor objects, so selection flags in this list never
        // affect the text colour list.
        this.backgroundItems.clear();
        ArrayList<CaptionTextColor> backgroundItems = this.backgroundItems;
        Iterator it3 = ((ArrayList) viewModel().loadColorPalette()).iterator();
        while (true) {
            Iterator it_4 = it3;
            if (!it_4.hasNext()) {
                break;
            }


            backgroundItems.add(new CaptionTextColor((String) it_4.next()));
            it3 = it_4;
        }
        // The first palette entry starts selected as the background.
        this.backgroundItems.get(0).isSelected = true;
        Context context10 = this.context;
        Intrinsics.checkNotNull(context10);

        Context context11 = context10;
        // Background picks go through IndexedCallback, not this fragment, so onColorSelected
        // handles text colour only.
        IndexedCallback callback = new IndexedCallback(this, 13);

        this.backgroundAdapter = new CaptionOptionsAdapter(context11, callback);
        RecyclerView recyclerView3 = binding().backgroundColorList;
        Context context15 = this.context;
        Intrinsics.checkNotNull(context15);
        recyclerView3.setLayoutManager(new LinearLayoutManager(0));
        recyclerView3.setAdapter(this.backgroundAdapter);
        CaptionOptionsAdapter captionOptionsAdapter3 = this.backgroundAdapter;
        if (captionOptionsAdapter3 != null) {
            captionOptionsAdapter3.updateItems(this.backgroundItems);
        }

        FragmentCaptionsBinding binding2 = binding();
        binding2.sizeSeekBar.setOnSeekBarChangeListener(new CaptionsSeekBarListener(this, 1));
        binding2.opacitySeekBar.setOnSeekBarChangeListener(new CaptionsSeekBarListener(this, 0));

    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConstraintLayout root = binding().rootView;
        return root;
    }



    /**
     * colorCode must be parseable by Color.parseColor, which throws IllegalArgumentException
     * otherwise. Selection is matched by colour string, so duplicate codes in the palette would
     * all be marked selected.
     */
    @Override
    public final void onColorSelected(CaptionTextColor captionTextColor) {
        String colorCode = captionTextColor.colorCode;

        this.selectedTextColor = colorCode;

        FragmentCaptionsBinding binding = binding();
        binding.captionPreviewTop.setTextColor(Color.parseColor(colorCode));
        binding.captionPreviewBottom.setTextColor(Color.parseColor(colorCode));
        binding.captionPreviewMiddle.setTextColor(Color.parseColor(colorCode));


        Iterator<CaptionTextColor> it = this.colorItems.iterator();


        while (it.hasNext()) {
            CaptionTextColor next = it.next();
            next.isSelected = Intrinsics.areEqual(next.colorCode, colorCode);
        }
        CaptionOptionsAdapter captionOptionsAdapter = this.colorAdapter;
        if (captionOptionsAdapter != null) {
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
        this.context = null;
    }
}
