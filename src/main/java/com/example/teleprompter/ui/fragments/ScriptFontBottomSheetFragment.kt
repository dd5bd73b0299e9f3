/*
 * Builds its view in code, with no layout file. Each entry of fonts becomes a clickable TextView,
 * labelled with the font's resource entry name and drawn in that font, followed by a numeric
 * EditText. A font tap reports the font resource id and closes the sheet, while each edit of the
 * number reports the current text and leaves the sheet open. listener is read at click or edit
 * time, so it can be set after the sheet is shown; while it is null, a tap only closes the sheet
 * and edits go unreported.
 */
package com.example.teleprompter.ui.fragments

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.example.teleprompter.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet of the record screen: pick the script's font, or type the scroll speed. Choices go
 * to listener.
 */
class ScriptFontBottomSheetFragment : BottomSheetDialogFragment() {
    var listener: OnFontSelectedListener? = null

    interface OnFontSelectedListener {
        fun onFontSelected(font: Int)
        fun onSpeedTextChanged(scrollSpeed: String)
    }

    private val fonts = intArrayOf(R.font.abadi_bd, R.font.gilroy, R.font.agency_fb_regular, R.font.switzer_semibold)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        for (font in fonts) {
            column.addView(TextView(context).apply {
                text = resources.getResourceEntryName(font)
                typeface = ResourcesCompat.getFont(context, font)
                // These padding values are raw pixels, not dp.
                setPadding(32, 24, 32, 24)
                setOnClickListener {
                    listener?.onFontSelected(font)
                    dismiss()
                }
            })
        }
        column.addView(EditText(context).apply {
            hint = "Scroll speed"
            inputType = InputType.TYPE_CLASS_NUMBER
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Empty text is not reported, so typing 1 then 2 reports "1" then "12", and
                    // deleting back to empty reports nothing.
                    if (!s.isNullOrEmpty()) listener?.onSpeedTextChanged(s.toString())
                }
            })
        })
        return column
    }
}
