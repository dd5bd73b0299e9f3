package app.lambdas

import D7.e_2
import O0.F_2
import S7.G_2
import S7.z_2
import adapters.RecordingsAdapter
import adapters.ScriptsAdapter
import ads.AdManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.w_2
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.premium.FreeTrialBindingInflater
import app.premium.PremiumBindingInflater
import app.di.AppModules
import app.ui.actions.MainFragmentAction
import app.ui.actions.RecordingsAction
import app.ui.actions.ScriptsAction
import com.example.zalvalix.app.MyApplication
import com.example.zalvalix.ui.activity.MainActivity
import com.example.zalvalix.ui.fragments.MainFragment
import com.example.zalvalix.ui.fragments.SavedRecordings
import com.example.zalvalix.ui.fragments.SavedScripts
import com.example.zalvalix.ui.fragments.TrimFragment
import com.example.zalvalix.ui.fragments.premium.PremiumFragment
import com.example.teleprompter.ui.fragments.premium.PremiumFreeTrialFragment
import com.example.zalvalix.utils.ConnectivityChangeReceiver
import di.LazyInitializer
import app.ui.ItemDiffCallback
import j7.q_2
import java.util.concurrent.ConcurrentHashMap
import l4.i0_2
import s2.S_2
import utils.AppUtils

/**
 * Single-argument function object; [kind] selects the behaviour and [captured] is the value it closes over.
 */
class CallbackLambda(val captured: Any?, val kind: Int) : v7.i_2(1), Function1<Any?, Any> {

