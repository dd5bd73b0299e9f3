/*
 * Feeds a RecyclerView with one of two caption option lists, fixed by which constructor runs: font
 * styles (mode 0) or text colours (mode 1). The caller fills the list through updateItems, which
 * replaces its content and redraws every row. onCreateViewHolder and onBindViewHolder then branch
 * on the same mode to inflate and fill the matching row layout. Each bound row gets a click
 * listener built from the adapter, the item and its position, while listener keeps the callback
 * given at construction.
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
import app.callbacks.ColorItemBinding
import bindings.CaptionsFontItemBinding
import com.example.teleprompter.R
import com.example.zalvalix.ui.fragments.CaptionsFragment

// mode 0 lists caption font styles, mode 1 lists caption text colors
class CaptionOptionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set once by the constructor and read by both onCreateViewHolder and onBindViewHolder, so the
     * holder type created and the cast done at bind time always agree.
     */
    private val mode: Int
    val context: Context
    @JvmField val listener: CaptionColorCallback

    /**
     * Holds CaptionsFontStyleModel entries in mode 0 and CaptionTextColor entries in mode 1;
     * any other type fails the casts in onBindViewHolder.
     */
    val list = ArrayList<Any?>()

    /**
     * Colour mode: rows are inflated from color_item and held in ColorBindingHolder.
     */
    constructor(context: Context, onCaptionsTextColorClick: CaptionColorCallback) : super() {
        mode = 1
        this.context = context
        this.listener = onCaptionsTextColorClick
    }

    /**
     * CaptionsFragment is stored as the click listener, so it must be a
     * CaptionColorCallback.
     */
    constructor(context: Context, onClickCaptionsFontStyleItem: CaptionsFragment) : super() {
        mode = 0
        this.context = context
        this.listener = onClickCaptionsFontStyleItem
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.captions_font_item, parent, false)
                CaptionColorViewHolder(this, CaptionsFontItemBinding.bind(itemView))
            }
            else -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.color_item, parent, false)
                ColorBindingHolder(this, ColorItemBinding.bind(itemView))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                holder as CaptionColorViewHolder
                val item = list[position] as CaptionsFontStyleModel
                holder.binding.nameText.text = item.fontName
                // Both branches set the check icon, the card background and the stroke, so a
                // recycled row never keeps the previous item's selected look.
                if (item.isSelected) {
                    holder.binding.checkIcon.visibility = View.VISIBLE
                    holder.binding.colorCard.apply {
                        setCardBackgroundColor(Color.WHITE)
                        strokeWidth = 2
                    }
                } else {
                    holder.binding.checkIcon.visibility = View.GONE
                    holder.binding.colorCard.apply {
                        setCardBackgroundColor(Color.parseColor("#F1F3FF"))
                        strokeWidth = 0
                    }
                }

                // The position is the one at bind time; updateItems rebinds every row, which
                // refreshes it after the list is replaced.
                holder.binding.root.setOnClickListener(ItemClickListener(holder.adapter, item, position, 0))
            }
            else -> {
                holder as ColorBindingHolder
                val item = list[position] as CaptionTextColor
                val adapter = holder.adapter
                val color = Color.parseColor((adapter.list[position] as CaptionTextColor).colorCode)
                // mutate() gives this row its own drawable state, so setColor and setStroke here
                // do not change the shared solid_circle drawable used by other rows.
                val drawable = ContextCompat.getDrawable(adapter.context, R.drawable.solid_circle)!!.mutate() as GradientDrawable
                drawable.setColor(color)
                // Only position 0 gets a 1 px outline; every later swatch has its stroke set to 0.
                if (position == 0) {
                    drawable.setStroke(1, Color.parseColor("#7ACEC4"))
                } else {
                    drawable.setStroke(0, 0)
                }
                holder.binding.colorView.background = drawable
                holder.binding.selectedIcon.visibility = if (!item.isSelected) View.GONE else View.VISIBLE
                holder.binding.root.setOnClickListener(OptionClickListener(adapter, item, position))
            }
        }
    }

    /**
     * Accepts a list of any element type, but the elements must match the mode's model type or the
     * casts in onBindViewHolder throw ClassCastException. notifyDataSetChanged rebinds every
     * visible row.
     */
    fun updateItems(items: ArrayList<*>) {
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }
}
