package app.premium;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.zalvalix.ui.fragments.premium.PremiumFreeTrialFragment;

import databinding.PremiumFreeTrialBinding;

import i7.t_2;

import l4.i0_2;

/**
 * Inflates the free trial premium screen binding and provides navigation callbacks.
 * Case 0 inflates the binding view; the other cases navigate to fixed destinations.
 */
public final class FreeTrialBindingInflater extends v7.i_2 implements u7.a_2 {

    public final int index;
    public final PremiumFreeTrialFragment fragment;

    public FreeTrialBindingInflater(PremiumFreeTrialFragment fragment, int index) {
        super(0);
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object c() {
        switch (this.index) {
            case 0: {
                PremiumFreeTrialFragment fragment = this.fragment;
                // No parent is given, so the inflated tree is not attached here. Each call with
                // index 0 inflates a fresh tree.
                View root = fragment.getLayoutInflater().inflate(2131558483, null, false);
                // i is updated before each lookup so the exception below names the first missing
                // view.
                int i = 2131362047;
                ImageView firstImage = (ImageView) i0_2.g(root, i);
                if (firstImage != null) {
                    i = 2131362173;
                    ImageView floww = (ImageView) i0_2.g(root, i);
                    if (floww != null) {
                        i = 2131362233;
                        // Presence-only check. This view, and the ones at the next two IDs of this
                        // form, are required but not kept in the binding.
                        if (((ImageView) i0_2.g(root, i)) != null) {
                            i = 2131362272;
                            if (((TextView) i0_2.g(root, i)) != null) {
                                i = 2131362483;
                                TextView textView149 = (TextView) i0_2.g(root, i);
                                if (textView149 != null) {
                                    i = 2131362484;
                                    TextView textView150 = (TextView) i0_2.g(root, i);
                                    if (textView150 != null) {
                                        i = 2131362487;
                                        if (((ConstraintLayout) i0_2.g(root, i)) != null) {
                                            i = 2131362508;
                                            TextView textview159 = (TextView) i0_2.g(root, i);
                                            if (textview159 != null) {
                                                i = 2131362626;
                                                ImageView thirdImage = (ImageView) i0_2.g(root, i);
                                                if (thirdImage != null) {
                                                    i = 2131362658;
                                                    TextView thirdText = (TextView) i0_2.g(root, i);
                                                    if (thirdText != null) {
                                                        // The root must be a ScrollView or this cast throws
                                                        // ClassCastException. Arguments are positional and
                                                        // follow the constructor order.
                                                        PremiumFreeTrialBinding binding = new PremiumFreeTrialBinding((ScrollView) root, firstImage, floww, textView149, textView150, textview159, thirdImage, thirdText);
                                                        return binding;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Thrown only when a lookup returned null; i holds that view's ID.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
            }
            case 1:
                // Uses a different destination ID from case 1 in PremiumBindingInflater.
                V2.f_2.j(this.fragment).m(2131361880);
                return t_2.a;
            // Any index other than 0 or 1 lands here, at the same destination ID as the premium
            // screen's default.
            default:
                V2.f_2.j(this.fragment).m(2131362315);
                return t_2.a;
        }
    }
}