    /**
     * Kinds 0, 4, 6, 14, 15 and 16 return their value from inside the branch. All other kinds only
     * act and return Unit.
     */
    override fun invoke(input: Any?): Any {
        when (kind) {
            0 -> run<Unit> {
                val range = input as A7.c_2
                return e_2.Q(captured as CharSequence, range)
            }
            1 -> run<Unit> {
                (captured as N7.h).b()
            }
            2 -> run<Unit> {
                val error = input as Throwable?
                if (error != null) {
                    (captured as F_2).f0.f(O0.j_2(error))
                }
                val store = captured as F_2
                // The entry keyed by this store's absolute file path is removed under the F_2.j0
                // lock whether or not an error arrived.
                synchronized(F_2.j0) { F_2.i0.remove(store.b().absolutePath) }
            }
            3 -> run<Unit> {
                val builder = input as Q7.a_2
                // Two elements are added in order, "type" and then "value".
                Q7.a_2.a(builder, "type", G_2.b)
                // With b() returning "Shape", the name becomes
                // "kotlinx.serialization.Polymorphic<Shape>".
                val valueDescriptor = c8.d_2.a(
                    "kotlinx.serialization.Polymorphic<" + ((captured as P7.c_2).b as v7.d_2).b() + ">",
                    Q7.c_2.c, emptyArray<Q7.f_2>(), Q7.i_2.Y
                )
                Q7.a_2.a(builder, "value", valueDescriptor)
                builder.b = q_2.X
            }
            4 -> run<Unit> {
                val index = input as Int
                val descriptor = captured as Q7.g_2
                val name = descriptor.f[index]
                val element = descriptor.g[index]
                // Produces one line per element index, e.g. "id: " followed by that element's a()
                // text.
                return "$name: ${element.a()}"
            }
            5 -> run<Unit> {
                val builder = input as Q7.a_2
                builder.b = q_2.X
            }
            6 -> run<Unit> {
                val index = input as Int
                val descriptor = captured as z_2
                val name = descriptor.e[index]
                val element = descriptor.f(index)
                return "$name: ${element.a()}"
            }
            7 -> run<Unit> {
                val koinApplication = input as o8.a_2
                val application = captured as MyApplication
                val koin = koinApplication.a
                val logger = koin.c0 as S_2
                val level = u8.a_2.INFO
                if (logger.e(level)) {
                    logger.e(level)
                }
                // Module that exposes the application as its Android context
                val moduleBuilder = CallbackLambda(application, 18)
                val contextModule = v8.a_2(false)
                moduleBuilder.invoke(contextModule)
                // The context module is loaded on its own before the data and network modules.
                koin.W(i0_2.k(contextModule), true, false)
                val modules = j7.h.B0(arrayOf(AppModules.dataModule, AppModules.networkModule))
                if (logger.e(level)) {
                    // Timing is taken only when INFO is enabled. Nanoseconds divided by 1E06 give
                    // milliseconds, so 2,500,000 ns reads as 2.5 ms.
                    val start = System.nanoTime()
                    koin.W(modules, koinApplication.b, false)
                    val duration = (System.nanoTime() - start) / 1E06
                    // The count is the size of the ConcurrentHashMap held by koin.Z.
                    val message = "Started " + ((koin.Z as w3.i_2).b as ConcurrentHashMap<*, *>).size +
                        " definitions in " + duration + " ms"
                } else {
                    koin.W(modules, koinApplication.b, false)
                }
            }
            8 -> run<Unit> {
                input as w_2
                AppUtils.logEvent("main_back")

                val frag = captured as MainFragment

                // If the host is not a MainActivity, the drawer check is skipped and the menu or
                // dialog path runs.
                val act = frag.getActivity() as? MainActivity
                // Back press handling goes in order: close an open drawer, else collapse visible
                // menu buttons, else show the dialog.
                if (act != null && act.getBinding().drawerLayout.f(8388611)?.let(DrawerLayout::o) == true) {
                    act.getBinding().drawerLayout.d()
                } else {
                    val view: View = frag.getBinding().contentMain.buttonsMain
                    if (view.visibility == View.VISIBLE) {
                        frag.toggleMenu()
                    } else {
                        val vm = frag.getViewModel()
                        val requireActivity = frag.requireActivity()
                        vm.showDialog(
                            requireActivity, MainFragmentAction(frag, 3), MainFragmentAction(
                                frag,
                                4
                            ), null, null, 2131558436
                        )
                    }
                }
            }
            9 -> run<Unit> {
                val videos = input as List<Nothing>
                Log.d("TAG0215", "onViewCreated: " + videos.size)
                val frag = captured as SavedRecordings
                // An empty list shows only the empty view. Otherwise the list is shown and the
                // loading and empty views are hidden.
                if (videos.isEmpty()) {
                    frag.getBinding().recyclerView.setVisibility(View.GONE)
                    frag.getBinding().loadingView.setVisibility(View.GONE)
                    frag.getBinding().emptyView.setVisibility(View.VISIBLE)
                } else {
                    frag.getBinding().recyclerView.setVisibility(View.VISIBLE)
                    frag.getBinding().loadingView.setVisibility(View.GONE)
                    frag.getBinding().emptyView.setVisibility(View.GONE)
                    val list = frag.getBinding().recyclerView
                    // Requires mContext to be set, otherwise this throws before the list is
                    // configured.
                    frag.mContext!!
                    list.layoutManager = LinearLayoutManager(LinearLayoutManager.VERTICAL)
                    frag.getBinding().recyclerView.setHasFixedSize(true)
                    val c1 = frag.mContext!!
                    val c2 = RecordingsAdapter(c1)
                    // A new adapter is built on every emission and replaces the previous one,
                    // along with its click handlers.
                    frag.recordingsAdapter = c2
                    frag.getBinding().recyclerView.adapter = frag.recordingsAdapter
                    frag.recordingsAdapter?.n(videos)
                    // The presenter keeps the same list that the adapter was given.
                    frag.getPresenter().videoList = videos
                    val list1 = frag.recordingsAdapter
                    list1?.onItemClick = RecordingsAction(frag, 0)
                    if (list1 != null) {
                        list1.onMenuClick = RecordingsAction(frag, 1)
                    }
                    if (list1 != null) {
                        list1.onDeleteClick = RecordingsAction(frag, 2)
                    }
                }
            }
            10 -> run<Unit> {
                val scripts = input as List<Nothing>
                val frag = captured as SavedScripts
                val binding = frag.getBinding()
                // Only the no-scripts view depends on emptiness. The adapter is rebuilt and
                // attached even for an empty list.
                binding.rootNoScripts.setVisibility(if (scripts.isEmpty()) View.VISIBLE else View.GONE)
                val list = frag.getBinding().recyclerView
                frag.mContext!!
                list.layoutManager = LinearLayoutManager(LinearLayoutManager.VERTICAL)
                frag.getBinding().recyclerView.setHasFixedSize(true)
                frag.mContext!!
                val scriptsAdapter = ScriptsAdapter(ItemDiffCallback(1))
                com.bumptech.glide.c_2.h(i7.e_2.SYNCHRONIZED, LazyInitializer(scriptsAdapter, 2))
                frag.listAdapter = scriptsAdapter
                frag.getBinding().recyclerView.adapter = frag.listAdapter
                frag.listAdapter?.n(scripts)
                val adapter = frag.listAdapter
                if (adapter != null) {
                    // The handlers close over this emission's list, so they match the adapter
                    // built here.
                    adapter.onItemClick = ScriptsAction(frag, scripts, 0)
                }
                if (adapter != null) {
                    adapter.onMenuClick = ScriptsAction(frag, scripts, 1)
                }
            }
            11 -> run<Unit> {
                input as w_2
                val frag1 = captured as TrimFragment
                // The player listener and pending handler callbacks are cleared before leaving, so
                // no seek work runs against this fragment afterwards.
                frag1.player?.j0(frag1.playerListener)
                val seekRunnable = frag1.seekRunnable
                if (seekRunnable != null) {
                    frag1.handler?.removeCallbacksAndMessages(null)
                    frag1.handler?.removeCallbacks(seekRunnable)
                }
                frag1.seekRunnable = null
                frag1.handler = null
                V2.f_2.j(frag1).p()
            }

            12 -> run<Unit> {
                input as w_2
                AppUtils.logEvent("premium_close")

                val frag1 = captured as PremiumFragment
                // Arriving from "SplashFragment" routes the close through AdManager.showAd with a
                // continuation. Any other origin skips the ad.
                if (AppUtils.previousDestination(frag1) == "SplashFragment") {
                    AppUtils.logEvent("splash_premium_cross")
                    AdManager.showAd(frag1.activity as MainActivity, PremiumBindingInflater(frag1, 2))
                } else V2.f_2.j(frag1).p()
            }

            13 -> run<Unit> {
                input as w_2
                AppUtils.logEvent("premium_trial_cross")

                val frag1 = captured as PremiumFreeTrialFragment
                if (AppUtils.previousDestination(frag1) == "SplashFragment") {
                    AppUtils.logEvent("premium_trial_splash_cross")
                    AdManager.showAd(frag1.activity as MainActivity, FreeTrialBindingInflater(frag1, 2))
                } else V2.f_2.j(frag1).p()
            }

            14 -> run<Unit> {
                val key = input as String

                val savedState = (captured as v7.n_2).X
                // True means the key is absent, including when there is no saved state at all.
                return (savedState == null || !(savedState as Bundle).containsKey(key))
            }

            15 -> run<Unit> {
                val entry = input as g2.g_2

                val owner = captured as i2.k_2
                return i2.i_2(owner, entry)
            }

            16 -> run<Unit> {
                val element = input
                val collection = captured as j7.c_2
                // The identity check stops a collection that contains itself from recursing into
                // its own toString.
                return if (element === collection) "(this Collection)" else element.toString()
            }

            17 -> run<Unit> {
                val receiver = captured as ConnectivityChangeReceiver
                val connected = input as Boolean
                // With no listener set, the connectivity change is dropped.
                receiver.listener?.invoke(connected)
            }

            else -> run<Unit> {
                val module = input as v8.a_2

                val context = captured as Context

                // Single definition that provides the context as Application, also bound to Context
                val definitionBody = J7.k_2(context, 4)
                val applicationType = v7.o_2.a(Application::class.java)
                val rootQualifier = y8.a_2.c
                val definition = r8.b_2(rootQualifier, applicationType, definitionBody)
                val factory = t8.a_2(definition)
                module.a(factory)
                // The factory goes into module.c as well only when module.a is set.
                if (module.a) {
                    module.c.add(factory)
                }
                val contextType = v7.o_2.a(Context::class.java)
                // Context is added to the definition's types and mapped to the same factory, so
                // both Application and Context lookups reach it.
                definition.d = j7.i_2.G(definition.d as Collection<*>, contextType)
                val mapping = w4.o_2.i(contextType, null, rootQualifier)
                module.d.put(mapping, factory)
            }
        }
        return Unit
    }
}
