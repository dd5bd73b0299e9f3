package app.factory

import android.app.Application
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.e_2
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.S_2
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.d0_2
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.example.zalvalix.ui.fragments.CaptionsFragment
import com.example.zalvalix.ui.fragments.SavedRecordings
import com.example.zalvalix.ui.fragments.SavedScripts
import com.example.zalvalix.ui.fragments.premium.ManageSubscriptionFragment
import com.example.zalvalix.ui.fragments.splashandonboardings.SplashFragment
import com.example.zalvalix.ui.fragments.splashandonboardings.onboarding.OnBoardingScreenFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView

import builders.DescriptorBuilders
import connection.PooledConnection
import databinding.CaptionsBinding
import databinding.ManageSubscriptionBinding
import databinding.OnBoardingScreenBinding
import databinding.SavedRecordingsBinding
import databinding.SavedScriptsBinding
import databinding.SplashBinding
import datastore.DataStoreSource
import datastore.FileDataStore
import descriptors.ContextDescriptor
import descriptors.Descriptor
import descriptors.DescriptorImpl
import descriptors.OpenKind
import flow.SourceFlow
import fragmentnav.DialogDestinationNavigator
import fragmentnav.FragmentDestinationNavigator
import navigation.BackStackEntry
import navigation.ControllerViewModel
import navigation.DeepLink
import navigation.GraphInflater
import navigation.HostNavController
import navigation.SavedBackStackEntry
import polymorphic.DescriptorBuilderAction
import serialinternal.DescriptorUtils
import serializers.OpenPolymorphicSerializer
import sqlite.DatabaseRef
import sqlite.LazyOpenHelper
import sqlite.SqliteOpenHelperImpl
import statements.SharedStatement
import storage.SqlDatabase
import viewmodel.ModelProvider
import views.ViewLookup

import java.io.File
import java.security.cert.X509Certificate

/**
 * Deferred initializer: [kind] selects which value is produced from [source] when invoked.
 */
