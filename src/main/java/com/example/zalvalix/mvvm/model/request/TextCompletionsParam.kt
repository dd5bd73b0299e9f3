/*
 * Carries chat messages, a model name and a max_tokens value, each mapped by Gson to the key in
 * its annotation.
 */
package com.example.zalvalix.mvvm.model.request

import com.google.gson.annotations.SerializedName

data class TextCompletionsParam(
    @SerializedName("messages") val messages: List<Message>,
    @SerializedName("model") val model: String,
    @SerializedName("max_tokens") val max_tokens: Int,
)
