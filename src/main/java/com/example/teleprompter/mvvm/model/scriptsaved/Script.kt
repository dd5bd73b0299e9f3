/*
 * Holds one stored script record: a numeric id, defaulting to 0, plus nullable title, content and
 * date text.
 */
package com.example.teleprompter.mvvm.model.scriptsaved

data class Script(
    var id: Int = 0,
    var title: String?,
    var content: String?,
    var date: String?
) {
    override fun toString(): String {
        return "Script(id=$id, title=$title, content=$content, date=$date)"
    }
}
