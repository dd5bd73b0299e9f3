package runtime;

import utils.AppUtils;

import app.factory.SequenceBuilder;

import coroutines.CoroutineLauncher;
import coroutines.DeferredValue;
import coroutines.Dispatchers;

import internal.MainDispatcherLoader;

import app.zalvalix.viewmodel.ZalvalixViewModel;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;

import androidx.lifecycle.S_2;

import com.example.zalvalix.mvvm.model.language.Languages;
import com.example.zalvalix.ui.fragments.ExportFragment;
import com.example.teleprompter.ui.fragments.TranslateFragment;

import app.ui.actions.ExportAdLoadCoroutine;
import app.ui.actions.TranslateTextTask;

import entries.EntryFactory;

import futures.Completer;

import graphs.GraphLookup;

import navigation.BackStackEntry;
import navigation.Destination;
import navigation.DestinationGraph;
import navigation.DestinationNavigator;
import navigation.NavOptionsBuilder;
import navigation.NavOptionsValues;
import navigation.NavigationController;
import navigation.NavigationOptions;
import navigation.NavigatorState;
import navigation.ParentSelector;

import core.Unit;

import java.util.Iterator;
import java.util.concurrent.CancellationException;

import functions.Function1;

import jvm.Intrinsics;
import jvm.LambdaBase;

import scheduling.SchedulerDispatcher;

/**
 * One class serves several callbacks. index selects the branch, and receiver and capture are cast
 * per branch, so a mismatched index and arguments fails with ClassCastException in invoke.
 */
public final class CallbackLambda extends LambdaBase implements Function1 {
    public final int index;
    public final Object receiver;
    public final Object capture;

    public CallbackLambda(int i, Object receiver, Object capture) {
        super(1);
        this.index = i;
        this.receiver = receiver;
        this.capture = capture;
    }

