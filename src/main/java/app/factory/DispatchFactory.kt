// Kind 6 reads lifecycle's internal savedStateHandlesVM, which has no public counterpart; kind 1
// claims its file in datastore-core's internal set of active files, as SingleProcessDataStore does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.factory

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.savedStateHandlesVM
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavHostController
import androidx.navigation.NavInflater
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.example.zalvalix.ui.fragments.CaptionsFragment
import com.example.teleprompter.ui.fragments.SavedRecordings
import com.example.teleprompter.ui.fragments.SavedScripts
import com.example.zalvalix.ui.fragments.premium.ManageSubscriptionFragment
import com.example.zalvalix.ui.fragments.splashandonboardings.SplashFragment
import com.example.teleprompter.ui.fragments.splashandonboardings.onboarding.OnBoardingScreenFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView

import databinding.CaptionsBinding
import databinding.ManageSubscriptionBinding
import databinding.OnBoardingScreenBinding
import databinding.SavedRecordingsBinding
import databinding.SavedScriptsBinding
import databinding.SplashBinding
import views.ViewLookup

import androidx.datastore.core.DataStore
import androidx.datastore.core.SingleProcessDataStore
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

import okhttp3.internal.connection.RealConnection

import java.io.File
import java.security.cert.X509Certificate

/**
 * Deferred initializer: [kind] selects which value is produced from [source] when invoked.
 */
