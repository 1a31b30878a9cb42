package com.obvador.vaves.webRtc.voiceCall

import android.os.Bundle
import android.os.Parcelable
import app.databinding.ActivityGroupVoiceCallBinding
import com.obvador.vaves.webRtc.BaseCallActivity
import com.obvador.vaves.webRtc.CallArgs
import kotlinx.parcelize.Parcelize

/**
 * Group voice call screen, opened by GroupEventHandler and IncomingCallActivity with a [Args]
 * under the key "args"; BaseCallActivity runs the call on its views, with the members as group
 * tiles.
 */
class GroupVoiceCallActivity : BaseCallActivity() {

    lateinit var binding: ActivityGroupVoiceCallBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupVoiceCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extra must be this screen's own Args type, not a video BundleArgs. Without it the
        // launch stops with a NullPointerException before any call starts.
        val args = intent.getParcelableExtra<Args>("args") ?: throw NullPointerException("args is null!")
        startCall(args, args.name, with(binding) {
            // audioMic stands in for mic. There are no camera, flip or share views, so
            // tvReconnecting is passed by name as connecting.
            Views(voiceReceiverName, receiverCallStatus, callTimer, audioMic, audioSpeaker, bluetooth, endBtn, speakerView,
                audienceRow, connecting = tvReconnecting)
        }, group = true)
    }

    @Parcelize
    data class Args(
        override val url: String,
        override val token: String,
        val name: String,
        override val threadId: String,
        override val call_mode: String,
        override val isRinging: Boolean,
        override val isBusy: Boolean,
        override val phoneNumber: String
    ) : Parcelable, CallArgs
}
