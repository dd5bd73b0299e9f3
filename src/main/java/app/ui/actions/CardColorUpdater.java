package app.ui.actions;

import android.graphics.Color;

import androidx.cardview.widget.CardView;

import com.example.zalvalix.ui.fragments.PreviewFragment;

import continuation.Completion;
import functions.TwoArgFunction;
import suspending.SuspendBlock;
import units.VoidValue;

/**
 * Suspend block that sets both the background and overlay cards to colorHex. An unrecognised
 * string throws IllegalArgumentException at the first parse, so neither card changes.
 */
public final class CardColorUpdater extends SuspendBlock implements TwoArgFunction {

    public final String colorHex;
    public final PreviewFragment fragment;
    public CardColorUpdater(PreviewFragment previewFragment,String colorHex, Completion completion) {
        super(2, completion);
        this.fragment = previewFragment;
        this.colorHex = colorHex;
    }

    /**
     * Runs a fresh copy bound to the completion at once and returns Unit whatever it yields.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        CardColorUpdater updater = (CardColorUpdater) create(scope, (Completion) completion);
        VoidValue unit = VoidValue.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Completion create(Object scope, Completion completion) {
        return new CardColorUpdater(fragment,colorHex, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CardView backgroundCard = fragment.getBinding().backgroundCard;

        backgroundCard.setCardBackgroundColor(Color.parseColor(colorHex));
        fragment.getBinding().overlayCard.setCardBackgroundColor(Color.parseColor(colorHex));
        return VoidValue.INSTANCE;
    }
}
