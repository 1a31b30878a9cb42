package com.obvador.vaves.webRtc.voiceCall

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.databinding.ActivityGroupVoiceCallBinding
import base.BaseActivity
import com.obvador.vaves.webRtc.endCallAndFinish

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

    private fun endCall() = endCallAndFinish(args.name, args.call_mode, args.threadId)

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
