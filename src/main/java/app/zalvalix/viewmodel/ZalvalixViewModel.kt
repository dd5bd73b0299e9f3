/*
 * Keeps the state that the app's screens share: script text and editing flags, recording and video
 * Uris, font and scroll settings, and the dialogs on screen. It also offers the actions those
 * screens call. Script storage goes through the repository database's scriptDao, either directly
 * or through ScriptSaveTask, on coroutines launched in new IO scopes. Text completion launches
 * RequestTextCompletionTask and keeps its job on the repository. The dialog methods inflate a
 * layout, keep the dialog in a field and mirror its showing state into dialogVisible. The palette
 * and typeface loaders refill shared lists in place, so repeated calls add no duplicates.
 */
package app.zalvalix.viewmodel

import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.translation.RequestTextCompletionTask
import app.translation.TranslationRepository
import utils.AppUtils.applyDialogStyle
import utils.AppUtils.dismissDialog
import com.example.teleprompter.R
import databinding.DialogTutorialBinding
import databinding.DialogTutorialCompleteBinding
import com.example.zalvalix.mvvm.model.language.Languages
import com.example.zalvalix.mvvm.model.recordedvideo.RecordedVideo
import com.example.zalvalix.mvvm.model.request.Message
import com.example.zalvalix.mvvm.model.request.TextCompletionsParam
import com.example.teleprompter.mvvm.model.scriptsaved.Script
import com.example.teleprompter.mvvm.model.typeface.Typefaces
import com.google.android.material.textfield.TextInputEditText
import com.example.zalvalix.mvvm.model.reportResponse.RequestToReportResponse
import androidx.room.RoomSQLiteQuery
import dao.ScriptQuery
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds zalvalix screen state and the dialogs it shows. Each show call dismisses the previous
 * dialog of the same kind before creating a new one.
 */
