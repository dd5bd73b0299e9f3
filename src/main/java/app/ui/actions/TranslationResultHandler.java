/*
 * Turns translation callbacks into UI updates: kind 0 takes translated text and launches
 * AppendTextToEditor, and any other kind takes a loading flag and launches SetLoadingState. Each
 * call creates a new scope on the main dispatcher and launches there, so the view changes run on
 * the main thread whichever thread calls the handler. The return value is always Unit.
 */
package app.ui.actions;

import bindings.TranslateFragmentBinding;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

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
        // The cast follows kind, not the argument's runtime type. A Boolean passed to kind 0, or a
        // String to any other kind, throws ClassCastException.
        if (this.kind == 0) {
            return invoke((String) obj);
        }
        return invoke((Boolean) obj);
    }

    private Unit invoke(String translatedContent) {
        Intrinsics.checkNotNullParameter(translatedContent, "translatedContent");
        // The scope is created anew on each call and not kept, so the launched coroutine is tied
        // to no fragment lifecycle.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppendTextToEditor(this.binding, translatedContent, null));
        return Unit.INSTANCE;
    }

    private Unit invoke(Boolean it) {
        // Unboxing throws NullPointerException if the callback passes a null Boolean.
        boolean loading = it;
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetLoadingState(loading, this.binding, null));
        return Unit.INSTANCE;
    }
}
