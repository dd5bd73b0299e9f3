/*
 * Immutable pair of an id and a message, both non-null strings.
 */
package com.example.zalvalix.mvvm.model.reportResponse

data class RequestToReportResponse(

    val id: String,
    val message: String,
)
