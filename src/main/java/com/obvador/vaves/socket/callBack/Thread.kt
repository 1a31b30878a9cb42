/*
 * Holds a chat thread parsed from JSON by Gson; the group fields and the participants list stay
 * null when their keys are absent.
 */
package com.obvador.vaves.socket.callBack

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The "_id" key fills id.
 */
@Keep
data class Thread(
    @SerializedName("group_name")
    val groupName: String? = null,

    @SerializedName("_id")
    val id: String? = null,

    @SerializedName("group_profile_pic")
    val groupProfilePic: String? = null,

    @SerializedName("is_group")
    val isGroup: Boolean? = null,

    @SerializedName("participants")
    val participants: List<Participants>? = null
)
