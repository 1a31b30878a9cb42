/*
 * Holds a group thread parsed from JSON by Gson, adding an admin list to the fields it shares with
 * the other thread shapes.
 */
package com.obvador.vaves.socket.callBack

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Participant elements are nullable, so null entries in the JSON array are kept as nulls.
 */
@Keep
data class ThreadGroup(
    @SerializedName("group_name")
    val groupName: String? = null,

    @SerializedName("group_admin")
    val groupAdmin: List<GroupAdminItem>? = null,

    @SerializedName("_id")
    val id: String? = null,

    @SerializedName("group_profile_pic")
    val groupProfilePic: String? = null,

    @SerializedName("is_group")
    val isGroup: Boolean? = null,

    @SerializedName("participants")
    val participants: List<ParticipantsItem?>? = null
)
