/*
 * A coroutine body that builds the language drop-down adapter for the translate screen from the
 * view model's language list and stores it on the fragment. invoke creates a copy with the same
 * fragment, runs invokeSuspend, discards its value and returns Unit. When the list is null,
 * languageAdapter is set to null, so any adapter stored earlier is dropped.
 */
package app.ui.actions;

import android.content.Context;

import com.example.teleprompter.ui.fragments.TranslateFragment;

import java.util.ArrayList;
import java.util.List;

import app.captions.LanguageDropDownAdapter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class LoadTranslateAdapter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TranslateFragment fragment;

    public LoadTranslateAdapter(TranslateFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        LoadTranslateAdapter task = (LoadTranslateAdapter) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadTranslateAdapter(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        TranslateFragment fragment = this.fragment;
        LanguageDropDownAdapter languageDropDownAdapter;
        ArrayList languages = fragment.getViewModel().languageList;
        if (languages != null) {
            // The adapter gets a separate list copied from the ArrayList, so later additions to
            // the view model's list do not reach it.
            List languageItems = CollectionsKt.toList(languages);
            Context context = fragment.context;
            // Throws if the fragment's context field is null at this point. This check happens
            // only when a language list exists.
            Intrinsics.checkNotNull(context);
            languageDropDownAdapter = new LanguageDropDownAdapter(context, languageItems);
        } else {
            languageDropDownAdapter = null;
        }
        fragment.languageAdapter = languageDropDownAdapter;
        return Unit.INSTANCE;
    }
}
