package com.obvador.vaves.network.response

import json.JsonFieldName
import androidx.annotation.Keep

/**
 * isDataClearedByAdmin defaults to false, unlike the null-default flags, so building this without
 * it reads as not cleared.
 */
@Keep
data class LoginData(
    @field:JsonFieldName("phoneNumber")
    val phoneNumber: String? = null,

    @field:JsonFieldName("status")
    val status: String? = null,

    @field:JsonFieldName("isBlockedByAdmin")
    val isBlockedByAdmin: Boolean? = null,

    @field:JsonFieldName("isRemovedByAdmin")
    val isRemovedByAdmin: Boolean? = null,

    @field:JsonFieldName("isDataClearedByAdmin")
    val isDataClearedByAdmin: Boolean? = false
)
