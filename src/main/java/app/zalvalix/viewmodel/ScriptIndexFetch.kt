package app.zalvalix.viewmodel

import com.example.teleprompter.mvvm.model.scriptsaved.Script

class ScriptIndexFetch(
    private val viewModel: ZalvalixViewModel,
    private val index: Int
) {
    suspend fun invoke(): Script? {
        val repository = viewModel.repository
        // Returns null without querying when the repository has no database or DAO.
        val database = repository.database ?: return null
        val scriptDao = database.scriptDao() ?: return null

        return scriptDao.getScriptAt(index)
    }
}
