/*
 * Routes many unrelated library callbacks, loaders and builders through one class. The integer
 * kind picks the behaviour, and target holds the object that each behaviour works on. Every method
 * casts target to the type it needs, so calling a method on an adapter built for another kind
 * fails with ClassCastException. Some methods branch on kind, such as build, perform, onSuccess,
 * onFailure(Throwable) and attachCompleter. The others rely only on what target is. The secondary
 * constructors derive target from the kind, from clip data (kind 9) or from an edit text (kind
 * 22).
 */
package app.task.adapter

import shared.AppState
import shared.NavigationCallback

import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

import com.google.firebase.crashlytics.internal.settings.CachedSettingsIo
import com.google.firebase.crashlytics.internal.settings.DefaultSettingsSpiCall

import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader

import com.google.android.material.internal.ScrimInsetsFrameLayout

import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ConfigProvider
import androidx.camera.core.impl.OptionsBundle

import androidx.core.util.Supplier

import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import androidx.core.view.accessibility.AccessibilityViewCommand

import androidx.emoji2.viewsintegration.EmojiEditTextHelper

import com.google.common.base.Charsets

import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleParser

import androidx.camera.video.internal.encoder.EncoderImpl
import androidx.camera.video.internal.encoder.InputBuffer

import okhttp3.internal.connection.RealConnectionPool
import okhttp3.internal.concurrent.TaskRunner

import com.google.android.exoplayer2.util.ParsableByteArray
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Consumer

import androidx.appcompat.view.menu.MenuBuilder

import views.ViewLookup

import com.google.common.util.concurrent.FutureCallback
import androidx.camera.core.impl.utils.futures.FutureChain
import com.google.common.util.concurrent.Futures
import androidx.camera.core.impl.utils.futures.ListFuture

import androidx.concurrent.futures.CallbackToFutureAdapter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

import androidx.datastore.core.DataStore

import androidx.camera.video.AudioSpec

import androidx.camera.video.internal.audio.AudioSettings

import androidx.camera.video.internal.config.AudioConfigUtil

import androidx.core.util.Preconditions

import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceProcessor

import databinding.ActivityMainBinding

import listeners.ActivityAction
import listeners.ActivityClickListener

import dialogs.DialogDismissListener
import dialogs.DialogShowListener

import storage.PreferenceStore

import com.google.firebase.crashlytics.internal.settings.Settings
import com.google.firebase.crashlytics.internal.settings.SettingsController
import com.google.firebase.crashlytics.internal.settings.SettingsJsonParser
import com.google.firebase.crashlytics.internal.settings.SettingsRequest

import utils.AppUtils

import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.webvtt.WebvttCueParser

import android.app.Dialog
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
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
import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamAssetPathFetcher
import com.example.teleprompter.R
import com.example.zalvalix.ui.activity.MainActivity
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONObject

/**
 * target is typed Any and is never checked against kind. The pairing holds only because callers
 * and the secondary constructors build them together.
 */
