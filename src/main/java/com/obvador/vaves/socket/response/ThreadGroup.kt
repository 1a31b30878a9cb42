package com.obvador.vaves.socket.response

import ab.c_2
import androidx.annotation.Keep

/**
 * Every field is nullable with a null default, so a payload missing any key still builds; callers
 * must null-check. Keys come from the annotations, so renaming a property is safe.
 */
@Keep
data class ThreadGroup(

    @field:c_2("group_name")
    val groupName: String? = null,

    @field:c_2("group_admin")
    val groupAdmin: List<GroupAdminItem?>? = null,

    @field:c_2("_id")
    val id: String? = null,

    @field:c_2("group_profile_pic")
    val groupProfilePic: String? = null,

    @field:c_2("is_group")
    val isGroup: Boolean? = null,

    @field:c_2("participants")
    val participants: List<ParticipantsItem?>? = null
)
