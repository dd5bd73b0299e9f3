/*
 * Routes an observed Boolean to a per-screen StateAction run on that screen's context, so one
 * Observer class serves ten fragments plus a generic Consumer fallback. The constructor fixes kind
 * and owner. onChanged switches on kind, unboxes the value and casts owner to the matching
 * fragment. It then reads that fragment's context field and hands AppUtils.runOnContext a
 * StateAction built from the flag, the fragment and the same kind number. StateAction therefore
 * receives the selector again and sees the owner under the same numbering.
 */
package app.ui.actions;

import android.content.Context;

import androidx.core.util.Consumer;
import androidx.lifecycle.Observer;

import com.example.zalvalix.ui.fragments.AiScriptFragment;
import com.example.zalvalix.ui.fragments.ExportFragment;
import com.example.teleprompter.ui.fragments.GoToRecordVideoFragment;
import com.example.teleprompter.ui.fragments.MainFragment;
import com.example.teleprompter.ui.fragments.PlayRecordingsFragment;
import com.example.teleprompter.ui.fragments.PreviewFragment;
import com.example.teleprompter.ui.fragments.TranslateFragment;
import com.example.teleprompter.ui.fragments.TrimFragment;
import com.example.zalvalix.ui.fragments.VideoEditorFragment;
import com.example.zalvalix.ui.fragments.WriteOrEditScriptFragment;

import kotlin.jvm.internal.Intrinsics;
import utils.AppUtils;

/**
 * Observer shared by several fragments. kind selects the owner's type, from 0 for AiScriptFragment
 * to 9 for WriteOrEditScriptFragment, and any other kind treats the owner as a Consumer.
 * owner must match kind, or the cast throws ClassCastException.
 */
public final class BooleanObserverDispatcher implements Observer {
    /**
     * Passed on unchanged as the third StateAction argument in cases 0 to 9, so the numbering here
     * and in StateAction refer to the same fragments.
     */
    public final int kind;
    /**
     * Held as Object because its type depends on kind. Nothing checks it until onChanged casts it.
     */
    public final Object owner;

    public BooleanObserverDispatcher(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // Forwards the observed flag, with the owning fragment, to the fragment's context.
    @Override
    public final void onChanged(Object t) {
        // Cases 0 to 9 repeat the same steps, and only the fragment type and the name of its
        // context field differ. Example: kind 4 casts to PlayRecordingsFragment and reads
        // hostContext, while kind 6 casts to TranslateFragment and reads context.
        switch (kind) {
            case 0: {
                // Unboxing throws NullPointerException if the observed value is null. Only the
                // default branch passes t on without unboxing.
                boolean booleanValue = (Boolean) t;
                AiScriptFragment fragment = (AiScriptFragment) owner;
                // Throws if owner is null, before any context field is read.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.attachedContext;
                // Throws when the fragment's context field is still null, so no StateAction is
                // created or run for a fragment without a context.
                Intrinsics.checkNotNull(context);
                AppUtils.runOnContext(context, new StateAction(booleanValue, fragment, 0));
                return;
            }
            case 1: {
                boolean booleanValue = (Boolean) t;
                ExportFragment fragment = (ExportFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.context;
                Intrinsics.checkNotNull(context);
                AppUtils.runOnContext(context, new StateAction(booleanValue, fragment, 1));
                return;
            }
            case 2: {
                boolean booleanValue = (Boolean) t;
                GoToRecordVideoFragment fragment = (GoToRecordVideoFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.attachedContext;
                Intrinsics.checkNotNull(context);
                AppUtils.runOnContext(context, new StateAction(booleanValue, fragment, 2));
                return;
            }
            case 3: {
                boolean booleanValue = (Boolean) t;
                MainFragment fragment = (MainFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.attachedContext;
                Intrinsics.checkNotNull(context);
                AppUtils.runOnContext(context, new StateAction(booleanValue, fragment, 3));
                return;
            }
            case 4: {
                boolean booleanValue = (Boolean) t;
                PlayRecordingsFragment fragment = (PlayRecordingsFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.hostContext;
                Intrinsics.checkNotNull(context);
                AppUtils.runOnContext(context, new StateAction(booleanValue, fragment, 4));
                return;
            }
            case 5: {
                boolean booleanValue = (Boolean) t;
                PreviewFragment fragment = (PreviewFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // ExportFragment, PreviewFragment, TranslateFragment and VideoEditorFragment read a
                // field named context instead.
                Context context = fragment.context;
                Intrinsics.checkNotNull(context);
                AppUtils.runOnContext(context, new StateAction(booleanValue, fragment, 5));
                return;
            }
            case 6: {
                boolean booleanValue = (Boolean) t;
                TranslateFragment fragment = (TranslateFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.context;
                Intrinsics.checkNotNull(context);
                AppUtils.runOnContext(context, new StateAction(booleanValue, fragment, 6));
                return;
            }
            case 7: {
                boolean booleanValue = (Boolean) t;
                TrimFragment fragment = (TrimFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.attachedContext;
                Intrinsics.checkNotNull(context);
                AppUtils.runOnContext(context, new StateAction(booleanValue, fragment, 7));
                return;
            }
            case 8: {
                boolean booleanValue = (Boolean) t;
                VideoEditorFragment fragment = (VideoEditorFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.context;
                Intrinsics.checkNotNull(context);
                AppUtils.runOnContext(context, new StateAction(booleanValue, fragment, 8));
                return;
            }
            case 9: {
                boolean booleanValue = (Boolean) t;
                WriteOrEditScriptFragment fragment = (WriteOrEditScriptFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.attachedContext;
                Intrinsics.checkNotNull(context);
                AppUtils.runOnContext(context, new StateAction(booleanValue, fragment, 9));
                return;
            }
            default:
                ((Consumer) owner).accept(t);
                return;
        }
    }
}
