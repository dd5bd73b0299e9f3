package app.captions

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.teleprompter.R

// mode 0 reports the item click, mode 1 shows the options popup
class RowClickListener(
    private val adapter: RecordingsListAdapter,
    private val holder: RecordingItemViewHolder,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Passes the row from holder.adapterPosition together with the differ's current list.
                adapter.onItemClick?.invoke(holder.adapterPosition, adapter.differ.currentList)
                Log.d(
                    "TAG299",
                    "onBindViewHolder:   onItemClick?.invoke(${holder.adapterPosition})"
                )
            }
            else -> {
                // Inflated with a null root, so the popup's size comes from the WRAP_CONTENT
                // values below.
                val popupView = (adapter.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.pop_up_menu, null)

                // Create a PopupWindow
                val popupWindow =
                    PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)

                // Set click listeners for the popup options
                val renameOption = popupView.findViewById<ConstraintLayout>(R.id.vRename)!!
                val deleteOption = popupView.findViewById<ConstraintLayout>(R.id.vDelete)!!

                // Both actions receive popupWindow so either one can close it. Rename is mode 0
                // and delete is mode 1.
                renameOption.setOnClickListener(PopupActionClickListener(adapter,holder,popupWindow,0))
                deleteOption.setOnClickListener(PopupActionClickListener(adapter,holder,popupWindow,1))
                val anchorView = holder.iconImage
                // Shifts the popup left by the anchor's width plus 300 px.
                val xOff = -anchorView.width - 300
                // The row's context must be an Activity whose rvRecordings uses a
                // LinearLayoutManager, or these casts throw.
                val visibleItemPosition = ((holder.itemView.context as Activity).findViewById<RecyclerView>(R.id.rvRecordings)!!.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                // For the last visible row, the popup is moved up past the anchor's height plus
                // 200 px. Every other row gets a fixed -100 px offset.
                popupWindow.showAsDropDown(anchorView, xOff, if (holder.adapterPosition == visibleItemPosition) -anchorView.height - popupWindow.height - 200 else -100)

                if (popupWindow.isShowing)
                    // dialogVisible is set only after the popup actually shows.
                    adapter.viewModel.value.dialogVisible.value = true
                popupWindow.setOnDismissListener(PopupDismissListener(adapter))
            }
        }
    }
}
