package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.ItemDiffCallback
import com.example.teleprompter.R
import com.example.teleprompter.mvvm.model.scriptsaved.Script

/**
 * Rows of the saved-scripts list. A tap on a row runs onItemClick and a tap on its menu icon runs
 * onMenuClick, each with the row's position.
 */
@Suppress("UNCHECKED_CAST")
class ScriptsAdapter(diffCallback: ItemDiffCallback) :
    ListAdapter<Script, ScriptsAdapter.ScriptHolder>(diffCallback as DiffUtil.ItemCallback<Script>) {
    var onItemClick: ((Int) -> Any?)? = null
    var onMenuClick: ((Int) -> Any?)? = null

    class ScriptHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.requireViewById(R.id.scriptTitle)
        val content: TextView = view.requireViewById(R.id.scriptContent)
        val date: TextView = view.requireViewById(R.id.scriptDate)
        val menu: ImageView = view.requireViewById(R.id.scriptMenu)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScriptHolder =
        ScriptHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_saved_script, parent, false))

    override fun onBindViewHolder(holder: ScriptHolder, position: Int) {
        val script = getItem(position)
        holder.title.text = script.title
        holder.content.text = script.content
        holder.date.text = script.date
        // The position is read at tap time, so a row moved by a later list still reports its own.
        holder.itemView.setOnClickListener { onItemClick?.invoke(holder.bindingAdapterPosition) }
        holder.menu.setOnClickListener { onMenuClick?.invoke(holder.bindingAdapterPosition) }
    }
}
