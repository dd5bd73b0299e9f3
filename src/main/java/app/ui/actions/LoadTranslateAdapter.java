package app.ui.actions;

import android.content.Context;

import com.example.teleprompter.ui.fragments.TranslateFragment;

import java.util.ArrayList;
import java.util.List;

import app.captions.LanguageDropDownAdapter;
import collections.CollectionUtils;
import concurrency.CoroutineScope;
import continuation.Continuation;
import core.Unit;
import coroutines.SuspendLambda;
import functions.Function2;
import jvm.Intrinsics;

/**
 * Rebuilds the translate fragment's language drop-down adapter from the view model's language
 * list.
 */
public final class LoadTranslateAdapter extends SuspendLambda implements Function2 {
    public final TranslateFragment fragment;

    public LoadTranslateAdapter(TranslateFragment this_apply, Continuation continuation) {
        this.fragment = this_apply;
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        LoadTranslateAdapter task = (LoadTranslateAdapter) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped; callers always get Unit.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadTranslateAdapter(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.d_2.y(obj);
        TranslateFragment fragment = this.fragment;
        LanguageDropDownAdapter languageDropDownAdapter;
        ArrayList item = fragment.getViewModel().languageList;
        // With no language list, the adapter field is reset to null rather than left as it was.
        if (item != null) {
            List items = CollectionUtils.toList(item);
            Context requireContext = fragment.context;
            // The context is required only when a list exists; a detached fragment then throws
            // here.
            Intrinsics.checkNotNull(requireContext);
            languageDropDownAdapter = new LanguageDropDownAdapter(requireContext, items);
        } else {
            languageDropDownAdapter = null;
        }
        fragment.languageAdapter = languageDropDownAdapter;
        return Unit.INSTANCE;
    }
}