class ZalvalixViewModel(
    @JvmField val repository: TranslationRepository
) : ViewModel() {
    /**
     * Fixed labels of the text-style options, in display order; nothing in this class changes
     * them.
     */
    @JvmField val optionNames = listOf(
        "Font Style",
        "Font Color",
        "Font Size",
        "Background Color",
        "Background Opacity"
    )
    /**
     * Filled in place by loadTypefaces and loadColorPalette, which return these same instances, so
     * anyone holding either list sees later reloads.
     */
    val typefaces: ArrayList<Typefaces> = arrayListOf()
    val colors: ArrayList<String> = arrayListOf()

    /**
     * Nullable yet starts as an empty string, so readers must handle both null and empty.
     */
    @JvmField var currentName: String? = ""
    /** The languages offered for translation; LanguageListLoader fills it at start. */
    @JvmField var languageList: ArrayList<Languages>? = null
    /** The AI script request that AiScriptFragment builds and the next screen sends. */
    @JvmField var draftText: String? = null
    /** The record screen's script, handed to the translate screen. */
    @JvmField var textToTranslate: String? = null
    var maxCharacters = 4000
    @JvmField var isEditingSavedScript: Boolean = false

    var bitmap: Bitmap? = null
    var scriptText: String? = null
    var scriptTitle: String? = null

    @JvmField var scrollSpeed = 500
    fun getScrollSpeed() = scrollSpeed

    var fontSize = 20

    var videoUri: Uri? = null

    /** The video the editor and trim screens open, and a recording waiting to be used. */
    @JvmField var selectedUri: Uri? = null
    @JvmField var pendingUri: Uri? = null
    /** The captions screen's preview: the first caption and a frame of the video. */
    @JvmField var previewCaption: String? = null
    @JvmField var thumbnail: Bitmap? = null

    var selectedColor: String = ""

    var savedVideoUri: Uri? = null
    var isEditing: Boolean = false
    /**
     * The saved script being edited; saveScript reads its id while isEditingSavedScript is set,
     * then clears both.
     */
    @JvmField var currentScript: Script? = null

    /** The captioned video that the captions screen hands to export. */
    var captionedVideoPath: String = ""

    var isSaved: Boolean = false
    @JvmField var isRecording: Boolean = false
    fun isRecording() = isRecording
    fun setRecording(recording: Boolean) {
        isRecording = recording
    }

    /**
     * The latest dialog of each kind; each show method dismisses the one held here before
     * replacing it. showInfoDialog keeps its dialog in confirmDialog, not in infoDialog.
     */
    var confirmDialog: AlertDialog? = null
    @JvmField var progressDialog: Dialog? = null
    @JvmField var renameDialog: AlertDialog? = null
    var infoDialog: AlertDialog? = null

    /**
     * One flag shared by the info, rename, progress and tutorial-complete dialogs: it turns true
     * when one shows and false when one is dismissed, so with two open the last event decides its
     * value. The tutorial dialog reports through its own callbacks instead.
     */
    @JvmField val dialogVisible = MutableLiveData(false)
    /** Home screen: its menu's open state, the tab it opens on (1: recordings) and a pending move. */
    @JvmField val toggleState = MutableLiveData(false)
    var showSecondTab = false
    var navigationPending = false

    var tutorialDialog: Dialog? = null
    var tutorialCompleteDialog: Dialog? = null

    /**
     * One instance for the whole ViewModel, built with all seven constructor arguments null;
     * getCurrentVideo always returns this same object, so callers share any change made to it.
     */
    @JvmField val currentVideo: RecordedVideo = RecordedVideo(null, null, null, null, null, null, null)
    fun getCurrentVideo() = currentVideo

    var savedScripts: List<Script>? = null
    var recordedVideos: ArrayList<RecordedVideo>? = null
    /** The recordings list as last shown by the saved recordings screen. */
    @JvmField var videoList: List<RecordedVideo>? = null
    /** The name a recording is being renamed to, kept until the system grants the write. */
    @JvmField var newDisplayName: String? = null

    /** The record screen's saved-script count check reads this list, as last loaded by getAllScript. */
    var allScripts: List<Script> = emptyList()
    /** The font (a font resource id) and opened-from-home flag of the record screen. */
    var fontResId = 0
    var openedFromHome = false

    fun updateFontResId(font: Int) {
        fontResId = font
    }

    /** Non-numeric text throws NumberFormatException. */
    fun updateSpeed(speed: String) {
        scrollSpeed = speed.toInt()
    }

    /**
     * Calls onResult at once, on the caller's thread, with the current flag.
     */
    fun fromHome(onResult: (Boolean) -> Unit) = onResult(openedFromHome)

    /** Every saved script, newest first; call it off the main thread. */
    fun getAllScript(): List<Script> {
        // With no database or DAO it returns an empty list and leaves allScripts as it was.
        val scriptDao = repository.database?.scriptDao() ?: return emptyList()
        // Runs the query synchronously, highest id first, and stores the result in allScripts
        // before returning it.
        allScripts = ScriptQuery(1, scriptDao, RoomSQLiteQuery.acquire("SELECT * FROM Script ORDER BY id DESC", 0)).call()
        return allScripts
    }

    /**
     * Saves text as a new script titled with its first two words. A saved script opened for
     * editing (isEditingSavedScript, currentScript) is updated under its id instead, and both are reset so
     * that the next save inserts.
     */
    fun saveScript(date: String, text: CharSequence) {
        // Title example: "Hello big world" splits on single spaces into three words and gives
        // "Hello big"; one-word text is its own title, and empty text gives an empty title. Id 0
        // is passed for the new script.
        val content = text.toString()
        val script = Script(0, content.split(" ").take(2).joinToString(" "), content, date)
        val editing = currentScript
        // An update keeps the edited script's id so that it replaces that row; if the editing flag
        // is off or currentScript is null, the text is inserted as a new script instead.
        if (isEditingSavedScript && editing != null) scriptUpdate(script.copy(id = editing.id)) else scriptSave(script)
        currentScript = null
        isEditingSavedScript = false
    }

    fun scriptSave(script: Script) {
        // Launches in a new IO scope and returns at once, so the caller cannot wait for or observe
        // the insert.
        CoroutineScope(Dispatchers.IO).launch { ScriptSaveTask(this@ZalvalixViewModel, script)() }
    }

    fun scriptUpdate(script: Script) {
        // Does nothing when the repository has no database or DAO; like scriptSave, it returns
        // before the update runs.
        CoroutineScope(Dispatchers.IO).launch { repository.database?.scriptDao()?.update(script) }
    }

    suspend fun reportVideoToServer(request: RequestToReportResponse, onSuccess: () -> Any?, onError: () -> Any?) =
        repository.submitReport(request, onSuccess, onError)

    fun cancelJob() {
        val job = repository.job
        // Cancels repository.job and only while it is active; requestTextCompletion stores its job
        // in completionJob, which this leaves alone.
        if (job != null && job.isActive) repository.job?.cancel()
    }

    fun deleteVideoFile(
        context: Context,
        videoUri: Uri
    ) {
        // The Uri's path is used as a file-system path, so only Uris whose path names a local file
        // have an effect; a null path does nothing.
        val videoFile: File? = videoUri.path?.let { File(it) }
        videoFile?.let {
            // The outcome is only logged; the caller gets no result either way.
            if (it.exists()) {
                if (it.delete()) {
                    Log.d("TAGForVideoDeletion", "deleteVideoFromInternalStorage: File deleted successfully ")
                } else {
                    Log.d("TAGForVideoDeletion", "deleteVideoFromInternalStorage: Failed to delete the file")
                }
            } else {
                Log.d("TAGForVideoDeletion", "deleteVideoFromInternalStorage:  The file does not exist")
            }
        }
    }

    fun requestTextCompletion(
        prompt: String,
        maxTokens: Int,
        onLoading: (isLoading: Boolean) -> Unit,
        onError: (error: String) -> Unit,
        onResult: (data: String) -> Unit
    ) {
        val message = Message(prompt, "user")
        // Sends the text as a single user-role message, with maxTokens passed through unchanged as
        // max_tokens.
        val param = TextCompletionsParam(arrayListOf(message), "gpt-3.5-turbo", maxTokens)
        // The launched coroutine runs on the IO dispatcher combined with repository.context, so
        // the elements of that context also apply to it.
        val scope = CoroutineScope(Dispatchers.IO + repository.context)

        // Storing the job lets it be cancelled later; a previous completionJob is overwritten
        // here, not cancelled.
        repository.completionJob = scope.launch {
            RequestTextCompletionTask(onLoading, repository, param, onResult, onError)()
        }
    }

    fun loadColorPalette(): ArrayList<String> {
        colors.run {
            // Clearing first means the list holds exactly these nine colors afterwards, in this
            // order, however often this is called.
            clear()
            add("#FFFFFF") // White
            add("#6196FF") // Blue
            add("#22292E") // Dark Blue
            add("#FB7A8E") // Red
            add("#FFFACC") // Yellow
            add("#A6AAC1") // Gray
            add("#45F0D1") // Turquoise
            add("#FB73D5") // Magenta
            add("#2FBE82") // Green
        }
        return colors
    }

    fun loadTypefaces(
        context: Context
    ): ArrayList<Typefaces> {
        typefaces.run {
            // Cleared before refilling, so each call leaves exactly these seven entries; each font
            // is loaded from resources on the calling thread.
            clear()
            add(Typefaces("Access-Bold", ResourcesCompat.getFont(context, R.font.access_bold), R.font.access_bold))
            add(Typefaces("Agency-Bold", ResourcesCompat.getFont(context, R.font.agency_fb_bold), R.font.agency_fb_bold))
            add(Typefaces("Agency-Regular", ResourcesCompat.getFont(context, R.font.agency_fb_regular), R.font.agency_fb_regular))
            add(Typefaces("Gilroy", ResourcesCompat.getFont(context, R.font.gilroy), R.font.gilroy))
            add(Typefaces("Glsnecb", ResourcesCompat.getFont(context, R.font.glsnecb), R.font.glsnecb))
            add(Typefaces("Segoe-Pro", ResourcesCompat.getFont(context, R.font.microsoft_segoe_ui_pro), R.font.microsoft_segoe_ui_pro))
            add(Typefaces("Segoe-UI-Z", ResourcesCompat.getFont(context, R.font.microsoft_segoe_ui_zero), R.font.microsoft_segoe_ui_zero))
        }
        return typefaces
    }

    suspend fun loadBitmapFromUri(resolver: ContentResolver, uri: Uri): Bitmap = withContext(
        Dispatchers.IO) {
        // The load runs on the IO dispatcher, so callers can suspend here from the main thread.
        val load = BitmapLoader(resolver, uri)
        load()
    }

    fun showInfoDialog(
        activity: FragmentActivity,
        onConfirm: () -> Any?,
        onCancel: () -> Any?,
        title: String?,
        message: String?,
        layoutId: Int
    ) {
        // The previous dialog is dismissed first, and its dismiss listener sets dialogVisible to
        // false before the new dialog shows.
        confirmDialog?.dismiss()
        val view = activity.layoutInflater.inflate(layoutId, null)
        confirmDialog = AlertDialog.Builder(activity).setView(view).create()
        // These lookups throw if the inflated layout lacks the expected views, so layoutId must
        // name a layout that contains all four.
        val titleText = view.findViewById<TextView>(2131362680)!!
        val messageText = view.findViewById<TextView>(2131362690)!!
        // Both texts are set only when title is non-null; with a null title the layout's own texts
        // remain, even if a message is given.
        if (title != null) {
            titleText.text = title
            messageText.text = message
        }
        confirmDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        confirmDialog?.show()
        // dialogVisible is set only if the dialog actually showed.
        if (confirmDialog?.isShowing == true) {
            dialogVisible.value = true
        }
        val confirmButton = view.findViewById<ConstraintLayout>(2131362041)!!
        val cancelButton = view.findViewById<ConstraintLayout>(2131361982)!!
        // Each button dismisses first, so the dismiss listener clears dialogVisible before the
        // callback runs.
        confirmButton.setOnClickListener {
            confirmDialog?.dismiss()
            onConfirm()
        }
        cancelButton.setOnClickListener {
            confirmDialog?.dismiss()
            onCancel()
        }
        // The listener is set after show, which still covers every later dismissal, including the
        // buttons' and the one from the next call.
        confirmDialog?.setOnDismissListener { dialogVisible.value = false }
    }

    fun showRenameDialog(
        activity: FragmentActivity,
        name: String,
        reference: String,
        onSave: (String, String) -> Unit,
        onCancel: () -> Unit
    ) {
        renameDialog?.dismiss()
        val view = activity.layoutInflater.inflate(2131558573, null)
        renameDialog = AlertDialog.Builder(activity).setView(view).create()
        val nameInput = view.findViewById<TextInputEditText>(2131362503)!!
        // The input starts with the current name.
        nameInput.setText(name)
        renameDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        renameDialog?.show()
        if (renameDialog?.isShowing == true) {
            dialogVisible.value = true
        }
        val saveButton = view.findViewById<ConstraintLayout>(2131362530)!!
        val cancelButton = view.findViewById<ConstraintLayout>(2131361984)!!
        // Unlike the info dialog, onSave runs before dismissal; it gets the edited text untrimmed
        // and unchecked, and the reference unchanged.
        saveButton.setOnClickListener {
            onSave(nameInput.text.toString(), reference)
            renameDialog?.dismiss()
        }
        cancelButton.setOnClickListener {
            renameDialog?.dismiss()
            onCancel()
        }
        renameDialog?.setOnDismissListener { dialogVisible.value = false }
    }

    fun showTutorialCompleteDialog(context: Context) {
        // Any previous completion dialog goes to dismissDialog before the field is replaced.
        dismissDialog(tutorialCompleteDialog)
        tutorialCompleteDialog = Dialog(context)
        val binding = DialogTutorialCompleteBinding.inflate(LayoutInflater.from(context))
        tutorialCompleteDialog?.setContentView(binding.root)
        binding.doneButton.setOnClickListener { tutorialCompleteDialog?.dismiss() }
        tutorialCompleteDialog?.let { dialog ->
            dialog.setOnDismissListener { dialogVisible.value = false }
            // Here visibility follows the show and dismiss listeners rather than an isShowing
            // check after show.
            dialog.setOnShowListener { dialogVisible.value = true }
            applyDialogStyle(dialog)
            dialog.show()
        }
    }

    fun showTutorialDialog(
        activity: FragmentActivity,
        onShow: () -> Unit,
        onDismiss: () -> Unit
    ) {
        dismissDialog(tutorialDialog)
        tutorialDialog = Dialog(activity)
        val binding = DialogTutorialBinding.inflate(LayoutInflater.from(activity))
        tutorialDialog?.setContentView(binding.root)
        // Local state captured by showNextImage and the Next listener; it lives only as long as
        // this dialog's listeners.
        var imageIndex = 0
        val tutorialImages = listOf(2131231074, 2131231076, 2131231075)

        // Shows the next tutorial image, or the closing dialog once all were shown
        fun showNextImage() {
            // Example: the call below shows image 0 and sets the index to 1, and the next two
            // clicks show images 1 and 2. The third click, at index 3, opens the completion
            // dialog, and each further click calls showTutorialCompleteDialog again, which
            // replaces it. The tutorial dialog itself stays open.
            if (imageIndex < tutorialImages.size) {
                binding.imgTutorial.setImageResource(tutorialImages[imageIndex])
                imageIndex++
            } else {
                showTutorialCompleteDialog(activity)
            }
        }

        showNextImage()
        binding.nextButton.setOnClickListener { showNextImage() }
        // Skip only dismisses; it does not open the completion dialog.
        binding.skipButton.setOnClickListener { tutorialDialog?.dismiss() }
        tutorialDialog?.let { dialog ->
            dialog.setOnShowListener { onShow() }
            dialog.setOnDismissListener { onDismiss() }
            applyDialogStyle(dialog)
            dialog.show()
        }
    }

    fun showProgressDialog(
        activity: FragmentActivity,
        onOptionSelected: (String?) -> Any?
    ) {
        progressDialog?.dismiss()
        val view = activity.layoutInflater.inflate(2131558443, null)
        progressDialog = AlertDialog.Builder(activity).setView(view).create()
        progressDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog?.show()
        if (progressDialog?.isShowing == true) {
            dialogVisible.value = true
        }
        val confirmButton = view.findViewById<ConstraintLayout>(2131362571)!!
        val progressBar = view.findViewById<ProgressBar>(2131362303)!!
        val radioGroup = view.findViewById<RadioGroup>(2131362490)!!
        confirmButton.setOnClickListener {
            // With no button checked, checkedRadioButtonId is -1, no view is found and
            // onOptionSelected receives null.
            val selected = view.findViewById<RadioButton>(radioGroup.checkedRadioButtonId)
            // This method does not dismiss the dialog after a choice; it hides the button so that
            // it can't be pressed twice, and shows the progress bar instead.
            confirmButton.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            onOptionSelected(selected?.text?.toString())
        }
        progressDialog?.setOnDismissListener { dialogVisible.value = false }
    }

    companion object {
        /**
         * Returns the text up to and including the first '.', '!' or '?', trimmed: "Hi there.
         * Bye!" gives "Hi there.". With none of those marks, the whole paragraph comes back
         * untrimmed.
         */
        fun firstSentence(
            paragraph: String
        ) = Regex("^[^.!?]*[.!?]")
            .find(paragraph)
            ?.value
            ?.trim() ?: paragraph

        /**
         * Case-insensitive: "Clip" matches an entry named "clip". Entries with a null name never
         * match, and an empty list gives false.
         */
        fun isNameTaken(newName: String, list: List<RecordedVideo>): Boolean {
            return list.any { it.name?.lowercase() == newName.lowercase() }
        }
    }
}
