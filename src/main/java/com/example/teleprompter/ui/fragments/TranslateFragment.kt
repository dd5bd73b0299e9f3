package com.example.teleprompter.ui.fragments

import ads.AdManager
import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import billing.BillingHelper
import app.captions.LanguageDropDownAdapter
import com.example.teleprompter.R
import com.example.teleprompter.mvvm.model.language.Languages
import com.example.teleprompter.utils.ConnectivityChangeReceiver
import com.example.teleprompter.utils.CustomSpinner
import app.lambdas.StringUtils
import app.callbacks.Defaults
import databinding.TranslateFragmentBinding
import helpers.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.BackPressedHelper
import app.premium.BillingManager
import app.ui.actions.BooleanObserverDispatcher
import app.ui.actions.FragmentTextWatcher
import app.ui.actions.SpinnerSelectionListener
import app.ui.actions.TranslateClickListener
import app.ui.actions.TranslateFragmentLambda
import app.ui.actions.TranslateUiCallback
import app.zalvalix.viewmodel.ZalvalixViewModel
import java.lang.reflect.Method

/**
 * Translation screen. It shares ZalvalixViewModel with the activity, enables its controls from
 * the input text, and listens for connectivity changes only between onStart and onStop.
 */
class TranslateFragment : Fragment() {
    private var connectivityReceiver: ConnectivityChangeReceiver? = null
    var analyticsHelper: LanguageDropDownAdapter? = null
    var sourceLanguage: Languages? = null
    var targetLanguage: Languages? = null
    /**
     * The lazy is never reset, so every onCreateView returns the same binding and root view.
     */
    private val bindingLazy = lazy { TranslateFragmentBinding.inflate(layoutInflater) }

    fun getBinding(): TranslateFragmentBinding = bindingLazy.value

    private var context: Context? = null
    /**
     * Scoped to the activity, so every fragment of that activity sees the same view model;
     * requireActivity throws if this is first read before attach.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(requireActivity())[ZalvalixViewModel::class.java]
    }

    fun getViewModel(): ZalvalixViewModel = viewModelLazy.value

    private val timeoutMs = 6000
    private val premiumObserver = BooleanObserverDispatcher(this, 6)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onAttach runs before onCreate, so context is already set here and the preload runs.
        context?.let { AdManager.preloadInterstitial(it) }
        AppUtils.logEvent("translate_screen")
        AppUtils.registerCallback(context!!, TranslateUiCallback(this, 2))

        // Languages load on the IO dispatcher. The completion handler runs whether the load
        // finishes, fails or is cancelled.
        CoroutineScope(Dispatchers.IO).launch {
            getViewModel().loadLanguages()
        }.invokeOnCompletion(TranslateUiCallback(this, 1))

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Clearing first and then setting the stored name refills the field from the view model
        // every time the view is created.
        getBinding().inputEditText.text?.clear()
        getBinding().inputEditText.setText(getViewModel().currentName)

        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer is only added for non-premium users with interstitials enabled, but it is
        // removed unconditionally.
        getViewModel().interstitialAd.removeObserver(premiumObserver)
    }

    override fun onStop() {
        // Pairs with the registration in onStart; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        context!!.unregisterReceiver(connectivityReceiver)
        // Only a repository job that is still active is cancelled when the screen stops.
        if (getViewModel().repository.job?.isActive == true) {
            getViewModel().cancelJob()
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created here and registered in onStart, which always follows onViewCreated.
        connectivityReceiver = ConnectivityChangeReceiver().also {
            it.callback = TranslateUiCallback(this, 3)
        }

        AppUtils.onPreDraw(getBinding().translateAif, TranslateFragmentLambda(this, 3))

        getBinding().spinnerLanguageSource.onItemSelectedListener = SpinnerSelectionListener(this, 0)
        getBinding().sourceLanguageButton.setOnClickListener(TranslateClickListener(this, 0))
        getBinding().spinnerLanguageTarget.onItemSelectedListener = SpinnerSelectionListener(this, 1)
        getBinding().targetLanguageButton.setOnClickListener(TranslateClickListener(this, 1))
        getBinding().actionButton.setOnClickListener(TranslateClickListener(this, 2))
        getBinding().swapButton.setOnClickListener(TranslateClickListener(this, 3))
        AppUtils.onPreDraw(getBinding().backImageAif, TranslateFragmentLambda(this, 5))
        getBinding().inputEditText.onFocusChangeListener = BillingHelper(this, 3)
        getBinding().inputEditText.addTextChangedListener(
            FragmentTextWatcher(this, 2)
        )
        getBinding().translateButton.setOnClickListener(TranslateClickListener(this, 4))
        BackPressedHelper.addCallback(
            requireActivity().onBackPressedDispatcher,
            viewLifecycleOwner,
            TranslateUiCallback(this, 0)
        )

        // show interstitial ads on translate tab
        if (!BillingManager.instance.preferences.getBoolean("premium_user", false) && Defaults.interstitialEnabled) {
            // Tied to the view lifecycle, so it stops delivering when the view is destroyed.
            getViewModel().interstitialAd.observe(viewLifecycleOwner, premiumObserver)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onDetach() {
        super.onDetach()
        this.context = null
    }

    override fun onPause() {
        super.onPause()
        // Closes any open dropdown so the popup is not left showing while the screen is paused.
        closeSpinner(getBinding().spinnerLanguageSource)
        closeSpinner(getBinding().spinnerLanguageTarget)
    }

    override fun onResume() {
        super.onResume()
        // The language controls and translate button are enabled only when the input is not blank.
        // This is recomputed on every resume.
        if (!StringUtils.isBlank(getBinding().inputEditText.text.toString())) {

            val shape = ContextCompat.getDrawable(
                context!!,
                R.drawable.rect_translate_button
            ) as GradientDrawable
            shape.setColor(Color.parseColor("#7ACEC4"))
            getBinding().translateButton.background = shape
            getBinding().swapButton.alpha = 1f
            getBinding().languageBar.alpha = 1f
            getBinding().spinnerLanguageSource.isEnabled = true
            getBinding().spinnerLanguageTarget.isEnabled = true
            getBinding().sourceLanguageButton.isEnabled = true
            getBinding().targetLanguageButton.isEnabled = true
        } else {

            val shape = ContextCompat.getDrawable(
                context!!,
                R.drawable.rect_translate_button
            ) as GradientDrawable
            shape.setColor(Color.parseColor("#BDC1DC"))
            getBinding().translateButton.background = shape
            getBinding().swapButton.alpha = 0.4f
            getBinding().languageBar.alpha = 0.6f
            getBinding().spinnerLanguageSource.isEnabled = false
            getBinding().spinnerLanguageTarget.isEnabled = false
            getBinding().sourceLanguageButton.isEnabled = false
            getBinding().targetLanguageButton.isEnabled = false
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered on every start and unregistered on every stop, so connectivity callbacks
        // arrive only while the screen is started.
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        context!!.registerReceiver(connectivityReceiver, filter)
    }

    companion object {
        /**
         * Calls Spinner's non-public onDetachedFromWindow through reflection to close its popup.
         * Any failure is logged and swallowed, and the spinner is left as it was.
         */
        fun closeSpinner(spinner: CustomSpinner) {
            try {
                val method: Method = Spinner::class.java.getDeclaredMethod("onDetachedFromWindow")
                method.isAccessible = true
                method.invoke(spinner)
            } catch (e: Exception) {
                AppUtils.logError("exc in spinner close")
                e.printStackTrace()
            }
        }
    }

}
