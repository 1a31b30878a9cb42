/*
 * Gson model for a contact lookup: unavailable entries as plain strings, available ones as full
 * user records.
 */
package com.obvador.vaves.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ContactData(


	@SerializedName("notAvailableUsers")
	val notAvailableUsers: List<String>? = null,

	@SerializedName("availableUsers")
	val availableUsers: List<AvailableUsersItem>? = null
)
