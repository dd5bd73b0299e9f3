/*
 * Runs many unrelated single-argument callbacks through one class: each instance pairs a captured
 * value with an integer kind, and invoke casts both that value and its argument to the types the
 * kind expects before running the matching branch. The branches cover substring extraction,
 * disposing a handle, DataStore cleanup, serial descriptor building, Koin startup, back-press
 * handling for several fragments, list rendering for saved recordings and scripts, a navigation
 * lifecycle observer, collection element formatting and connectivity forwarding. Kind 7 builds a
 * second instance with kind 18, which lands in the else branch. Pairing a kind with the wrong
 * argument type fails with ClassCastException at the cast.
 */
package app.lambdas

import adapters.ScriptsAdapter
import ads.AdManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import androidx.datastore.core.DataStore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.captions.RecordingsListAdapter
import app.premium.FreeTrialBindingInflater
import app.premium.PremiumBindingInflater
import app.di.AppModules
import app.ui.actions.MainFragmentAction
import app.ui.actions.SavedRecordingsClickLambda
import app.ui.actions.SavedScriptsItemClickListener
import com.example.zalvalix.app.MyApplication
import com.example.zalvalix.mvvm.model.recordedvideo.RecordedVideo
import com.example.zalvalix.ui.activity.MainActivity
import com.example.teleprompter.ui.fragments.MainFragment
import com.example.teleprompter.ui.fragments.SavedRecordings
import com.example.teleprompter.ui.fragments.SavedScripts
import com.example.teleprompter.ui.fragments.TrimFragment
import com.example.zalvalix.ui.fragments.premium.PremiumFragment
import com.example.teleprompter.ui.fragments.premium.PremiumFreeTrialFragment
import com.example.zalvalix.utils.ConnectivityChangeReceiver
import app.ui.ItemDiffCallback
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.PolymorphicSerializer
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.bind
import java.io.File
import utils.AppUtils

/**
 * Single-argument function object; [kind] selects the behaviour and [captured] is the value it closes over.
 */
class CallbackLambda(val captured: Any?, val kind: Int) : kotlin.jvm.internal.Lambda<Any>(1), Function1<Any?, Any> {

