/*
 * Drives the translation screen. onCreate preloads an interstitial, logs the screen, registers a
 * callback and builds the language adapter on the IO dispatcher; the completion handler fills the
 * spinners on the main thread. onCreateView returns a binding that is inflated once and kept, and
 * refills its input field from the view model. onViewCreated wires the spinners, buttons, focus
 * listener, text watcher and back press to small callback objects, each built from this fragment
 * and an integer code. onResume styles the controls by whether the input is blank, and onPause
 * closes both spinners through closeSpinner.
 */
package com.example.teleprompter.ui.fragments

import ads.AdManager
import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import billing.KeyboardFocusListener
import app.captions.LanguageDropDownAdapter
import com.example.teleprompter.R
import com.example.zalvalix.mvvm.model.language.Languages
import com.example.zalvalix.utils.ConnectivityChangeReceiver
import com.example.zalvalix.utils.CustomSpinner
import app.lambdas.StringUtils
import app.callbacks.Defaults
import bindings.TranslateFragmentBinding
import utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.BackPressedHelper
import app.premium.BillingManager
import app.ui.actions.BooleanObserverDispatcher
import app.ui.actions.FragmentTextWatcher
import app.ui.actions.LoadTranslateAdapter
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
    /**
     * Created in onViewCreated, registered in onStart and unregistered in onStop; onViewCreated
     * runs before onStart, so the receiver is already set when it is registered.
     */
    private var connectivityReceiver: ConnectivityChangeReceiver? = null
    /**
     * Plain fields, so the helper callback objects built with this fragment can read and replace
     * the adapter and the chosen languages.
     */
    @JvmField var languageAdapter: LanguageDropDownAdapter? = null
    /**
     * The source and target selections, null until something sets them.
     */
    @JvmField var sourceLanguage: Languages? = null
    @JvmField var targetLanguage: Languages? = null
    /**
     * The binding is made on first access and kept for the fragment's life, so a recreated view
     * reuses the same views and the text they still hold.
     */
    private val bindingLazy = lazy { TranslateFragmentBinding.inflate(layoutInflater) }

    val binding: TranslateFragmentBinding get() = bindingLazy.value

    /**
     * Set in onAttach and cleared in onDetach; each context!! below throws NullPointerException if
     * it runs while the fragment is detached.
     */
    @JvmField var context: Context? = null
    /**
     * Scoped to the activity, so this fragment gets the same instance as the activity and its
     * other fragments; requireActivity throws if the first access happens while detached.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(requireActivity())[ZalvalixViewModel::class.java]
    }

    val viewModel: ZalvalixViewModel get() = viewModelLazy.value

    val characterLimit = 6000
    /**
     * Kept as one instance so that onDestroyView removes exactly the observer that onViewCreated
     * registered.
     */
    private val adStateObserver = BooleanObserverDispatcher(this, 6)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onAttach runs before onCreate, so context is normally set here; if it is null, the
        // preload is skipped.
        context?.let { AdManager.preloadInterstitial(it) }
        AppUtils.logEvent("translate_screen")
        AppUtils.registerCallback(context!!, TranslateUiCallback(this, 2))

        // The language adapter is built from the loaded list on the IO dispatcher. The completion
        // handler, which fills the spinners, runs on the main thread whether that finishes, fails
        // or is cancelled.
        CoroutineScope(Dispatchers.IO).launch(
            block = LoadTranslateAdapter(this, null) as suspend CoroutineScope.() -> Unit
        ).invokeOnCompletion { Handler(Looper.getMainLooper()).post { TranslateUiCallback(this, 1)(it) } }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Clearing first and then setting the text that the script screen handed over refills the
        // field from the view model every time the view is created.
        binding.inputEditText.text?.clear()
        binding.inputEditText.setText(viewModel.textToTranslate)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing an observer that was never added, as for premium users, does nothing in
        // LiveData.
        viewModel.dialogVisible.removeObserver(adStateObserver)
    }

    override fun onStop() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this depends on the registration in onStart having run.
        context!!.unregisterReceiver(connectivityReceiver)
        // A null job or one that has already finished is left alone; only a job that is still
        // running is cancelled.
        if (viewModel.repository.job?.isActive == true) {
            viewModel.cancelJob()
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        connectivityReceiver = ConnectivityChangeReceiver().also {
            it.callback = TranslateUiCallback(this, 3)
        }

        AppUtils.onPreDraw(binding.translateAif, TranslateFragmentLambda(this, 3))

        // Code 0 belongs to the source language and code 1 to the target, for both the spinner
        // listener and the button.
        binding.spinnerLanguageSource.onItemSelectedListener = SpinnerSelectionListener(this, 0)
        binding.sourceLanguageButton.setOnClickListener(TranslateClickListener(this, 0))
        binding.spinnerLanguageTarget.onItemSelectedListener = SpinnerSelectionListener(this, 1)
        binding.targetLanguageButton.setOnClickListener(TranslateClickListener(this, 1))
        binding.actionButton.setOnClickListener(TranslateClickListener(this, 2))
        binding.swapButton.setOnClickListener(TranslateClickListener(this, 3))
        AppUtils.onPreDraw(binding.backImageAif, TranslateFragmentLambda(this, 5))
        binding.inputEditText.onFocusChangeListener = KeyboardFocusListener(this, 3)
        binding.inputEditText.addTextChangedListener(
            FragmentTextWatcher(this, 2)
        )
        binding.translateButton.setOnClickListener(TranslateClickListener(this, 4))
        // Tied to viewLifecycleOwner, so the back-press callback goes away with the view and is
        // added again when the view is recreated.
        BackPressedHelper.addCallback(
            requireActivity().onBackPressedDispatcher,
            viewLifecycleOwner,
            TranslateUiCallback(this, 0)
        )

        // show interstitial ads on translate tab
        if (!BillingManager.prefs.preferences.getBoolean("premium_user", false) && Defaults.interstitialEnabled) {
            // The default of false means a missing preference counts as a non-premium user, who
            // then gets the observer when interstitials are enabled.
            viewModel.dialogVisible.observe(viewLifecycleOwner, adStateObserver)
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
        closeSpinner(binding.spinnerLanguageSource)
        closeSpinner(binding.spinnerLanguageTarget)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onCreateView, so text restored from the view model already decides
        // the first styling.
        if (!StringUtils.isBlank(binding.inputEditText.text.toString())) {

            // mutate() gives this drawable its own state, so setColor does not recolor other views
            // that use the same resource.
            val shape = ContextCompat.getDrawable(
                context!!,
                R.drawable.rect_translate_button
            )!!.mutate() as GradientDrawable
            shape.setColor(Color.parseColor("#7ACEC4"))
            binding.translateButton.background = shape
            binding.swapButton.alpha = 1f
            binding.languageBar.alpha = 1f
            binding.spinnerLanguageSource.isEnabled = true
            binding.spinnerLanguageTarget.isEnabled = true
            binding.sourceLanguageButton.isEnabled = true
            binding.targetLanguageButton.isEnabled = true
        } else {

            val shape = ContextCompat.getDrawable(
                context!!,
                R.drawable.rect_translate_button
            )!!.mutate() as GradientDrawable
            shape.setColor(Color.parseColor("#BDC1DC"))
            binding.translateButton.background = shape
            // When the input is blank, the swap button and language bar stay visible but dimmed,
            // and all four language controls are disabled.
            binding.swapButton.alpha = 0.4f
            binding.languageBar.alpha = 0.6f
            binding.spinnerLanguageSource.isEnabled = false
            binding.spinnerLanguageTarget.isEnabled = false
            binding.sourceLanguageButton.isEnabled = false
            binding.targetLanguageButton.isEnabled = false
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered here and removed in onStop, so connectivity broadcasts only arrive while the
        // fragment is started.
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        context!!.registerReceiver(connectivityReceiver, filter)
    }

    companion object {
        /**
         * Calls Spinner's protected onDetachedFromWindow through reflection, which dismisses a
         * dropdown popup that is showing without detaching the view.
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