    @Override
    public final Object invoke(Object argument) {
        int i = this.index;
        Unit unit = Unit.INSTANCE;
        Object captured = this.capture;
        Object target = this.receiver;
        switch (i) {
            case 0:
                ((HandlerDispatcher) target).handler.removeCallbacks((Runnable) captured);
                return unit;
            case 1:
                ExportFragment fragment = (ExportFragment) target;
                // captured must be a Uri. Its path becomes the current video path before the
                // coroutine launches.
                fragment.getViewModel().currentVideo.setPath(((Uri) captured).getPath());
                SchedulerDispatcher dispatcher = Dispatchers.DEFAULT;
                CoroutineLauncher.launch(CoroutineLauncher.scopeOf(MainDispatcherLoader.dispatcher), null, new ExportAdLoadCoroutine(fragment, null), 3);
                Uri uri = fragment.getViewModel().selectedUri;
                // The file is deleted only when a Uri is selected, and the fragment context must
                // be non-null at that point.
                if (uri != null) {
                    ZalvalixViewModel viewModel = fragment.getViewModel();
                    Context context = fragment.context;
                    Intrinsics.checkNotNull(context);
                    viewModel.deleteVideoFile(context, uri);
                    break;
                }
                break;
            case 2:
                // argument must be a Boolean. On false the fragment shows "No Internet" and no
                // translation starts.
                if (((Boolean) argument).booleanValue()) {
                    TranslateFragment translateFragment = (TranslateFragment) target;
                    Editable text = translateFragment.getBinding().inputText.getText();
                    if (text != null) {
                        // Clearing the input does not lose the text, because the string to
                        // translate is already held in captured.
                        text.clear();
                    }
                    AppUtils.logEvent("translate_btn");
                    StringBuilder sb = new StringBuilder("source_lang_");
                    Languages languages = translateFragment.sourceLanguage;
                    // An unset language appends "null", for example producing the event
                    // "source_lang_null".
                    sb.append(languages != null ? languages.getLanguage() : null);
                    AppUtils.logEvent(sb.toString());
                    StringBuilder sb2 = new StringBuilder("target_lang_");
                    Languages languages2 = translateFragment.targetLanguage;
                    AppUtils.logEvent(sb2.append(languages2 != null ? languages2.getLanguage() : null).toString());
                    new TranslateTextTask(translateFragment, (String) captured).run();
                    break;
                } else {
                    TranslateFragment translateFragment = (TranslateFragment) target;
                    Context fragmentContext = translateFragment.context;
                    androidx.activity.g_2.q(fragmentContext, fragmentContext, "No Internet", 0);
                    break;
                }
            case 3:
                // Enter and exit animations are set to 0 and pop animations to -1 before any
                // popUpTo decision.
                NavOptionsBuilder navOptions = (NavOptionsBuilder) argument;
                Intrinsics.checkNotNullParameter(navOptions, "$this$navOptions");
                NavOptionsValues options = navOptions.options;
                options.enterAnim = 0;
                options.exitAnim = 0;
                options.popEnterAnim = -1;
                options.popExitAnim = -1;
                Destination destination = (Destination) target;
                if (destination instanceof DestinationGraph) {
                    int defaultId = Destination.DEFAULT_ID;
                    Intrinsics.checkNotNullParameter(destination, "<this>");
                    // The sequence starts at this destination and continues through
                    // ParentSelector, so the graph itself is checked first.
                    Iterator it = SequenceBuilder.generateSequence(destination, ParentSelector.INSTANCE).iterator();
                    // Leave the options unchanged when the current destination's parent is in this hierarchy
                    while (it.hasNext()) {
                        Destination element = (Destination) it.next();
                        // The current destination is read again on each pass. A null current
                        // compares against null rather than a parent.
                        Destination current = ((NavigationController) captured).getCurrentDestination();
                        if (Intrinsics.areEqual(element, current != null ? current.parent : null)) {
                            return unit;
                        }
                    }
                    int graphDefaultId = DestinationGraph.GRAPH_DEFAULT_ID;
                    // No match was found, so navigation pops back to and including the start
                    // destination of the whole graph.
                    navOptions.popUpToId = GraphLookup.findStartDestination(((NavigationController) captured).getGraph()).id;
                    navOptions.popUpToInclusive = true;
                    return unit;
                }
                break;
            case 4:
                BackStackEntry entry = (BackStackEntry) argument;
                Intrinsics.checkNotNullParameter(entry, "backStackEntry");
                Destination entryDestination = entry.destination;
                if (!(entryDestination instanceof Destination)) {
                    entryDestination = null;
                }
                if (entryDestination != null) {
                    Destination resolved = ((DestinationNavigator) target).navigate(entryDestination, entry.getArguments(), (NavigationOptions) captured);
                    if (resolved != null) {
                        // If the navigator returns the same destination, the original entry is
                        // kept. A different destination gets a new entry with its defaults merged
                        // into the entry's arguments. A null result yields null.
                        if (Intrinsics.areEqual(resolved, entryDestination)) {
                            return entry;
                        }
                        NavigatorState state = ((DestinationNavigator) target).getState();
                        Bundle arguments = resolved.mergeDefaultArguments(entry.getArguments());
                        NavigationController controller = state.controller;
                        return EntryFactory.create(controller.context, resolved, arguments, controller.getHostLifecycleState(), controller.viewModel);
                    }
                    return null;
                }
                return null;
            default:
                // Every index other than 0 to 4 lands here. A null error means success and takes
                // the value from the completed DeferredValue. A CancellationException maps to
                // cancellation rather than failure.
                Completer completer = (Completer) target;
                Throwable error = (Throwable) argument;
                if (error != null) {
                    if (error instanceof CancellationException) {
                        completer.setCancelled();
                    } else {
                        completer.setException(error);
                    }
                } else {
                    completer.set(((DeferredValue) captured).getCompleted());
                }
                return unit;
        }
        return unit;
    }
}