class TaskAdapter(@JvmField val target: Any, @JvmField val kind: Int) :
    FutureCallback<Any?>, ModelLoaderFactory<Any, Any>, AssetUriLoader.AssetFetcherFactory<Any>, OnApplyWindowInsetsListener, ConfigProvider<Config>,
    MenuBuilder.Callback, SuccessContinuation<Any?, Any?>, CallbackToFutureAdapter.Resolver<Any?>, Flow<Any?>,
    AccessibilityViewCommand, DataStore<Any?>, Supplier<Any>, OnSuccessListener<Any?>, OnFailureListener,
    OnCanceledListener, SubtitleParser {

    /**
     * Builds the target from kind through createTaskAdapter. A kind with no case there gets an
     * empty HashSet.
     */
    constructor(kind: Int) : this(createTaskAdapter(kind), kind)

    /**
     * Wraps a ContentInfo.Builder for the clip and source under kind 9. setLinkUri, setExtras,
     * setFlags and build() then all act on that one builder.
     */
    constructor(clip: ClipData, source: Int) : this(ContentInfo.Builder(clip, source), 9)

    /**
     * The edit text is checked for null first, and only then wrapped in an EmojiEditTextHelper
     * that is stored as target under kind 22.
     */
    constructor(editText: EditText) : this(checkedEditor(editText), 22)

    /**
     * The three plane accessors read straight from target as an Image.Plane on each call. They
     * cache nothing.
     */
    val buffer: ByteBuffer
        get() = (target as Image.Plane).buffer

    val pixelStride: Int
        get() = (target as Image.Plane).pixelStride

    val rowStride: Int
        get() = (target as Image.Plane).rowStride

    private fun ignoreFailure(error: Throwable) {
    }

    override fun getCueReplacementBehavior(): Int {
        return 2
    }

    @Suppress("UNCHECKED_CAST")
    override fun build(registry: MultiModelLoaderFactory): ModelLoader<Any, Any> {
        if (kind == 3) {
            return AssetUriLoader(target as AssetManager, this) as ModelLoader<Any, Any>
        }
        return HttpGlideUrlLoader((target as TaskAdapter).target as ModelCache<GlideUrl, GlideUrl>) as ModelLoader<Any, Any>
    }

    override fun teardown() {
    }

    /**
     * Builds a ContentInfo from the builder's current state and converts it to the compat form.
     * Setters called afterwards affect only later builds.
     */
    fun build(): ContentInfoCompat {
        return ContentInfoCompat.toContentInfoCompat((target as ContentInfo.Builder).build())
    }

    /**
     * Builds audio settings from an AudioSpec. A channel count of -1 falls back to 1, and an
     * automatic sample rate falls back to 44100 Hz. Otherwise the rate comes from
     * selectSampleRateOrNearestSupported, which receives the range and also its upper bound.
     */
    override fun get(): Any {
        // The source and the format are resolved first because the sample rate lookup below needs
        // the format.
        val spec = target as AudioSpec
        val audioSource = AudioConfigUtil.resolveAudioSource(spec)
        val audioFormat = AudioConfigUtil.resolveAudioSourceFormat(spec)
        var channelCount = spec.channelCount
        if (channelCount == -1) {
            Log.d("DefAudioResolver", "Using fallback AUDIO channel count: 1")
            channelCount = 1
        } else {
            Log.d("DefAudioResolver", "Using supplied AUDIO channel count: $channelCount")
        }
        val sampleRateRange = spec.sampleRate
        // Example: if a channel count of -1 falls back to 1 and the rate is AUTO, the settings get
        // 1 channel at 44100 Hz. With an explicit range, the resolved rate is logged and used
        // instead.
        val sampleRate = if (AudioSpec.SAMPLE_RATE_RANGE_AUTO == sampleRateRange) {
            Log.d("DefAudioResolver", "Using fallback AUDIO sample rate: 44100Hz")
            44100
        } else {
            val resolved = AudioConfigUtil.selectSampleRateOrNearestSupported(
                sampleRateRange,
                channelCount,
                audioFormat,
                sampleRateRange.upper as Int
            )
            Log.d("DefAudioResolver", "Using AUDIO sample rate resolved from AudioSpec: ${resolved}Hz")
            resolved
        }
        // Each field is set to -1 and then overwritten below. The built settings therefore carry
        // only the resolved source, format, channel count and rate.
        val builder = AudioSettings.builder()
        builder.setAudioSource(-1)
        builder.setSampleRate(-1)
        builder.setChannelCount(-1)
        builder.setAudioFormat(-1)
        builder.setAudioSource(audioSource)
        builder.setAudioFormat(audioFormat)
        builder.setChannelCount(channelCount)
        builder.setSampleRate(sampleRate)
        return builder.build()
    }

    /**
     * Reads pass straight through to the DataStore held in target, and updateData writes go to the
     * same store.
     */
    @Suppress("UNCHECKED_CAST")
    override val data: Flow<Any?>
        get() = (target as DataStore<Any?>).data

    /**
     * Kind 16 asks the pager to go one page before the view's current item, but only when user
     * input is enabled. It returns true even when no page change is made.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        if (kind == 16) {
            // The index comes from the view argument, but the change goes to target, so both are
            // expected to be the same pager. For example, current item 3 requests item 2 with
            // smooth scrolling.
            val item = (view as ViewPager2).currentItem - 1
            val viewPager2 = target as ViewPager2
            if (viewPager2.isUserInputEnabled) {
                viewPager2.setCurrentItem(item, true)
            }
            return true
        }
        // Any kind other than 16 treats target as a DrawerLayout and view as the drawer panel to
        // close.
        val drawerLayout = target as DrawerLayout
        // Returns false without acting when the drawer is not open or is locked open (2).
        if (!drawerLayout.isDrawerOpen(view) || drawerLayout.getDrawerLockMode(view) == 2) {
            return false
        }
        // The drawer closes with animation, and true reports that the command was handled.
        drawerLayout.closeDrawer(view, true)
        return true
    }

    /**
     * Returns an empty bundle, so any option lookup on this config finds nothing.
     */
    override fun getConfig(): Config {
        return OptionsBundle.emptyBundle()
    }

    /**
     * Reads top-level boxes from data[offset, offset + length). Each box starts with a 4-byte size
     * and a 4-byte type, and the size includes those 8 header bytes. Only boxes of one type become
     * cues and all other boxes are skipped. Every cue found is emitted in a single CuesWithTiming.
     */
    override fun parse(data: ByteArray, offset: Int, length: Int, options: SubtitleParser.OutputOptions, output: Consumer<CuesWithTiming>) {
        val reader = target as ParsableByteArray
        // reset limits reading to offset + length over data, and setPosition then moves to offset,
        // so only the given slice is read. The reader in target (kind 29 creates it) is reused
        // across calls.
        reader.reset(data, offset + length)
        reader.setPosition(offset)
        val cues = ArrayList<Cue>()
        while (reader.bytesLeft() > 0) {
            Assertions.checkArgument(reader.bytesLeft() >= 8, "Incomplete Mp4Webvtt Top Level box header found.")
            val boxSize = reader.readInt()
            // The bound subtracts 4 because the type field is still unread. Example: with 20 bytes
            // left before the size, 16 remain after it, and a box of size 20 passes because 12 <=
            // 12.
            Assertions.checkArgument(
                boxSize >= 8 && boxSize - 8 <= reader.bytesLeft() - 4,
                "Invalid Mp4Webvtt Top Level box size found."
            )
            // Reading the type consumes it whether or not the box matches, so the skip for other
            // boxes moves only boxSize - 8.
            if (reader.readInt() == 1987343459) {
                var remaining = boxSize - 8
                var text: String? = null
                var settings: String? = null
                // remaining counts the unread bytes of this box. Each child header is checked
                // against remaining, and the child's payload against both remaining and the
                // reader's bytes left, before anything is read.
                while (remaining > 0) {
                    Assertions.checkArgument(remaining >= 8, "Incomplete vtt cue box header found.")
                    val payloadSize = reader.readInt()
                    val payloadType = reader.readInt()
                    remaining -= 8
                    Assertions.checkArgument(
                        payloadSize >= 8 && payloadSize - 8 <= remaining && payloadSize - 8 <= reader.bytesLeft(),
                        "Invalid vtt cue box size found."
                    )
                    val payloadLength = payloadSize - 8
                    // The string is decoded from the reader's backing array at its current
                    // position. Building it does not move the reader, so the skip that follows is
                    // needed to advance past the payload.
                    val payload = String(reader.data, reader.position, payloadLength, Charsets.UTF_8)
                    reader.skipBytes(payloadLength)
                    remaining -= payloadLength
                    // A later settings or text child replaces an earlier one. Children of any
                    // other type are read and dropped.
                    if (payloadType == 1937011815) {
                        settings = payload
                        continue
                    }
                    if (payloadType == 1885436268) {
                        text = payload.trim { it <= ' ' }
                    }
                }
                // A cue box with no text child still yields a cue, with empty text.
                if (text == null) {
                    text = ""
                }
                // The settings (none: the defaults) and the text make one WebVTT cue block, whose
                // times are not used, and WebvttCueParser turns it into the cue.
                val block = "00:00.000 --> 00:00.000 ${settings ?: ""}\n$text\n"
                // parseCue gets no styles. If it returns null, the !! ends parsing with
                // NullPointerException and nothing is sent to output.
                val cue: Cue =
                    WebvttCueParser.parseCue(ParsableByteArray(block.toByteArray(Charsets.UTF_8)), Collections.emptyList())!!.cue
                cues.add(cue)
                continue
            }
            // Skip boxes other than vtt cues
            reader.skipBytes(boxSize - 8)
        }
        // output is called once per parse, even when no cue boxes were found, in which case the
        // list is empty.
        output.accept(CuesWithTiming(cues, -9223372036854775807L, -9223372036854775807L))
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The flow builder runs the block with a checked collector, released whether the block
        // completes, throws or is cancelled.
        flow(target as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
    }

    /**
     * The transform runs inside the wrapped store's update, so its result becomes the stored value
     * that is returned.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        return (target as DataStore<Any?>).updateData { transform(it) }
    }

    /**
     * Cancellation and failure count the latch down just as a success does in onSuccess's default
     * branch. A thread waiting on the latch wakes whatever the task outcome.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(exception: Exception) {
        (target as CountDownLatch).countDown()
    }

    /**
     * The Play services success listener and the Guava FutureCallback share this signature, so
     * both arrive here and kind tells them apart. Kind 2 ignores the result and just runs target
     * as a Runnable.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            2 -> {
                (target as Runnable).run()
            }

            17 -> {
                // The processor takes the output, or closes it once it is released, so the output
                // does not stay open.
                val output = result as SurfaceOutput
                val node = target as SurfaceProcessor
                node.onOutputSurface(output)
            }

            // Kind 18 only logs target's hash code in hexadecimal. Nothing is released or changed
            // here.
            18 -> {
                Log.d(
                    "Recorder",
                    String.format(
                        "Released audio source successfully: 0x%x",
                        target.hashCode()
                    )
                )
            }

            25 -> {
                val buffer = result as InputBuffer
                val encoder = target as EncoderImpl
                // The timestamp comes from the monotonic nanoTime clock. For example,
                // 5,000,000,000 ns becomes 5,000,000 µs.
                val timestampUs = TimeUnit.NANOSECONDS.toMicros(System.nanoTime())
                // A buffer that is already submitted or canceled must not be reused: its setters
                // throw IllegalStateException then.
                Preconditions.checkArgument(timestampUs >= 0L)
                buffer.setPresentationTimeUs(timestampUs)
                // The buffer is submitted with no data written and with end of stream set.
                buffer.setEndOfStream(true)
                buffer.submit()
                // Cancelling the returned future does not cancel the buffer's termination future
                // underneath it.
                val future = Futures.nonCancellationPropagating(buffer.terminationFuture)
                // A buffer that fails to finish is reported as the encoder's error.
                val callback = object : FutureCallback<Void?> {
                    override fun onSuccess(result: Void?) {
                    }

                    override fun onFailure(t: Throwable) {
                        encoder.notifyError(0, t.message, t)
                    }
                }
                // The callback runs on the encoder's own executor, so the error report happens
                // there.
                Futures.addCallback(future, callback, encoder.executor)
            }

            else -> {
                (target as CountDownLatch).countDown()
            }
        }
    }

    /**
     * This is the Guava failure path. Kind 2 ignores the error, kinds 17 and 18 only log it, and
     * every other kind (kind 25 among them) treats target as the encoder and reports the error
     * through it.
     */
    override fun onFailure(t: Throwable) {
        when (kind) {
            2 -> {
            }

            17 -> {
                Log.w("SurfaceProcessorNode", "Downstream node failed to provide Surface.", t)
            }

            18 -> {
                Log.d(
                    "Recorder",
                    String.format(
                        "An error occurred while attempting to release audio source: 0x%x",
                        target.hashCode()
                    )
                )
            }

            else -> {
                (target as EncoderImpl).notifyError(0, "Unable to acquire InputBuffer.", t)
            }
        }
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
    }

    /**
     * The platform builder is changed in place. Its returned builder is dropped because target
     * already refers to it.
     */
    fun setLinkUri(uri: Uri) {
        (target as ContentInfo.Builder).setLinkUri(uri)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        // Kind 11 gives the completer to a FutureChain and every other kind to a ListFuture. Each
        // accepts only one, so a second call fails checkState with IllegalStateException. The
        // returned string serves only as a description of the future.
        when (kind) {
            11 -> {
                val chain = target as FutureChain<Any?>
                Preconditions.checkState(
                    chain.completer == null,
                    "The result can only set once!"
                )
                chain.completer = completer
                return "FutureChain[$chain]"
            }

            else -> {
                val listFuture = target as ListFuture<Any?>
                Preconditions.checkState(
                    listFuture.completer == null,
                    "The result can only set once!"
                )
                listFuture.completer = completer as CallbackToFutureAdapter.Completer<List<Any?>>
                return "ListFuture[${this}]"
            }
        }
    }

    /**
     * Replaces the extras on the shared builder. The next build() carries them.
     */
    fun setExtras(extras: Bundle) {
        (target as ContentInfo.Builder).setExtras(extras)
    }

    /**
     * Sets the flags on the shared builder, replacing any flags set before.
     */
    fun setFlags(flags: Int) {
        (target as ContentInfo.Builder).setFlags(flags)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> {
        // This runs as a continuation, so the earlier task's result is ignored. The client,
        // request, parser and cache all come from the controller held in target.
        val controller = target as SettingsController
        val client = controller.settingsClient as DefaultSettingsSpiCall
        val request = controller.settingsRequest as SettingsRequest
        // The settings request (its query parameters, headers and response handling) is the
        // settings call's own; a failed request gives null.
        val settingsJson: JSONObject? = client.invoke(request, true)
        // When the request gives null, nothing is cached or published, and the returned task still
        // succeeds.
        if (settingsJson != null) {
            val settings: Settings = (controller.settingsParser as SettingsJsonParser).parseSettings(settingsJson)
            val expiresAt = settings.expiresAtMillis
            val cache = controller.settingsCache as CachedSettingsIo
            // The raw JSON is cached together with its expiry time from the parsed settings.
            cache.writeCachedSettings(expiresAt, settingsJson)
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Loaded settings: $settingsJson", null)
            }
            val instanceId = request.instanceId as String
            val editor = (controller.context as Context)
                .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", instanceId)
            // apply writes the preference in the background. After it, the parsed settings are set
            // in the settings reference and offered to the task held in settingsTask. trySetResult
            // leaves a task that is already complete unchanged.
            editor.apply()
            (controller.settings as AtomicReference<Any?>).set(settings)
            ((controller.settingsTask as AtomicReference<*>).get() as TaskCompletionSource<Any?>)
                .trySetResult(settings)
        }
        // The task always succeeds with null, whether or not settings were loaded.
        return Tasks.forResult(null)
    }

    /**
     * Returns false when the navigation view has no listener or the item is not one of the four
     * handled ids. Every handled item ends by closing the drawer.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val binding: ActivityMainBinding
        // target is the drawer's item listener, which the NavigationView hands each selected item.
        val listener = target as NavigationCallback?
        if (listener != null) {
            // The listener's owner is cast to MainActivity, whose drawer, dialogs and navigation
            // these branches drive.
            val mainActivity = listener.owner as MainActivity
            // Each handled branch assigns binding, so the drawer can be closed after the when.
            // Unknown ids return false before reaching that point.
            when (item.itemId) {
                2131362390 -> {
                    // The activity is flagged before the privacy options flow starts. The two
                    // ActivityAction instances, with codes 1 and 2, go to showPrivacyOptions.
                    mainActivity.isExternalFlowActive = true
                    mainActivity.consentHelper
                        .showPrivacyOptions(
                            mainActivity,
                            ActivityAction(mainActivity, 1),
                            ActivityAction(mainActivity, 2)
                        )
                    binding = mainActivity.getBinding()
                }

                2131362391 -> {
                    // The premium state is read from the stored preference and defaults to false
                    // when the key is absent.
                    val premium = (PreferenceStore.prefs.store as PreferenceStore)
                        .getBoolean("premium_user", false)
                    val navController = Navigation.findNavController(mainActivity, R.id.nav_host_fragment)
                    // A premium user always goes to 2131362321. A non-premium user goes to
                    // 2131362477 only when the default screen is off and the alternate screen is
                    // enabled, and otherwise to 2131362476.
                    val destination = if (!premium && !AppState.showDefaultScreen && AppState.alternateScreenEnabled) {
                        2131362477
                    } else if (premium) {
                        2131362321
                    } else {
                        2131362476
                    }
                    navController.navigate(destination)
                    binding = mainActivity.getBinding()
                }

                // Opens a fixed web page through a VIEW intent. If no app can handle it,
                // startActivity throws ActivityNotFoundException.
                2131362392 -> {
                    mainActivity.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://app.example/privacy-policy/")
                        )
                    )
                    binding = mainActivity.getBinding()
                }

                2131362393 -> {
                    mainActivity.isExternalFlowActive = true
                    // Any earlier rating dialog is dismissed before it is replaced, so rateDialog
                    // holds one dialog at a time.
                    AppUtils.dismissDialog(mainActivity.rateDialog)
                    mainActivity.rateDialog = Dialog(mainActivity)
                    // The layout is inflated with no parent. Each required child is then looked up
                    // in turn, and the first one missing ends the call with NullPointerException
                    // naming its resource.
                    val view = mainActivity.layoutInflater.inflate(2131558441, null, false)
                    val buttonLayout = ViewLookup.findChildViewById(view, 2131361982) as ConstraintLayout?
                    if (buttonLayout != null) {
                        val actionLayout = ViewLookup.findChildViewById(view, 2131362041) as ConstraintLayout?
                        if (actionLayout != null) {
                            val icon = ViewLookup.findChildViewById(view, 2131362280) as ImageView?
                            if (icon != null) {
                                val ratingBar = ViewLookup.findChildViewById(view, 2131362495) as RatingBar?
                                if (ratingBar != null) {
                                    val titleText = ViewLookup.findChildViewById(view, 2131362671) as TextView?
                                    if (titleText != null) {
                                        val subtitleText = ViewLookup.findChildViewById(view, 2131362673) as TextView?
                                        if (subtitleText != null) {
                                            val messageText = ViewLookup.findChildViewById(view, 2131362680) as TextView?
                                            if (messageText != null) {
                                                val noteText = ViewLookup.findChildViewById(view, 2131362690) as TextView?
                                                if (noteText != null) {
                                                    // The inflated root itself must be a CardView, and
                                                    // it becomes the dialog's content.
                                                    val root = view as CardView
                                                    val dialog = mainActivity.rateDialog
                                                    dialog?.setContentView(root)
                                                    // The two layouts get click listeners with codes 0
                                                    // and 1. The other looked-up views are only required
                                                    // to exist.
                                                    actionLayout.setOnClickListener(ActivityClickListener(mainActivity, 0))
                                                    buttonLayout.setOnClickListener(ActivityClickListener(mainActivity, 1))
                                                    // rateDialog is read again because it is a mutable
                                                    // property. The listeners are attached, the style
                                                    // applied and the dialog shown only while it is
                                                    // still set.
                                                    val shownDialog = mainActivity.rateDialog
                                                    if (shownDialog != null) {
                                                        shownDialog.setOnShowListener(DialogShowListener(mainActivity, 2))
                                                        shownDialog.setOnDismissListener(DialogDismissListener(mainActivity, 1))
                                                        AppUtils.applyDialogStyle(shownDialog)
                                                        shownDialog.show()
                                                    }
                                                    binding = mainActivity.getBinding()
                                                } else {
                                                    val resources = view.resources
                                                    val resourceName = resources.getResourceName(2131362690)
                                                    throw NullPointerException("Missing required view with ID: " + resourceName)
                                                }
                                            } else {
                                                val resources = view.resources
                                                val resourceName = resources.getResourceName(2131362680)
                                                throw NullPointerException("Missing required view with ID: " + resourceName)
                                            }
                                        } else {
                                            val resources = view.resources
                                            val resourceName = resources.getResourceName(2131362673)
                                            throw NullPointerException("Missing required view with ID: " + resourceName)
                                        }
                                    } else {
                                        val resources = view.resources
                                        val resourceName = resources.getResourceName(2131362671)
                                        throw NullPointerException("Missing required view with ID: " + resourceName)
                                    }
                                } else {
                                    val resources = view.resources
                                    val resourceName = resources.getResourceName(2131362495)
                                    throw NullPointerException("Missing required view with ID: " + resourceName)
                                }
                            } else {
                                val resources = view.resources
                                val resourceName = resources.getResourceName(2131362280)
                                throw NullPointerException("Missing required view with ID: " + resourceName)
                            }
                        } else {
                            val resources = view.resources
                            val resourceName = resources.getResourceName(2131362041)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                    } else {
                        val resources = view.resources
                        val resourceName = resources.getResourceName(2131361982)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                }

                else -> {
                    return false
                }
            }
            // closeDrawers closes every drawer of the layout, not only the navigation drawer.
            binding.drawerLayout.closeDrawers()
            return true
        }
        return false
    }

    /**
     * The insets go to the scrim layout's own handling: it keeps them to draw its scrim into, hands
     * them to the navigation menu and its header (top and bottom padding), redraws and consumes
     * the system window insets. target must not have this adapter as its own insets listener.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = target as ScrimInsetsFrameLayout
        return ViewCompat.dispatchApplyWindowInsets(layout, insets)
    }

    @Suppress("UNCHECKED_CAST")
    override fun buildFetcher(manager: AssetManager, path: String): DataFetcher<Any> {
        // build() uses this fetcher for kind 3. Each asset path gets a fetcher that opens a stream
        // from the given manager.
        return StreamAssetPathFetcher(manager, path) as DataFetcher<Any>
    }

    companion object {
        @JvmField
        @Volatile
        var instance: TaskAdapter? = null

        /**
         * Kind 4 gives a ModelCache of size 500, and kind 5 a nested TaskAdapter(4) for build()'s
         * URL loader path. Kind 21 gives a connection pool that keeps at most 5 idle connections
         * for 5 minutes. Kind 27 gives a one-count latch that the task listeners release, and kind
         * 29 the reader used by parse.
         */
        private fun createTaskAdapter(kind: Int): Any = when (kind) {
            4 -> {
                ModelCache<Any, Any>(500L)
            }
            5 -> {
                TaskAdapter(4)
            }
            // A fresh lock object.
            7 -> {
                Any()
            }
            21 -> {
                RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, TimeUnit.MINUTES)
            }
            26 -> {
                LinkedHashSet<Any?>()
            }
            27 -> {
                CountDownLatch(1)
            }
            29 -> {
                ParsableByteArray()
            }
            else -> {
                HashSet<Any?>()
            }
        }

        private fun checkedEditor(editText: EditText): Any {
            // With null, checkNotNull throws NullPointerException with this message before any
            // helper is created.
            Preconditions.checkNotNull(editText, "editText cannot be null")
            return EmojiEditTextHelper(editText)
        }
    }
}
