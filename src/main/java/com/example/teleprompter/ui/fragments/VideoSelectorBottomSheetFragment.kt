package com.example.teleprompter.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet of the record screen's video reader: a video from the device gallery, or one of the
 * tutorial videos. The choice goes to listener.
 */
class VideoSelectorBottomSheetFragment : BottomSheetDialogFragment() {
    var listener: OnVideoSelectorListener? = null

    interface OnVideoSelectorListener {
        fun openDeviceGallery()
        fun openVideoTutorialList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        column.addView(option("Device Gallery") { listener?.openDeviceGallery() })
        column.addView(option("Video Tutorials") { listener?.openVideoTutorialList() })
        return column
    }

    private fun option(label: String, onClick: () -> Unit) = TextView(requireContext()).apply {
        text = label
        setPadding(32, 24, 32, 24)
        setOnClickListener {
            onClick()
            dismiss()
        }
    }
}
