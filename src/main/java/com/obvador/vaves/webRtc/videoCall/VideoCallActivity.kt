package com.obvador.vaves.webRtc.videoCall

import android.os.Bundle
import android.os.Parcelable
import app.databinding.VideoCallBinding
import base.BaseActivity
import kotlinx.parcelize.Parcelize
import com.obvador.vaves.webRtc.endCallAndFinish

/**
 * One-to-one video call screen, opened by GroupEventHandler and IncomingCallActivity with a [BundleArgs] under the
 * key "args". The LiveKit room is a stand-in here, so the screen shows the call and its end
 * button sends END_CALL (as VoiceCallActivity does) and closes the screen.
 */
class VideoCallActivity : BaseActivity() {

    lateinit var binding: VideoCallBinding
    private lateinit var args: BundleArgs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        args = intent.getParcelableExtra<BundleArgs>("args") ?: throw NullPointerException("args is null!")
        binding.voiceReceiverName.text = args.userId
        binding.endButton.setOnClickListener { endCall() }
    }

    override fun onBackPressed() {
        endCall()
    }

    private fun endCall() = endCallAndFinish(args.userId, args.call_mode, args.threadId)

    @Parcelize
    data class BundleArgs(
        val url: String,
        val token: String,
        val userId: String,
        val threadId: String,
        val call_mode: String,
        val isRinging: Boolean,
        val isBusy: Boolean,
        val phoneNumber: String
    ) : Parcelable
}
