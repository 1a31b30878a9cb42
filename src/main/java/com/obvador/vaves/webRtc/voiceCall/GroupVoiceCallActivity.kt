package com.obvador.vaves.webRtc.voiceCall

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import app.databinding.ActivityGroupVoiceCallBinding
import app.model2.ShippingInfo
import app.socket.SocketPayloadBuilder
import app.socket2.SocketHandler
import app.ui.AppUtils
import app.ui.PrefsStore
import base.BaseActivity

/**
 * Group voice call screen, opened by GroupEventHandler and IncomingCallActivity with a [Args] under the
 * key "args". The LiveKit room is a stand-in here, so the screen shows the call and its end
 * button sends END_CALL (as VoiceCallActivity does) and closes the screen.
 */
class GroupVoiceCallActivity : BaseActivity() {

    lateinit var binding: ActivityGroupVoiceCallBinding
    private lateinit var args: Args

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupVoiceCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        args = intent.getParcelableExtra<Args>("args") ?: throw NullPointerException("args is null!")
        binding.voiceReceiverName.text = args.name
        binding.endBtn.setOnClickListener { endCall() }
    }

    override fun onBackPressed() {
        endCall()
    }

    private fun endCall() {
        // ShippingInfo carries the END_CALL payload: buildEndCall reads type, receivers, thread id,
        // sender id, mute flag, call mode and phone number from its fields.
        val endcall = ShippingInfo()
        endcall.recipientName = "END_CALL"
        endcall.addressTags = arrayListOf(args.name)
        endcall.postalCode = args.call_mode
        endcall.street = args.threadId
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

    // Written out by hand: the build has no parcelize compiler plugin.
    data class Args(
        val url: String,
        val token: String,
        val name: String,
        val threadId: String,
        val call_mode: String,
        val isRinging: Boolean,
        val isBusy: Boolean,
        val phoneNumber: String
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            dest.writeString(token)
            dest.writeString(name)
            dest.writeString(threadId)
            dest.writeString(call_mode)
            dest.writeInt(if (isRinging) 1 else 0)
            dest.writeInt(if (isBusy) 1 else 0)
            dest.writeString(phoneNumber)
        }

        companion object CREATOR : Parcelable.Creator<Args> {
            override fun createFromParcel(p: Parcel) = Args(
                p.readString()!!, p.readString()!!, p.readString()!!, p.readString()!!,
                p.readString()!!, p.readInt() == 1, p.readInt() == 1, p.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<Args>(size)
        }
    }
}
