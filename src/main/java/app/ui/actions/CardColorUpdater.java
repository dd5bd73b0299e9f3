/*
 * Applies one hex color string to both the background card and the overlay card of a preview
 * fragment. It is written as a Kotlin suspend lambda whose body never suspends. create copies the
 * captured fragment and color onto a new continuation, invoke runs that copy's body at once and
 * returns Unit, and invokeSuspend parses the color and sets it.
 */
package app.ui.actions;

import android.graphics.Color;

import androidx.cardview.widget.CardView;

import com.example.teleprompter.ui.fragments.PreviewFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CardColorUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String colorHex;
    public final PreviewFragment fragment;
    public CardColorUpdater(PreviewFragment previewFragment,String colorHex, Continuation completion) {
        super(2, completion);
        this.fragment = previewFragment;
        this.colorHex = colorHex;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A new instance is made for each call, so every run gets its own continuation and shares
        // only the two captured fields.
        CardColorUpdater updater = (CardColorUpdater) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new CardColorUpdater(fragment,colorHex, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CardView backgroundCard = fragment.getBinding().backgroundCard;

        // parseColor takes forms such as "#RRGGBB" or "#AARRGGBB"; an unparsable string throws
        // IllegalArgumentException out of invoke.
        backgroundCard.setCardBackgroundColor(Color.parseColor(colorHex));
        fragment.getBinding().overlayCard.setCardBackgroundColor(Color.parseColor(colorHex));
        return Unit.INSTANCE;
    }
}
