/*
 * Builds one UserAccount whose fields carry the message: the text encrypted with a per-chat key,
 * that chat's secret encrypted with a key made from ConstentKeys, and the sender, type, reply and
 * thumbnail. Per-chat secrets are read from the AppDb DAOs, or derived and stored there on first
 * use. The object then goes to ObjectSink and, while the socket is connected, to the server.
 */
package bus

import android.app.Activity
import app.chat.group.GroupEventHandler
import app.model2.UserAccount
import app.socket.SocketPayloadBuilder
import app.socket2.SocketHandler
import app.ui.AppUtils
import app.ui.ObjectSink
import app.ui.PrefsStore
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.utils.ConstentKeys
import crypto.CipherUtils
import crypto.HashUtils
import crypto.KeyExchange
import crypto.RsaKeyUtils
import formatter.MessageTextFormatter
import formatter.PhoneFormatter
import java.util.Base64

/**
 * Sends one chat message from outside a chat screen (the forward screen): the same SEND_MESSAGE
 * payload, keys and encryption as the chat's own send (SendMediaFragment.buildAndSendMessage). A
 * group goes out by its thread id; a contact by user id, and the server finds or opens the thread.
 * The server's answer comes back to the screen's ChatListener.onSendMessageCallback.
 */
object AppRxBus {

    fun sendMessage(
        text: String,
        activity: Activity,
        type: String,
        replyOf: String,
        targetId: String,
        thumbnail: String,
        isGroup: Boolean
    ) {
        // The !! throws if AppDb.getDatabase returns null.
        val db = AppDb.getDatabase(activity)!!
        // The app-wide key is a hash of the ConstentKeys key and IV, each used once trimmed and
        // once as stored, cut to the first 32 characters of its hex form. It encrypts every chat's
        // secret and, through PhoneFormatter, fills countryCode.
        val aesKey = HashUtils.toHex(
            HashUtils.hash(
                listOf(
                    ConstentKeys.companion.getEKey().trim(), ConstentKeys.companion.getEIV(),
                    ConstentKeys.companion.getEKey(), ConstentKeys.companion.getEIV().trim()
                )
            )
        ).substring(0, 32)
        val userAccount = UserAccount()
        userAccount.userId = AppUtils.generateUuid()
        userAccount.notificationsEnabled = isGroup
        if (isGroup) {
            val keys = db.getFileDao()
            // createThreadKeyPair runs only when getThreadId has nothing for this group, and
            // before any of the group's keys below are read.
            if (keys.getThreadId(targetId) == null) {
                GroupEventHandler.createThreadKeyPair(activity, targetId)
            }
            // The shared secret comes from this side's current private key and the receiver's
            // public key. It is stored as Base64, so later sends reuse it.
            if (keys.getGroupSsk(targetId) == "") {
                val secret = KeyExchange.sharedSecret(
                    RsaKeyUtils.toPrivateKey(keys.getGroupCurrentPrivateKey(targetId)),
                    RsaKeyUtils.toPublicKey(keys.getGroupReceiverPublicKey(targetId))
                )
                keys.setGroupSsk(Base64.getEncoder().encodeToString(secret), targetId)
            }
            // The text is encrypted with the key that decodeKey makes from the stored secret and
            // aesKey. The secret itself travels in timezone, encrypted with aesKey.
            val groupKey = MessageTextFormatter.decodeKey(aesKey, keys.getGroupSsk(targetId))
            userAccount.location = CipherUtils.encrypt(text, groupKey)
            userAccount.theme = ""
            userAccount.timezone = CipherUtils.encrypt(keys.getGroupSsk(targetId), aesKey)
            userAccount.language = ""
            // A group's thread id goes in displayName. A contact's user id goes in hobbies
            // instead, and displayName stays empty.
            userAccount.displayName = targetId
            userAccount.soundEnabled = true
        } else {
            val keys = db.getContactDao()
            userAccount.hobbies = arrayListOf(targetId)
            // This is the same first-use derivation for a contact: the private key comes from
            // getConfig, the public key from getSetting, and setPreference keeps the Base64
            // secret.
            if (keys.getPreference(targetId) == "") {
                val secret = KeyExchange.sharedSecret(
                    RsaKeyUtils.toPrivateKey(keys.getConfig(targetId)),
                    RsaKeyUtils.toPublicKey(keys.getSetting(targetId))
                )
                keys.setPreference(Base64.getEncoder().encodeToString(secret), targetId)
            }
            val chatKey = MessageTextFormatter.decodeKey(aesKey, keys.getPreference(targetId))
            keys.updateSetting(chatKey, targetId)
            userAccount.location = CipherUtils.encrypt(text, chatKey)
            userAccount.theme = keys.getCachedValue(targetId)
            userAccount.timezone = CipherUtils.encrypt(keys.getPreference(targetId), aesKey)
            // When both stores are empty, a new key pair is generated and its encoded keys are
            // stored as Base64 through storeConfig and setSetting.
            if (keys.getPreferenceValue(targetId) == "" && keys.getDefaultSetting(targetId) == "") {
                val keyPair = KeyExchange.generateKeyPair()
                keys.storeConfig(Base64.getEncoder().encodeToString(keyPair.private.encoded), targetId)
                keys.setSetting(Base64.getEncoder().encodeToString(keyPair.public.encoded), targetId)
            }
            userAccount.language = keys.getDefaultSetting(targetId)
            userAccount.displayName = ""
            userAccount.soundEnabled = false
        }
        userAccount.countryCode = PhoneFormatter.encode(aesKey)
        userAccount.avatarUrl = PrefsStore(activity).getString("user_id", "")
        userAccount.statusMessage = replyOf
        userAccount.email = type
        userAccount.nickname = ""
        userAccount.phoneNumber = thumbnail
        userAccount.autoUpdate = false
        userAccount.premium = true
        ObjectSink.consume(userAccount)
        val socket = SocketHandler.get()
        // When the socket is not connected, the method returns without emitting SEND_MESSAGE.
        if (socket.isConnected()) {
            socket.sendMessage("SEND_MESSAGE", SocketPayloadBuilder.buildMessage(userAccount))
        }
    }
}
