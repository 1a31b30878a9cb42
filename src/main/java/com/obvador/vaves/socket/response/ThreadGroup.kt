/*
 * Holds a group thread's name, admins, id, picture, group flag and participants, each read by Gson
 * from the JSON key its SerializedName gives, such as "_id" into id.
 */
package com.obvador.vaves.socket.response

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Every property is nullable and defaults to null, so a key absent from the JSON leaves its field
 * null.
 */
@Keep
data class ThreadGroup(

    @field:SerializedName("group_name")
    val groupName: String? = null,

    @field:SerializedName("group_admin")
    val groupAdmin: List<GroupAdminItem?>? = null,

    @field:SerializedName("_id")
    val id: String? = null,

    @field:SerializedName("group_profile_pic")
    val groupProfilePic: String? = null,

    @field:SerializedName("is_group")
    val isGroup: Boolean? = null,

    @field:SerializedName("participants")
    val participants: List<ParticipantsItem?>? = null
)