class DispatchFactory(@JvmField val source: Any?, @JvmField val kind: Int) : () -> Any? {
    /**
     * Nothing is cached here, so each call recomputes its value. A source whose type does not
     * match `kind` throws ClassCastException.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Kind 0 returns the source as is.
            0 -> source
            1 -> {
                val _dataStore = source as FileDataStore
                val _file = _dataStore.fileProducer()
                val _abs = _file.absolutePath
                // The check and the add run under one lock, so two callers racing on the same path
                // cannot both pass the check. Paths are compared as absolute strings, so two File
                // objects naming the same file still collide. The path is never removed here, so a
                // second invocation for the same file throws IllegalStateException.
                synchronized(FileDataStore.activeFilesLock) {
                    check(!FileDataStore.activeFiles.contains(_abs)) {
                        "There are multiple DataStores active for the same file: " + "$_file" + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                    }
                    FileDataStore.activeFiles.add(_abs)
                }
                _file
            }
            2 -> {
                val _serializer = source as OpenPolymorphicSerializer
                // The descriptor is built with no type parameters, then wrapped with the
                // serializer's base class.
                val _descriptor = DescriptorBuilders.buildDescriptor("kotlinx.serialization.Polymorphic", OpenKind, arrayOf<Descriptor>(), DescriptorBuilderAction(_serializer, 3))
                ContextDescriptor(_descriptor, _serializer.baseClass)
            }
            3 -> {
                val _descriptor = source as DescriptorImpl
                // The hash covers both the descriptor and its type parameter descriptors.
                DescriptorUtils.hashCodeOf(_descriptor, _descriptor.typeParameterDescriptors)
            }
            // Only the outer type is checked. Elements are not checked by this cast.
            4 -> source as List<*>
            5 -> {
                val _connection = source as PooledConnection
                // Throws NullPointerException if the connection has no handshake, and
                // ClassCastException if any peer certificate is not X.509.
                _connection.handshake!!.peerCertificates().map { it as X509Certificate }
            }
            6 -> S_2.h(source as d0_2)
            7 -> run {
                // Inflated with no parent and not attached, so the caller decides where the root
                // view goes.
                val layout = (source as CaptionsFragment).getLayoutInflater().inflate(2131558475, null, false)
                // `id` is set before each lookup, so when a lookup fails and control falls out of
                // the nesting, the exception names the first missing view.
                var id = 2131361933
                val applyCaptions = ViewLookup.findChild(layout, 2131361933) as ImageView?
                if (applyCaptions != null) {
                    id = 2131361945
                    // Some views are required to be present but are not kept in the binding. A
                    // missing one still throws.
                    if (ViewLookup.findChild(layout, 2131361945) as TextView? != null) {
                        id = 2131361946
                        val captionsRecyclerview = ViewLookup.findChild(layout, 2131361946) as RecyclerView?
                        if (captionsRecyclerview != null) {
                            id = 2131361947
                            if (ViewLookup.findChild(layout, 2131361947) as TextView? != null) {
                                id = 2131361952
                                val captionsText = ViewLookup.findChild(layout, 2131361952) as TextView?
                                if (captionsText != null) {
                                    id = 2131361954
                                    val captionsBody = ViewLookup.findChild(layout, 2131361954) as ImageView?
                                    if (captionsBody != null) {
                                        id = 2131362001
                                        val customizeCaptionsText = ViewLookup.findChild(layout, 2131362001) as TextView?
                                        if (customizeCaptionsText != null) {
                                            id = 2131362003
                                            val closeCaptions = ViewLookup.findChild(layout, 2131362003) as ImageView?
                                            if (closeCaptions != null) {
                                                id = 2131362020
                                                val emojiRecyclerview = ViewLookup.findChild(layout, 2131362020) as RecyclerView?
                                                if (emojiRecyclerview != null) {
                                                    id = 2131362198
                                                    val indicator = ViewLookup.findChild(layout, 2131362198) as ImageView?
                                                    if (indicator != null) {
                                                        id = 2131362199
                                                        val indicatorHolder = ViewLookup.findChild(layout, 2131362199) as ConstraintLayout?
                                                        if (indicatorHolder != null) {
                                                            id = 2131362200
                                                            val innerRecyclerview = ViewLookup.findChild(layout, 2131362200) as RecyclerView?
                                                            if (innerRecyclerview != null) {
                                                                id = 2131362202
                                                                if (ViewLookup.findChild(layout, 2131362202) as TextView? != null) {
                                                                    id = 2131362447
                                                                    if (ViewLookup.findChild(layout, 2131362447) as ConstraintLayout? != null) {
                                                                        id = 2131362448
                                                                        if (ViewLookup.findChild(layout, 2131362448) as ConstraintLayout? != null) {
                                                                            id = 2131362474
                                                                            if (ViewLookup.findChild(layout, 2131362474) as TextView? != null) {
                                                                                id = 2131362506
                                                                                val paragraphIcon = ViewLookup.findChild(layout, 2131362506) as ImageView?
                                                                                if (paragraphIcon != null) {
                                                                                    id = 2131362529
                                                                                    val preview = ViewLookup.findChild(layout, 2131362529) as ImageView?
                                                                                    if (preview != null) {
                                                                                        id = 2131362564
                                                                                        val sizeSlider = ViewLookup.findChild(layout, 2131362564) as AppCompatSeekBar?
                                                                                        if (sizeSlider != null) {
                                                                                            id = 2131362566
                                                                                            val speedSlider = ViewLookup.findChild(layout, 2131362566) as AppCompatSeekBar?
                                                                                            if (speedSlider != null) {
                                                                                                id = 2131362634
                                                                                                val styleIcon = ViewLookup.findChild(layout, 2131362634) as ImageView?
                                                                                                if (styleIcon != null) {
                                                                                                    id = 2131362635
                                                                                                    val styleLayout = ViewLookup.findChild(layout, 2131362635) as ConstraintLayout?
                                                                                                    if (styleLayout != null) {
                                                                                                        id = 2131362703
                                                                                                        val trailingIcon = ViewLookup.findChild(layout, 2131362703) as ImageView?
                                                                                                        if (trailingIcon != null) {
                                                                                                            id = 2131362716
                                                                                                            val titleText = ViewLookup.findChild(layout, 2131362716) as TextView?
                                                                                                            if (titleText != null) {
                                                                                                                id = 2131362717
                                                                                                                val videoCutIcon = ViewLookup.findChild(layout, 2131362717) as ImageView?
                                                                                                                if (videoCutIcon != null) {
                                                                                                                    // The root is cast to ConstraintLayout, so a layout
                                                                                                                    // whose root is another type throws
                                                                                                                    // ClassCastException here.
                                                                                                                    return CaptionsBinding(layout as ConstraintLayout, applyCaptions, captionsRecyclerview, captionsText, captionsBody, customizeCaptionsText, closeCaptions, emojiRecyclerview, indicator, indicatorHolder, innerRecyclerview, paragraphIcon, preview, sizeSlider, speedSlider, styleIcon, styleLayout, trailingIcon, titleText, videoCutIcon)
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
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(layout.getResources().getResourceName(id)))
            }
            8 -> run {
                // The same first-missing-view rule applies: `id` always names the view last
                // checked.
                val inflate = (source as SavedRecordings).getLayoutInflater().inflate(2131558485, null, false)
                var id = 2131362415
                // This view only has to exist. It is not passed to the binding.
                if (ViewLookup.findChild(inflate, 2131362415) as ShapeableImageView? != null) {
                    id = 2131362519
                    val recordings = ViewLookup.findChild(inflate, 2131362519) as ConstraintLayout?
                    if (recordings != null) {
                        id = 2131362527
                        val rvRecordings = ViewLookup.findChild(inflate, 2131362527) as RecyclerView?
                        if (rvRecordings != null) {
                            id = 2131362675
                            if (ViewLookup.findChild(inflate, 2131362675) as TextView? != null) {
                                id = 2131362761
                                val toolbar = ViewLookup.findChild(inflate, 2131362761) as ConstraintLayout?
                                if (toolbar != null) {
                                    return SavedRecordingsBinding(inflate as ConstraintLayout, recordings, rvRecordings, toolbar)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(id)))
            }
            9 -> run {
                val inflate = (source as SavedScripts).getLayoutInflater().inflate(2131558486, null, false)
                var id = 2131362416
                if (ViewLookup.findChild(inflate, 2131362416) as ShapeableImageView? != null) {
                    id = 2131362520
                    val scripts = ViewLookup.findChild(inflate, 2131362520) as ConstraintLayout?
                    if (scripts != null) {
                        id = 2131362528
                        val rvScripts = ViewLookup.findChild(inflate, 2131362528) as RecyclerView?
                        if (rvScripts != null) {
                            return SavedScriptsBinding(inflate as ConstraintLayout, scripts, rvScripts)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(id)))
            }
            10 -> run {
                // Most of these views are checked for presence only. Just the back arrow and the
                // button are kept.
                val inflate = (source as ManageSubscriptionFragment).getLayoutInflater().inflate(2131558479, null, false)
                var id = 2131361986
                val backArrowButton = ViewLookup.findChild(inflate, 2131361986) as ImageView?
                if (backArrowButton != null) {
                    id = 2131362028
                    if (ViewLookup.findChild(inflate, 2131362028) as ConstraintLayout? != null) {
                        id = 2131362254
                        if (ViewLookup.findChild(inflate, 2131362254) as ImageView? != null) {
                            id = 2131362255
                            if (ViewLookup.findChild(inflate, 2131362255) as ImageView? != null) {
                                id = 2131362256
                                if (ViewLookup.findChild(inflate, 2131362256) as ImageView? != null) {
                                    id = 2131362322
                                    val materialButton = ViewLookup.findChild(inflate, 2131362322) as MaterialButton?
                                    if (materialButton != null) {
                                        id = 2131362627
                                        if (ViewLookup.findChild(inflate, 2131362627) as ImageView? != null) {
                                            id = 2131362668
                                            if (ViewLookup.findChild(inflate, 2131362668) as TextView? != null) {
                                                id = 2131362669
                                                if (ViewLookup.findChild(inflate, 2131362669) as TextView? != null) {
                                                    id = 2131362670
                                                    if (ViewLookup.findChild(inflate, 2131362670) as TextView? != null) {
                                                        id = 2131362743
                                                        if (ViewLookup.findChild(inflate, 2131362743) as ImageView? != null) {
                                                            return ManageSubscriptionBinding(inflate as ConstraintLayout, backArrowButton, materialButton)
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
                }
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(id)))
            }
            11 -> run {
                // Only one view is required here, so its id is used directly in the message.
                val inflate = (source as SplashFragment).getLayoutInflater().inflate(2131558487, null, false)
                if (ViewLookup.findChild(inflate, 2131362607) as LottieAnimationView? != null) {
                    return SplashBinding(inflate as ConstraintLayout)
                }
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(2131362607)))
            }
            // A new flow wraps the source on each call.
            12 -> SourceFlow(source as DataStoreSource)
            13 -> {
                val entry = source as BackStackEntry
                // If the entry has no context, or its application context is not an Application,
                // null is passed as the application.
                val application = entry.context?.applicationContext as? Application
                SavedStateViewModelFactory(application, entry, entry.getArguments())
            }
            // The context and the navigator provider both come from the same controller.
            14 -> GraphInflater((source as HostNavController).context, (source as HostNavController).navigatorProvider)
            15 -> DeepLink((source as String), null, null)
            16 -> run {
                // The container and guideline are required but not kept in the binding.
                val inflate = (source as OnBoardingScreenFragment).getLayoutInflater().inflate(2131558480, null, false)
                var id = 2131362027
                if (ViewLookup.findChild(inflate, 2131362027) as ConstraintLayout? != null) {
                    id = 2131362230
                    if (ViewLookup.findChild(inflate, 2131362230) as Guideline? != null) {
                        id = 2131362270
                        val indicatorContainer = ViewLookup.findChild(inflate, 2131362270) as LinearLayout?
                        if (indicatorContainer != null) {
                            id = 2131362412
                            val onBoardingNextBtn = ViewLookup.findChild(inflate, 2131362412) as ImageView?
                            if (onBoardingNextBtn != null) {
                                id = 2131362582
                                val skipTextViewId = ViewLookup.findChild(inflate, 2131362582) as TextView?
                                if (skipTextViewId != null) {
                                    id = 2131362756
                                    val vpingdicator = ViewLookup.findChild(inflate, 2131362756) as ViewPager2?
                                    if (vpingdicator != null) {
                                        return OnBoardingScreenBinding(inflate as ConstraintLayout, indicatorContainer, onBoardingNextBtn, skipTextViewId, vpingdicator)
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(id)))
            }
            17 -> run {
                val fragment = source as NavHostFragment
                val context = fragment.getContext()
                // The controller needs a context, so this must not run before the fragment is
                // attached.
                if (context == null) {
                    val message = "NavController cannot be created before the fragment is attached"
                    throw IllegalStateException(message.toString())
                }
                val navController = HostNavController(context)
                // The observer is removed from the previous owner's lifecycle before it is added
                // to the fragment's, so only one lifecycle drives the controller. Nothing changes
                // if the fragment is already the owner.
                if (fragment != navController.lifecycleOwner) {
                    val lifecycleObserver = navController.lifecycleObserver
                    val lifecycle = navController.lifecycleOwner?.lifecycle
                    if (lifecycle != null) {
                        lifecycle.b(lifecycleObserver)
                    }
                    navController.lifecycleOwner = fragment
                    fragment.lifecycle.a(lifecycleObserver)
                }
                val viewModelStore = fragment.getViewModelStore()
                // The ViewModel may only be replaced while the back queue is empty. Once entries
                // exist, a different store throws, because those entries were created against the
                // old one.
                if (navController.viewModel != ModelProvider(viewModelStore, ControllerViewModel.FACTORY, 0).get(ControllerViewModel::class.java) as ControllerViewModel) {
                    if (navController.backQueue.isEmpty()) {
                        navController.viewModel = ModelProvider(viewModelStore, ControllerViewModel.FACTORY, 0).get(ControllerViewModel::class.java) as ControllerViewModel
                    } else {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call".toString())
                    }
                }
                // Both navigators use the child fragment manager, so their fragments belong to
                // this host.
                navController.navigatorProvider.addNavigator(DialogDestinationNavigator(fragment.requireContext(), fragment.getChildFragmentManager()))
                // A fragment without its own id hosts its destinations in the default container.
                navController.navigatorProvider.addNavigator(FragmentDestinationNavigator(fragment.requireContext(), fragment.getChildFragmentManager(), if (fragment.getId() == 0 || fragment.getId() == -1) 2131362400 else fragment.getId()))
                // Restored state is read here, before the provider for the same key is registered
                // below. That order keeps the new provider's output separate from what is being
                // read back.
                val restoredState = fragment.getSavedStateRegistry().a("android-support-nav:fragment:navControllerState")
                if (restoredState != null) {
                    // The app's class loader is needed to unparcel the saved entries.
                    restoredState.setClassLoader(context.getClassLoader())
                    navController.navigatorStateToRestore = restoredState.getBundle("android-support-nav:controller:navigatorState")
                    navController.backStackToRestore = restoredState.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackStates = navController.backStackStates
                    // The map is cleared before refilling, so restored back stacks replace
                    // existing ones rather than merging with them.
                    backStackStates.clear()
                    val intArray = restoredState.getIntArray("android-support-nav:controller:backStackDestIds")
                    val stringArrayList = restoredState.getStringArrayList("android-support-nav:controller:backStackIds")
                    // Destination ids and back stack ids are paired by index. The string list must
                    // be at least as long as the int array, or the lookup throws
                    // IndexOutOfBoundsException. Nothing is paired unless both arrays are present.
                    if (intArray != null && stringArrayList != null) {
                        for ((i, destId) in intArray.withIndex()) {
                            navController.backStackMap.put(destId, stringArrayList[i])
                        }
                    }
                    val backStackStateIds = restoredState.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (backStackStateIds != null) {
                        for (next in backStackStateIds) {
                            // Each saved id has its own key, formed from the prefix plus ":" plus
                            // the id. Ids whose array is missing are skipped.
                            val parcelableArray = restoredState.getParcelableArray("android-support-nav:controller:backStackStates:" + next)
                            if (parcelableArray != null) {
                                // addLast keeps the entries in their saved order.
                                val backStack = ArrayDeque<SavedBackStackEntry>(parcelableArray.size)
                                val iterator = parcelableArray.iterator()
                                while (iterator.hasNext()) {
                                    backStack.addLast(iterator.next() as SavedBackStackEntry)
                                }
                                backStackStates.put(next, backStack)
                            }
                        }
                    }
                    // getBoolean yields false when the key is absent.
                    navController.deepLinkHandled = restoredState.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                fragment.getSavedStateRegistry().c("android-support-nav:fragment:navControllerState", e_2(navController, 2))
                val graphIdState = fragment.getSavedStateRegistry().a("android-support-nav:fragment:graphId")
                if (graphIdState != null) {
                    // A restored graph id overwrites the value already on the fragment.
                    fragment.Z = graphIdState.getInt("android-support-nav:fragment:graphId")
                }
                // Registering this provider makes the graph id saved again on the next state save.
                fragment.getSavedStateRegistry().c("android-support-nav:fragment:graphId", e_2(fragment, 3))
                val graphId = fragment.Z
                val graphInflater = navController.graphInflater
                // A graph id restored from saved state wins over the one in the arguments. Zero
                // means no graph. If both are zero, no graph is set and the controller is returned
                // without one.
                if (graphId != 0) {
                    navController.setGraph(graphInflater.value.inflate(graphId), null)
                } else {
                    val arguments = fragment.getArguments()
                    val argsGraphId = if (arguments != null) {
                        arguments.getInt("android-support-nav:fragment:graphId")
                    } else {
                        0
                    }
                    // Start destination arguments are only used with the graph id from the
                    // arguments. The restored-graph path passes null.
                    val bundle = if (arguments != null) {
                        arguments.getBundle("android-support-nav:fragment:startDestinationArgs")
                    } else {
                        null
                    }
                    if (argsGraphId != 0) {
                        navController.setGraph(graphInflater.value.inflate(argsGraphId), bundle)
                    }
                }
                navController
            }
            // Each call yields a fresh iterator over the array.
            18 -> (source as Array<*>).iterator()
            19 -> run {
                val _statement = source as SharedStatement
                val _query = _statement.createQuery()
                val _database = _statement.database as SqlDatabase
                // Both assertions run before the writable database is opened, so a call on the
                // main thread or inside a suspending transaction throws before any database work.
                _database.assertNotMainThread()
                _database.assertNotSuspendingTransaction()
                // Opening the writable database can create or upgrade it before the statement is
                // compiled.
                _database.getOpenHelper().getWritableDatabase().compileStatement(_query)
            }
            else -> run {
                // Any kind not matched above, including negative values, lands here.
                val _config = source as LazyOpenHelper
                val _name = _config.name
                val _callback = _config.callback
                val _dbName = _config.name
                val _context = _config.context
                // The no-backup directory is used only when a name is present and the flag is set.
                // Otherwise the name is passed unchanged, including null.
                val _openHelper = if (_name == null || !_config.useNoBackupDirectory) {
                    SqliteOpenHelperImpl(_context, _dbName, DatabaseRef(), _callback)
                } else {
                    // Files under getNoBackupFilesDir are excluded from Android's automatic
                    // backup.
                    SqliteOpenHelperImpl(_context, File(_context.getNoBackupFilesDir(), _name).getAbsolutePath(), DatabaseRef(), _callback)
                }
                // Write-ahead logging is configured before the helper is handed out, so the first
                // open already uses the chosen mode.
                _openHelper.setWriteAheadLoggingEnabled(_config.writeAheadLoggingEnabled)
                _openHelper
            }
        }
    }
}
