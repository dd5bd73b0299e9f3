/*
 * Pairs a font's display name with its loaded typeface, which may be null, and a font resource
 * that defaults to abadi_bd.
 */
package com.example.teleprompter.mvvm.model.typeface

import android.graphics.Typeface
import com.example.teleprompter.R

data class Typefaces(
    val fontName: String,
    val typeface: Typeface?,
    val fontFile: Int = R.font.abadi_bd
)
