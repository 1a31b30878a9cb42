/*
 * Binds chat threads to list rows. For each Chat it picks a title: the thread key for a group,
 * otherwise the contact's name, then the number, then the message's description. It shows the last
 * message's text or media kind, the last-update time as HH:mm, and an unread counter that is
 * hidden at zero. Row and picture taps hand the same derived ids, number, photo and blocked flag
 * to openChat or openProfile. updateList swaps the whole list and redraws every row.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.Chat
import app.chat.ChatUser
import app.databinding.ChatListItemBinding
import app.ui.AppUtils
import com.obvador.vaves.R
import formatter.MessageTextFormatter
import listeners.ChatActionListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The rows of the chat list (ChatFragment, SearchChatFragment): one thread each, with its name,
 * last message, time and unread count. A tap opens the chat, a tap on the picture the options.
 */
class ChatListAdapter(
    private val context: Context,
    private var chats: MutableList<Chat>,
    private val listener: ChatActionListener
) : RecyclerView.Adapter<ChatListAdapter.Holder>() {

    class Holder(val binding: ChatListItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun updateList(list: MutableList<Chat>) {
        chats = list
        /**
         * Redraws every row; the new list is kept by reference, not copied.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = chats.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ChatListItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.adapter_chat_list_item, parent, false)))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val chat = chats[position]
        val b = holder.binding
        // Only an explicit true marks a group; null counts as a one-to-one chat.
        val isGroup = chat.thread.enabled == true
        val threadId = chat.thread.prefix
        // Falls back from saved name to number to description, and ends as an empty string when
        // all three are null.
        val name = if (isGroup) chat.thread.key.orEmpty() else
            chat.contact.displayName ?: chat.contact.passwordHash ?: chat.message.description.orEmpty()
        b.displayName.text = name
        b.contactName.text = AppUtils.getInitials(name)
        b.secondMessage.text = lastMessage(chat)
        b.firstMessage.text = b.secondMessage.text
        // lastUpdated is treated as epoch milliseconds and formatted in the device's locale; null
        // shows an empty time.
        b.time.text = chat.thread.lastUpdated?.let { SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(it)) } ?: ""
        val unread = chat.thread.count ?: 0
        b.counterNo.text = unread.toString()
        b.counterNo.visibility = if (unread > 0) View.VISIBLE else View.GONE
        // The counter background follows the number's visibility, so both hide together when
        // nothing is unread.
        b.counter.visibility = b.counterNo.visibility
        b.contactStatus.text = if (chat.thread.locked == true) "typing..." else ""
        // Both callbacks receive this list empty; no members are loaded for a list row.
        val members = mutableListOf<ChatUser>()
        val blocked = chat.thread.reset == true
        // A group is addressed by its thread id, a one-to-one chat by the thread's groupName.
        val userId = if (isGroup) threadId else chat.thread.groupName
        val number = chat.contact.passwordHash ?: chat.message.description
        val photo = if (isGroup) chat.thread.label else chat.contact.locale
        b.root.setOnClickListener {
            listener.openChat(name, userId, number, threadId, chat.contact.token, blocked, isGroup,
                photo, members, "")
        }
        b.displayPic.setOnClickListener {
            listener.openProfile(photo, name, userId, number, threadId, chat.contact.token, blocked, isGroup,
                chat.contact.country, members, "")
        }
    }

    /** The last message as the list shows it: the plain text of a text message, else its kind. */
    private fun lastMessage(chat: Chat): String {
        val m = chat.message
        // Media kinds map to fixed labels; any other message is formatted from its text fields,
        // and if formatting throws, the raw orderNumber is shown instead, or nothing when that is
        // null.
        return when (m.couponCode) {
            "IMAGE" -> "Photo"
            "VIDEO" -> "Video"
            "AUDIO" -> "Audio"
            "DOCUMENT" -> "Document"
            else -> try {
                MessageTextFormatter.format(m.warehouse, m.comment, m.orderNumber).orEmpty()
            } catch (e: Exception) {
                m.orderNumber.orEmpty()
            }
        }
    }
}
