/*
 * Turns model objects into the org.json payloads sent over the socket for group, message, typing,
 * block and call events. Every builder is static, creates a fresh JSONObject, and copies getter
 * values into fixed keys in a set order. Some getter values are wrapped in a JSONArray. No state
 * is shared between calls. A JSONException is caught and printed, so the partly filled object is
 * still returned; a null argument is not caught.
 */
package app.socket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model2.ChatRoomInfo;
import app.model2.ContactCard;
import app.model2.Credentials;
import app.model2.GroupInfo;
import app.model2.MediaAttachment;
import app.model2.AudioClip;
import app.model2.SearchQuery;
import app.model2.LoginRequest;
import app.model2.ProductListing;
import app.model2.OrderRequest;
import app.model2.UserAccount;
import app.model2.ShippingInfo;
import app.model2.EventDetails;
import app.model2.MessageStatus;
import app.model2.MessageInfo;
import app.model2.ProfileUpdate;
import app.model2.RequestAnswerCall;
import app.model2.UserProfile;

public final class SocketPayloadBuilder {

    /**
     * Single shared instance; the private constructor allows no other, and every member is static,
     * so it holds no state.
     */
    public static final SocketPayloadBuilder INSTANCE = new SocketPayloadBuilder();

    /**
     * Builds three keys: sender_id, status, and receivers as a JSONArray from getFilters.
     * org.json's put with a null value removes the key rather than storing null, so a null
     * getSortOrder leaves status absent.
     */
    public static JSONObject buildRequestOnlineBroadcaster(final SearchQuery message) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("sender_id", message.getQuery());
            jSONObject.put("status", message.getSortOrder());
            jSONObject.put("receivers", new JSONArray(message.getFilters()));
        } catch (JSONException e2) {
            // Printing and falling through means a failed put ends the try early, for example one
            // given a NaN or infinite double. Keys put before it stay, and the later ones are
            // missing.
            e2.printStackTrace();
        }
        // Never null; after a failure this is the partly filled object.
        return jSONObject;
    }

    /**
     * Builds six keys, and users is the only array. Unlike buildUpdateGroup there is no thread_id,
     * and this put order decides which keys survive a failed put.
     */
    public static JSONObject buildCreateGroup(final ContactCard message) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("message_id", message.getFirstName());
            jSONObject.put("users", new JSONArray(message.getPhones()));
            jSONObject.put("sender_id", message.getLastName());
            jSONObject.put("phone_number", message.getZipCode());
            jSONObject.put("group_name", message.getStreet());
            jSONObject.put("group_profile_pic", message.getCity());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * Uses the same four-key shape as the three builders after it: message_id, sender_id, the
     * users array, then thread_id. Only the source type and getters differ.
     */
    public static JSONObject buildAddGroupParticipants(final MessageInfo message) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("message_id", message.getMessageId());
            jSONObject.put("sender_id", message.getSenderName());
            // users goes in before thread_id, so a failure on thread_id still leaves the user list
            // in the payload.
            jSONObject.put("users", new JSONArray(message.getAttachmentUrls()));
            jSONObject.put("thread_id", message.getText());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * Builds four keys in the same order as buildAddGroupParticipants, with users taken from
     * getTags.
     */
    public static JSONObject buildLeaveUser(final MediaAttachment message) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("message_id", message.getMediaId());
            jSONObject.put("sender_id", message.getMimeType());
            jSONObject.put("users", new JSONArray(message.getTags()));
            jSONObject.put("thread_id", message.getCaption());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * thread_id takes getDuration as returned, with no conversion, so its JSON type follows that
     * getter's type.
     */
    public static JSONObject buildMakeAdmin(final AudioClip message) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("message_id", message.getClipId());
            jSONObject.put("sender_id", message.getTitle());
            jSONObject.put("users", new JSONArray(message.getKeywords()));
            jSONObject.put("thread_id", message.getDuration());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * If getPrice yields a NaN or infinite double, the last put throws and only thread_id is
     * missing.
     */
    public static JSONObject buildRemoveAdminGroup(final ProductListing message) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("message_id", message.getProductId());
            jSONObject.put("sender_id", message.getProductName());
            jSONObject.put("users", new JSONArray(message.getImageUrls()));
            jSONObject.put("thread_id", message.getPrice());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * Builds four keys in the shared participant and admin order, with users from getItemIds and
     * thread_id from getNotes.
     */
    public static JSONObject buildRemoveUserFromGroup(final OrderRequest message) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("message_id", message.getOrderId());
            jSONObject.put("sender_id", message.getCustomerName());
            jSONObject.put("users", new JSONArray(message.getItemIds()));
            jSONObject.put("thread_id", message.getNotes());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * Builds six scalar keys and no array. Unlike buildCreateGroup it carries thread_id, written
     * last, so any failed put drops it.
     */
    public static JSONObject buildUpdateGroup(final UserProfile message) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("message_id", message.getFirstName());
            jSONObject.put("sender_id", message.getLastName());
            jSONObject.put("group_name", message.getMiddleName());
            jSONObject.put("phone_number", message.getGender());
            jSONObject.put("group_profile_pic", message.getNickname());
            jSONObject.put("thread_id", message.getBirthDate());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private  SocketPayloadBuilder() {
        /* empty constructor to prevent instantiate on this class*/
    }

    /**
     * The largest payload: seventeen keys put in a fixed order, with receivers the only array.
     * currentPublicKey, nextPublicKey and SSK are copied unchanged from getTheme, getLanguage and
     * getTimezone; nothing here derives or transforms a value.
     */
    public static JSONObject buildMessage(final UserAccount message) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("message_id", message.getUserId());
            jSONObject.put("is_group", message.getNotificationsEnabled());
            jSONObject.put("receivers", new JSONArray(message.getHobbies()));
            jSONObject.put("is_thread_created", message.getSoundEnabled());
            jSONObject.put("thread_id", message.getDisplayName());
            jSONObject.put("sender_id", message.getAvatarUrl());
            jSONObject.put("content", message.getLocation());
            jSONObject.put("reply_of", message.getStatusMessage());
            jSONObject.put("caption", message.getNickname());
            jSONObject.put("type", message.getEmail());
            jSONObject.put("currentPublicKey", message.getTheme());
            jSONObject.put("nextPublicKey", message.getLanguage());
            // If this put throws, SSK and every key after it, down to isEdited, are left out.
            jSONObject.put("SSK", message.getTimezone());
            jSONObject.put("messageValue", message.getCountryCode());
            jSONObject.put("environment", message.getPremium());
            jSONObject.put("thumbnail", message.getPhoneNumber());
            jSONObject.put("isEdited", message.getAutoUpdate());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * receivers goes last, so any failed put drops it.
     */
    public static JSONObject buildDeleteMessage(final GroupInfo message) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("message_id", message.getGroupId());
            jSONObject.put("thread_id", message.getGroupName());
            jSONObject.put("sender_id", message.getDescription());
            jSONObject.put("receivers", new JSONArray(message.getMemberList()));
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * message_ids holds the single getRoomId value, not an array; receivers is the only JSONArray,
     * followed by thread_id.
     */
    public static JSONObject buildMessageStatus(final ChatRoomInfo message) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("message_ids", message.getRoomId());
            jSONObject.put("status", message.getRoomName());
            jSONObject.put("sender_id", message.getRoomType());
            jSONObject.put("receivers", new JSONArray(message.getMemberIds()));
            jSONObject.put("thread_id", message.getCreatedAt());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * is_typing comes first, from getRead, and receivers is put last.
     */
    public static JSONObject buildTypingStatus(final MessageStatus message) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("is_typing", message.getRead());
            jSONObject.put("sender_id", message.getDeliveredAt());
            jSONObject.put("thread_id", message.getReadAt());
            jSONObject.put("receivers", new JSONArray(message.getRecipients()));
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * unblock, from isVerified, is the last key, so a failed earlier put also leaves it out.
     */
    public static JSONObject buildBlockUser(final ProfileUpdate message) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("thread_id", message.getStatus());
            jSONObject.put("block_user", message.getUserName());
            jSONObject.put("sender_id", message.getAvatarUrl());
            jSONObject.put("receivers", new JSONArray(message.getTags()));
            jSONObject.put("unblock", message.isVerified());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * The smallest payload: only receiver_id and sender_id, with no array.
     */
    public static JSONObject buildReceiverUpdate(final Credentials message) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("receiver_id", message.getUsername());
            jSONObject.put("sender_id", message.getPassword());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * Builds nine keys, with receivers the only array; environment comes from getAllDay and
     * callMode from getLocation.
     */
    public static JSONObject buildMakeCall(final EventDetails message) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("type", message.getEventId());
            jSONObject.put("receivers", new JSONArray(message.getAttendees()));
            jSONObject.put("thread_id", message.getEventTitle());
            jSONObject.put("caller_id", message.getStartTime());
            jSONObject.put("sender_id", message.getEndTime());
            jSONObject.put("callMode", message.getLocation());
            jSONObject.put("environment", message.getAllDay());
            jSONObject.put("phone_number", message.getRecurrenceRule());
            jSONObject.put("profile_image", message.getReminder());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * Builds four scalar keys and no receivers array, unlike the make-call and end-call builders.
     */
    public static JSONObject buildRejectCall(final LoginRequest message) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("type", message.getDeviceId());
            jSONObject.put("thread_id", message.getEmail());
            jSONObject.put("sender_id", message.getDeviceName());
            jSONObject.put("caller_id", message.getPassword());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * Builds seven keys; isMute comes from getDefault and receivers from getAddressTags.
     */
    public static JSONObject buildEndCall(final ShippingInfo message) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("type", message.getRecipientName());
            jSONObject.put("receivers", new JSONArray(message.getAddressTags()));
            jSONObject.put("thread_id", message.getStreet());
            jSONObject.put("sender_id", message.getCity());
            jSONObject.put("isMute", message.getDefault());
            jSONObject.put("callMode", message.getPostalCode());
            jSONObject.put("phone_number", message.getCountry());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * Builds five scalar keys whose getters match the key names; callMode is last, so any failed
     * put drops it.
     */
    public static JSONObject buildAnswerCall(final RequestAnswerCall message) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("type", message.getCallType());
            jSONObject.put("thread_id", message.getThreadId());
            jSONObject.put("caller_id", message.getCallerId());
            jSONObject.put("sender_id", message.getSenderId());
            jSONObject.put("callMode", message.getCallMode());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return jSONObject;
    }
}