class DispatchFactory(@JvmField val source: Any?, @JvmField val kind: Int) : () -> Any? {
    /**
     * Nothing is cached. Each call casts source to the type its kind expects and runs the branch
     * again, so a source of the wrong type fails with ClassCastException. The view-binding kinds
     * inflate a fresh view tree on every call. In those kinds, return inside run leaves invoke
     * directly with the binding, and the throw after each nested chain runs only when a lookup
     * comes back null.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Kind 0 hands back the source itself, null included, without any cast.
            0 -> source
            1 -> {
                // The source is the file producer that DataStoreFactory.create takes.
                val _produceFile = source as () -> Any?
                val _file = _produceFile() as File
                // The absolute path is the key in activeFiles, so two File objects naming the same
                // path relative to the same working directory count as one file. Nothing here
                // removes the entry, so a later call for the same file fails the check below
                // unless the path left activeFiles in between.
                val _abs = _file.absolutePath
                // Holding activeFilesLock makes the contains check and the add one step, so two
                // threads asking for the same path cannot both pass the check.
                synchronized(SingleProcessDataStore.activeFilesLock) {
                    // When the path is already claimed, check throws IllegalStateException with
                    // the message below, and no file is returned or added.
                    check(!SingleProcessDataStore.activeFiles.contains(_abs)) {
                        "There are multiple DataStores active for the same file: " + "$_file" + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                    }
                    SingleProcessDataStore.activeFiles.add(_abs)
                }
                // The File itself is the result, as the producer handed it over, not the path
                // string used as the key.
                _file
            }
            2 -> {
                val _serializer = source as PolymorphicSerializer<*>
                // The descriptor is built with no type parameters, then wrapped with the
                // serializer's base class. That wrapper is internal to the library, so the
                // serializer's own descriptor, built the same way, is returned.
                _serializer.descriptor
            }
            3 -> {
                val _descriptor = source as SerialDescriptor
                // Kind 3 yields the descriptor's hash code, boxed as an Int, so descriptors that
                // compare equal give the same value.
                _descriptor.hashCode()
            }
            // The cast only checks that the source is some List and leaves its elements unchecked.
            // The same list object comes back, not a copy.
            4 -> source as List<*>
            5 -> {
                val _connection = source as RealConnection
                // handshake() is null for a connection without TLS, and the !! turns that into a
                // NullPointerException. Each peer certificate is cast to X509Certificate, so a
                // certificate of any other type throws ClassCastException. The list keeps the
                // handshake's order.
                _connection.handshake()!!.peerCertificates.map { it as X509Certificate }
            }
            6 -> (source as ViewModelStoreOwner).savedStateHandlesVM
            7 -> run {
                // The view is inflated with no parent and attachToRoot false, so the returned view
                // is the root of a new tree that is not attached anywhere.
                val layout = (source as CaptionsFragment).getLayoutInflater().inflate(2131558475, null, false)
                // id always holds the id about to be looked up, so when a lookup is null the
                // exception below names that view. Example: if the first ImageView is found but
                // the TextView after it is not, id is 2131361945 when the throw runs.
                var id = 2131361933
                // A view counts as missing when ViewLookup.findChild gives null. The nullable cast
                // still throws ClassCastException if a view of another type holds the id.
                val applyCaptions = ViewLookup.findChild(layout, 2131361933) as ImageView?
                if (applyCaptions != null) {
                    id = 2131361945
                    // This TextView must exist, but it is only tested and not kept, so the binding
                    // never receives it. The same holds for every other lookup written as a bare
                    // null check.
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
                                                                                                                    // The root is cast to ConstraintLayout, so a root of
                                                                                                                    // another type throws ClassCastException even when
                                                                                                                    // every child was found. Only the root and the
                                                                                                                    // nineteen views kept in locals reach the binding.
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
                // getResourceName turns the id into its resource name for the message. If the id
                // has no name, it throws Resources.NotFoundException instead.
                throw NullPointerException("Missing required view with ID: ".plus(layout.getResources().getResourceName(id)))
            }
            8 -> run {
                // Kind 8 follows the same pattern as kind 7, with five lookups in order. The
                // ShapeableImageView and the TextView are only tested for presence, while the root
                // and the three kept views go to the binding.
                val root = (source as SavedRecordings).getLayoutInflater().inflate(2131558485, null, false)
                var id = 2131362415
                if (ViewLookup.findChild(root, 2131362415) as ShapeableImageView? != null) {
                    id = 2131362519
                    val recordings = ViewLookup.findChild(root, 2131362519) as ConstraintLayout?
                    if (recordings != null) {
                        id = 2131362527
                        val rvRecordings = ViewLookup.findChild(root, 2131362527) as RecyclerView?
                        if (rvRecordings != null) {
                            id = 2131362675
                            if (ViewLookup.findChild(root, 2131362675) as TextView? != null) {
                                id = 2131362761
                                val toolbar = ViewLookup.findChild(root, 2131362761) as ConstraintLayout?
                                if (toolbar != null) {
                                    return SavedRecordingsBinding(root as ConstraintLayout, recordings, rvRecordings, toolbar)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(id)))
            }
            9 -> run {
                // Kind 9 makes three lookups. The first ShapeableImageView is checked but dropped,
                // and the root cast to ConstraintLayout plus the two kept views make the binding.
                val root = (source as SavedScripts).getLayoutInflater().inflate(2131558486, null, false)
                var id = 2131362416
                if (ViewLookup.findChild(root, 2131362416) as ShapeableImageView? != null) {
                    id = 2131362520
                    val scripts = ViewLookup.findChild(root, 2131362520) as ConstraintLayout?
                    if (scripts != null) {
                        id = 2131362528
                        val rvScripts = ViewLookup.findChild(root, 2131362528) as RecyclerView?
                        if (rvScripts != null) {
                            return SavedScriptsBinding(root as ConstraintLayout, scripts, rvScripts)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(id)))
            }
            10 -> run {
                // Of the eleven lookups here, only the back-arrow ImageView and the MaterialButton
                // are kept. The other nine must exist but are not passed on.
                val root = (source as ManageSubscriptionFragment).getLayoutInflater().inflate(2131558479, null, false)
                var id = 2131361986
                val backArrowButton = ViewLookup.findChild(root, 2131361986) as ImageView?
                if (backArrowButton != null) {
                    id = 2131362028
                    if (ViewLookup.findChild(root, 2131362028) as ConstraintLayout? != null) {
                        id = 2131362254
                        if (ViewLookup.findChild(root, 2131362254) as ImageView? != null) {
                            id = 2131362255
                            if (ViewLookup.findChild(root, 2131362255) as ImageView? != null) {
                                id = 2131362256
                                if (ViewLookup.findChild(root, 2131362256) as ImageView? != null) {
                                    id = 2131362322
                                    val materialButton = ViewLookup.findChild(root, 2131362322) as MaterialButton?
                                    if (materialButton != null) {
                                        id = 2131362627
                                        if (ViewLookup.findChild(root, 2131362627) as ImageView? != null) {
                                            id = 2131362668
                                            if (ViewLookup.findChild(root, 2131362668) as TextView? != null) {
                                                id = 2131362669
                                                if (ViewLookup.findChild(root, 2131362669) as TextView? != null) {
                                                    id = 2131362670
                                                    if (ViewLookup.findChild(root, 2131362670) as TextView? != null) {
                                                        id = 2131362743
                                                        if (ViewLookup.findChild(root, 2131362743) as ImageView? != null) {
                                                            return ManageSubscriptionBinding(root as ConstraintLayout, backArrowButton, materialButton)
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
                throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(id)))
            }
            11 -> run {
                // The single LottieAnimationView is required, yet SplashBinding receives only the
                // root. With one lookup there is no id variable, so the exception names that id
                // directly.
                val root = (source as SplashFragment).getLayoutInflater().inflate(2131558487, null, false)
                if (ViewLookup.findChild(root, 2131362607) as LottieAnimationView? != null) {
                    return SplashBinding(root as ConstraintLayout)
                }
                throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(2131362607)))
            }
            // The flow is cold: each collector runs emitAll on the DataStore's data anew. Nothing
            // is read until collection starts, and every collector gets its own collection of the
            // data.
            12 -> (source as DataStore<*>).let { flow { emitAll(it.data) } }
            // The entry's default factory: a SavedStateViewModelFactory with the entry's
            // application (null when its context has none) and arguments.
            13 -> (source as NavBackStackEntry).defaultViewModelProviderFactory
            // The inflater takes both the controller's context and its navigator provider, so a
            // graph it inflates is built against the navigators registered on that controller.
            14 -> NavInflater((source as NavHostController).context, (source as NavHostController).navigatorProvider)
            // The string is the deep link's URI pattern. Action and MIME type are both null, so
            // only the URI takes part in matching.
            15 -> NavDeepLink((source as String), null, null)
            16 -> run {
                // Kind 16 makes six lookups. The ConstraintLayout and the Guideline are only
                // checked, while the dots layout, both buttons and the ViewPager2 go to the
                // binding.
                val root = (source as OnBoardingScreenFragment).getLayoutInflater().inflate(2131558480, null, false)
                var id = 2131362027
                if (ViewLookup.findChild(root, 2131362027) as ConstraintLayout? != null) {
                    id = 2131362230
                    if (ViewLookup.findChild(root, 2131362230) as Guideline? != null) {
                        id = 2131362270
                        val dotsLayout = ViewLookup.findChild(root, 2131362270) as LinearLayout?
                        if (dotsLayout != null) {
                            id = 2131362412
                            val nextButton = ViewLookup.findChild(root, 2131362412) as ImageView?
                            if (nextButton != null) {
                                id = 2131362582
                                val skipButton = ViewLookup.findChild(root, 2131362582) as TextView?
                                if (skipButton != null) {
                                    id = 2131362756
                                    val viewPager = ViewLookup.findChild(root, 2131362756) as ViewPager2?
                                    if (viewPager != null) {
                                        return OnBoardingScreenBinding(root as ConstraintLayout, dotsLayout, nextButton, skipButton, viewPager)
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(id)))
            }
            17 -> run {
                val fragment = source as NavHostFragment
                val context = fragment.getContext()
                // getContext is null until the fragment is attached, so this check comes first and
                // nothing is registered on a detached fragment.
                if (context == null) {
                    val message = "NavController cannot be created before the fragment is attached"
                    throw IllegalStateException(message.toString())
                }
                val navController = NavHostController(context)
                // The lifecycle owner and ViewModelStore are set before any graph is set below.
                // setViewModelStore rejects a change once the back stack has entries, so this
                // order matters.
                navController.setLifecycleOwner(fragment)
                navController.setViewModelStore(fragment.viewModelStore)
                // Dialog and fragment destinations both go through the child fragment manager, so
                // the screens they show are children of this fragment.
                navController.navigatorProvider.addNavigator(DialogFragmentNavigator(fragment.requireContext(), fragment.getChildFragmentManager()))
                // A fragment without its own id hosts its destinations in the default container.
                navController.navigatorProvider.addNavigator(FragmentNavigator(fragment.requireContext(), fragment.getChildFragmentManager(), if (fragment.getId() == 0 || fragment.getId() == -1) androidx.navigation.fragment.R.id.nav_host_fragment_container else fragment.getId()))
                // consumeRestoredStateForKey hands the saved bundle out once and then drops it,
                // and gives null when nothing was saved. It throws IllegalStateException if the
                // registry has not been restored yet.
                val restoredState = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                if (restoredState != null) {
                    // Setting the class loader lets Parcelable values in the saved back stack be
                    // read with the app's classes.
                    restoredState.setClassLoader(context.getClassLoader())
                    // Navigator state, back stack, back stack ids and states and the deep-link
                    // flag come back as they were saved.
                    navController.restoreState(restoredState)
                }
                // registerSavedStateProvider throws IllegalArgumentException if a provider already
                // holds this key, so this branch can run once per fragment registry. At save time,
                // a null from saveState is stored as Bundle.EMPTY.
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState") { navController.saveState() ?: Bundle.EMPTY }
                val graphIdState = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                // A restored graph id overwrites the value the fragment was given.
                val graphId = graphIdState?.getInt("android-support-nav:fragment:graphId") ?: 0
                // The lambda captures graphId as read here. It saves the restored id, or
                // Bundle.EMPTY when that id was 0.
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId") {
                    if (graphId != 0) Bundle().apply { putInt("android-support-nav:fragment:graphId", graphId) } else Bundle.EMPTY
                }
                val graphInflater = navController.navInflater
                // Example: with a restored id, the graph is inflated from that id with no start
                // arguments. Without one, the id and start-destination arguments come from the
                // fragment's arguments, and an id of 0 there leaves the controller without a
                // graph.
                if (graphId != 0) {
                    navController.setGraph(graphInflater.inflate(graphId), null)
                } else {
                    val arguments = fragment.getArguments()
                    val argsGraphId = if (arguments != null) {
                        // getInt gives 0 when the key is absent, so missing arguments and a
                        // missing id both lead to no graph being set.
                        arguments.getInt("android-support-nav:fragment:graphId")
                    } else {
                        0
                    }
                    val bundle = if (arguments != null) {
                        arguments.getBundle("android-support-nav:fragment:startDestinationArgs")
                    } else {
                        null
                    }
                    if (argsGraphId != 0) {
                        navController.setGraph(graphInflater.inflate(argsGraphId), bundle)
                    }
                }
                // The controller is returned whether or not a graph was set on it.
                navController
            }
            // The iterator walks the array in index order and reads each element when it is
            // reached, so later writes to elements not yet visited show through.
            18 -> (source as Array<*>).iterator()
            // The shared statement, compiled on the writable database from the statement's query
            // at its first use: the main-thread and suspending-transaction checks run before any
            // database work, and opening the database can create or upgrade it.
            19 -> (source as SharedSQLiteStatement).acquire()
            // Any kind not matched above, including negative values, lands here. The factory puts
            // the database under the no-backup directory when the configuration asks for it, and
            // write-ahead logging stays as configured on the helper until its first open.
            else -> FrameworkSQLiteOpenHelperFactory().create(source as SupportSQLiteOpenHelper.Configuration)
        }
    }
}
