package audio

/**
 * An audio output of a call: "Earpiece", "Speakerphone", "Wired Headset" or "Bluetooth" (the
 * names AudioDeviceDialogKt matches on). Listed and selected through callaudio.CallAudioHandler.
 */
data class AudioDevice(val name: String)
