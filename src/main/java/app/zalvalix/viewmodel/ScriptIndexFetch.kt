package app.zalvalix.viewmodel

class ScriptIndexFetch(
    private val viewModel: ZalvalixViewModel,
    private val index: Int
) {
    suspend fun invoke() {
        val repository = viewModel.repository
        // Returns without querying when the repository has no database or DAO.
        val database = repository.database ?: return
        val scriptDao = database.scriptDao() ?: return

        scriptDao.getScriptAt(index)
    }
}
