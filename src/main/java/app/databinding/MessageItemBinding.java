/*
 * Wraps one adapter_chat_item row in typed references to its 87 child views under a LinearLayout
 * root: 33 TextViews, 30 ImageViews, 19 LinearLayouts, 4 ProgressBars and a CheckBox. By name they
 * form parallel sender and receiver groups for text, media, video, audio, document and reply
 * content, plus date, system-message and selection views. Both inflate overloads end in bind. bind
 * resolves every id in one long labeled block and throws NullPointerException naming the first id
 * not found, so the layout must contain all 87 views for binding to succeed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvador.vaves.R;

/** View binding of R.layout.adapter_chat_item: the views the code looks up, by id. */
public final class MessageItemBinding implements ViewBinding {
    /**
     * The row's root, which bind casts to LinearLayout; getRoot hands it to whoever places the
     * row.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only CheckBox in the row, found under R.id.checkItem. It sorts first in the lookup
     * order, so it is checked before any other view.
     */
    @NonNull
    public final CheckBox checkItem;

    /**
     * A TextView from R.id.dateText with no side prefix; layoutDate is a separate LinearLayout
     * field with its own lookup.
     */
    @NonNull
    public final TextView dateText;

    /**
     * Typed as ProgressBar, not ImageView, despite its iv prefix, so code that calls ImageView
     * methods on it will not compile.
     */
    @NonNull
    public final ProgressBar ivMediaProgress;

    /**
     * First of thirteen receiver-side ImageViews, all required. The receiver side has no Status
     * images, while the sender side has five.
     */
    @NonNull
    public final ImageView ivReceiverAudioForward;

    /**
     * ivReceiverAudioIcon matches ivSenderAudioIcon; the audio Icon exists on both sides, while a
     * doc Icon exists only as ivSenderDocIcon.
     */
    @NonNull
    public final ImageView ivReceiverAudioIcon;

    /**
     * The receiver document block has a download image and a forward image but no icon image. The
     * sender side has ivSenderDocIcon and ivSenderDocStatus instead, and no doc download image.
     */
    @NonNull
    public final ImageView ivReceiverDocDownload;

    @NonNull
    public final ImageView ivReceiverDocForward;

    /**
     * ivReceiverImage and ivReceiverImageDownload pair with ivSenderImage and
     * ivSenderImageDownload, so both sides expose the same two image views.
     */
    @NonNull
    public final ImageView ivReceiverImage;

    @NonNull
    public final ImageView ivReceiverImageDownload;

    /**
     * With ivReceiverAudioForward and ivReceiverDocForward, this makes three Forward images on
     * this side, matched one for one by the sender side's three.
     */
    @NonNull
    public final ImageView ivReceiverMediaForward;

    /**
     * Replies on this side hold an image and a video ImageView, matched by ivSenderReplyImage and
     * ivSenderReplyVideo.
     */
    @NonNull
    public final ImageView ivReceiverReplyImage;

    @NonNull
    public final ImageView ivReceiverReplyVideo;

    /**
     * The receiver video group has download, placeholder, play and thumb images; the sender video
     * group has download, play and thumb only.
     */
    @NonNull
    public final ImageView ivReceiverVideoDownload;

    /**
     * Has no sender-side counterpart. It is the only Placeholder view in the binding, so sender
     * video code has no equivalent field to reference.
     */
    @NonNull
    public final ImageView ivReceiverVideoPlaceholder;

    @NonNull
    public final ImageView ivReceiverVideoPlay;

    @NonNull
    public final ImageView ivReceiverVideoThumb;

    /**
     * Start of the seventeen sender-side ImageViews, four more than the receiver side, mostly from
     * the five Status fields the receiver side lacks.
     */
    @NonNull
    public final ImageView ivSenderAudioForward;

    /**
     * Sender audio has icon, forward and status images; the receiver side has icon and forward
     * only.
     */
    @NonNull
    public final ImageView ivSenderAudioIcon;

    /**
     * One of five Status ImageViews (audio, doc, media, reply, text), each found only on the
     * sender side.
     */
    @NonNull
    public final ImageView ivSenderAudioStatus;

    @NonNull
    public final ImageView ivSenderDocForward;

    /**
     * The only DocIcon field in the binding; there is no ivSenderDocDownload, whereas the receiver
     * side has ivReceiverDocDownload.
     */
    @NonNull
    public final ImageView ivSenderDocIcon;

    @NonNull
    public final ImageView ivSenderDocStatus;

    /**
     * The sender side has Download images for images and videos but not for documents.
     */
    @NonNull
    public final ImageView ivSenderImage;

    @NonNull
    public final ImageView ivSenderImageDownload;

    @NonNull
    public final ImageView ivSenderMediaForward;

    @NonNull
    public final ImageView ivSenderMediaStatus;

    @NonNull
    public final ImageView ivSenderReplyImage;

    @NonNull
    public final ImageView ivSenderReplyStatus;

    @NonNull
    public final ImageView ivSenderReplyVideo;

    @NonNull
    public final ImageView ivSenderTextStatus;

    @NonNull
    public final ImageView ivSenderVideoDownload;

    @NonNull
    public final ImageView ivSenderVideoPlay;

    @NonNull
    public final ImageView ivSenderVideoThumb;

    /**
     * Another ProgressBar with an iv prefix, like ivMediaProgress; the binding holds four
     * ProgressBars in all.
     */
    @NonNull
    public final ProgressBar ivVideoProgress;

