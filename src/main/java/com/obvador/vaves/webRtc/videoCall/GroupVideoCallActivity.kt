package com.obvador.vaves.webRtc.videoCall

import android.os.Bundle
import android.os.Parcelable
import app.databinding.ActivityGroupVideoCallBinding
import com.obvador.vaves.webRtc.BaseCallActivity
import com.obvador.vaves.webRtc.CallArgs
import kotlinx.parcelize.Parcelize

/**
 * Group video call screen, opened by GroupEventHandler and IncomingCallActivity with a
 * [BundleArgs] under the key "args"; BaseCallActivity runs the call on its views, with the
 * members as group tiles.
 */
class GroupVideoCallActivity : BaseCallActivity() {

    lateinit var binding: ActivityGroupVideoCallBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupVideoCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A launch without the "args" extra stops here with a NullPointerException, before any
        // call starts with no URL or token.
        val args = intent.getParcelableExtra<BundleArgs>("args") ?: throw NullPointerException("args is null!")
        // The group's name goes in the slot where VideoCallActivity passes the user id. group =
        // true lays the members out as group tiles.
        startCall(args, args.name, with(binding) {
            Views(voiceReceiverName, receiverCallStatus, callTimer, mic, audioSpeaker, bluetooth, endBtn, speakerView,
                audienceRow, camera, flipCamera, screenShare)
        }, group = true)
    }

    @Parcelize
    data class BundleArgs(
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
