package app.task.adapter

import shared.AppState
import shared.ArgRunnable
import shared.IndexedRunnable
import shared.NavigationCallback
import shared.RequestHolder

import loader.AssetFetcherProvider
import loader.AssetLoader
import loader.BoundedModelCache
import loader.LoaderRegistry
import loader.ResourceLoader
import loader.ResourceLoaderFactory

import core.SettingsController
import core.Utils

import cacheloader.CachedLoader

import navui.InsetsFrameLayout

import config.Config
import config.ConfigSource
import config.Configs
import config.LockedState

import function.Supplier

import viewcompat.ContentApi
import viewcompat.ContentBuilder
import viewcompat.ContentPayload
import viewcompat.InsetsCompat
import viewcompat.OnInsetsListener
import viewcompat.ViewCompatHelper

import graphics.InsetValues

import accessibility.AccessibilityCommand

import text.EditTextHelper

import charset.TextCharsets

import subtitle.CueParser
import subtitle.ParseOptions
import subtitle.TimedCues

import encoder.Encoder
import encoder.InputBuffer

import connection.IdleConnectionPool
import scheduling.TaskScheduler

import media.ByteReader
import media.Checks
import media.ResultConsumer

import menu.MenuCallback
import menu.MenuModel

import views.ViewLookup

import futures.CallbackRunnable
import futures.FutureCallback
import futures.FutureChain
import futures.Futures
import futures.ListFuture

import callbacks.Completer
import callbacks.Resolver

import flow.DataFlow
import flow.FlowSink
import flowimpl.CheckedCollector

import store.DataStoreApi

import spec.AudioSpec
import spec.IndexedFutureCallback

import audiosource.AudioSource

import audio.AudioSettingsBuilder

import clock.Clocks

import processing.SurfaceNode
import processing.SurfaceOutputHandle

import pager.PagerHolder

import databinding.ActivityMainBinding

import listeners.ActivityAction
import listeners.ActivityClickListener

import dialogs.DialogDismissListener
import dialogs.DialogShowListener

import prefs.AppPreferences
import storage.PreferenceStore

import settings.Settings
import settings.SettingsRequest

import crashsettings.CompatHolder
import crashsettings.SettingsClient

import fileutil.IoUtils

import cue.Cue
import cue.CueBuilder

import webvtt.CueInfoBuilder
import webvtt.CueTextParser

import android.app.Dialog
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Rect
import android.media.Image
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.load.data.e_2
import com.bumptech.glide.load.data.j_2
import com.example.zalvalix.ui.activity.MainActivity
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.navigation.NavigationView

import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.coroutineContext

import org.json.JSONObject

/**
 * Each instance wraps one target object, and kind selects which of the many interface methods
 * apply to it. Most methods cast target (or result) to the exact type they expect, so calling a
 * method that does not match how the adapter was built fails with ClassCastException.
 */