    /**
     * First of nineteen LinearLayout fields: layoutDate, nine receiver containers, eight sender
     * containers and layoutSystemMessage.
     */
    @NonNull
    public final LinearLayout layoutDate;

    /**
     * The outer receiver container by name. The eight layoutReceiver fields after it are separate
     * lookups, and bind does not check that they sit inside it.
     */
    @NonNull
    public final LinearLayout layoutReceiver;

    /**
     * Receiver containers cover audio, audio play, doc, media, reply, reply video, text and video,
     * and each is a separate required LinearLayout.
     */
    @NonNull
    public final LinearLayout layoutReceiverAudio;

    /**
     * layoutReceiverAudioPlay has no sender twin, so the receiver side has nine containers and the
     * sender side eight.
     */
    @NonNull
    public final LinearLayout layoutReceiverAudioPlay;

    @NonNull
    public final LinearLayout layoutReceiverDoc;

    @NonNull
    public final LinearLayout layoutReceiverMedia;

    @NonNull
    public final LinearLayout layoutReceiverReply;

    /**
     * Both sides have a ReplyVideo container next to their Reply container, so each side has two
     * reply-related LinearLayouts.
     */
    @NonNull
    public final LinearLayout layoutReceiverReplyVideo;

    @NonNull
    public final LinearLayout layoutReceiverText;

    @NonNull
    public final LinearLayout layoutReceiverVideo;

    /**
     * The outer sender container by name. Like layoutReceiver, it is found anywhere under the
     * root, not through its own children.
     */
    @NonNull
    public final LinearLayout layoutSender;

    /**
     * Sender containers cover audio, doc, media, reply, reply video, text and video; the
     * receiver's audio-play container has no equivalent here.
     */
    @NonNull
    public final LinearLayout layoutSenderAudio;

    @NonNull
    public final LinearLayout layoutSenderDoc;

    @NonNull
    public final LinearLayout layoutSenderMedia;

    @NonNull
    public final LinearLayout layoutSenderReply;

    @NonNull
    public final LinearLayout layoutSenderReplyVideo;

    @NonNull
    public final LinearLayout layoutSenderText;

    @NonNull
    public final LinearLayout layoutSenderVideo;

    /**
     * The system-message LinearLayout, paired by name with tvSystemMessage.
     */
    @NonNull
    public final LinearLayout layoutSystemMessage;

    /**
     * mediaProgress and mediavideoProgress are ProgressBars without a side prefix, unlike the
     * receiver and sender groups.
     */
    @NonNull
    public final ProgressBar mediaProgress;

    /**
     * Spelled with a lower-case v. It is a ProgressBar distinct from ivVideoProgress, and the four
     * ProgressBars use four separate ids.
     */
    @NonNull
    public final ProgressBar mediavideoProgress;

    /**
     * First of seventeen receiver TextViews. The sender side has fourteen, so code written for one
     * side cannot assume a matching field on the other.
     */
    @NonNull
    public final TextView tvReceiverAudioName;

    @NonNull
    public final TextView tvReceiverAudioTime;

    /**
     * tvReceiverCaption and tvReceiverDocCaption are two caption TextViews on this side, mirrored
     * by tvSenderCaption and tvSenderDocCaption.
     */
    @NonNull
    public final TextView tvReceiverCaption;

    @NonNull
    public final TextView tvReceiverDocCaption;

    /**
     * The receiver side has GroupName TextViews for documents and images; the sender side has one
     * only for replies (tvSenderReplyGroupName).
     */
    @NonNull
    public final TextView tvReceiverDocGroupName;

    @NonNull
    public final TextView tvReceiverDocName;

    @NonNull
    public final TextView tvReceiverDocTime;

    @NonNull
    public final TextView tvReceiverImageGroupName;

    /**
     * Time TextViews on this side cover audio, doc, media, reply and text (five), matching the
     * sender side's five Time fields.
     */
    @NonNull
    public final TextView tvReceiverMediaTime;

    /**
     * tvReceiverMessage and tvReceiverReplyMessage are separate TextViews, as are their sender
     * twins tvSenderMessage and tvSenderReplyMessage.
     */
    @NonNull
    public final TextView tvReceiverMessage;

    @NonNull
    public final TextView tvReceiverReplyMessage;

    @NonNull
    public final TextView tvReceiverReplyParent;

    /**
     * Both sides have ReplyParent and ReplyParentName TextViews; the receiver side adds
     * tvReceiverReplyUserName, which the sender side lacks.
     */
    @NonNull
    public final TextView tvReceiverReplyParentName;

    @NonNull
    public final TextView tvReceiverReplyTime;

    @NonNull
    public final TextView tvReceiverReplyUserName;

    @NonNull
    public final TextView tvReceiverTextTime;

    /**
     * Spelled with a lower-case u after Receiver; the field, the constructor parameter and
     * R.id.tvReceiveruserName all use that exact spelling.
     */
    @NonNull
    public final TextView tvReceiveruserName;

    /**
     * First of fourteen sender TextViews, running from tvSenderAudioName to tvSenderTextTime in
     * the ASCII order of their ids.
     */
    @NonNull
    public final TextView tvSenderAudioName;

    @NonNull
    public final TextView tvSenderAudioTime;

    @NonNull
    public final TextView tvSenderCaption;

    @NonNull
    public final TextView tvSenderDocCaption;

    @NonNull
    public final TextView tvSenderDocName;

