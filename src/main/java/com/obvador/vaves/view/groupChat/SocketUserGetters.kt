package com.obvador.vaves.view.groupChat

import com.obvador.vaves.socket.callBack.UsersItemAdmin
import com.obvador.vaves.socket.callBack.UsersItemList
import com.obvador.vaves.socket.callBack.UsersItemRemove
import com.obvador.vaves.socket.callBack.UsersItems
import com.obvador.vaves.socket.response.AllParticipantsItem

// ViewGroupProfileFragment reads the users of the group acks and events with Java getter names;
// these Kotlin data classes only have properties, so the getters it calls map onto them.

internal fun UsersItemAdmin.getPhoneNumber() = phoneNumber
/**
 * Kotlin resolves a member before an extension, so a class that gains a getter of the same name
 * makes its extension unused.
 */
internal fun UsersItemAdmin.getId() = id
internal fun UsersItemRemove.getPhoneNumber() = phoneNumber
internal fun UsersItemRemove.getId() = id
internal fun UsersItemList.getPhoneNumber() = phoneNumber
internal fun UsersItemList.getId() = id
internal fun UsersItems.getPhoneNumber() = phoneNumber
internal fun UsersItems.getId() = id
/**
 * AllParticipantsItem also maps picture, about and public key.
 */
internal fun AllParticipantsItem.getPhoneNumber() = phoneNumber
internal fun AllParticipantsItem.getId() = id
internal fun AllParticipantsItem.getProfilePicture() = profilePicture
internal fun AllParticipantsItem.getAbout() = about
internal fun AllParticipantsItem.getPublicKey() = publicKey