class TaskAdapter(@JvmField val target: Any, @JvmField val kind: Int) :
    FutureCallback, ResourceLoaderFactory, AssetFetcherProvider, OnInsetsListener, ConfigSource,
    MenuCallback, ContentBuilder, SuccessContinuation<Any?, Any?>, Resolver, DataFlow,
    AccessibilityCommand, DataStoreApi, Supplier, OnSuccessListener<Any?>, OnFailureListener,
    OnCanceledListener, CueParser {

    constructor(kind: Int) : this(createTaskAdapter(kind), kind)

    constructor(clip: ClipData, source: Int) : this(ContentApi.newBuilder(clip, source), 9)

    constructor(editText: EditText) : this(checkedEditor(editText), 22)

    /**
     * These three getters apply only when target is an Image.Plane.
     */
    val buffer2: ByteBuffer
        get() = (target as Image.Plane).buffer

    val pixelStride2: Int
        get() = (target as Image.Plane).pixelStride

    val rowStride2: Int
        get() = (target as Image.Plane).rowStride

    private fun ignoreFailure(error: Throwable) {
    }

    override fun getCueReplacementBehavior(): Int {
        return 2
    }

    /**
     * Kind 3 needs an AssetManager target. Every other kind casts target to TaskAdapter, which
     * holds for kind 5, whose target is a kind 4 adapter around BoundedModelCache(500).
     */
    override fun build(registry: LoaderRegistry): ResourceLoader {
        if (kind == 3) {
            return AssetLoader(0, target as AssetManager, this)
        }
        return CachedLoader(target as TaskAdapter)
    }

    override fun build(): ContentPayload {
        return ContentPayload(CompatHolder((target as ContentInfo.Builder).build()))
    }

    /**
     * Builds audio settings from an AudioSpec. A channel count of -1 falls back to 1, and an
     * automatic sample rate falls back to 44100 Hz. Otherwise the rate comes from c_2.n, which
     * receives the range and also its upper bound.
     */
    override fun get(): Any {
        val spec = target as AudioSpec
        val audioSource = com.bumptech.glide.c_2.k(spec)
        val audioFormat = com.bumptech.glide.c_2.l(spec)
        var channelCount = spec.channelCount
        if (channelCount == -1) {
            Utils.logDebug("DefAudioResolver", "Using fallback AUDIO channel count: 1")
            channelCount = 1
        } else {
            Utils.logDebug("DefAudioResolver", "Using supplied AUDIO channel count: $channelCount")
        }
        val sampleRateRange = spec.sampleRate
        val sampleRate = if (AudioSpec.SAMPLE_RATE_AUTO == sampleRateRange) {
            Utils.logDebug("DefAudioResolver", "Using fallback AUDIO sample rate: 44100Hz")
            44100
        } else {
            val resolved = com.bumptech.glide.c_2.n(
                sampleRateRange,
                channelCount,
                audioFormat,
                sampleRateRange.upper as Int
            )
            Utils.logDebug("DefAudioResolver", "Using AUDIO sample rate resolved from AudioSpec: ${resolved}Hz")
            resolved
        }
        val builder = AudioSettingsBuilder()
        builder.audioSource = -1
        builder.sampleRate = -1
        builder.channelCount = -1
        builder.audioFormat = -1
        builder.audioSource = audioSource
        builder.audioFormat = audioFormat
        builder.channelCount = channelCount
        builder.sampleRate = sampleRate
        return builder.build()
    }

    override fun getData(): DataFlow {
        return (target as DataStoreApi).getData()
    }

    /**
     * Kind 16 asks the pager to go one page before the view's current item, but only when t0 is
     * set. It returns true even when no page change is made.
     */
    override fun perform(view: View): Boolean {
        if (kind == 16) {
            val item = (view as ViewPager2).currentItem - 1
            val viewPager2 = (target as PagerHolder).pager as ViewPager2
            if (viewPager2.t0) {
                viewPager2.c(item, true)
            }
            return true
        }
        val drawerLayout = target as DrawerLayout
        // Returns false without acting when o(view) fails or j(view) returns 2.
        if (!DrawerLayout.o(view) || drawerLayout.j(view) == 2) {
            return false
        }
        drawerLayout.c(view, true)
        return true
    }

    override fun getConfig(): Config {
        return Configs.EMPTY
    }

    /**
     * Reads top-level boxes from data[offset, offset + length). Each box starts with a 4-byte size
     * and a 4-byte type, and the size includes those 8 header bytes. Only boxes of one type become
     * cues and all other boxes are skipped. Every cue found is emitted in a single TimedCues.
     */
    override fun parse(data: ByteArray, offset: Int, length: Int, options: ParseOptions, output: ResultConsumer) {
        val reader = target as ByteReader
        // The limit is offset + length rather than data.size, so bytesLeft() counts only this
        // slice and ignores any trailing bytes in the array.
        reader.reset(offset + length, data)
        reader.setPosition(offset)
        val cues = ArrayList<Any>()
        while (reader.bytesLeft() > 0) {
            Checks.checkArgument("Incomplete Mp4Webvtt Top Level box header found.", reader.bytesLeft() >= 8)
            val boxSize = reader.readInt()
            // The type field has not been read yet, so the body (boxSize - 8) must fit in what
            // follows it. Example: with 20 bytes left after the size, boxSize 24 passes (16 <= 16)
            // and 25 fails.
            Checks.checkArgument(
                "Invalid Mp4Webvtt Top Level box size found.",
                boxSize >= 8 && boxSize - 8 <= reader.bytesLeft() - 4
            )
            if (reader.readInt() == 1987343459) {
                var remaining = boxSize - 8
                var text: CharSequence? = null
                var cueBuilder: CueBuilder? = null
                // remaining counts the unread bytes of this box's body, and each child box
                // consumes its own 8-byte header plus its payload.
                while (remaining > 0) {
                    Checks.checkArgument("Incomplete vtt cue box header found.", remaining >= 8)
                    val payloadSize = reader.readInt()
                    val payloadType = reader.readInt()
                    remaining -= 8
                    // The child's payload must fit both inside its parent box and inside the
                    // slice, so the String read below cannot run past either.
                    Checks.checkArgument(
                        "Invalid vtt cue box size found.",
                        payloadSize >= 8 && payloadSize - 8 <= remaining && payloadSize - 8 <= reader.bytesLeft()
                    )
                    val payloadLength = payloadSize - 8
                    // The payload is decoded as UTF-8 straight from the backing array at the
                    // reader's current absolute position, and then skipped.
                    val payload = String(reader.data, reader.position, payloadLength, TextCharsets.UTF_8)
                    reader.skipBytes(payloadLength)
                    remaining -= payloadLength
                    // If one box holds several children of the same type, the last one wins.
                    // Children of any other type are consumed and ignored.
                    if (payloadType == 1937011815) {
                        val info = CueInfoBuilder()
                        CueTextParser.parseSettings(payload, info)
                        cueBuilder = info.toCueBuilder()
                        continue
                    }
                    if (payloadType == 1885436268) {
                        text = CueTextParser.parseText(null, payload.trim { it <= ' ' }, Collections.emptyList())
                    }
                }
                // A cue box with no text child still yields a cue, with empty text.
                if (text == null) {
                    text = ""
                }
                val cue: Cue
                if (cueBuilder != null) {
                    cueBuilder.text = text
                    cue = cueBuilder.build()
                } else {
                    val info = CueInfoBuilder()
                    info.text = text
                    cue = info.toCueBuilder().build()
                }
                cues.add(cue)
                continue
            }
            // Skip boxes other than vtt cues
            reader.skipBytes(boxSize - 8)
        }
        output.accept(TimedCues(cues, -9223372036854775807L, -9223372036854775807L))
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowSink) {
        // releaseIntercepted runs whether the block completes, throws or is cancelled.
        val checkedCollector = CheckedCollector(collector, coroutineContext)
        try {
            (target as suspend (CheckedCollector) -> Any?).invoke(checkedCollector)
        } finally {
            checkedCollector.releaseIntercepted()
        }
    }

    override suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        return (target as DataStoreApi).updateData { transform(it) }
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(p0: Exception) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Dispatches on kind. Any kind other than 2, 17, 18 and 25 expects target to be a
     * CountDownLatch.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            2 -> {
                (target as Runnable).run()
            }

            17 -> {
                // A released node cannot take the output, so it is closed here; otherwise the
                // output would stay open.
                val output = result as SurfaceOutputHandle
                val node = (target as RequestHolder).value as SurfaceNode
                if (node.released.get()) {
                    output.close()
                } else {
                    node.execute(IndexedRunnable(9, node, output), ArgRunnable(output, 9))
                }
            }

            18 -> {
                Utils.logDebug(
                    "Recorder",
                    String.format(
                        "Released audio source successfully: 0x%x",
                        (target as AudioSource).hashCode()
                    )
                )
            }

            25 -> {
                // The buffer is stamped with the current uptime in microseconds, marked
                // end-of-stream and submitted. A listener on its termination then runs on the
                // encoder's executor.
                val buffer = result as InputBuffer
                val encoder = target as Encoder
                val timestampUs = Clocks.uptimeMicros()
                // A buffer that is already submitted or canceled must not be reused. The check is
                // repeated before the end-of-stream flag is set.
                if (buffer.terminated.get()) {
                    throw IllegalStateException("The buffer is submitted or canceled.")
                }
                com.bumptech.glide.d_2.d(timestampUs >= 0L)
                buffer.presentationTimeUs = timestampUs
                if (buffer.terminated.get()) {
                    throw IllegalStateException("The buffer is submitted or canceled.")
                }
                buffer.endOfStream = true
                buffer.submit()
                val future = Futures.nonCancellationPropagating(buffer.terminationFuture)
                val callback = IndexedFutureCallback(this, 6)
                future.addListener(CallbackRunnable(0, future, callback), encoder.executor)
            }

            else -> {
                (target as CountDownLatch).countDown()
            }
        }
    }

    /**
     * Kind 2 ignores the failure. Every kind other than 2, 17 and 18 expects target to be an
     * Encoder and reports the failure to it with code 0.
     */
    override fun onFailure(t: Throwable) {
        when (kind) {
            2 -> {
            }

            17 -> {
                Utils.logWarning("SurfaceProcessorNode", "Downstream node failed to provide Surface.", t)
            }

            18 -> {
                Utils.logDebug(
                    "Recorder",
                    String.format(
                        "An error occurred while attempting to release audio source: 0x%x",
                        (target as AudioSource).hashCode()
                    )
                )
            }

            else -> {
                (target as Encoder).notifyError(0, "Unable to acquire InputBuffer.", t)
            }
        }
    }

    override fun onMenuModeChange(menu: MenuModel) {
    }

    override fun setLinkUri(uri: Uri) {
        ContentApi.setLinkUri(target as ContentInfo.Builder, uri)
    }

    /**
     * A completer may be attached only once. The check runs before the assignment, so a second
     * call never replaces the first completer. The returned string names the chain for kind 11,
     * and for every other kind it names this adapter.
     */
    override fun attachCompleter(completer: Completer): Any {
        when (kind) {
            11 -> {
                val chain = target as FutureChain
                com.bumptech.glide.d_2.h(
                    "The result can only set once!",
                    chain.completer == null
                )
                chain.completer = completer
                return "FutureChain[$chain]"
            }

            else -> {
                val listFuture = target as ListFuture
                com.bumptech.glide.d_2.h(
                    "The result can only set once!",
                    listFuture.completer == null
                )
                listFuture.completer = completer
                return "ListFuture[${this}]"
            }
        }
    }

    override fun setExtras(extras: Bundle) {
        ContentApi.setExtras(target as ContentInfo.Builder, extras)
    }

    override fun setFlags(flags: Int) {
        ContentApi.setFlags(target as ContentInfo.Builder, flags)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> {
        val controller = target as SettingsController
        val client = controller.settingsClient as SettingsClient
        val request = controller.settingsRequest as SettingsRequest
        val url = client.url as String
        var writer: FileWriter? = null
        var settingsJson: JSONObject?
        try {
            val queryParams = SettingsClient.buildQueryParams(request)
            val httpRequest = RequestHolder(url, queryParams)
            val headers = httpRequest.headers as HashMap<String, String>
            headers["User-Agent"] = "Crashlytics Android SDK/19.0.2"
            headers["X-CRASHLYTICS-DEVELOPER-TOKEN"] = "470fa2b4ae81cd56ecbcda9735803434cec591fa"
            SettingsClient.applyHeaders(httpRequest, request)
            val requestMessage = "Requesting settings from $url"
            // Log level 3 is DEBUG and level 2 is VERBOSE. The messages are built either way; only
            // the logging call is guarded.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", requestMessage, null)
            }
            val paramsMessage = "Settings query params were: $queryParams"
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", paramsMessage, null)
            }
            settingsJson = client.handleResponse(httpRequest.execute())
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Settings request failed.", e)
            settingsJson = null
        }
        if (settingsJson != null) {
            val settings: Settings = (controller.settingsParser as CompatHolder).parseSettings(settingsJson)
            val expiresAt = settings.expiresAtMillis
            val cache = controller.settingsCache as CompatHolder
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            try {
                // expires_at is added to the JSON before it is written, so the cached copy carries
                // the expiry the parser computed.
                settingsJson.put("expires_at", expiresAt)
                writer = FileWriter(cache.file as File)
                writer.write(settingsJson.toString())
                writer.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                IoUtils.closeOrLog(writer, "Failed to close settings writer.")
            }
            SettingsController.logSettings(settingsJson, "Loaded settings: ")
            val instanceId = request.instanceId as String
            // Mode 0 is MODE_PRIVATE. apply() writes in the background and does not report
            // failure.
            val editor = (controller.context as Context)
                .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", instanceId)
            editor.apply()
            (controller.settings as AtomicReference<Any?>).set(settings)
            ((controller.settingsTask as AtomicReference<*>).get() as TaskCompletionSource<Any?>)
                .trySetResult(settings)
        }
        return Tasks.forResult(null)
    }

    /**
     * Returns false when the navigation view has no listener or the item is not one of the four
     * handled ids. Every handled item ends by calling e(false) on the root layout.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val binding: ActivityMainBinding
        val navigationView = target as NavigationView
        val listener = navigationView.l0
        if (listener != null) {
            val callback = listener as NavigationCallback
            val mainActivity = callback.owner as MainActivity
            when (item.itemId) {
                2131362390 -> {
                    mainActivity.isExternalFlowActive = true
                    mainActivity.consentHelper
                        .showPrivacyOptions(
                            mainActivity,
                            ActivityAction(mainActivity, 1),
                            ActivityAction(mainActivity, 2)
                        )
                    binding = mainActivity.binding
                }

                2131362391 -> {
                    val premium = (AppPreferences.instance.store as PreferenceStore)
                        .getBoolean("premium_user", false)
                    val navController = com.bumptech.glide.d_2.p(mainActivity)
                    // Three outcomes: premium users get one destination. Non-premium users get a
                    // second one only when the default screen is off and the alternate screen is
                    // enabled, and the third in every other case.
                    val destination = if (!premium && !AppState.showDefaultScreen && AppState.alternateScreenEnabled) {
                        2131362477
                    } else if (premium) {
                        2131362321
                    } else {
                        2131362476
                    }
                    navController.navigate(destination)
                    binding = mainActivity.binding
                }

                2131362392 -> {
                    mainActivity.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://app.example/privacy-policy/")
                        )
                    )
                    binding = mainActivity.binding
                }

                2131362393 -> {
                    mainActivity.isExternalFlowActive = true
                    // Any earlier rate dialog is dismissed before it is replaced, so only one can
                    // be open.
                    Utils.dismissSafely(mainActivity.rateDialog)
                    mainActivity.rateDialog = Dialog(mainActivity)
                    val inflate = mainActivity.layoutInflater.inflate(2131558441, null, false)
                    // Every child view is required. A missing one throws NullPointerException
                    // naming its resource, before any listener is set or the dialog is shown.
                    val buttonLayout = ViewLookup.findChildViewById(inflate, 2131361982) as ConstraintLayout?
                    if (buttonLayout != null) {
                        val actionLayout = ViewLookup.findChildViewById(inflate, 2131362041) as ConstraintLayout?
                        if (actionLayout != null) {
                            val icon = ViewLookup.findChildViewById(inflate, 2131362280) as ImageView?
                            if (icon != null) {
                                val ratingBar = ViewLookup.findChildViewById(inflate, 2131362495) as RatingBar?
                                if (ratingBar != null) {
                                    val titleText = ViewLookup.findChildViewById(inflate, 2131362671) as TextView?
                                    if (titleText != null) {
                                        val subtitleText = ViewLookup.findChildViewById(inflate, 2131362673) as TextView?
                                        if (subtitleText != null) {
                                            val messageText = ViewLookup.findChildViewById(inflate, 2131362680) as TextView?
                                            if (messageText != null) {
                                                val noteText = ViewLookup.findChildViewById(inflate, 2131362690) as TextView?
                                                if (noteText != null) {
                                                    val root = inflate as CardView
                                                    val dialog = mainActivity.rateDialog
                                                    dialog?.setContentView(root)
                                                    actionLayout.setOnClickListener(ActivityClickListener(mainActivity, 0))
                                                    buttonLayout.setOnClickListener(ActivityClickListener(mainActivity, 1))
                                                    val dialog2 = mainActivity.rateDialog
                                                    if (dialog2 != null) {
                                                        dialog2.setOnShowListener(DialogShowListener(mainActivity, 2))
                                                        dialog2.setOnDismissListener(DialogDismissListener(mainActivity, 1))
                                                        Utils.applyDialogStyle(dialog2)
                                                        dialog2.show()
                                                    }
                                                    binding = mainActivity.binding
                                                } else {
                                                    val resources = inflate.resources
                                                    val resourceName = resources.getResourceName(2131362690)
                                                    throw NullPointerException("Missing required view with ID: " + resourceName)
                                                }
                                            } else {
                                                val resources = inflate.resources
                                                val resourceName = resources.getResourceName(2131362680)
                                                throw NullPointerException("Missing required view with ID: " + resourceName)
                                            }
                                        } else {
                                            val resources = inflate.resources
                                            val resourceName = resources.getResourceName(2131362673)
                                            throw NullPointerException("Missing required view with ID: " + resourceName)
                                        }
                                    } else {
                                        val resources = inflate.resources
                                        val resourceName = resources.getResourceName(2131362671)
                                        throw NullPointerException("Missing required view with ID: " + resourceName)
                                    }
                                } else {
                                    val resources = inflate.resources
                                    val resourceName = resources.getResourceName(2131362495)
                                    throw NullPointerException("Missing required view with ID: " + resourceName)
                                }
                            } else {
                                val resources = inflate.resources
                                val resourceName = resources.getResourceName(2131362280)
                                throw NullPointerException("Missing required view with ID: " + resourceName)
                            }
                        } else {
                            val resources = inflate.resources
                            val resourceName = resources.getResourceName(2131362041)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                    } else {
                        val resources = inflate.resources
                        val resourceName = resources.getResourceName(2131361982)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                }

                else -> {
                    return false
                }
            }
            binding.rootLayout.e(false)
            return true
        }
        return false
    }

    /**
     * Stores the insets in insetsRect, which is created on first use. The menu's top padding
     * changes only when the top inset changes, and it is 0 when the header has children or the top
     * inset is disabled. The bottom padding always follows the bottom inset.
     */
    override fun onApplyInsets(view: View, insets: InsetsCompat): InsetsCompat {
        val layout = target as InsetsFrameLayout
        if (layout.insetsRect == null) {
            layout.insetsRect = Rect()
        }
        layout.insetsRect.set(insets.left(), insets.top(), insets.right(), insets.bottom())
        val presenter = (layout as NavigationView).k0
        val top = insets.top()
        if (presenter.topInset != top) {
            presenter.topInset = top
            val padding = if (presenter.headerLayout.childCount > 0 || !presenter.topInsetEnabled) 0 else presenter.topInset
            val menuView = presenter.menuView
            menuView.setPadding(0, padding, 0, menuView.paddingBottom)
        }
        val menuView = presenter.menuView
        menuView.setPadding(0, menuView.paddingTop, 0, insets.bottom())
        ViewCompatHelper.dispatchApplyInsets(presenter.headerLayout, insets)
        val impl = insets.impl
        // Drawing is skipped when there are no system window insets or no foreground to paint into
        // them.
        layout.setWillNotDraw(impl.getSystemWindowInsets().equals(InsetValues.NONE) || layout.insetForeground == null)
        layout.postInvalidateOnAnimation()
        return impl.consumeSystemWindowInsets()
    }

    override fun buildFetcher(manager: AssetManager, path: String): e_2 {
        return j_2(manager, path, 1)
    }

    companion object {
        /**
         * Volatile, so an instance set on one thread is seen by readers on other threads.
         */
        @JvmField
        @Volatile
        var instance: TaskAdapter? = null

        /**
         * Chooses the target for the single-argument constructor. Any kind not listed gets an
         * empty HashSet.
         */
        private fun createTaskAdapter(kind: Int): Any = when (kind) {
            4 -> {
                BoundedModelCache(500L)
            }
            5 -> {
                TaskAdapter(4)
            }
            7 -> {
                LockedState(Any())
            }
            21 -> {
                IdleConnectionPool(TaskScheduler.INSTANCE, TimeUnit.MINUTES)
            }
            26 -> {
                LinkedHashSet<Any?>()
            }
            27 -> {
                CountDownLatch(1)
            }
            29 -> {
                ByteReader()
            }
            else -> {
                HashSet<Any?>()
            }
        }

        private fun checkedEditor(editText: EditText): Any {
            com.bumptech.glide.d_2.g(editText, "editText cannot be null")
            return EditTextHelper(editText)
        }
    }
}
