package com.obvador.vaves.webRtc.voiceCall

import android.os.Bundle
import android.os.Parcelable
import app.databinding.ActivityGroupVoiceCallBinding
import base.BaseActivity
import kotlinx.parcelize.Parcelize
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

    @Parcelize
    data class Args(
        val url: String,
        val token: String,
        val name: String,
        val threadId: String,
        val call_mode: String,
        val isRinging: Boolean,
        val isBusy: Boolean,
        val phoneNumber: String
    ) : Parcelable
}
