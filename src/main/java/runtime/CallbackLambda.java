/*
 * Bundles several unrelated one-argument callbacks into one Function1 class, where index picks the
 * body that invoke runs, receiver and capture are fixed at construction, and argument arrives on
 * each call. The branches remove a Handler callback, finish an export step, act on a connectivity
 * result for translation, build navigation options, move a back stack entry through a Navigator,
 * or complete a CallbackToFutureAdapter from a Deferred. Case 4 returns a NavBackStackEntry or
 * null, and every other branch returns Unit.
 */
package runtime;

import utils.AppUtils;

import app.zalvalix.viewmodel.ZalvalixViewModel;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.navigation.AnimBuilder;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.Navigator;
import androidx.navigation.NavigatorState;
import androidx.navigation.PopUpToBuilder;

import com.example.zalvalix.mvvm.model.language.Languages;
import com.example.zalvalix.ui.fragments.ExportFragment;
import com.example.teleprompter.ui.fragments.TranslateFragment;

import app.ui.actions.ExportAdLoadCoroutine;
import app.ui.actions.TranslateTextTask;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

import java.util.Iterator;
import java.util.concurrent.CancellationException;

public final class CallbackLambda extends Lambda implements Function1 {
    /**
     * Values 0 to 4 have their own case, and any other value falls through to the default
     * completer branch.
     */
    public final int index;
    /**
     * Its runtime type must match what the selected case casts it to, for example a Handler for
     * index 0, or invoke throws ClassCastException.
     */
    public final Object receiver;
    public final Object capture;

    public CallbackLambda(int index, Object receiver, Object capture) {
        // The arity of 1 matches the single argument that Function1.invoke takes.
        super(1);
        this.index = index;
        this.receiver = receiver;
        this.capture = capture;
    }

