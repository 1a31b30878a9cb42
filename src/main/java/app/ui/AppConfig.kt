package app.ui

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import com.obvador.vaves.utils.ConstentKeys
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Process-wide session state shared by the screens, the socket layer and the push service.
 * Values are "Yes"/"No" flags, ids and paths that live as long as the process. Several screens
 * reach the same value under their own names; each name below says which value it reads or
 * writes. Java callers use AppConfig.INSTANCE.
 */
object AppConfig {
    /**
     * Screens, the socket layer and push write from different threads. The map cannot hold null,
     * so write removes the key instead.
     */
    private val values = ConcurrentHashMap<String, String>()
    /**
     * A key that was never set reads as the default, which is "" unless given.
     */
    private fun read(key: String, default: String = "") = values[key] ?: default
    private fun write(key: String, value: String?) { if (value == null) values.remove(key) else values[key] = value }

    // Keys of the shared values
    private const val CALL_STATUS = "callStatus"       // "Inactive" while a pushed call is pending
    private const val CALL_SCREEN = "callScreen"       // a calls screen is open
    private const val CALL_STATE = "callState"
    private const val CALL_SOURCE = "callSource"       // "AnswerCall" when the call was answered here
    private const val CALL_PICKED = "callPicked"
    private const val MISSED_CALL = "missedCall"       // "No" until a missed-call notice is shown
    private const val CHAT_VISIBLE = "chatVisible"
    private const val ACTIVE_THREAD = "activeThread"   // the open chat: no push notice for it
    private const val TYPING_USER = "typingUser"
    private const val APP_LOCK = "appLock"
    private const val PIN_LOCK = "pinLock"
    private const val PROFILE_OPTION = "participantProfileOption"
    private const val IMAGE_PATH = "imagePath"

    /** The value sent as connected_from on the socket handshake. */
    private const val CONNECTED_FROM = "android"

    /** Put before "sendfile" in the stored reference of a media file saved on this device. */
    private const val LOCAL_FILE_PREFIX = "file:"

    /** Messages of the admin thread: the welcome message, then one per app version. */
    val welcomeMessage = "Welcome to Vaves! Your chats and calls are end-to-end encrypted."
    /**
     * Always the same text as welcomeMessage.
     */
    val firstAdminMessage get() = welcomeMessage
    val adminMessages = arrayOf(
        "Tap the pencil button to start a new chat or group.",
        "Set a Security PIN in Settings > Account > Privacy to protect your chats."
    )
    fun getConfigValue() = welcomeMessage
    fun getDefaultMessages() = adminMessages
    /**
     * Returns the adminMessages array itself.
     */
    fun getAdminThreadIds() = adminMessages

    /** Inbound events are stored only while this is "No"; a finished call clears it. */
    var lockStatus = "No"
    var pendingTabSwitceh = ""
    var appSetting = "No"
    var selectedMessageList: List<Any>? = null
    var forwardMessageList: List<Any>? = null

    // Call gate: screens refuse to place a call while the status is "Inactive".
    fun getCallStatus() = read(CALL_STATUS)
    fun setCallStatus(value: String) = write(CALL_STATUS, value)
    /**
     * Writes the call status key, not CALL_STATE.
     */
    fun resetCallState(value: String) = write(CALL_STATUS, value)
    /**
     * These five all read the one call status value.
     */
    fun getStatus() = read(CALL_STATUS)
    fun getUserStatus() = read(CALL_STATUS)
    fun getLoginStatus() = read(CALL_STATUS)
    fun getAppStatus() = read(CALL_STATUS)
    val accountStatusActive get() = read(CALL_STATUS)
    /**
     * setAppStatus and saveFlag write the call-screen key, not the call status.
     */
    fun setAppStatus(value: String) = write(CALL_SCREEN, value)
    fun saveFlag(value: String) = write(CALL_SCREEN, value)

    fun setCallState(value: String) = write(CALL_STATE, value)
    fun getCallState() = read(CALL_STATE)
    /**
     * Shares the callState key, so it replaces whatever setCallState wrote.
     */
    fun setCallId(value: String) = write(CALL_STATE, value)
    fun setCallSource(value: String) = write(CALL_SOURCE, value)
    fun getCallSource() = read(CALL_SOURCE)
    fun setCallPicked(value: String) = write(CALL_PICKED, value)
    fun getCallPicked() = read(CALL_PICKED)
    fun setCallRinging(value: String) = write("callRinging", value)
    fun setCallInProgress(value: String) = write("callInProgress", value)
    fun setBusyFlag(value: String) = write("busy", value)

    // A missed-call notice is shown only while this reads "No"; starting a call resets it.
    fun getMissedCallState() = read(MISSED_CALL, "No")
    fun setMissedCallStatus(value: String) = write(MISSED_CALL, value)
    fun setMissedFlag(value: String) = write(MISSED_CALL, value)
    fun setCallNotice(value: String) = write(MISSED_CALL, value)

