/*
 * Inflates the one-to-one video layout, reads its BundleArgs extra and hands the args, the
 * callee's user id as receiver and the bound views to startCall, which runs the call from there.
 */
package com.obvador.vaves.webRtc.videoCall

import android.os.Bundle
import android.os.Parcelable
import app.databinding.VideoCallBinding
import com.obvador.vaves.webRtc.BaseCallActivity
import com.obvador.vaves.webRtc.CallArgs
import kotlinx.parcelize.Parcelize

/**
 * One-to-one video call screen, opened by GroupEventHandler and IncomingCallActivity with a
 * [BundleArgs] under the key "args"; BaseCallActivity runs the call on its views.
 */
class VideoCallActivity : BaseCallActivity() {

    lateinit var binding: VideoCallBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without the extra the screen throws at once instead of starting a call with no room URL
        // or token.
        val args = intent.getParcelableExtra<BundleArgs>("args") ?: throw NullPointerException("args is null!")
        startCall(args, args.userId, with(binding) {
            // remoteViewLoading fills the optional connecting slot, shown until the view model
            // reports the room joined.
            Views(voiceReceiverName, receiverCallStatus, callTimer, mic, audioSpeaker, bluetooth, endButton, speakerView,
                audienceRow, camera, flipCamera, screenShare, remoteViewLoading)
        }, group = false)
    }

    @Parcelize
    data class BundleArgs(
        override val url: String,
        override val token: String,
        val userId: String,
        override val threadId: String,
        override val call_mode: String,
        override val isRinging: Boolean,
        override val isBusy: Boolean,
        override val phoneNumber: String
    ) : Parcelable, CallArgs
}
