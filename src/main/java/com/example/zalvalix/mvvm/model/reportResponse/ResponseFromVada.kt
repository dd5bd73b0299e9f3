/*
 * Holds a reply's message and status as two immutable, non-null strings.
 */
package com.example.zalvalix.mvvm.model.reportResponse

data class ResponseFromVada(
    val message: String,
    val status: String
)
