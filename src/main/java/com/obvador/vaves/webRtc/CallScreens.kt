package com.obvador.vaves.webRtc

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.model2.ShippingInfo
import app.socket.SocketPayloadBuilder
import app.socket2.SocketHandler
import app.ui.AppUtils
import app.ui.PrefsStore

/**
 * What the group voice, group video and one-to-one video call screens share: END_CALL to the
 * other side (as VoiceCallActivity sends it), then the call state cleared and the screen closed.
 * ShippingInfo carries the payload: buildEndCall reads type, receivers, thread id, sender id,
 * mute flag, call mode and phone number from its fields.
 */
fun Activity.endCallAndFinish(receiver: String, callMode: String, threadId: String) {
    val endcall = ShippingInfo()
    endcall.recipientName = "END_CALL"
    endcall.addressTags = arrayListOf(receiver)
    endcall.postalCode = callMode
    endcall.street = threadId
    endcall.city = PrefsStore(this).getString("user_id", "")
    endcall.setDefault(false)
    endcall.country = PrefsStore(this).getString("phone", "")
    if (SocketHandler.get().isConnected()) {
        Handler(Looper.getMainLooper()).postDelayed({
            SocketHandler.get().endCall("CALL", SocketPayloadBuilder.buildEndCall(endcall))
        }, 1000)
    }
    AppUtils.setCallState("")
    finish()
}
