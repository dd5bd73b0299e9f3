/*
 * Drives a RecyclerView in one of two modes chosen by constructor: colour swatches from a list of
 * colour strings (mode 0) or text options from a label array (mode 1). source and items are
 * untyped, and each method casts them to what that mode stored: a Context and the colour list in
 * mode 0, the label array and float values in mode 1. getItemCount, onCreateViewHolder and
 * onBindViewHolder all branch on mode, and every bound row gets a click listener carrying its
 * position.
 */
package app.captions

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.Defaults
import com.example.teleprompter.R
import options.HostContext
import options.OptionTextViewHolder

// mode 0 lists color swatches, mode 1 lists text options
class OptionListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private val mode: Int
    val source: Any
    val items: Any
    /**
     * In mode 1 this is the checked row, compared against each position. In mode 0 it only picks
     * which Defaults index shows the check. The mode 1 constructor leaves it at 0.
     */
    var selectedIndex: Int = 0
    var host: HostContext? = null
    /** Told of a tapped colour and its row (mode 0). */
    @JvmField var onOptionSelected: ((String, Int) -> Any?)? = null

    constructor(context: Context, fontColorList: ArrayList<*>, selectedIndex: Int) : super() {
        mode = 0
        this.source = context
        this.items = fontColorList
        this.selectedIndex = selectedIndex
    }

    constructor(host: HostContext, labels: Array<String>, values: FloatArray) : super() {
        mode = 1
        this.host = host
        this.source = labels
        this.items = values
    }

    override fun getItemCount(): Int {
        return when (mode) {
            // Mode 1 counts labels; the float values play no part in the count.
            0 -> (items as ArrayList<*>).size
            else -> (source as Array<*>).size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.color_item, parent, false)
                ColorViewHolder(itemView)
            }
            else -> {
                // host is set by the mode 1 constructor from a non-null parameter, so host!! holds
                // in this branch.
                val itemView = LayoutInflater.from(host!!.context).inflate(R.layout.option_text_item, parent, false)
                OptionTextViewHolder(itemView)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                holder as ColorViewHolder
                // Each entry must be a string Color.parseColor accepts, such as #RRGGBB, or
                // binding throws IllegalArgumentException.
                val color = Color.parseColor((items as ArrayList<*>)[position] as String)
                // mutate() keeps this row's colour and stroke off the shared solid_circle drawable
                // state.
                val drawable = ContextCompat.getDrawable(source as Context, R.drawable.solid_circle)!!.mutate() as GradientDrawable
                drawable.setColor(color)
                if (position == 0) {
                    drawable.setStroke(1, Color.parseColor("#7ACEC4"))
                }
                else {
                    drawable.setStroke(0, 0)
                }
                holder.colorViewRoot.background = drawable
                // When selectedIndex is 1 (the font colour tab), the row at Defaults.fontColor shows
                // the check. Otherwise the row at Defaults.backgroundColor does.
                if (if (selectedIndex == 1) position == Defaults.fontColor else position == Defaults.backgroundColor) holder.colorSelectedIcon.visibility = View.VISIBLE else holder.colorSelectedIcon.visibility = View.GONE
                holder.itemView.setOnClickListener(ItemClickListener(this, position, holder))
            }
            else -> {
                holder as OptionTextViewHolder
                val labels = source as Array<String>
                if (position < labels.size)
                    holder.label.text = labels[position]
                // The selected row gets itemView.isSelected set to true and a visible check. Other
                // rows use INVISIBLE rather than GONE, so the check keeps its space in the layout
                // whether it is shown or not.
                if (position == selectedIndex) {
                    holder.itemView.isSelected = true
                    holder.checkMark.visibility = View.VISIBLE
                } else {
                    holder.itemView.isSelected = false
                    holder.checkMark.visibility = View.INVISIBLE
                }
                holder.itemView.setOnClickListener(OptionClickListener(this, position, 2))
            }
        }
    }
}
