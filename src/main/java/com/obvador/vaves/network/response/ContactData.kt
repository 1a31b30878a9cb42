package com.obvador.vaves.network.response

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * Contacts split into those not found, as plain strings, and found users with full details.
 */
@Keep
data class ContactData(


	@JsonFieldName("notAvailableUsers")
	val notAvailableUsers: List<String>? = null,

	@JsonFieldName("availableUsers")
	val availableUsers: List<AvailableUsersItem>? = null
)
