/*
 * Shows the free-trial offer. onCreate logs the screen and sets the price line from a stored
 * weekly price, and a fixed default string is used when no price is stored. Because the binding is
 * inflated lazily on first access, onCreate already builds it, and onCreateView only returns its
 * root. onViewCreated wires five buttons and back press to listener objects built from this
 * fragment and an integer code. It then pushes the checklist and the price text down by a top
 * margin chosen from the screen height.
 */
package com.example.teleprompter.ui.fragments.premium

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.lambdas.CallbackLambda
import databinding.PremiumFreeTrialBinding
import utils.AppUtils
import navigation.BackPressedHelper
import app.premium.BillingManager
import app.premium.PremiumTrialClickListener

class PremiumFreeTrialFragment : Fragment() {

    private val bindingLazy = lazy { PremiumFreeTrialBinding.inflate(layoutInflater) }
    /**
     * Set in onAttach and cleared in onDetach; the context!! uses in onViewCreated rely on the
     * fragment being attached there.
     */
    private var context: Context? = null
    val trialPlanId = "weekly_freetrial"

    private fun getBinding(): PremiumFreeTrialBinding = bindingLazy.value
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.logEvent("premium_free_trial")

        getBinding().priceTv.text =
            "${BillingManager.instance.preferences.getString("weeklyPriceAfterTrial", "$2.49")}/Week after FREE 3 days trial"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().closeButton.setOnClickListener(PremiumTrialClickListener(this, 0))
        getBinding().startTrialButton.setOnClickListener(PremiumTrialClickListener(this, 1))
        getBinding().termsButton.setOnClickListener(PremiumTrialClickListener(this, 4))
        getBinding().privacyButton.setOnClickListener(PremiumTrialClickListener(this, 3))
        getBinding().restoreButton.setOnClickListener(PremiumTrialClickListener(this, 2))
        BackPressedHelper.addCallback(
            requireActivity().onBackPressedDispatcher,
            viewLifecycleOwner,
            CallbackLambda(this, 13)
        )
        // Screens shorter than 1300 px get the smaller value. Multiplying by density gives pixels,
        // for example 420 * 2.0 = 840 px at density 2.0.
        val dpValue = if (resources.displayMetrics.heightPixels < 1300) 250f else 420f
        val layoutParams = getBinding().featuresChecklist.layoutParams as ViewGroup.MarginLayoutParams
        // Both views get the same margin, worked out from the same dpValue and density.
        layoutParams.topMargin = (dpValue * context!!.resources.displayMetrics.density).toInt()
        // Assigning layoutParams again makes the view request a new layout, so the changed margin
        // takes effect.
        getBinding().featuresChecklist.layoutParams = layoutParams
        val layoutParams2 = getBinding().priceTv.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams2.topMargin = (dpValue * context!!.resources.displayMetrics.density).toInt()
        getBinding().priceTv.layoutParams = layoutParams2
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onDetach() {
        super.onDetach()
        this.context = null
    }
}