    @NonNull
    public final TextView tvSenderDocTime;

    @NonNull
    public final TextView tvSenderMediaTime;

    @NonNull
    public final TextView tvSenderMessage;

    /**
     * The only GroupName TextView on the sender side; the receiver side has two,
     * tvReceiverDocGroupName and tvReceiverImageGroupName.
     */
    @NonNull
    public final TextView tvSenderReplyGroupName;

    @NonNull
    public final TextView tvSenderReplyMessage;

    @NonNull
    public final TextView tvSenderReplyParent;

    @NonNull
    public final TextView tvSenderReplyParentName;

    @NonNull
    public final TextView tvSenderReplyTime;

    @NonNull
    public final TextView tvSenderTextTime;

    /**
     * Last field, last constructor parameter and last lookup in bind, so it is reported as missing
     * only when every earlier view was found.
     */
    @NonNull
    public final TextView tvSystemMessage;

    /**
     * Private and reached only from bind's return. Its 88 parameters (root plus 87 views) must
     * keep the same order as that call's arguments. Many neighbours share a type, so swapping,
     * say, two TextViews would still compile but wire the wrong views.
     */
    private MessageItemBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox checkItem,
            @NonNull TextView dateText,
            @NonNull ProgressBar ivMediaProgress,
            @NonNull ImageView ivReceiverAudioForward,
            @NonNull ImageView ivReceiverAudioIcon,
            @NonNull ImageView ivReceiverDocDownload,
            @NonNull ImageView ivReceiverDocForward,
            @NonNull ImageView ivReceiverImage,
            @NonNull ImageView ivReceiverImageDownload,
            @NonNull ImageView ivReceiverMediaForward,
            @NonNull ImageView ivReceiverReplyImage,
            @NonNull ImageView ivReceiverReplyVideo,
            @NonNull ImageView ivReceiverVideoDownload,
            @NonNull ImageView ivReceiverVideoPlaceholder,
            @NonNull ImageView ivReceiverVideoPlay,
            @NonNull ImageView ivReceiverVideoThumb,
            @NonNull ImageView ivSenderAudioForward,
            @NonNull ImageView ivSenderAudioIcon,
            @NonNull ImageView ivSenderAudioStatus,
            @NonNull ImageView ivSenderDocForward,
            @NonNull ImageView ivSenderDocIcon,
            @NonNull ImageView ivSenderDocStatus,
            @NonNull ImageView ivSenderImage,
            @NonNull ImageView ivSenderImageDownload,
            @NonNull ImageView ivSenderMediaForward,
            @NonNull ImageView ivSenderMediaStatus,
            @NonNull ImageView ivSenderReplyImage,
            @NonNull ImageView ivSenderReplyStatus,
            @NonNull ImageView ivSenderReplyVideo,
            @NonNull ImageView ivSenderTextStatus,
            @NonNull ImageView ivSenderVideoDownload,
            @NonNull ImageView ivSenderVideoPlay,
            @NonNull ImageView ivSenderVideoThumb,
            @NonNull ProgressBar ivVideoProgress,
            @NonNull LinearLayout layoutDate,
            @NonNull LinearLayout layoutReceiver,
            @NonNull LinearLayout layoutReceiverAudio,
            @NonNull LinearLayout layoutReceiverAudioPlay,
            @NonNull LinearLayout layoutReceiverDoc,
            @NonNull LinearLayout layoutReceiverMedia,
            @NonNull LinearLayout layoutReceiverReply,
            @NonNull LinearLayout layoutReceiverReplyVideo,
            @NonNull LinearLayout layoutReceiverText,
            @NonNull LinearLayout layoutReceiverVideo,
            @NonNull LinearLayout layoutSender,
            @NonNull LinearLayout layoutSenderAudio,
            @NonNull LinearLayout layoutSenderDoc,
            @NonNull LinearLayout layoutSenderMedia,
            @NonNull LinearLayout layoutSenderReply,
            @NonNull LinearLayout layoutSenderReplyVideo,
            @NonNull LinearLayout layoutSenderText,
            @NonNull LinearLayout layoutSenderVideo,
            @NonNull LinearLayout layoutSystemMessage,
            @NonNull ProgressBar mediaProgress,
            @NonNull ProgressBar mediavideoProgress,
            @NonNull TextView tvReceiverAudioName,
            @NonNull TextView tvReceiverAudioTime,
            @NonNull TextView tvReceiverCaption,
            @NonNull TextView tvReceiverDocCaption,
            @NonNull TextView tvReceiverDocGroupName,
            @NonNull TextView tvReceiverDocName,
            @NonNull TextView tvReceiverDocTime,
            @NonNull TextView tvReceiverImageGroupName,
            @NonNull TextView tvReceiverMediaTime,
            @NonNull TextView tvReceiverMessage,
            @NonNull TextView tvReceiverReplyMessage,
            @NonNull TextView tvReceiverReplyParent,
            @NonNull TextView tvReceiverReplyParentName,
            @NonNull TextView tvReceiverReplyTime,
            @NonNull TextView tvReceiverReplyUserName,
            @NonNull TextView tvReceiverTextTime,
            @NonNull TextView tvReceiveruserName,
            @NonNull TextView tvSenderAudioName,
            @NonNull TextView tvSenderAudioTime,
            @NonNull TextView tvSenderCaption,
            @NonNull TextView tvSenderDocCaption,
            @NonNull TextView tvSenderDocName,
            @NonNull TextView tvSenderDocTime,
            @NonNull TextView tvSenderMediaTime,
            @NonNull TextView tvSenderMessage,
            @NonNull TextView tvSenderReplyGroupName,
            @NonNull TextView tvSenderReplyMessage,
            @NonNull TextView tvSenderReplyParent,
            @NonNull TextView tvSenderReplyParentName,
            @NonNull TextView tvSenderReplyTime,
            @NonNull TextView tvSenderTextTime,
            @NonNull TextView tvSystemMessage) {
        // Each of the 87 final fields plus the root must be assigned exactly once here, because
        // Java rejects a constructor that leaves a final field unset; bind has already ruled out
        // null values.
        this.rootView = rootView;
        this.checkItem = checkItem;
        this.dateText = dateText;
        this.ivMediaProgress = ivMediaProgress;
        this.ivReceiverAudioForward = ivReceiverAudioForward;
        this.ivReceiverAudioIcon = ivReceiverAudioIcon;
        this.ivReceiverDocDownload = ivReceiverDocDownload;
        this.ivReceiverDocForward = ivReceiverDocForward;
        this.ivReceiverImage = ivReceiverImage;
        this.ivReceiverImageDownload = ivReceiverImageDownload;
        this.ivReceiverMediaForward = ivReceiverMediaForward;
        this.ivReceiverReplyImage = ivReceiverReplyImage;
        this.ivReceiverReplyVideo = ivReceiverReplyVideo;
        this.ivReceiverVideoDownload = ivReceiverVideoDownload;
        this.ivReceiverVideoPlaceholder = ivReceiverVideoPlaceholder;
        this.ivReceiverVideoPlay = ivReceiverVideoPlay;
        this.ivReceiverVideoThumb = ivReceiverVideoThumb;
        this.ivSenderAudioForward = ivSenderAudioForward;
        this.ivSenderAudioIcon = ivSenderAudioIcon;
        this.ivSenderAudioStatus = ivSenderAudioStatus;
        this.ivSenderDocForward = ivSenderDocForward;
        this.ivSenderDocIcon = ivSenderDocIcon;
        this.ivSenderDocStatus = ivSenderDocStatus;
        this.ivSenderImage = ivSenderImage;
        this.ivSenderImageDownload = ivSenderImageDownload;
        this.ivSenderMediaForward = ivSenderMediaForward;
        this.ivSenderMediaStatus = ivSenderMediaStatus;
        this.ivSenderReplyImage = ivSenderReplyImage;
        this.ivSenderReplyStatus = ivSenderReplyStatus;
        this.ivSenderReplyVideo = ivSenderReplyVideo;
        this.ivSenderTextStatus = ivSenderTextStatus;
        this.ivSenderVideoDownload = ivSenderVideoDownload;
        this.ivSenderVideoPlay = ivSenderVideoPlay;
        this.ivSenderVideoThumb = ivSenderVideoThumb;
        this.ivVideoProgress = ivVideoProgress;
        this.layoutDate = layoutDate;
        this.layoutReceiver = layoutReceiver;
        this.layoutReceiverAudio = layoutReceiverAudio;
        this.layoutReceiverAudioPlay = layoutReceiverAudioPlay;
        this.layoutReceiverDoc = layoutReceiverDoc;
        this.layoutReceiverMedia = layoutReceiverMedia;
        this.layoutReceiverReply = layoutReceiverReply;
        this.layoutReceiverReplyVideo = layoutReceiverReplyVideo;
        this.layoutReceiverText = layoutReceiverText;
        this.layoutReceiverVideo = layoutReceiverVideo;
        this.layoutSender = layoutSender;
        this.layoutSenderAudio = layoutSenderAudio;
        this.layoutSenderDoc = layoutSenderDoc;
        this.layoutSenderMedia = layoutSenderMedia;
        this.layoutSenderReply = layoutSenderReply;
        this.layoutSenderReplyVideo = layoutSenderReplyVideo;
        this.layoutSenderText = layoutSenderText;
        this.layoutSenderVideo = layoutSenderVideo;
        this.layoutSystemMessage = layoutSystemMessage;
        this.mediaProgress = mediaProgress;
        this.mediavideoProgress = mediavideoProgress;
        this.tvReceiverAudioName = tvReceiverAudioName;
        this.tvReceiverAudioTime = tvReceiverAudioTime;
        this.tvReceiverCaption = tvReceiverCaption;
        this.tvReceiverDocCaption = tvReceiverDocCaption;
        this.tvReceiverDocGroupName = tvReceiverDocGroupName;
        this.tvReceiverDocName = tvReceiverDocName;
        this.tvReceiverDocTime = tvReceiverDocTime;
        this.tvReceiverImageGroupName = tvReceiverImageGroupName;
        this.tvReceiverMediaTime = tvReceiverMediaTime;
        this.tvReceiverMessage = tvReceiverMessage;
        this.tvReceiverReplyMessage = tvReceiverReplyMessage;
        this.tvReceiverReplyParent = tvReceiverReplyParent;
        this.tvReceiverReplyParentName = tvReceiverReplyParentName;
        this.tvReceiverReplyTime = tvReceiverReplyTime;
        this.tvReceiverReplyUserName = tvReceiverReplyUserName;
        this.tvReceiverTextTime = tvReceiverTextTime;
        this.tvReceiveruserName = tvReceiveruserName;
        this.tvSenderAudioName = tvSenderAudioName;
        this.tvSenderAudioTime = tvSenderAudioTime;
        this.tvSenderCaption = tvSenderCaption;
        this.tvSenderDocCaption = tvSenderDocCaption;
        this.tvSenderDocName = tvSenderDocName;
        this.tvSenderDocTime = tvSenderDocTime;
        this.tvSenderMediaTime = tvSenderMediaTime;
        this.tvSenderMessage = tvSenderMessage;
        this.tvSenderReplyGroupName = tvSenderReplyGroupName;
        this.tvSenderReplyMessage = tvSenderReplyMessage;
        this.tvSenderReplyParent = tvSenderReplyParent;
        this.tvSenderReplyParentName = tvSenderReplyParentName;
        this.tvSenderReplyTime = tvSenderReplyTime;
        this.tvSenderTextTime = tvSenderTextTime;
        this.tvSystemMessage = tvSystemMessage;
    }

    /**
     * Returns the LinearLayout root fixed at construction; it never changes for the life of the
     * binding.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with a null parent and no attach; the returned root is detached and has
     * no layout params derived from a parent.
     */
    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params from it without
        // attaching; attaching, if asked, is done by addView below.
        View root = inflater.inflate(R.layout.adapter_chat_item, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException; with false, the root is returned unattached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageItemBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress; after a break it identifies the first missing
        // view for the message below.
        int id;
        // Labeled block: every failed lookup breaks out of it to the error path. Only when all 87
        // lookups succeed does control reach the constructor call.
        missingId: {
            // Lookups run in ASCII order of the id names, upper case before lower case, so a
            // layout missing both checkItem and tvSystemMessage reports checkItem.
            id = R.id.checkItem;
            // findChildViewById searches the root's descendants for the id and returns null if
            // none matches. Each of the 87 calls starts a fresh search from the root's children.
            CheckBox checkItem = ViewBindings.findChildViewById(rootView, id);
            if (checkItem == null) {
                break missingId;
            }

            id = R.id.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            // Assigned as a ProgressBar. If the layout gives this id to another view type, the
            // generic result is cast at this assignment and throws ClassCastException.
            id = R.id.ivMediaProgress;
            ProgressBar ivMediaProgress = ViewBindings.findChildViewById(rootView, id);
            if (ivMediaProgress == null) {
                break missingId;
            }

            // From here the thirteen receiver ImageViews are resolved, then the seventeen sender
            // ones, so a missing receiver image is reported before any sender view is tried.
            id = R.id.ivReceiverAudioForward;
            ImageView ivReceiverAudioForward = ViewBindings.findChildViewById(rootView, id);
            if (ivReceiverAudioForward == null) {
                break missingId;
            }

            id = R.id.ivReceiverAudioIcon;
            ImageView ivReceiverAudioIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivReceiverAudioIcon == null) {
                break missingId;
            }

            id = R.id.ivReceiverDocDownload;
            ImageView ivReceiverDocDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivReceiverDocDownload == null) {
                break missingId;
            }

            id = R.id.ivReceiverDocForward;
            ImageView ivReceiverDocForward = ViewBindings.findChildViewById(rootView, id);
            if (ivReceiverDocForward == null) {
                break missingId;
            }

            id = R.id.ivReceiverImage;
            ImageView ivReceiverImage = ViewBindings.findChildViewById(rootView, id);
            if (ivReceiverImage == null) {
                break missingId;
            }

            id = R.id.ivReceiverImageDownload;
            ImageView ivReceiverImageDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivReceiverImageDownload == null) {
                break missingId;
            }

            id = R.id.ivReceiverMediaForward;
            ImageView ivReceiverMediaForward = ViewBindings.findChildViewById(rootView, id);
            if (ivReceiverMediaForward == null) {
                break missingId;
            }

            id = R.id.ivReceiverReplyImage;
            ImageView ivReceiverReplyImage = ViewBindings.findChildViewById(rootView, id);
            if (ivReceiverReplyImage == null) {
                break missingId;
            }

            id = R.id.ivReceiverReplyVideo;
            ImageView ivReceiverReplyVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivReceiverReplyVideo == null) {
                break missingId;
            }

            id = R.id.ivReceiverVideoDownload;
            ImageView ivReceiverVideoDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivReceiverVideoDownload == null) {
                break missingId;
            }

            // ivReceiverVideoPlaceholder sorts before ivReceiverVideoPlay because, after the
            // shared "Pla", "c" comes before "y".
            id = R.id.ivReceiverVideoPlaceholder;
            ImageView ivReceiverVideoPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (ivReceiverVideoPlaceholder == null) {
                break missingId;
            }

            id = R.id.ivReceiverVideoPlay;
            ImageView ivReceiverVideoPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivReceiverVideoPlay == null) {
                break missingId;
            }

            id = R.id.ivReceiverVideoThumb;
            ImageView ivReceiverVideoThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivReceiverVideoThumb == null) {
                break missingId;
            }

            // Sender ImageViews begin; ivSenderAudioForward is the first of seventeen lookups that
            // end with ivSenderVideoThumb.
            id = R.id.ivSenderAudioForward;
            ImageView ivSenderAudioForward = ViewBindings.findChildViewById(rootView, id);
            if (ivSenderAudioForward == null) {
                break missingId;
            }

            id = R.id.ivSenderAudioIcon;
            ImageView ivSenderAudioIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSenderAudioIcon == null) {
                break missingId;
            }

            // The sender Status images are spread through this run by name order (AudioStatus,
            // DocStatus, MediaStatus, ReplyStatus, TextStatus) rather than grouped together.
            id = R.id.ivSenderAudioStatus;
            ImageView ivSenderAudioStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivSenderAudioStatus == null) {
                break missingId;
            }

            id = R.id.ivSenderDocForward;
            ImageView ivSenderDocForward = ViewBindings.findChildViewById(rootView, id);
            if (ivSenderDocForward == null) {
                break missingId;
            }

            id = R.id.ivSenderDocIcon;
            ImageView ivSenderDocIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSenderDocIcon == null) {
                break missingId;
            }

            id = R.id.ivSenderDocStatus;
            ImageView ivSenderDocStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivSenderDocStatus == null) {
                break missingId;
            }

            // ivSenderImage precedes ivSenderImageDownload, because a name that is a prefix of
            // another sorts first.
            id = R.id.ivSenderImage;
            ImageView ivSenderImage = ViewBindings.findChildViewById(rootView, id);
            if (ivSenderImage == null) {
                break missingId;
            }

            id = R.id.ivSenderImageDownload;
            ImageView ivSenderImageDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivSenderImageDownload == null) {
                break missingId;
            }

            id = R.id.ivSenderMediaForward;
            ImageView ivSenderMediaForward = ViewBindings.findChildViewById(rootView, id);
            if (ivSenderMediaForward == null) {
                break missingId;
            }

            id = R.id.ivSenderMediaStatus;
            ImageView ivSenderMediaStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivSenderMediaStatus == null) {
                break missingId;
            }

            id = R.id.ivSenderReplyImage;
            ImageView ivSenderReplyImage = ViewBindings.findChildViewById(rootView, id);
            if (ivSenderReplyImage == null) {
                break missingId;
            }

            id = R.id.ivSenderReplyStatus;
            ImageView ivSenderReplyStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivSenderReplyStatus == null) {
                break missingId;
            }

            id = R.id.ivSenderReplyVideo;
            ImageView ivSenderReplyVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivSenderReplyVideo == null) {
                break missingId;
            }

            id = R.id.ivSenderTextStatus;
            ImageView ivSenderTextStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivSenderTextStatus == null) {
                break missingId;
            }

            id = R.id.ivSenderVideoDownload;
            ImageView ivSenderVideoDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivSenderVideoDownload == null) {
                break missingId;
            }

            id = R.id.ivSenderVideoPlay;
            ImageView ivSenderVideoPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivSenderVideoPlay == null) {
                break missingId;
            }

            id = R.id.ivSenderVideoThumb;
            ImageView ivSenderVideoThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivSenderVideoThumb == null) {
                break missingId;
            }

            // ivVideoProgress sorts after every ivSender id, since "V" follows "S", so it is
            // checked only after all sender ImageViews.
            id = R.id.ivVideoProgress;
            ProgressBar ivVideoProgress = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoProgress == null) {
                break missingId;
            }

            // The nineteen LinearLayout lookups start here, also in name order: date, receiver
            // containers, sender containers, then layoutSystemMessage.
            id = R.id.layoutDate;
            LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
            if (layoutDate == null) {
                break missingId;
            }

            // layoutReceiver is found by its own id, like its sub-containers. bind does not check
            // which container holds which, so moving a view between containers in the layout still
            // binds.
            id = R.id.layoutReceiver;
            LinearLayout layoutReceiver = ViewBindings.findChildViewById(rootView, id);
            if (layoutReceiver == null) {
                break missingId;
            }

            id = R.id.layoutReceiverAudio;
            LinearLayout layoutReceiverAudio = ViewBindings.findChildViewById(rootView, id);
            if (layoutReceiverAudio == null) {
                break missingId;
            }

            // Receiver-only container; a layout without it fails here, even though the sender side
            // has no such id.
            id = R.id.layoutReceiverAudioPlay;
            LinearLayout layoutReceiverAudioPlay = ViewBindings.findChildViewById(rootView, id);
            if (layoutReceiverAudioPlay == null) {
                break missingId;
            }

            id = R.id.layoutReceiverDoc;
            LinearLayout layoutReceiverDoc = ViewBindings.findChildViewById(rootView, id);
            if (layoutReceiverDoc == null) {
                break missingId;
            }

            id = R.id.layoutReceiverMedia;
            LinearLayout layoutReceiverMedia = ViewBindings.findChildViewById(rootView, id);
            if (layoutReceiverMedia == null) {
                break missingId;
            }

            // layoutReceiverReply precedes layoutReceiverReplyVideo because a prefix sorts before
            // its extensions; the same holds for the sender pair.
            id = R.id.layoutReceiverReply;
            LinearLayout layoutReceiverReply = ViewBindings.findChildViewById(rootView, id);
            if (layoutReceiverReply == null) {
                break missingId;
            }

            id = R.id.layoutReceiverReplyVideo;
            LinearLayout layoutReceiverReplyVideo = ViewBindings.findChildViewById(rootView, id);
            if (layoutReceiverReplyVideo == null) {
                break missingId;
            }

            id = R.id.layoutReceiverText;
            LinearLayout layoutReceiverText = ViewBindings.findChildViewById(rootView, id);
            if (layoutReceiverText == null) {
                break missingId;
            }

            id = R.id.layoutReceiverVideo;
            LinearLayout layoutReceiverVideo = ViewBindings.findChildViewById(rootView, id);
            if (layoutReceiverVideo == null) {
                break missingId;
            }

            // Sender containers follow all receiver ones because "S" sorts after "R".
            id = R.id.layoutSender;
            LinearLayout layoutSender = ViewBindings.findChildViewById(rootView, id);
            if (layoutSender == null) {
                break missingId;
            }

            id = R.id.layoutSenderAudio;
            LinearLayout layoutSenderAudio = ViewBindings.findChildViewById(rootView, id);
            if (layoutSenderAudio == null) {
                break missingId;
            }

            id = R.id.layoutSenderDoc;
            LinearLayout layoutSenderDoc = ViewBindings.findChildViewById(rootView, id);
            if (layoutSenderDoc == null) {
                break missingId;
            }

            id = R.id.layoutSenderMedia;
            LinearLayout layoutSenderMedia = ViewBindings.findChildViewById(rootView, id);
            if (layoutSenderMedia == null) {
                break missingId;
            }

            id = R.id.layoutSenderReply;
            LinearLayout layoutSenderReply = ViewBindings.findChildViewById(rootView, id);
            if (layoutSenderReply == null) {
                break missingId;
            }

            id = R.id.layoutSenderReplyVideo;
            LinearLayout layoutSenderReplyVideo = ViewBindings.findChildViewById(rootView, id);
            if (layoutSenderReplyVideo == null) {
                break missingId;
            }

            id = R.id.layoutSenderText;
            LinearLayout layoutSenderText = ViewBindings.findChildViewById(rootView, id);
            if (layoutSenderText == null) {
                break missingId;
            }

            id = R.id.layoutSenderVideo;
            LinearLayout layoutSenderVideo = ViewBindings.findChildViewById(rootView, id);
            if (layoutSenderVideo == null) {
                break missingId;
            }

            // layoutSystemMessage sorts after layoutSenderVideo, since after "layoutS" the letter
            // "y" follows "e".
            id = R.id.layoutSystemMessage;
            LinearLayout layoutSystemMessage = ViewBindings.findChildViewById(rootView, id);
            if (layoutSystemMessage == null) {
                break missingId;
            }

            // The two unprefixed ProgressBars come next; mediaProgress precedes mediavideoProgress
            // because "P" sorts before "v".
            id = R.id.mediaProgress;
            ProgressBar mediaProgress = ViewBindings.findChildViewById(rootView, id);
            if (mediaProgress == null) {
                break missingId;
            }

            id = R.id.mediavideoProgress;
            ProgressBar mediavideoProgress = ViewBindings.findChildViewById(rootView, id);
            if (mediavideoProgress == null) {
                break missingId;
            }

            // Receiver TextViews: seventeen lookups from tvReceiverAudioName to
            // tvReceiveruserName.
            id = R.id.tvReceiverAudioName;
            TextView tvReceiverAudioName = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiverAudioName == null) {
                break missingId;
            }

            id = R.id.tvReceiverAudioTime;
            TextView tvReceiverAudioTime = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiverAudioTime == null) {
                break missingId;
            }

            id = R.id.tvReceiverCaption;
            TextView tvReceiverCaption = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiverCaption == null) {
                break missingId;
            }

            id = R.id.tvReceiverDocCaption;
            TextView tvReceiverDocCaption = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiverDocCaption == null) {
                break missingId;
            }

            id = R.id.tvReceiverDocGroupName;
            TextView tvReceiverDocGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiverDocGroupName == null) {
                break missingId;
            }

            id = R.id.tvReceiverDocName;
            TextView tvReceiverDocName = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiverDocName == null) {
                break missingId;
            }

            id = R.id.tvReceiverDocTime;
            TextView tvReceiverDocTime = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiverDocTime == null) {
                break missingId;
            }

            id = R.id.tvReceiverImageGroupName;
            TextView tvReceiverImageGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiverImageGroupName == null) {
                break missingId;
            }

            id = R.id.tvReceiverMediaTime;
            TextView tvReceiverMediaTime = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiverMediaTime == null) {
                break missingId;
            }

            id = R.id.tvReceiverMessage;
            TextView tvReceiverMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiverMessage == null) {
                break missingId;
            }

            id = R.id.tvReceiverReplyMessage;
            TextView tvReceiverReplyMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiverReplyMessage == null) {
                break missingId;
            }

            id = R.id.tvReceiverReplyParent;
            TextView tvReceiverReplyParent = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiverReplyParent == null) {
                break missingId;
            }

            id = R.id.tvReceiverReplyParentName;
            TextView tvReceiverReplyParentName = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiverReplyParentName == null) {
                break missingId;
            }

            id = R.id.tvReceiverReplyTime;
            TextView tvReceiverReplyTime = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiverReplyTime == null) {
                break missingId;
            }

            id = R.id.tvReceiverReplyUserName;
            TextView tvReceiverReplyUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiverReplyUserName == null) {
                break missingId;
            }

            id = R.id.tvReceiverTextTime;
            TextView tvReceiverTextTime = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiverTextTime == null) {
                break missingId;
            }

            // tvReceiveruserName comes last among the receiver TextViews, because the lower-case
            // "u" sorts after every upper-case letter.
            id = R.id.tvReceiveruserName;
            TextView tvReceiveruserName = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiveruserName == null) {
                break missingId;
            }

            // Sender TextViews: fourteen lookups, ending with tvSenderTextTime just before
            // tvSystemMessage.
            id = R.id.tvSenderAudioName;
            TextView tvSenderAudioName = ViewBindings.findChildViewById(rootView, id);
            if (tvSenderAudioName == null) {
                break missingId;
            }

            id = R.id.tvSenderAudioTime;
            TextView tvSenderAudioTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSenderAudioTime == null) {
                break missingId;
            }

            id = R.id.tvSenderCaption;
            TextView tvSenderCaption = ViewBindings.findChildViewById(rootView, id);
            if (tvSenderCaption == null) {
                break missingId;
            }

            id = R.id.tvSenderDocCaption;
            TextView tvSenderDocCaption = ViewBindings.findChildViewById(rootView, id);
            if (tvSenderDocCaption == null) {
                break missingId;
            }

            id = R.id.tvSenderDocName;
            TextView tvSenderDocName = ViewBindings.findChildViewById(rootView, id);
            if (tvSenderDocName == null) {
                break missingId;
            }

            id = R.id.tvSenderDocTime;
            TextView tvSenderDocTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSenderDocTime == null) {
                break missingId;
            }

            id = R.id.tvSenderMediaTime;
            TextView tvSenderMediaTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSenderMediaTime == null) {
                break missingId;
            }

            id = R.id.tvSenderMessage;
            TextView tvSenderMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvSenderMessage == null) {
                break missingId;
            }

            // tvSenderReplyGroupName is the only sender GroupName lookup; removing it from the
            // layout fails bind with its name in the message.
            id = R.id.tvSenderReplyGroupName;
            TextView tvSenderReplyGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvSenderReplyGroupName == null) {
                break missingId;
            }

            id = R.id.tvSenderReplyMessage;
            TextView tvSenderReplyMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvSenderReplyMessage == null) {
                break missingId;
            }

            id = R.id.tvSenderReplyParent;
            TextView tvSenderReplyParent = ViewBindings.findChildViewById(rootView, id);
            if (tvSenderReplyParent == null) {
                break missingId;
            }

            id = R.id.tvSenderReplyParentName;
            TextView tvSenderReplyParentName = ViewBindings.findChildViewById(rootView, id);
            if (tvSenderReplyParentName == null) {
                break missingId;
            }

            id = R.id.tvSenderReplyTime;
            TextView tvSenderReplyTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSenderReplyTime == null) {
                break missingId;
            }

            id = R.id.tvSenderTextTime;
            TextView tvSenderTextTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSenderTextTime == null) {
                break missingId;
            }

            // Final lookup; reaching it means all 86 earlier views were found.
            id = R.id.tvSystemMessage;
            TextView tvSystemMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvSystemMessage == null) {
                break missingId;
            }

            // Arguments here must follow the constructor's parameter order one for one. The root
            // is cast to LinearLayout, so a row layout with another root type throws
            // ClassCastException after all lookups pass.
            return new MessageItemBinding((LinearLayout) rootView, checkItem, dateText, ivMediaProgress, ivReceiverAudioForward, ivReceiverAudioIcon, ivReceiverDocDownload, ivReceiverDocForward, ivReceiverImage, ivReceiverImageDownload, ivReceiverMediaForward, ivReceiverReplyImage, ivReceiverReplyVideo, ivReceiverVideoDownload, ivReceiverVideoPlaceholder, ivReceiverVideoPlay, ivReceiverVideoThumb, ivSenderAudioForward, ivSenderAudioIcon, ivSenderAudioStatus, ivSenderDocForward, ivSenderDocIcon, ivSenderDocStatus, ivSenderImage, ivSenderImageDownload, ivSenderMediaForward, ivSenderMediaStatus, ivSenderReplyImage, ivSenderReplyStatus, ivSenderReplyVideo, ivSenderTextStatus, ivSenderVideoDownload, ivSenderVideoPlay, ivSenderVideoThumb, ivVideoProgress, layoutDate, layoutReceiver, layoutReceiverAudio, layoutReceiverAudioPlay, layoutReceiverDoc, layoutReceiverMedia, layoutReceiverReply, layoutReceiverReplyVideo, layoutReceiverText, layoutReceiverVideo, layoutSender, layoutSenderAudio, layoutSenderDoc, layoutSenderMedia, layoutSenderReply, layoutSenderReplyVideo, layoutSenderText, layoutSenderVideo, layoutSystemMessage, mediaProgress, mediavideoProgress, tvReceiverAudioName, tvReceiverAudioTime, tvReceiverCaption, tvReceiverDocCaption, tvReceiverDocGroupName, tvReceiverDocName, tvReceiverDocTime, tvReceiverImageGroupName, tvReceiverMediaTime, tvReceiverMessage, tvReceiverReplyMessage, tvReceiverReplyParent, tvReceiverReplyParentName, tvReceiverReplyTime, tvReceiverReplyUserName, tvReceiverTextTime, tvReceiveruserName, tvSenderAudioName, tvSenderAudioTime, tvSenderCaption, tvSenderDocCaption, tvSenderDocName, tvSenderDocTime, tvSenderMediaTime, tvSenderMessage, tvSenderReplyGroupName, tvSenderReplyMessage, tvSenderReplyParent, tvSenderReplyParentName, tvSenderReplyTime, tvSenderTextTime, tvSystemMessage);
        }
        // Reached only through a break. getResourceName turns the stored id into a readable name;
        // for example, a row missing tvSenderCaption gives a message ending with
        // id/tvSenderCaption.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown even though no null was dereferenced, so code that
        // handles a missing view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