    @Override
    public final Object invoke(Object argument) {
        // Returned by every branch that produces no value of its own.
        Unit unit = Unit.INSTANCE;
        Object captured = this.capture;
        Object target = this.receiver;
        switch (this.index) {
            case 0:
                ((Handler) target).removeCallbacks((Runnable) captured);
                return unit;
            case 1:
                ExportFragment fragment = (ExportFragment) target;
                // The path is stored on the view model before the coroutine launches, so the
                // coroutine can read it.
                fragment.getViewModel().currentVideo.setPath(((Uri) captured).getPath());
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new ExportAdLoadCoroutine(fragment, null));
                // When no URI is selected, no file is deleted and the branch just breaks.
                Uri uri = fragment.getViewModel().selectedUri;
                if (uri != null) {
                    ZalvalixViewModel viewModel = fragment.getViewModel();
                    Context context = fragment.context;
                    // Throws NullPointerException if the fragment has no context, so
                    // deleteVideoFile is never reached in that case.
                    Intrinsics.checkNotNull(context);
                    viewModel.deleteVideoFile(context, uri);
                    break;
                }
                break;
            case 2:
                // The argument must be a non-null Boolean, and unboxing null would throw
                // NullPointerException.
                if (((Boolean) argument).booleanValue()) {
                    TranslateFragment translateFragment = (TranslateFragment) target;
                    Editable text = translateFragment.getBinding().inputText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    AppUtils.logEvent("translate_btn");
                    StringBuilder sourceEvent = new StringBuilder("source_lang_");
                    Languages sourceLanguage = translateFragment.sourceLanguage;
                    // When the language is null, append adds the text "null", so the event name
                    // becomes "source_lang_null".
                    sourceEvent.append(sourceLanguage != null ? sourceLanguage.getLanguage() : null);
                    AppUtils.logEvent(sourceEvent.toString());
                    StringBuilder targetEvent = new StringBuilder("target_lang_");
                    Languages targetLanguage = translateFragment.targetLanguage;
                    AppUtils.logEvent(targetEvent.append(targetLanguage != null ? targetLanguage.getLanguage() : null).toString());
                    // The captured String is handed to the task, and run() executes it at once on
                    // the calling thread.
                    new TranslateTextTask(translateFragment, (String) captured).run();
                    break;
                } else {
                    // A false argument shows a toast instead of starting a translation.
                    TranslateFragment translateFragment = (TranslateFragment) target;
                    Context fragmentContext = translateFragment.context;
                    AppUtils.showToast(fragmentContext, "No Internet");
                    break;
                }
            case 3:
                // Here the argument is the builder being configured, so this case edits it in
                // place and returns Unit.
                NavOptionsBuilder navOptions = (NavOptionsBuilder) argument;
                Intrinsics.checkNotNullParameter(navOptions, "$this$navOptions");
                navOptions.anim(anim -> {
                    anim.setEnter(0);
                    anim.setExit(0);
                    anim.setPopEnter(-1);
                    anim.setPopExit(-1);
                    return Unit.INSTANCE;
                });
                NavDestination destination = (NavDestination) target;
                // Destinations that are not graphs get only the animation settings and break out
                // of the switch.
                if (destination instanceof NavGraph) {
                    // The sequence starts at this destination and continues through its
                    // parents, so the graph itself is checked first.
                    Iterator<NavDestination> it = NavDestination.Companion.getHierarchy(destination).iterator();
                    // Leave the options unchanged when the current destination's parent is in this hierarchy
                    while (it.hasNext()) {
                        NavDestination element = it.next();
                        // The controller's current destination is read again on each iteration
                        // rather than cached before the loop.
                        NavDestination current = ((NavController) captured).getCurrentDestination();
                        if (Intrinsics.areEqual(element, current != null ? current.getParent() : null)) {
                            return unit;
                        }
                    }
                    // Pops up to the start destination of the controller's root graph, and
                    // inclusive true also pops that start destination itself.
                    navOptions.popUpTo(NavGraph.Companion.findStartDestination(((NavController) captured).getGraph()).getId(),
                            popUpTo -> {
                                popUpTo.setInclusive(true);
                                return Unit.INSTANCE;
                            });
                    return unit;
                }
                break;
            case 4:
                // The argument is the entry to re-navigate, and capture holds the NavOptions
                // passed along to the navigator.
                NavBackStackEntry entry = (NavBackStackEntry) argument;
                Intrinsics.checkNotNullParameter(entry, "backStackEntry");
                NavDestination entryDestination = entry.getDestination();
                // Both a null destination and a null navigate result make the case return null.
                if (entryDestination != null) {
                    Navigator navigator = (Navigator) target;
                    NavDestination resolved = navigator.navigate(entryDestination, entry.getArguments(), (NavOptions) captured, null);
                    if (resolved != null) {
                        // When the navigator keeps the same destination, the original entry is
                        // reused instead of building a new one.
                        if (Intrinsics.areEqual(resolved, entryDestination)) {
                            return entry;
                        }
                        // The navigator's state is protected in Navigator, so it is read by name.
                        NavigatorState state;
                        try {
                            java.lang.reflect.Method getState = Navigator.class.getDeclaredMethod("getState");
                            getState.setAccessible(true);
                            state = (NavigatorState) getState.invoke(navigator);
                        } catch (ReflectiveOperationException e) {
                            // Any reflection failure is rethrown unchecked, so invoke never
                            // returns a partial entry.
                            throw new IllegalStateException(e);
                        }
                        // The resolved destination's default arguments are merged into the entry's
                        // arguments before the new entry is created.
                        Bundle arguments = resolved.addInDefaultArgs(entry.getArguments());
                        return state.createBackStackEntry(resolved, arguments);
                    }
                    return null;
                }
                return null;
            default:
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) target;
                // A null Throwable means success, and a non-null one carries the failure.
                Throwable error = (Throwable) argument;
                if (error != null) {
                    if (error instanceof CancellationException) {
                        // Cancellation is reported as a cancelled future instead of an exceptional
                        // one.
                        completer.setCancelled();
                    } else {
                        completer.setException(error);
                    }
                } else {
                    // getCompleted throws IllegalStateException if the Deferred has not completed
                    // yet.
                    completer.set(((Deferred) captured).getCompleted());
                }
                return unit;
        }
        // Reached by the cases that break: 1, 2, and case 3 when the target is not a graph.
        return unit;
    }
}
