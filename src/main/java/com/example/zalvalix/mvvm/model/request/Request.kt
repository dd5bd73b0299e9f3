/*
 * Wraps a list of TextCompletionsParam objects together with a model name.
 */
package com.example.zalvalix.mvvm.model.request

data class Request(
    val messages: List<TextCompletionsParam>,
    val model: String
)
