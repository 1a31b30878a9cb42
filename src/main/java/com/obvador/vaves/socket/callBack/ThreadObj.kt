/*
 * Holds a thread parsed from JSON by Gson; its "_id" key lands in threadid rather than id, and
 * participants are read as ParticipantsUser entries.
 */
package com.obvador.vaves.socket.callBack

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ThreadObj(

    @SerializedName("group_name")
    val groupName: String? = null,

    @SerializedName("_id")
    val threadid: String? = null,

    @SerializedName("group_profile_pic")
    val groupProfilePic: String? = null,

    @SerializedName("is_group")
    val isGroup: Boolean? = null,

    @SerializedName("participants")
    val participants: List<ParticipantsUser>? = null
)
