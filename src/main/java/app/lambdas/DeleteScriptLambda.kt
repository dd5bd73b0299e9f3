package app.lambdas

import app.zalvalix.viewmodel.ScriptDeleteTask
import com.example.teleprompter.mvvm.model.scriptsaved.Script
import com.example.teleprompter.ui.fragments.SavedScripts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Confirm action of the saved-scripts delete dialog (kind 2, the only kind built): deletes the
 * script at position on the IO dispatcher. The list refreshes from the table's LiveData.
 */
class DeleteScriptLambda(
    private val fragment: SavedScripts,
    private val items: List<*>,
    private val position: Int,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val script = items[position] as Script
        val viewModel = fragment.getViewModel()
        CoroutineScope(Dispatchers.IO).launch { ScriptDeleteTask(viewModel, script)() }
    }
}
