/*
 * Home screen that hosts a tab pager, buttons that switch the activity's bottom navigation to the
 * write and preview screens, a plain-text import flow and the premium entry points. On import, the
 * menu button checks storage permission on API 26–28, launchFilePicker opens a document picker,
 * and a chosen file is handed to ImportFileHandler. readTextFromUri reads a file on IO, puts the
 * text in the shared view model's currentName and switches to the write screen.
 * Defaults.isMenuOpen is flipped by toggleMenu and reset by launchFilePicker. For non-premium
 * users with ads enabled, an observer on dialogVisible disables the main controls while an ad
 * dialog shows.
 */
package com.example.teleprompter.ui.fragments

import utils.AppUtils
import app.callbacks.Defaults
import ads.AdManager
import adapters.MainPagerAdapter
import app.premium.BillingManager
import storage.PreferenceStore
import app.zalvalix.viewmodel.ZalvalixViewModel
import databinding.FragmentMainBinding
import app.lambdas.CallbackLambda
import app.ui.actions.ImportFileHandler
import app.ui.actions.MainFragmentAction
import app.ui.actions.MainFragmentClickListener
import com.example.teleprompter.R
import com.example.zalvalix.ui.activity.MainActivity
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainFragment : Fragment() {

    /**
     * Built by MainFragmentAction with action 0 and cast, on first use. It can therefore exist
     * before onCreateView, as onCreate touches it, and it is reused for every view.
     */
    val binding by lazy { MainFragmentAction(this, 0).invoke() as FragmentMainBinding }
    val viewModel: ZalvalixViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(requireActivity())[ZalvalixViewModel::class.java]
    }
    private var pagerAdapter: MainPagerAdapter? = null
    private var initialTab: Int = 0
    private var tabMediator: TabLayoutMediator? = null
    @JvmField var attachedContext: Context? = null
    fun getAttachedContext() = attachedContext
    /**
     * Registered while the fragment is constructed, before it is created, as result launchers
     * require. A cancelled pick delivers null and is ignored.
     */
    private val filePickerLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
            uri?.let {
                lifecycleScope.launch {
                    ImportFileHandler(this@MainFragment, it).run()
                }

            }
        }

    /**
     * Both branches record the grant. On API 33 and up only a toast follows, while on older levels
     * the picker opens at once.
     */
    @JvmField val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Defaults.IS_MUSIC_PERMISSION_GRANTED = true
                    AppUtils.showToast(requireContext(),"All Permissions Granted")
                } else {
                    Defaults.IS_MUSIC_PERMISSION_GRANTED = true
                    launchFilePicker()
                }

            } else {
                AppUtils.showToast(requireContext(),"Permission Denied")
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            addBtn.setOnClickListener {
                // Clearing currentName keeps the write screen from preloading an imported or
                // handed-over script.
                viewModel.currentName=null
                // A new script: no saved script is being edited any more, so its save inserts.
                viewModel.currentScript=null
                val activity=(requireActivity() as MainActivity)
                activity.getBinding().bottomNavigation.setSelectedItemId(R.id.writeScript)
            }
            menu.setOnClickListener {
                // API 26–28 needs READ_EXTERNAL_STORAGE. Any other level opens the picker directly,
                // as the document picker itself needs no permission.
                if (Build.VERSION.SDK_INT in 26..28) {
                    // Android 8.x – 9.x
                    if (ContextCompat.checkSelfPermission(attachedContext!!, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                        launchFilePicker()
                    } else {
                        permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Android 13+
                    launchFilePicker()
                } else {
                    // Android 10/11/12 - no permission required
                    launchFilePicker()
                }
            }
            // Shows or hides the overflow menu, flipping Defaults.isMenuOpen.
            continer.setOnClickListener {
                toggleMenu()
            }
            // Opens the drawer, its subscription item titled by premium_user.
            profileIcon.setOnClickListener(MainFragmentClickListener(this@MainFragment, 8))
            // The default video gives way to the three options: AI script, write, import.
            ivDefaultVideo.setOnClickListener(MainFragmentClickListener(this@MainFragment, 0))
            optionOne.setOnClickListener(MainFragmentClickListener(this@MainFragment, 5))
            optionTwo.setOnClickListener(MainFragmentClickListener(this@MainFragment, 6))
            optionThree.setOnClickListener(MainFragmentClickListener(this@MainFragment, 7))
            // Any action outside 0 to 9 opens the premium screen.
            upgradeToPremium.setOnClickListener(MainFragmentClickListener(this@MainFragment, 10))
            // Both premium buttons only ask the billing manager to check the subscription status.
            premium.setOnClickListener {
                BillingManager.getInstance().checkSubscriptionStatus()
            }
            btnPremium.setOnClickListener {
                BillingManager.getInstance().checkSubscriptionStatus()
            }
            // The preview button and the video card both switch to the preview tab.
            preview.setOnClickListener {
                val activity=(requireActivity() as MainActivity)
                activity.getBinding().bottomNavigation.setSelectedItemId(R.id.previewScriptFragment)
            }
            videoCard.setOnClickListener {
                val activity=(requireActivity() as MainActivity)
                activity.getBinding().bottomNavigation.setSelectedItemId(R.id.previewScriptFragment)
            }
        }

        val dispatcher = requireActivity().onBackPressedDispatcher
        dispatcher.addCallback(viewLifecycleOwner) {
            CallbackLambda(this@MainFragment, 8).invoke(this)
        }

        // If the activity is not a MainActivity, the pager gets no adapter and initialTab stays 0.
        try {
            val activity = activity as MainActivity
            pagerAdapter = MainPagerAdapter(activity)
            binding.pager.adapter = pagerAdapter
            // The pager does not restore its own page, so each view starts on initialTab: 1 when
            // showSecondTab is set, otherwise 0.
            binding.pager.isSaveEnabled = false
            initialTab = if (viewModel.showSecondTab) 1 else 0
        } catch (e: RuntimeException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The configure lambda is empty, so tabs get no text or icon here. The binding outlives
        // its view, so onDestroyView detaches this mediator before the next one is attached.
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.pager) { tab, _ ->
        }.also { it.attach() }
        // Jumps without animation, after the mediator is attached so the tab strip follows.
        binding.pager.setCurrentItem(initialTab, false)

        if (!PreferenceStore.prefs.sharedPreferences.getBoolean("premium_user", false)) {
            if (Defaults.adsEnabled) {
                viewModel.dialogVisible.observe(viewLifecycleOwner, adStateObserver)
            }
        }
    }

    /**
     * The same set of controls is disabled while an ad dialog shows and enabled again when it
     * closes. The pager is also made unclickable and unfocusable.
     */
    private val adStateObserver = Observer<Boolean> { isShowingDialog ->
        if (isShowingDialog) {
            binding.run {
                btnPremium.isEnabled = false
                satNow.isEnabled = false
                menu.isEnabled = false
                addBtn.isEnabled = false
                continer.isEnabled = false
                premium.isEnabled = false
                preview.isEnabled = false
                pager.isEnabled = false
                pager.isClickable = false
                pager.isFocusable = false
            }
        } else {
            binding.run {
                btnPremium.isEnabled = true
                satNow.isEnabled = true
                menu.isEnabled = true
                addBtn.isEnabled = true
                continer.isEnabled = true
                premium.isEnabled = true
                preview.isEnabled = true
                pager.isEnabled = true
                pager.isClickable = true
                pager.isFocusable = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.dialogVisible.removeObserver(adStateObserver)
        // Detaches this view's mediator from the reused tab layout and pager.
        tabMediator?.detach()
    }

    override fun onResume() {
        super.onResume()
        // Reset on every resume.
        viewModel.navigationPending=false
        val prefs = PreferenceStore.prefs
        // Premium hides the premium button and the native ad. Otherwise the remaining free
        // attempts are shown, defaulting to Defaults.defaultFreeAttempts when none are stored.
        if (prefs.getBoolean("premium_user", false)) {
            binding.btnPremium.visibility=View.GONE
            binding.mainScreenNativeAd.visibility=View.GONE
        } else {
            binding.btnPremium.visibility=View.VISIBLE
            binding.freeTextTryView.text=prefs.getInt("free_attempts", Defaults.defaultFreeAttempts).toString()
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
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.logScreenEvent("main_screen")
        // onAttach has already run by now, so attachedContext is set. Touching binding here
        // inflates it before onCreateView.
        AdManager.loadNative(attachedContext!!,binding.mainScreenNativeAd)
    }

    /**
     * Hides the overflow menu and resets its flag, so the next toggle opens it again. The picker
     * is then limited to text/plain documents.
     */
    fun launchFilePicker() {
        binding.menuLayout.menuLayout.visibility=View.GONE
        // Hidden here, so the next toggle opens it again.
        Defaults.isMenuOpen = false
        val mimeTypes = arrayOf("text/plain")
        filePickerLauncher.launch(mimeTypes)
    }

  /**
   * Visibility follows the flag before it is flipped, so the first call shows the menu and the
   * next one hides it. The empty listeners on the menu and its options only consume taps.
   */
  fun toggleMenu(){
        if (!Defaults.isMenuOpen){
            binding.menuLayout.menuLayout.visibility=View.VISIBLE
        }else{
            binding.menuLayout.menuLayout.visibility=View.GONE
        }
        binding.menuLayout.menuLayout.setOnClickListener {
        }
        binding.menuLayout.renameOption.setOnClickListener {

        }

        binding.menuLayout.doneOption.setOnClickListener {

        }
        binding.menuLayout.deleteOption.setOnClickListener {

        }
        Defaults.isMenuOpen = !Defaults.isMenuOpen
    }
  /**
   * Grant opens the picker, Deny dismisses the dialog, and Don't Ask Again only shows a toast.
   */
  fun showPermissionDialog() {
        val builder = AlertDialog.Builder(attachedContext!!)
            .setTitle("Permission Required")
            .setMessage("This permission is required to import files from storage.")
            .setPositiveButton("Grant") { _, _ ->
                launchFilePicker()
            }
            .setNegativeButton("Deny") { dialog, _ ->
                dialog.dismiss()
            }
            .setNeutralButton("Don't Ask Again") { _, _ ->
                AppUtils.showToast(requireContext(), "Permission Denied")
            }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * A missing resolver or stream yields empty text, and so does an empty file. Empty text shows
     * "Unable to read file" instead of navigating. The whole file is read into memory, and an
     * exception while opening it propagates to the caller.
     */
    suspend fun readTextFromUri(uri: Uri) {
        val content = withContext(Dispatchers.IO) {
            val inputStream =requireContext().contentResolver?.openInputStream(uri)
            inputStream?.bufferedReader()?.use { it.readText() } ?: ""
        }
        viewModel.currentName = content
        // The progress indicator is hidden on both outcomes, and non-empty text switches to the
        // write screen, which prefers currentName.
        withContext(Dispatchers.Main) {
            binding.progress.visibility = View.GONE
            if (!viewModel.currentName.isNullOrEmpty()) {
                val activity=(requireActivity() as MainActivity)
                activity.getBinding().bottomNavigation.setSelectedItemId(R.id.writeScript)
            } else {
                AppUtils.showToast(requireContext(), "Unable to read file")

            }
        }
    }
}
