package app.ui.actions;

import bindings.TranslateFragmentBinding;
import concurrency.CoroutineLauncher;
import concurrency.DispatcherRegistry;
import core.Unit;
import dispatch.MainDispatcher;
import functions.Function1;
import jvm.Intrinsics;
import jvm.Lambda;
import scheduling.Scheduler;

/**
 * kind 0 handles translated text as a String; any other kind handles the loading flag as a
 * Boolean.
 */
public final class TranslationResultHandler extends Lambda implements Function1 {
    public final int kind;
    public final TranslateFragmentBinding binding;

    public TranslationResultHandler(TranslateFragmentBinding binding, int kind) {
        super(1);
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        if (i == 0) {
            return invoke((String) obj);
        }
        return invoke((Boolean) obj);
    }

    private Unit invoke(String translatedContent) {
        // Null text throws here, before any coroutine is launched.
        Intrinsics.checkNotNullParameter(translatedContent, "translatedContent");
        Scheduler dispatcher = DispatcherRegistry.dispatcher;
        // The editor update is launched on the main dispatcher because it touches views; each call
        // creates a new scope.
        CoroutineLauncher.launch(CoroutineLauncher.createScope(MainDispatcher.dispatcher), null, new AppendTextToEditor(this.binding, translatedContent, null), 3);
        return Unit.INSTANCE;
    }

    private Unit invoke(Boolean it) {
        boolean loading = it;
        Scheduler dispatcher = DispatcherRegistry.dispatcher;
        CoroutineLauncher.launch(CoroutineLauncher.createScope(MainDispatcher.dispatcher), null, new SetLoadingState(loading, this.binding, null), 3);
        return Unit.INSTANCE;
    }
}
