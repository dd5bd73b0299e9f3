/*
 * Holds one language entry as a mutable integer flag, a display name and a code.
 */
package com.example.zalvalix.mvvm.model.language

data class Languages(
    var flag: Int,
    var language: String,
    var code:String

)
