/*
 * Carries the account state parsed from a login response, keeping each admin flag nullable for
 * keys the response leaves out.
 */
package com.obvador.vaves.network.response

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Every parameter has a default, so a no-argument constructor exists and a missing
 * isDataClearedByAdmin reads false, while an explicit JSON null still gives null.
 */
@Keep
data class LoginData(
    @field:SerializedName("phoneNumber")
    val phoneNumber: String? = null,

    @field:SerializedName("status")
    val status: String? = null,

    @field:SerializedName("isBlockedByAdmin")
    val isBlockedByAdmin: Boolean? = null,

    @field:SerializedName("isRemovedByAdmin")
    val isRemovedByAdmin: Boolean? = null,

    @field:SerializedName("isDataClearedByAdmin")
    val isDataClearedByAdmin: Boolean? = false
)
