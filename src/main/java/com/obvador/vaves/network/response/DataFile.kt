/*
 * Holds a file reference and its thumbnail as parsed from JSON; either may be null.
 */
package com.obvador.vaves.network.response

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class DataFile(

    @field:SerializedName("file")
    val file: String? = null,

    @field:SerializedName("thumbnail")
    val thumbnail: String? = null
)
