/*
 * No-argument callbacks handed to dialogs elsewhere, such as ACTION_0, ACTION_3 and ACTION_4 in
 * the record-video and saved-recordings screens. Each constant carries an actionId that invoke
 * switches on: ids 0 to 5 do nothing, 6 logs a translate failure, 7 launches CancelFfmpegCoroutine
 * on a fresh main-dispatcher scope, and 8 and 9 match no case and do nothing.
 */
package app.ui.actions;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ScriptActionLambda extends Lambda implements Function0 {

    public final int actionId;

    /**
     * Every constant passes arity 0, matching Function0's no-argument invoke.
     */
    public static final ScriptActionLambda ACTION_0 = new ScriptActionLambda(0, 0);
    public static final ScriptActionLambda ACTION_1 = new ScriptActionLambda(0, 1);
    public static final ScriptActionLambda ACTION_2 = new ScriptActionLambda(0, 2);
    public static final ScriptActionLambda ACTION_3 = new ScriptActionLambda(0, 3);
    public static final ScriptActionLambda ACTION_4 = new ScriptActionLambda(0, 4);
    public static final ScriptActionLambda ACTION_5 = new ScriptActionLambda(0, 5);
    public static final ScriptActionLambda ACTION_6 = new ScriptActionLambda(0, 6);
    public static final ScriptActionLambda ACTION_7 = new ScriptActionLambda(0, 7);

    public static final ScriptActionLambda ACTION_8 = new ScriptActionLambda(0, 8);

    public static final ScriptActionLambda ACTION_9 = new ScriptActionLambda(0, 9);


    public ScriptActionLambda(int arity, int actionId) {
        super(arity);
        this.actionId = actionId;
    }

    @Override
    public Object invoke() {

        Unit mapped = Unit.INSTANCE;
        // Ids with no case, such as 8 and 9, leave the switch without any action.
        switch (this.actionId) {
            case 0:{
                break;
            }

            case 1:{
                break;
            }

            case 2:{
                break;
            }

            case 3:{
                break;
            }

            case 4:{
                break;
            }

            case 5:{
                break;
            }

            case 6:{
                Log.d("TAG1234", "onCreateView: translate failure  ");
                break;
            }


            case 7: {

                // A new scope with its own Job is created per call, so the launched coroutine is
                // not tied to any screen's lifecycle.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new CancelFfmpegCoroutine(2, null));

                break;
            }



        }
        // Every id returns Unit.
        return mapped;
    }
}
