/*
 * Open base class that holds the page metadata of a paged JSON response. Moshi maps each property
 * by its @Json name. Every property is nullable and defaults to null, so a response without these
 * keys still builds an object.
 */
package com.jaldezo.loprosdk.client.dto

import androidx.annotation.Keep

import com.squareup.moshi.Json

/**
 * Being open lets response classes extend it, and var properties can be changed after
 * construction.
 */
@Keep
open class DefaultPagingReponse(
        @Json(name = "empty") var empty: Boolean? = null,
        @Json(name = "first") var first: Boolean? = null,
        @Json(name = "last") var last: Boolean? = null,
        @Json(name = "number") var number: Int? = null,
        @Json(name = "numberOfElements") var numberOfElements: Int? = null,
        @Json(name = "pageable") var pageable: Pageable? = null,
        @Json(name = "size") var size: Int? = null,
        @Json(name = "sort") var sort: Sort? = null,
        @Json(name = "totalElements") var totalElements: Int? = null,
        @Json(name = "totalPages") var totalPages: Int? = null
)
