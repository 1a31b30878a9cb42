package listeners;

import android.widget.CheckBox;
import android.widget.ProgressBar;

import java.util.List;

import app.chat.ChatUser;
import app.model.ForwardMessageListModel;
import app.model.ProfileSummary;
import app.model.ProfileWithFlag;

/**
 * Callbacks from the list adapters to the screen that shows them. BaseActivity and BaseFragment
 * implement every member with an empty body; a screen overrides the ones its adapters call.
 */
public interface ChatActionListener {

    /** ChatAdapter: a quoted message was tapped; the list scrolls to the original. */
    void scrollToPosition(int position);

    /** SwipeRevealCallback: the swipe button of the row at this position was tapped. */
    void a0(int position);

    /** CountryAdapter: "+code", the number length and the name of the chosen country. */
    void onCountrySelected(String countryCode, String countryCodeLength, String countryName);

    /** ChatAdapter: a message of a blocked chat was tapped. */
    void onBlockedMessageClicked(String threadId, String messageId);

    /** HashtagParticipantAdapter: a participant was picked for an @mention. */
    void onParticipantClick(String userId, String userName);

    /** BlockUserAdapter: unblock the user shown at this position. */
    void onUnblockClick(String userId, int position);

    /** ContactsAdapter, CallContactsAdapter: the contact's options (photo, name, id, number, ...). */
    void openProfile(String profilePhoto, String name, String receiverId, String number, String notificationId,
                     String about, Boolean blockStatus, Boolean isGroup, String lastSeen,
                     List<ChatUser> arrayusers, String publicKey);

    /** ContactsAdapter: open the chat with this contact. */
    void openChat(String name, String receiverId, String number, String notificationId, String about,
                  Boolean blockStatus, Boolean isGroup, String lastSeen, List<ChatUser> arrayusers,
                  String publicKey);

    /** GroupParticipantsAdapter: a participant row was tapped (user id, name, admin flag). */
    void onParticipantSelected(String userId, String name, Boolean isAdmin);

    /** CallContactsAdapter, CallLogAdapter: the call button of a row (call type "Audio"/"Video"). */
    void startCall(String name, String number, String callType, String userId, Boolean isGroup, String image);

    /** CallLogAdapter: delete this call-log entry. */
    void onCallLogDelete(String title, long timestamp);

    /** SettingsAdapter: the string resource of the tapped setting. */
    void onSettingSelected(Integer setting);

    /** AddGroupUserAdapter: users added to the selection. */
    void onUsersSelected(List<ProfileWithFlag> addedUserList);

    /** AddGroupUserAdapter: users taken out of the selection. */
    void onUserUnselected(List<ProfileWithFlag> removedUserList);

    /** GroupAdapter: the selection after users were added. */
    void onSelectedGroupsChanged(List<ProfileSummary> addedUserList);

    /** SelectedUserAdapter, GroupAdapter: users taken out of the selection. */
    void onUsersDeselected(List<ProfileSummary> removedUserList);

    /** ChatAdapter: long press on a message (its fields, position, sender and the row's check box). */
    void onForwardMessage(String messageId, String forwardCode, String content, String type, String messageValue,
                          String sskValue, int position, String senderId, CheckBox checkItem);

    /** ChatAdapter: the forward selection changed. */
    void onSelectionChanged(int selectedCount, boolean isForwardMode, String action,
                            List<ForwardMessageListModel> addForwardMessage);

    /** ChatAdapter: fetch the media of a message, showing progress on the row's bars. */
    void downloadMedia(String threadId, String messageId, String senderId, int position,
                       ProgressBar mediaProgress, ProgressBar mediaVideoProgress);
}
