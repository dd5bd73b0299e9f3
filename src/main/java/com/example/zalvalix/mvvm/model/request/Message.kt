/*
 * One chat message whose fields Gson maps to the keys content and role.
 */
package com.example.zalvalix.mvvm.model.request

import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("content") var content: String,
    @SerializedName("role") val role: String,
)
