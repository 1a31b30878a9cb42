package callaudio

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import audio.AudioDevice

/**
 * Routes call audio through the platform AudioManager: lists the outputs a call can use and
 * switches to the one picked in the audio device dialog.
 */
class CallAudioHandler(context: Context) {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    var selectedAudioDevice: AudioDevice? = null
        private set

    /** Earpiece and speakerphone always; a wired headset and bluetooth when connected. */
    fun getAudioDevices(): List<AudioDevice> {
        // Only the device types are kept, so a type listed more than once still adds one entry.
        val types = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).map { it.type }
        val devices = ArrayList<AudioDevice>()
        // The list runs bluetooth, wired headset, earpiece, speakerphone; earpiece and
        // speakerphone are added whether or not they are found.
        if (AudioDeviceInfo.TYPE_BLUETOOTH_SCO in types) devices.add(AudioDevice("Bluetooth"))
        if (AudioDeviceInfo.TYPE_WIRED_HEADSET in types || AudioDeviceInfo.TYPE_WIRED_HEADPHONES in types) {
            devices.add(AudioDevice("Wired Headset"))
        }
        devices.add(AudioDevice("Earpiece"))
        devices.add(AudioDevice("Speakerphone"))
        return devices
    }

    fun selectAudioDevice(device: AudioDevice) {
        // The mode is set on every pick, before any routing change.
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        // Names are compared as plain strings and must match those built in getAudioDevices; any
        // other pick turns the speaker off.
        audioManager.isSpeakerphoneOn = device.name == "Speakerphone"
        if (device.name == "Bluetooth") {
            audioManager.startBluetoothSco()
            audioManager.isBluetoothScoOn = true
        } else if (audioManager.isBluetoothScoOn) {
            audioManager.isBluetoothScoOn = false
            audioManager.stopBluetoothSco()
        }
        // Recorded only after routing; stop() leaves it set.
        selectedAudioDevice = device
    }

    /** Puts the audio mode back when the call ends. */
    fun stop() {
        if (audioManager.isBluetoothScoOn) {
            audioManager.isBluetoothScoOn = false
            audioManager.stopBluetoothSco()
        }
        audioManager.isSpeakerphoneOn = false
        audioManager.mode = AudioManager.MODE_NORMAL
    }
}
