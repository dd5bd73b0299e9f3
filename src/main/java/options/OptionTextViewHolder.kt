package options

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.teleprompter.R

/**
 * Row of an OptionListAdapter in text mode (R.layout.option_text_item): a label and a check mark.
 */
class OptionTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val label: TextView = itemView.findViewById<TextView>(R.id.option_label)!!
    val checkMark: View = itemView.findViewById<View>(R.id.option_check_mark)!!
}
