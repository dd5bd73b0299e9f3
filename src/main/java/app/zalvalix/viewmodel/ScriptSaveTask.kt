/*
 * Inserts one script through the repository database's scriptDao when invoked, and returns quietly
 * when there is no database or DAO.
 */
package app.zalvalix.viewmodel

import com.example.teleprompter.mvvm.model.scriptsaved.Script

class ScriptSaveTask(
    private val viewModel: ZalvalixViewModel,
    private val script: Script
) {
    suspend operator fun invoke() {
        val repository = viewModel.repository
        val database = repository.database ?: return
        val scriptDao = database.scriptDao() ?: return
        database.run { scriptDao.run { insert(script) } }
    }
}
