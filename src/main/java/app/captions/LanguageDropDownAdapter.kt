/*
 * Supplies language rows, each a flag image beside the language name, to an adapter-backed view
 * through BaseAdapter. getView inflates image_text only when no view is offered for reuse and
 * stores its ImageTextBinding in the view's tag, so a reused view skips the inflation and lookup.
 */
package app.captions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.ContextCompat
import com.example.teleprompter.R
import com.example.zalvalix.mvvm.model.language.Languages

class LanguageDropDownAdapter(
    private val context: Context,
    private val languages: List<Languages>
) : BaseAdapter() {

    private val inflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int = languages.size
    override fun getItem(position: Int): Any = languages[position]
    /**
     * The position doubles as the id, so ids stay stable only while the list order stays the same.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val viewHolder: ImageTextBinding
        val view: View
        if (convertView == null) {
            view = inflater.inflate(R.layout.image_text, parent, false)
            viewHolder = ImageTextBinding(view)
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as ImageTextBinding
        }

        val item = languages[position]
        // item.flag is used as a drawable resource id; when getDrawable returns null the image is
        // cleared, so a reused view does not keep the previous language's flag.
        val flagDrawable = ContextCompat.getDrawable(context, item.flag)
        val languageText = item.language
        viewHolder.labelText.text = languageText
        viewHolder.iconImage.apply {
            if (flagDrawable != null) {
                setImageDrawable(flagDrawable)
            } else {
                setImageDrawable(null)
            }
        }

        return view
    }

}
