/*
 * Reacts to item selection for the source and target language spinners of a TranslateFragment and
 * for a ListPopupWindow. For the spinners, it keeps each spinner's selection in step with the
 * reported position. It then copies the selected Languages item into the fragment's sourceLanguage
 * or targetLanguage. For the popup, it calls setListSelectionHidden(false) on the list view
 * through reflection so the selected row stays shown.
 */
package app.ui.actions

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.ListPopupWindow
import com.example.zalvalix.mvvm.model.language.Languages
import com.example.teleprompter.ui.fragments.TranslateFragment

/**
 * Kinds 0 and 1 need a TranslateFragment owner and any other kind needs a ListPopupWindow. A
 * wrong owner throws ClassCastException.
 */
class SpinnerSelectionListener(private val owner: Any, private val kind: Int) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                val fragment = owner as TranslateFragment
                // setSelection is called only when the spinner's position differs from the
                // reported one, so an event that already matches does not set the selection again.
                if (fragment.binding.spinnerLanguageSource.selectedItemPosition != position) fragment.binding.spinnerLanguageSource.setSelection(position)
                fragment.sourceLanguage = fragment.binding.spinnerLanguageSource.selectedItem as Languages
            }

            1 -> {
                val fragment = owner as TranslateFragment
                if (fragment.binding.spinnerLanguageTarget.selectedItemPosition != position) fragment.binding.spinnerLanguageTarget.setSelection(position)
                fragment.targetLanguage = fragment.binding.spinnerLanguageTarget.selectedItem as Languages
            }

            else -> {
                // INVALID_POSITION means no row is selected, so the popup list is left as it is.
                if (position != AdapterView.INVALID_POSITION) {
                    val popup = (owner as ListPopupWindow).listView
                    if (popup != null) {
                        // DropDownListView's setListSelectionHidden is package-private.
                        val hide = popup.javaClass.getDeclaredMethod(
                            "setListSelectionHidden", Boolean::class.javaPrimitiveType)
                        // Setting isAccessible lets invoke reach the non-public method.
                        // getDeclaredMethod looks only at the list view's own class and throws
                        // NoSuchMethodException if that class does not declare the method.
                        hide.isAccessible = true
                        hide.invoke(popup, false)
                    }
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    // Nothing-selected handlers of the individual kinds; all of them are no-ops
    private fun onNothingSelectedSource(view: AdapterView<*>) {
    }

    private fun onNothingSelectedTarget(view: AdapterView<*>) {
    }

    private fun onNothingSelectedPopup(view: AdapterView<*>) {
    }
}
