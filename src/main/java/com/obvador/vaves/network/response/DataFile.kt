package com.obvador.vaves.network.response

import json.JsonFieldName
import androidx.annotation.Keep

/**
 * Both paths are optional; a response may carry the file with no thumbnail, or neither.
 */
@Keep
data class DataFile(

    @field:JsonFieldName("file")
    val file: String? = null,

    @field:JsonFieldName("thumbnail")
    val thumbnail: String? = null
)