    /**
     * Kinds 0, 4, 6, 14, 15 and 16 return their result from inside the branch; every other branch
     * falls through to the final return of Unit.
     */
    override fun invoke(input: Any?): Any {
        when (kind) {
            0 -> run<Unit> {
                val range = input as IntRange
                // The range end is inclusive: captured "hello" with input 1..3 returns "ell".
                return (captured as CharSequence).substring(range)
            }
            1 -> run<Unit> {
                (captured as DisposableHandle).dispose()
            }
            // Completion handler for a DataStore, where a null input means the store finished
            // without error.
            2 -> run<Unit> {
                val error = input as Throwable?
                // datastore-core keeps the store's state flow, file and set of files in use
                // private, so they are reached by name.
                val store = captured as DataStore<*>
                val storeClass = Class.forName("androidx.datastore.core.SingleProcessDataStore")
                // Only a non-null error replaces the store's state, so a normal completion leaves
                // the last state as it was.
                if (error != null) {
                    val stateField = storeClass.getDeclaredField("downstreamFlow")
                    stateField.isAccessible = true
                    // The Final state wraps the throwable, so later readers of the state flow see
                    // that error.
                    val finalState = Class.forName("androidx.datastore.core.Final")
                        .getConstructor(Throwable::class.java).newInstance(error)
                    @Suppress("UNCHECKED_CAST")
                    (stateField.get(store) as MutableStateFlow<Any?>).value = finalState
                }
                val fileMethod = storeClass.getDeclaredMethod("getFile")
                fileMethod.isAccessible = true
                // The lock and the set of active files are read with a null receiver, so they are
                // static and shared by every store of that class.
                val lockField = storeClass.getDeclaredField("activeFilesLock")
                lockField.isAccessible = true
                val filesField = storeClass.getDeclaredField("activeFiles")
                filesField.isAccessible = true
                // The entry keyed by this store's absolute file path is removed under the lock
                // whether or not an error arrived.
                synchronized(lockField.get(null)) {
                    (filesField.get(null) as MutableSet<*>).remove((fileMethod.invoke(store) as File).absolutePath)
                }
            }
            // Builds a polymorphic descriptor with two elements in this order: a "type" string and
            // a contextual "value".
            3 -> run<Unit> {
                val builder = input as ClassSerialDescriptorBuilder
                builder.element("type", String.serializer().descriptor)
                // With a base class named Shape, the name becomes
                // "kotlinx.serialization.Polymorphic<Shape>".
                @OptIn(kotlinx.serialization.InternalSerializationApi::class)
                val valueDescriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<" + (captured as PolymorphicSerializer<*>).baseClass.simpleName + ">",
                    SerialKind.CONTEXTUAL
                )
                builder.element("value", valueDescriptor)
                // Annotations are replaced with an empty list after both elements are added.
                builder.annotations = emptyList()
            }
            4 -> run<Unit> {
                val index = input as Int
                val descriptor = captured as SerialDescriptor
                // Produces one line per element index, e.g. "id: " followed by that element's
                // serial name.
                return "${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
            }
            // Only clears the class annotations and adds no elements.
            5 -> run<Unit> {
                val builder = input as ClassSerialDescriptorBuilder
                builder.annotations = emptyList()
            }
            6 -> run<Unit> {
                val index = input as Int
                val descriptor = captured as SerialDescriptor
                // Formats the same way as kind 4; for an element "id" whose descriptor is Int,
                // this returns "id: kotlin.Int".
                return "${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
            }
            7 -> run<Unit> {
                val koinApplication = input as KoinApplication
                val application = captured as MyApplication
                // Module that exposes the application as its Android context
                val moduleBuilder = CallbackLambda(application, 18)
                val contextModule = Module(false)
                // Running kind 18 on the empty module adds the context definition before the
                // module is registered.
                moduleBuilder.invoke(contextModule)
                // The context module is loaded on its own before the data and network modules;
                // with INFO logging on, Koin reports how many definitions it started and how long
                // it took.
                koinApplication.modules(contextModule)
                koinApplication.modules(AppModules.dataModule, AppModules.networkModule)
            }
            // Back-press order on the main screen: an open drawer is closed first; otherwise
            // visible menu buttons are toggled; only when neither applies is the info dialog
            // shown.
            8 -> run<Unit> {
                input as OnBackPressedCallback
                AppUtils.logEvent("main_back")

                val frag = captured as MainFragment

                // The safe cast makes the drawer check skip when the host activity is not a
                // MainActivity, so the menu or dialog path runs instead.
                val act = frag.getActivity() as? MainActivity
                if (act != null && act.getBinding().drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    act.getBinding().drawerLayout.closeDrawer(GravityCompat.START)
                } else {
                    val view: View = frag.binding.contentMain.buttonsMain
                    if (view.visibility == View.VISIBLE) {
                        frag.toggleMenu()
                    } else {
                        val vm = frag.viewModel
                        val requireActivity = frag.requireActivity()
                        // The two MainFragmentAction instances, with kinds 3 and 4, are the
                        // dialog's two callbacks.
                        vm.showInfoDialog(
                            requireActivity, MainFragmentAction(frag, 3), MainFragmentAction(
                                frag,
                                4
                            ), null, null, 2131558436
                        )
                    }
                }
            }
            9 -> run<Unit> {
                @Suppress("UNCHECKED_CAST")
                val videos = input as List<RecordedVideo>
                Log.d("TAG0215", "onViewCreated: " + videos.size)
                val frag = captured as SavedRecordings
                // An empty list shows only the empty view, and the adapter and click handlers are
                // left untouched.
                if (videos.isEmpty()) {
                    frag.getBinding().recyclerView.setVisibility(View.GONE)
                    frag.getBinding().loadingView.setVisibility(View.GONE)
                    frag.getBinding().emptyView.setVisibility(View.VISIBLE)
                } else {
                    frag.getBinding().recyclerView.setVisibility(View.VISIBLE)
                    frag.getBinding().loadingView.setVisibility(View.GONE)
                    frag.getBinding().emptyView.setVisibility(View.GONE)
                    val list = frag.getBinding().recyclerView
                    // Requires context to be set, otherwise this throws before the list is
                    // configured.
                    frag.context!!
                    list.layoutManager = LinearLayoutManager(frag.context!!)
                    frag.getBinding().recyclerView.setHasFixedSize(true)
                    val context = frag.context!!
                    // Each non-empty emission builds a fresh adapter, and it replaces the one on
                    // the fragment and on the RecyclerView.
                    val recordingsAdapter = RecordingsListAdapter(context)
                    frag.recordingsAdapter = recordingsAdapter
                    frag.getBinding().recyclerView.adapter = frag.recordingsAdapter
                    frag.recordingsAdapter?.submitList(videos)
                    // The view model keeps the same list that the adapter was given.
                    frag.getViewModel().videoList = videos
                    val adapter = frag.recordingsAdapter
                    // SavedRecordingsClickLambda kinds 0, 1 and 2 handle item, menu and delete
                    // clicks on the new adapter.
                    adapter?.onItemClick = SavedRecordingsClickLambda(frag, 0)
                    if (adapter != null) {
                        adapter.onMenuClick = SavedRecordingsClickLambda(frag, 1)
                    }
                    if (adapter != null) {
                        adapter.onDeleteClick = SavedRecordingsClickLambda(frag, 2)
                    }
                }
            }
            10 -> run<Unit> {
                @Suppress("UNCHECKED_CAST")
                val scripts = input as List<com.example.teleprompter.mvvm.model.scriptsaved.Script>
                val frag = captured as SavedScripts
                val binding = frag.getBinding()
                // The empty placeholder follows the list size, but the list and adapter below are
                // still set up for an empty list.
                binding.rootNoScripts.setVisibility(if (scripts.isEmpty()) View.VISIBLE else View.GONE)
                val list = frag.getBinding().recyclerView
                frag.mContext!!
                list.layoutManager = LinearLayoutManager(frag.mContext!!)
                frag.getBinding().recyclerView.setHasFixedSize(true)
                frag.mContext!!
                // A new adapter is created on every emission and replaces the fragment's previous
                // one.
                val scriptsAdapter = ScriptsAdapter(ItemDiffCallback(1))
                frag.listAdapter = scriptsAdapter
                frag.getBinding().recyclerView.adapter = frag.listAdapter
                frag.listAdapter?.submitList(scripts)
                val adapter = frag.listAdapter
                if (adapter != null) {
                    // Both listeners capture this emission's scripts list, so they act on the same
                    // list the adapter was given.
                    adapter.onItemClick = SavedScriptsItemClickListener(frag, scripts, 0)
                }
                if (adapter != null) {
                    adapter.onMenuClick = SavedScriptsItemClickListener(frag, scripts, 1)
                }
            }
            11 -> run<Unit> {
                input as OnBackPressedCallback
                val frag = captured as TrimFragment
                // The player listener is removed before the view goes away, so no more player
                // events reach the fragment.
                frag.player?.removeListener(frag.playerListener)
                val seekRunnable = frag.seekRunnable
                // Pending handler work is cleared only when a seek runnable exists, but the
                // runnable and handler are set to null either way.
                if (seekRunnable != null) {
                    frag.handler?.removeCallbacksAndMessages(null)
                    frag.handler?.removeCallbacks(seekRunnable)
                }
                frag.seekRunnable = null
                frag.handler = null
                // Navigation happens last, after playback callbacks are torn down.
                NavHostFragment.findNavController(frag).popBackStack()
            }

            12 -> run<Unit> {
                input as OnBackPressedCallback
                AppUtils.logEvent("premium_close")

                val frag = captured as PremiumFragment
                // When the premium screen was reached from the splash screen, closing shows an ad
                // instead of popping, and PremiumBindingInflater kind 2 runs afterwards.
                if (AppUtils.previousDestination(frag) == "SplashFragment") {
                    AppUtils.logEvent("splash_premium_cross")
                    AdManager.showAd(frag.activity as MainActivity, PremiumBindingInflater(frag, 2))
                } else NavHostFragment.findNavController(frag).popBackStack()
            }

            13 -> run<Unit> {
                input as OnBackPressedCallback
                AppUtils.logEvent("premium_trial_cross")

                val frag = captured as PremiumFreeTrialFragment
                // Same splash rule as kind 12 for the free-trial screen, using
                // FreeTrialBindingInflater kind 2 after the ad.
                if (AppUtils.previousDestination(frag) == "SplashFragment") {
                    AppUtils.logEvent("premium_trial_splash_cross")
                    AdManager.showAd(frag.activity as MainActivity, FreeTrialBindingInflater(frag, 2))
                } else NavHostFragment.findNavController(frag).popBackStack()
            }

            14 -> run<Unit> {
                val key = input as String

                @Suppress("UNCHECKED_CAST")
                val savedState = (captured as kotlin.jvm.internal.Ref.ObjectRef<Bundle?>).element
                // Returns true when there is no saved bundle or it lacks the key: with a bundle
                // holding only "a", the key "a" gives false and "b" gives true.
                return (savedState == null || !savedState.containsKey(key))
            }

            15 -> run<Unit> {
                val entry = input as NavBackStackEntry

                // The fragment navigator's view observer for entry, over the navigator's state:
                // the entry's transition completes once its view is resumed while on the back
                // stack, or destroyed.
                val state = captured as NavigatorState
                return LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_RESUME && state.backStack.value.contains(entry)) {
                        state.markTransitionComplete(entry)
                    }
                    // Destruction completes the transition whether or not the entry is still on
                    // the back stack.
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        state.markTransitionComplete(entry)
                    }
                }
            }

            16 -> run<Unit> {
                val element = input
                val collection = captured as Collection<*>
                // Checking identity stops a collection that contains itself from recursing forever
                // while building its string; such an element prints as "(this Collection)".
                return if (element === collection) "(this Collection)" else element.toString()
            }

            17 -> run<Unit> {
                val receiver = captured as ConnectivityChangeReceiver
                val connected = input as Boolean
                // Forwards the connectivity flag, and does nothing when no callback is set.
                receiver.callback?.invoke(connected)
            }

            else -> run<Unit> {
                // Reached by every kind outside 0–17; kind 7 uses it with kind 18.
                val module = input as Module

                val context = captured as Context

                // Single definition that provides the context as Application, also bound to
                // Context, so both Application and Context lookups reach it.
                module.single<Application> { context as Application } bind Context::class
            }
        }
        // Branches without a value of their own return Unit.
        return Unit
    }
}
