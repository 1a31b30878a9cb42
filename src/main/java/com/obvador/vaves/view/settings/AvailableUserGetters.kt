/*
 * Each extension returns one property of the contact sync response as it stands, with no
 * conversion or null check, so a Java-style getter call sees exactly what the property holds.
 */
package com.obvador.vaves.view.settings

import com.obvador.vaves.network.response.AvailableUsersItem
import com.obvador.vaves.network.response.ContactData

// SettingsOptionFragment's contact sync reads the Kotlin response classes through Java-style
// getters; these name the properties it reads.
internal fun ContactData.getAvailableUsers() = availableUsers
internal fun AvailableUsersItem.getPhoneNumber() = phoneNumber
internal fun AvailableUsersItem.getName() = name
internal fun AvailableUsersItem.getUserid() = userid
internal fun AvailableUsersItem.getProfilePicture() = profilePicture
internal fun AvailableUsersItem.getAbout() = about
internal fun AvailableUsersItem.getStatus() = status
internal fun AvailableUsersItem.getDeviceId() = deviceId
internal fun AvailableUsersItem.getPublicKey() = publicKey
internal fun AvailableUsersItem.getPushNotificationToken() = pushNotificationToken
internal fun AvailableUsersItem.getLastSeen() = lastSeen
/**
 * Named isDeleted() rather than getIsDeleted(); inside, isDeleted without parentheses reads the
 * property, not this function.
 */
internal fun AvailableUsersItem.isDeleted() = isDeleted
internal fun AvailableUsersItem.getBlockBy() = blockBy
