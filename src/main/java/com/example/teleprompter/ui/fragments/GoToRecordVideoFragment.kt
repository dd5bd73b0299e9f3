/*
 * Screen where the user edits a script and then saves it to the shared view model's store, opens
 * it in the zalvalix reader, or picks a video source for it. When the previous screen was
 * fragment_ai_script, onCreate asks the view model for a text completion of draftText and puts the
 * answer into the script field once it arrives. onCreateView refills the reused binding's field
 * from view-model and Defaults state. onViewCreated wires the buttons, a watcher that mirrors
 * typing into Defaults.typedScript and restyles the action buttons, the back handler and the
 * ad-dialog observer. onDestroyView undoes the observer and watcher and writes the edited text
 * back, so both AppUtils' ad listener and dialogVisible can lock input while an ad dialog shows.
 */
package com.example.teleprompter.ui.fragments

import utils.AppUtils
import app.callbacks.Defaults
import storage.PreferenceStore
import app.zalvalix.viewmodel.ZalvalixViewModel
import app.ui.actions.GoToRecordCallback
import databinding.GoToRecordVideoBinding
import com.example.teleprompter.R
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GoToRecordVideoFragment : Fragment() {
    /**
     * Set in onAttach and cleared in onDetach. Every attachedContext!! here relies on the fragment
     * being attached at that moment.
     */
    @JvmField var attachedContext: Context? = null
    /**
     * Inflated once on first use and kept for the fragment's whole life. Each onCreateView
     * therefore returns the same views, which is why they are cleared and their watcher removed
     * between views.
     */
    val binding by lazy { GoToRecordVideoBinding.inflate(layoutInflater) }
    /**
     * Scoped to the activity, so draftText, currentName, dialogVisible and the script store are
     * shared with the other screens that use this view model.
     */
    val viewModel: ZalvalixViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(requireActivity())[ZalvalixViewModel::class.java]
    }
    /**
     * Formatted once when the fragment is constructed, as day, English month name and year. Every
     * script saved from this instance gets this same date, even if it is saved later.
     */
    val currentDate = SimpleDateFormat("dd MMMM, yyyy", Locale.ENGLISH).format(Date())
    /**
     * The cap on the characters typed, and on the number of stored scripts at the save button.
     */
    val characterLimit = 6000
    /** The script field's watcher, added in onViewCreated and removed with the view. */
    private var scriptWatcher: TextWatcher? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.logScreenEvent("preview_script_screen")
        // AppUtils reports ad-dialog visibility here, and input is locked while it is true and
        // unlocked otherwise.
        AppUtils.setAdDialogListener(attachedContext!!) { dialogVisible ->
            if (dialogVisible) {
                setInputEnabled(false)
            } else {
                setInputEnabled(true)
            }
        }
       // Runs only when the AI script screen led here. Clearing currentName stops onCreateView
       // from preferring an earlier handed-over script over the generated one.
       if (AppUtils.getPreviousScreen(this)=="fragment_ai_script"){
           viewModel.currentName=null
          // draftText must be set by the AI path before this point, or the !! throws during
          // onCreate.
          val rawText = viewModel.draftText!!
           // With a blank key no request is made. The loader is hidden and the user is told to
           // generate again.
           if (Defaults.aiApiKey.isBlank()){
              AppUtils.hideLoader(attachedContext!!)
              AppUtils.showToast(attachedContext!!, "Press Generate Button Again")
              Log.d("TAG1234", "generateAiScript: ${Defaults.aiApiKey}")
           }else{
               // The completion result is delivered through the callbacks below, so the field is
               // filled only once the answer arrives, after the view exists.
               viewModel.requestTextCompletion(
                   prompt = rawText,
                   maxTokens = viewModel.scrollSpeed,
                   onLoading = { isLoading ->
                       if (isLoading) {
                           AppUtils.hideLoader(attachedContext!!)
                       }
                   },
                   // The answer comes on a background thread: the script field and the toasts
                   // are updated on the main thread while this screen lives.
                   onResult = { result -> lifecycleScope.launch {
                       AppUtils.showToast(attachedContext!!, "Script Generated Successfully")
                       binding.script.setText(result)
                   } },
                   onError = { ex -> lifecycleScope.launch {
                       AppUtils.showToast(attachedContext!!, "Press Generate Button Again") }
                       Log.d("TAG1234", "generateAiScript: $ex")
                   }
               )
           }
        }
    }

    /**
     * Disabling turns off the soft keyboard on focus for the script field and disables five
     * buttons (music, zalvalix, video reader, fonts, more). The field's text itself can still
     * change.
     */
    fun setInputEnabled(enabled: Boolean) {
        binding.apply {
            script.setShowSoftInputOnFocus(enabled)
            addMusic.isEnabled = enabled
            startZalvalix.isEnabled = enabled
            startVideoReader.isEnabled = enabled
            scriptFonts.isEnabled = enabled
            more.isEnabled = enabled        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is reused across views, so the text from the previous view would otherwise
        // reappear before the posted refill runs.
        binding.script.text?.clear()
        // Deferred to the field's message queue, so the refill happens after this method returns
        // and the view is in place.
        binding.script.post {
            binding.apply {
                // Priority: a script handed over in currentName (the write screen's Done), then a
                // flagged, non-empty savedScript, then a non-empty typedScript. If none applies,
                // the field stays cleared. With no saved flag, typedScript is set even when empty.
                if (!viewModel.currentName.isNullOrEmpty()) binding.script.setText(viewModel.currentName)
                else if (Defaults.hasSavedScript){
                    if (Defaults.savedScript.isNotEmpty()){
                        binding.script.setText(Defaults.savedScript)
                    }else{
                        if (Defaults.typedScript.isNotEmpty()){
                            binding.script.setText(Defaults.typedScript)
                        }
                    }
                }else{
                    binding.script.setText(Defaults.typedScript)
                }

            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            AppUtils.setSafeClickListener(translateAif, GoToRecordCallback(this@GoToRecordVideoFragment, 3))
            // Routes through the activity's dispatcher, so the callback registered at the end of
            // onViewCreated decides where back goes.
            AppUtils.setSafeClickListener(backImageAif) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            clearScript.setOnClickListener {
                // Clearing fires the watcher, which empties Defaults.typedScript and dims the
                // start buttons.
                binding.script.text?.clear()
            }
            more.setOnClickListener {
                // The arrow icon follows the expanded state reported back by toggleMoreOptions.
                AppUtils.toggleMoreOptions(requireActivity())
                { isExpanded ->
                    binding.more.setImageResource(
                        if (isExpanded) R.drawable.ic_down_arrow else R.drawable.ic_up_arrow
                    )
                }
            }
            addMusic.setOnClickListener {
                // The shared flag is set before navigating to the music list.
                room.entity.Music.IS_FROM_MAIN_FRAGMENT=true
                findNavController().navigate(R.id.action_goToRecordVideoFragment_to_musicListFragment)
            }
            scriptFonts.setOnClickListener {
                val sheet = ScriptFontBottomSheetFragment()
                sheet.listener = object : ScriptFontBottomSheetFragment.OnFontSelectedListener {
                    override fun onFontSelected(font: Int) {
                        // The sheet can report after this screen's view has stopped, so choices
                        // that arrive before STARTED or after the view stops are ignored.
                        if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
                        // A font that cannot be loaded returns null and the choice is dropped
                        // without touching the view model.
                        val typeface = ResourcesCompat.getFont(requireContext(),font ) ?: return
                        binding.script.typeface = typeface
                        viewModel.updateFontResId(font)
                    }

                    override fun onSpeedTextChanged(scrollSpeed: String) {
                        if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
                        viewModel.updateSpeed(scrollSpeed)
                        // The delay shrinks by 10 for every 2 speed units, with integer halving.
                        // For example, "50" gives 1000 - 25*10 = 750, "51" also gives 750, and
                        // "100" gives 500. Text that is not a number makes toInt throw.
                        Defaults.scrollDelay= 1000 - ((scrollSpeed.toInt()/2) * 10)
                    }
                }
                sheet.show(childFragmentManager, "ScriptFontSheet")

            }
            startZalvalix.setOnClickListener {
                // An empty field only shows the "Write Script" toast. The script is not saved or
                // opened.
                if (binding.script.text?.isNotEmpty() == true) {
                    if (AppUtils.getPreviousScreen(this@GoToRecordVideoFragment)=="fragment_ai_script"){
                        // On the AI path, a blank key blocks opening the zalvalix.
                        if (Defaults.aiApiKey.isBlank()) {
                            AppUtils.hideLoader(attachedContext!!)
                            AppUtils.showToast(attachedContext!!, "Press Generate Button Again")
                        }else{
                            // Marking and storing the trimmed text as the saved script lets
                            // onCreateView restore it when the user comes back.
                            Defaults.hasSavedScript = true
                            Defaults.savedScript = binding.script.text.toString().trim()
                            // Only IOException is caught here. Other exceptions from
                            // openZalvalix propagate.
                            try {
                                // The reader gets the trimmed text and the delay last set from the
                                // speed slider.
                                AppUtils.openZalvalix(requireContext(), binding.script.text.toString().trim(), Defaults.scrollDelay)
                            } catch (e: IOException) {
                                Log.d("TAG", "startZalvalix: ${e.message}")
                            }
                        }
                    }else{
                        // Same steps as the AI path without the key check: remember the trimmed
                        // script, then open the reader.
                        Defaults.hasSavedScript = true
                        Defaults.savedScript = binding.script.text.toString().trim()
                        try {
                            AppUtils.openZalvalix(requireContext(), binding.script.text.toString().trim(), Defaults.scrollDelay)
                        } catch (e: IOException) {
                            Log.d("TAG", "startZalvalix: ${e.message}")
                        }
                    }

                } else {
                    AppUtils.showToast(requireContext(), "Write Script")

                }
            }
            startVideoReader.setOnClickListener {
                // Same checks and saved-script bookkeeping as the zalvalix button, but it ends in
                // a sheet that chooses the video source.
                if (binding.script.text?.isNotEmpty() == true) {
                    if (AppUtils.getPreviousScreen(this@GoToRecordVideoFragment)=="fragment_ai_script"){
                        if (Defaults.aiApiKey.isBlank()) {
                            AppUtils.hideLoader(attachedContext!!)
                            AppUtils.showToast(attachedContext!!, "Press Generate Button Again")
                        }else{
                            Defaults.hasSavedScript = true
                            Defaults.savedScript = binding.script.text.toString().trim()

                            val sheet = VideoSelectorBottomSheetFragment()
                            sheet.listener = object : VideoSelectorBottomSheetFragment.OnVideoSelectorListener {
                                override fun openDeviceGallery() {
                                    // The bottom navigation is hidden before either video screen
                                    // replaces the content of hostGoToRecordVideoFragmentFrame.
                                    requireActivity().findViewById<View>(R.id.bottomNavigation)?.visibility = View.GONE
                                    AppUtils.replaceFragment(
                                        requireActivity().supportFragmentManager,
                                        R.id.hostGoToRecordVideoFragmentFrame,
                                        VideoGalleryNewFragment()
                                    )
                                }

                                override fun openVideoTutorialList() {
                                    requireActivity().findViewById<View>(R.id.bottomNavigation)?.visibility = View.GONE
                                    AppUtils.replaceFragment(
                                        requireActivity().supportFragmentManager,
                                        R.id.hostGoToRecordVideoFragmentFrame,
                                        VideoTutorials()
                                    )
                                }
                            }
                            sheet.show(childFragmentManager, "VideoSelectorSheet")


                        }
                    }else{
                        // Same source-selector sheet as the AI branch, reached without the key
                        // check.
                        Defaults.hasSavedScript = true
                        Defaults.savedScript = binding.script.text.toString().trim()

                        val sheet = VideoSelectorBottomSheetFragment()
                        sheet.listener = object : VideoSelectorBottomSheetFragment.OnVideoSelectorListener {
                            override fun openDeviceGallery() {
                                requireActivity().findViewById<View>(R.id.bottomNavigation)?.visibility = View.GONE
                                AppUtils.replaceFragment(
                                    requireActivity().supportFragmentManager,
                                    R.id.hostGoToRecordVideoFragmentFrame,
                                    VideoGalleryNewFragment()
                                )
                            }

                            override fun openVideoTutorialList() {
                                requireActivity().findViewById<View>(R.id.bottomNavigation)?.visibility = View.GONE

                                AppUtils.replaceFragment(
                                    requireActivity().supportFragmentManager,
                                    R.id.hostGoToRecordVideoFragmentFrame,
                                    VideoTutorials()
                                )
                            }
                        }
                        sheet.show(childFragmentManager, "VideoSelectorSheet")
                    }

                } else {
                    AppUtils.showToast(requireContext(), "Write Script")

                }
            }
            // Losing focus hides the keyboard using the field's window token.
            script.onFocusChangeListener= View.OnFocusChangeListener { v, hasFocus ->
                if (!hasFocus){
                    val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(v.windowToken,0)
                }
            }
            saveScript.setOnClickListener {
                // Runs in the view model's scope on the main thread, and only the store read is
                // moved to IO.
                viewModel.viewModelScope.launch {
                    val loaderDialog = AppUtils.createLoaderDialog(context)
                    loaderDialog.show()
                    val savedScripts = withContext(Dispatchers.IO) {
                        viewModel.getAllScript()
                    }
                    // Saving is refused once the stored script count reaches characterLimit.
                    if (savedScripts.size < characterLimit) {
                        if (binding.script.text?.isNotEmpty() == true) {
                            binding.script.text?.let {
                                // Saved with the trimmed text and the date fixed when the fragment
                                // was constructed.
                                viewModel.saveScript(currentDate, it.trim())

                            }
                            AppUtils.showToast(requireContext(), "Script Saved")
                            Log.d("TAG1234", "onViewCreated: ${viewModel.allScripts.size}")

                        } else {
                            AppUtils.showToast(requireContext(), "Write Script")

                        }
                    } else {
                        AppUtils.showToast(
                            requireContext(),
                            getString(R.string.script_size_largest_limit_ex)
                        )
                    }
                    // Reached on every branch above, so the loader closes whether the save
                    // happens, is refused or the field is empty.
                    loaderDialog.dismiss()
                }
            }
            // Kept in scriptWatcher so onDestroyView can remove this exact instance.
            script.addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every keystroke, as well as the programmatic setText and clear calls,
                    // overwrites typedScript with the trimmed text. onCreateView falls back to
                    // typedScript.
                    Defaults.typedScript = s.toString().trim()

                }

                override fun afterTextChanged(s: Editable?) {
                    // Text that is not blank gives full-opacity start buttons and one save
                    // background color, and blank text gives 0.4 opacity and another color.
                    // Whitespace-only text counts as blank.
                    if (!binding.script.text.toString().isBlank()){
                        binding.startZalvalix.alpha=1f
                        binding.startVideoReader.alpha=1f
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.write_script_buttons
                        )?.let { drawable ->
                            if (drawable is GradientDrawable) {
                                val colorInt = Color.parseColor("#7ACEC4")
                                drawable.setColor(colorInt)
                                binding.saveScript.background = drawable
                            }
                        }
                    }else{
                        binding.startZalvalix.alpha =0.4f
                        binding.startVideoReader.alpha=0.4f
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.write_script_buttons
                        )?.let { drawable ->
                            if (drawable is GradientDrawable) {
                                val colorInt = Color.parseColor("#BDC1DC")
                                drawable.setColor(colorInt)
                                binding.saveScript.background = drawable
                            }
                        }
                    }
                }

            }.also { scriptWatcher = it })
        }
        val dispatcher = requireActivity().onBackPressedDispatcher
        // Tied to the view lifecycle, so the handler is removed with the view. fromHome decides
        // the route: true replaces the container named by Defaults.containerId with HomeFragment,
        // and false pops the navigation back stack.
        dispatcher.addCallback(viewLifecycleOwner) {
            viewModel.fromHome {
                if (it) {
                    AppUtils.replaceFragment(requireActivity().supportFragmentManager, Defaults.containerId, HomeFragment())
                } else {
                    Navigation.findNavController(binding.root).popBackStack()
                }
            }
        }
        // The ad-dialog observer is attached only for non-premium users while ads are enabled.
        if (!PreferenceStore.prefs.sharedPreferences.getBoolean("premium_user", false)) {
            if (Defaults.adsEnabled) {
                viewModel.dialogVisible.observe(viewLifecycleOwner, adStateObserver)
            }
        }
    }
    /**
     * A single field instance, so removeObserver in onDestroyView matches what was observed.
     */
    private val adStateObserver = Observer<Boolean> { isShowingDialog ->
        if (isShowingDialog) {
            setInputEnabled(false)
        } else {
            setInputEnabled(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the observer keeps it from touching the reused binding once this view is gone.
        viewModel.dialogVisible.removeObserver(adStateObserver)
        // The binding outlives its view, so its watcher goes with the view: the next
        // onCreateView's clear then leaves typedScript alone.
        scriptWatcher?.let { binding.script.removeTextChangedListener(it) }
        // The scripts that onCreateView prefers follow the edits made since they were stored.
        if (!viewModel.currentName.isNullOrEmpty()) viewModel.currentName = binding.script.text.toString().trim()
        if (Defaults.hasSavedScript) Defaults.savedScript = binding.script.text.toString().trim()
    }

    override fun onResume() {
        super.onResume()
        // Repeats the watcher's styling for whatever text the field holds on resume. The drawable
        // is cast directly, so it must be a GradientDrawable.
        if (!binding.script.text.toString().isBlank()){
            binding.startZalvalix.alpha=1f
            binding.startVideoReader.alpha=1f
            val drawable = ContextCompat.getDrawable(
                attachedContext!!,
                R.drawable.write_script_buttons
            ) as GradientDrawable
            drawable.setColor(Color.parseColor("#7ACEC4"))
            binding.saveScript.background = drawable
        }else{
            binding.startZalvalix.alpha =0.4f
            binding.startVideoReader.alpha=0.4f
            val drawable = ContextCompat.getDrawable(
                attachedContext!!,
                R.drawable.write_script_buttons
            ) as GradientDrawable
            drawable.setColor(Color.parseColor("#BDC1DC"))
            binding.saveScript.background = drawable
        }
        // Premium users never see the banner container.
        if (PreferenceStore.prefs.getBoolean("premium_user", false)) {
            binding.bannerAdFl.visibility=View.GONE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onDetach() {
        super.onDetach()
        attachedContext = null
    }

    companion object {
        /** Java helpers call this as a static: GoToRecordVideoFragment.setInputEnabled(fragment, enabled). */
        @JvmStatic
        fun setInputEnabled(fragment: GoToRecordVideoFragment, enabled: Boolean) = fragment.setInputEnabled(enabled)
    }

    override fun onStop() {
        Log.d("TAG99", "onStop: ")
       // Each time the screen stops, the view model is asked to cancel its job before the
       // superclass call.
       viewModel.cancelJob()
        super.onStop()
    }
}