    /** True while a Bluetooth headset is connected (the call screen then offers Bluetooth). */
    fun isOnline(): Boolean = try {
        // No adapter, meaning no Bluetooth on the device, gives false. A missing Bluetooth
        // permission throws SecurityException, which is caught below as false.
        BluetoothAdapter.getDefaultAdapter()?.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
    } catch (e: SecurityException) { false }

    // Chat screens
    private var chatType = ""
    fun getChatType() = chatType
    fun setChatType(value: String) { chatType = value }
    fun getChatVisible() = read(CHAT_VISIBLE, "No")
    fun setChatScreenVisible(value: String) = write(CHAT_VISIBLE, value)
    /**
     * Same key as setChatScreenVisible.
     */
    fun setChatScreenOpen(value: String) = write(CHAT_VISIBLE, value)
    fun getActiveThreadId() = read(ACTIVE_THREAD)
    /**
     * These four setters all write the open thread id.
     */
    fun setActiveChat(value: String) = write(ACTIVE_THREAD, value)
    fun setActiveChatUser(value: String) = write(ACTIVE_THREAD, value)
    fun setCurrentThreadId(value: String) = write(ACTIVE_THREAD, value)
    fun setThreadId(value: String) = write(ACTIVE_THREAD, value)
    fun setCurrentReceiverId(value: String) = write("receiverId", value)
    fun setCurrentNumber(value: String) = write("number", value)
    fun setInChat(value: String) = write("inChat", value)
    fun setNotified(value: String) = write("notified", value)
    fun setTypingUser(value: String) = write(TYPING_USER, value)
    /**
     * Writes the typing user value.
     */
    fun setSenderId(value: String) = write(TYPING_USER, value)
    fun setFragmentState(value: String) = write("searchScreen", value)
    fun setSearchQuery(value: String) = write("searchQuery", value)
    fun setFirstTime(value: String) = write("firstTime", value)
    fun setFlag(value: String) = write("flag", value)
    /**
     * These three setters share the "flag" key.
     */
    fun setAppFlag(value: String) = write("flag", value)
    fun setActiveFlag(value: String) = write("flag", value)
    fun getParticipantProfileOption() = read(PROFILE_OPTION)
    /**
     * Writes the value getParticipantProfileOption reads.
     */
    fun groupMenuState(value: String) = write(PROFILE_OPTION, value)

    // Selection and forwarding: the long-pressed row, and how many users are picked.
    private var forwardPosition: Int? = null
    private var selectedCount: Int? = null
    fun getForwardPosition() = forwardPosition
    fun setSelectedPosition(position: Int?) { forwardPosition = position }
    fun getSelectedCount() = selectedCount
    fun setSelectedCount(count: Int?) { selectedCount = count }
    /**
     * Returns the selected count.
     */
    fun getMaxGroupUsers() = selectedCount

    // Media paths
    fun getImagePath() = read(IMAGE_PATH)
    /**
     * Null removes the key, so getImagePath then reads "".
     */
    fun setImagePath(value: String?) = write(IMAGE_PATH, value)
    /**
     * Shares the image path key with setImagePath.
     */
    fun setMediaPath(value: String) = write(IMAGE_PATH, value)
    fun setAudioPath(value: String) = write("audioPath", value)
    // Called just before the file at path is uploaded: a picker's temp copy (cache/picked) goes
    // when the process ends, never the file about to be read.
    fun deleteTempFile(path: String?) { if (path != null && File(path).parentFile?.name == "picked") File(path).deleteOnExit() }
    fun getPrefix() = LOCAL_FILE_PREFIX
    fun getImageBaseUrl(): String = ConstentKeys.companion.getImagePath()
    /**
     * A random UUID string, 36 characters with dashes.
     */
    fun newMessageId() = UUID.randomUUID().toString()

    // Locks and security flags
    fun getAppLockState() = read(APP_LOCK)
    fun setAppLockFlag(value: String) = write(APP_LOCK, value)
    fun getPinLocked() = read(PIN_LOCK)
    fun setPinState(value: String) = write(PIN_LOCK, value)
    /**
     * Shares the pin lock key, so it replaces the value setPinState wrote.
     */
    fun setLastPinInput(value: String) = write(PIN_LOCK, value)
    fun setSecurityFlag(value: String) = write("securityPin", value)
    fun setSecurityPinFlag(value: String) = write("securityPin", value)
    /**
     * These three share the "securityPin" key, and the two below share "biometric".
     */
    fun setSecurityPinEnabled(value: String) = write("securityPin", value)
    fun setBiometricFlag(value: String) = write("biometric", value)
    fun setBiometricEnabled(value: String) = write("biometric", value)
    fun setVpnPermission(value: String) = write("vpnPermission", value)

    // The connected_from value of the socket handshake, under the names its callers use.
    fun socketUrl() = CONNECTED_FROM
    /**
     * Both return the constant "android".
     */
    fun getUserId() = CONNECTED_FROM
    fun getConnectionSettings() = CONNECTED_FROM
}
