/*
 * Binds the chat screen's inflated layout to typed fields. inflate builds the view tree from the
 * messages layout and hands its root to bind. bind looks up every required child by ID in a fixed
 * order and passes the views to the private constructor, which stores each one under its primary
 * name and points many alias fields at those same objects. If any lookup comes back empty, bind
 * throws a NullPointerException naming the missing ID, so a built binding never holds a null view.
 * Because aliases share objects with primary fields, a change made through one name shows through
 * every other name for the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.obvador.vaves.R;
import com.obvador.vaves.utils.CustomEditText;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every view field is
 * final and set once in the constructor, so an instance never changes which views it refers to.
 */
public final class ChatBinding implements ViewBinding {
    /**
     * Holds the same ConstraintLayout object as rootLayout, because bind casts the inflated root
     * once and passes it into both constructor slots; getRoot returns this reference.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.app_bar; the constructor also stores it as layoutMessage, so both names
     * reach one AppBarLayout.
     */
    @NonNull
    public final AppBarLayout appBar;

    /**
     * Also reachable as attachButton; both fields are set from the same constructor argument.
     */
    @NonNull
    public final ImageView attachIc;

    /**
     * Also exposed as overlayLayout; the view is found under R.id.attachment_layout.
     */
    @NonNull
    public final LinearLayout attachmentLayout;

    /**
     * Declared as CircleImageView, so the layout entry for R.id.audio_view must be that class or
     * the typed lookup in bind fails with a cast error; no alias points here.
     */
    @NonNull
    public final CircleImageView audioView;

    /**
     * Also stored as layoutBlocked and blockedLayout; all three fields are typed TextView and
     * point at this one view.
     */
    @NonNull
    public final TextView blockDisplayNameTv;

    /**
     * The constructor also stores this Button as recordButton.
     */
    @NonNull
    public final Button btnForward;

    /**
     * The constructor also stores this Button as backButton.
     */
    @NonNull
    public final Button btnForwardCancel;

    /**
     * Shared with audioCallButton and audioCallIv, which are both assigned from this parameter.
     */
    @NonNull
    public final ImageView callIv;

    /**
     * Shared with imagePack and messageActionButton; found under R.id.camera_ic.
     */
    @NonNull
    public final ImageView cameraIc;

    @NonNull
    public final ImageView cameraImgView;

    /**
     * Shared with closeBannerButton.
     */
    @NonNull
    public final ImageButton cancelButton;

    /**
     * Shared with closeEditIv.
     */
    @NonNull
    public final ImageButton cancelMessageEditButton;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout chatLayout;

    /**
     * A descendant found under R.id.constraintLayout, not the root itself, since findChildViewById
     * skips the view it is called on; also exposed as headerLayout.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final TextView contactNameText;

    @NonNull
    public final ImageView copyIv;

    @NonNull
    public final ImageView documentImgView;

    @NonNull
    public final ImageView dustbin;

    @NonNull
    public final ImageView dustbinCover;

    @NonNull
    public final LinearLayout dustbinLayout;

    /**
     * Also exposed as editLayout.
     */
    @NonNull
    public final ConstraintLayout editMessageLayout;

    /**
     * A CardView also exposed as bottomLayout.
     */
    @NonNull
    public final CardView editorLayout;

    /**
     * Shared with emojiIv and emojiButton.
     */
    @NonNull
    public final ImageView emojiIc;

    /**
     * Shared with typeMass and searchEditText, both typed EditText, so text set through one is
     * read back through the others.
     */
    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView forwardIv;

    @NonNull
    public final CircleImageView galleryImgView;

    /**
     * This RelativeLayout, found under R.id.group_participants_list, is also exposed as
     * mentionsLayout and mentionLayout; it is a different view from the RecyclerView
     * rvGroupParticipantsList.
     */
    @NonNull
    public final RelativeLayout groupParticipantsList;

    /**
     * Found under R.id.groupactionLayout, whose casing differs from the field name; also exposed
     * as layoutToolbarActions.
     */
    @NonNull
    public final ConstraintLayout groupActionLayout;

    /**
     * Typed as plain View, so any view class under R.id.image_line satisfies bind.
     */
    @NonNull
    public final View imageLine;

    /**
     * Also plain View, so any view class under R.id.image_line_edit is accepted.
     */
    @NonNull
    public final View imageLineEdit;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView ivBackArrow;

    /**
     * Its resource ID is R.id.layotlevaegroupuser, which is also the name of one of its two alias
     * fields; the other is layoutNoLonger.
     */
    @NonNull
    public final LinearLayout groupUserLayout;

    /**
     * Resource ID R.id.layotunauthoriseduser; also exposed as layoutAdminOnly.
     */
    @NonNull
    public final LinearLayout unauthorisedUserLayout;

    /**
     * Shared with forwardLayout and selectionLayout.
     */
    @NonNull
    public final RelativeLayout layoutForward;

    @NonNull
    public final ImageView lock;

    @NonNull
    public final ImageView lockArrow;

    @NonNull
    public final ConstraintLayout lockLayout;

    @NonNull
    public final ImageView menuGroupIv;

    /**
     * Three more fields point here: moreOptionsIv, moreButton and searchIv. A view keeps one click
     * listener, so setting a listener through any of these names replaces one set through another.
     */
    @NonNull
    public final ImageView menuIv;

    /**
     * Shared with layoutMessageInput and inputLayout.
     */
    @NonNull
    public final LinearLayout messageContainer;

    /**
     * A CustomEditText shared with messageEt and etMessage; text set through one name is read back
     * through the others.
     */
    @NonNull
    public final CustomEditText messageEditText;

    @NonNull
    public final ImageView moveDown;

    /**
     * Found under R.id.nav_back_groupiv; no alias field points here, unlike navBackIv.
     */
    @NonNull
    public final ImageView navBackGroupIv;

    /**
     * Also exposed as homeButton.
     */
    @NonNull
    public final ImageView navBackIv;

    /**
     * The most shared view in the binding: five other fields, including contactNameTv, userNameTv,
     * progressBtm and contactInfoButton, are assigned this same TextView.
     */
    @NonNull
    public final TextView offlineDisplayNameTv;

    /**
     * A ConstraintLayout Group; it is a View subclass, which is why the same findChildViewById
     * lookup works for it.
     */
    @NonNull
    public final Group offlineGroup;

    /**
     * Four other fields point here, among them titleText, nameTv and btmLayout.
     */
    @NonNull
    public final TextView onlineDisplayNameTv;

    /**
     * Also exposed as statusLayer2.
     */
    @NonNull
    public final Group onlineGroup;

    /**
     * Four other fields point here, among them tvStatus, subtitleText and statusTv.
     */
    @NonNull
    public final TextView onlineStatusTv;

    /**
     * Also exposed as profileImage.
     */
    @NonNull
    public final CircleImageView proPicIv;

    @NonNull
    public final TextView recordingTime;

    /**
     * Also exposed as layoutReply.
     */
    @NonNull
    public final ConstraintLayout replyLayout;

    @NonNull
    public final RelativeLayout rlBack;

    /**
     * Each rlOpen field has a matching option alias: rlOpenAudio is audioOption, rlOpenCamera
     * cameraOption, rlOpenGallery imageOption, rlOpenVideo videoOption and rlOpenDoc fileOption.
     */
    @NonNull
    public final RelativeLayout rlOpenAudio;

    @NonNull
    public final RelativeLayout rlOpenCamera;

    @NonNull
    public final RelativeLayout rlOpenGallery;

    /**
     * Found under R.id.rlOpenvideo with a lower-case v, so the ID named in the error text does not
     * match this field's spelling.
     */
    @NonNull
    public final RelativeLayout rlOpenVideo;

    /**
     * Found under R.id.rlopenDoc, again spelled differently from the field.
     */
    @NonNull
    public final RelativeLayout rlOpenDoc;

    /**
     * Not a child lookup: bind casts the root view itself into this field, so it is the same
     * object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * RecyclerView found under R.id.rvChat, also reachable as rvMessages and messagesRv; an
     * adapter or layout manager set through any of these names applies to this one list.
     */
    @NonNull
    public final RecyclerView rvChat;

    /**
     * Also exposed as participantsRecyclerView.
     */
    @NonNull
    public final RecyclerView rvGroupParticipantsList;

    /**
     * A second AppBarLayout, separate from appBar, also exposed as layoutSelectialmessage.
     */
    @NonNull
    public final AppBarLayout searchToolbar;

    /**
     * Shared with actionButton and sendButton; it is one ImageView, so one click listener serves
     * all three names.
     */
    @NonNull
    public final ImageView sendMicBtn;

    /**
     * Found under R.id.sendervideoView.
     */
    @NonNull
    public final ImageView senderVideoView;

    @NonNull
    public final ImageView slideToCancelIv;

    @NonNull
    public final TextView slideToCancelTv;

    @NonNull
    public final TextView textQuotedMessage;

    /**
     * Found under R.id.texteditMessageText and also exposed as editMessageTv.
     */
    @NonNull
    public final TextView textEditMessageText;

    @NonNull
    public final TextView tvCamera;

    @NonNull
    public final TextView tvChatUserName;

    /**
     * Found under R.id.tvCheckcount; selectedCountTv and selectedCountText point here too.
     */
    @NonNull
    public final TextView tvCheckCount;

    /**
     * Also exposed as editTitleTv.
     */
    @NonNull
    public final TextView tvEditMessage;

    @NonNull
    public final TextView tvSelectMsg;

    @NonNull
    public final TextView tvVideo;

    /**
     * Shared with callButton and videoCallButton, while the audio-call names hold callIv instead.
     */
    @NonNull
    public final ImageView videoCallIv;

    @NonNull
    public final ImageView videoImgView;

    /**
     * Found under R.id.videolayout.
     */
    @NonNull
    public final RelativeLayout videoLayout;

    // Other names the chat screen's code uses for the views above; each holds the same view.
    @NonNull
    public final TextView f;

    /**
     * Holds offlineDisplayNameTv, as do progressBtm, userNameTv and contactInfoButton.
     */
    @NonNull
    public final TextView contactNameTv;

    @NonNull
    public final TextView progressBtm;

    @NonNull
    public final TextView userNameTv;

    @NonNull
    public final TextView contactInfoButton;

    @NonNull
    public final TextView X;

    @NonNull
    public final TextView btmLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView Z;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView statusTv;

    @NonNull
    public final TextView u0;

    @NonNull
    public final TextView r0;

    @NonNull
    public final TextView editTitleTv;

    @NonNull
    public final TextView editMessageTv;

    @NonNull
    public final TextView selectedCountTv;

    @NonNull
    public final TextView selectedCountText;

    /**
     * Same CustomEditText object as messageEditText and etMessage.
     */
    @NonNull
    public final CustomEditText messageEt;

    @NonNull
    public final CustomEditText etMessage;


    /**
     * Holds etSearch, not messageEditText, even though both are text inputs on this screen.
     */
    @NonNull
    public final EditText typeMass;

    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final RecyclerView rvMessages;

    @NonNull
    public final RecyclerView messagesRv;

    @NonNull
    public final RecyclerView k0;

    @NonNull
    public final RecyclerView participantsRecyclerView;

    @NonNull
    public final ConstraintLayout layoutReply;

    @NonNull
    public final ConstraintLayout c0;

    @NonNull
    public final LinearLayout layoutMessageInput;

    @NonNull
    public final LinearLayout inputLayout;

    @NonNull
    public final ConstraintLayout layoutToolbarActions;

    /**
     * Typed TextView because it holds blockDisplayNameTv rather than a layout container.
     */
    @NonNull
    public final TextView layoutBlocked;

    @NonNull
    public final TextView blockedLayout;

    @NonNull
    public final LinearLayout layoutNoLonger;

    /**
     * Named like the resource ID of groupUserLayout, which is the view it holds.
     */
    @NonNull
    public final LinearLayout layotlevaegroupuser;

    @NonNull
    public final LinearLayout layoutAdminOnly;

    /**
     * Holds searchToolbar, not appBar.
     */
    @NonNull
    public final AppBarLayout layoutSelectialmessage;

    /**
     * Holds appBar, the AppBarLayout found under R.id.app_bar.
     */
    @NonNull
    public final AppBarLayout layoutMessage;

    @NonNull
    public final Group statusLayer2;

    @NonNull
    public final ImageView imagePack;

    @NonNull
    public final ImageView messageActionButton;

    @NonNull
    public final RelativeLayout cameraOption;

    @NonNull
    public final RelativeLayout imageOption;

    @NonNull
    public final RelativeLayout videoOption;

    @NonNull
    public final RelativeLayout fileOption;

    @NonNull
    public final RelativeLayout audioOption;

    @NonNull
    public final ImageView moreOptionsIv;

    @NonNull
    public final ImageView moreButton;

    /**
     * Holds menuIv, the same view as moreOptionsIv and moreButton.
     */
    @NonNull
    public final ImageView searchIv;

    @NonNull
    public final RelativeLayout forwardLayout;

    @NonNull
    public final RelativeLayout selectionLayout;

    @NonNull
    public final ImageButton closeEditIv;

    @NonNull
    public final ConstraintLayout editLayout;

    @NonNull
    public final LinearLayout overlayLayout;

    @NonNull
    public final ImageView emojiIv;

    @NonNull
    public final ImageView emojiButton;

    @NonNull
    public final ImageView G;

    @NonNull
    public final RelativeLayout B0;

    @NonNull
    public final ImageView o0;

    @NonNull
    public final CircleImageView profileImage;

    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * Holds btnForwardCancel, a Button; ivBackArrow, navBackIv and rlBack are separate views.
     */
    @NonNull
    public final Button backButton;

    @NonNull
    public final ImageView attachButton;

    /**
     * Holds navBackIv.
     */
    @NonNull
    public final ImageView homeButton;

    /**
     * Holds videoCallIv, the same view as videoCallButton; audioCallButton and audioCallIv hold
     * callIv.
     */
    @NonNull
    public final ImageView callButton;

    @NonNull
    public final ImageView videoCallButton;

    @NonNull
    public final ImageView audioCallButton;

    @NonNull
    public final ImageView audioCallIv;

    @NonNull
    public final ImageButton closeBannerButton;

    /**
     * Holds btnForward.
     */
    @NonNull
    public final Button recordButton;

    @NonNull
    public final ImageView actionButton;

    @NonNull
    public final ImageView sendButton;

    /**
     * Holds editorLayout, a CardView.
     */
    @NonNull
    public final CardView bottomLayout;

    @NonNull
    public final RelativeLayout mentionsLayout;

    @NonNull
    public final RelativeLayout mentionLayout;

    /**
     * Only bind calls this private constructor, passing views in the exact parameter order; since
     * many parameters share a type, swapping two arguments of the same class would still compile
     * and silently bind the wrong views.
     */
    private ChatBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppBarLayout appBar,
        @NonNull ImageView attachIc,
        @NonNull LinearLayout attachmentLayout,
        @NonNull CircleImageView audioView,
        @NonNull TextView blockDisplayNameTv,
        @NonNull Button btnForward,
        @NonNull Button btnForwardCancel,
        @NonNull ImageView callIv,
        @NonNull ImageView cameraIc,
        @NonNull ImageView cameraImgView,
        @NonNull ImageButton cancelButton,
        @NonNull ImageButton cancelMessageEditButton,
        @NonNull CardView cardView,
        @NonNull LinearLayout chatLayout,
        @NonNull ConstraintLayout constraintLayout,
        @NonNull TextView contactNameText,
        @NonNull ImageView copyIv,
        @NonNull ImageView documentImgView,
        @NonNull ImageView dustbin,
        @NonNull ImageView dustbinCover,
        @NonNull LinearLayout dustbinLayout,
        @NonNull ConstraintLayout editMessageLayout,
        @NonNull CardView editorLayout,
        @NonNull ImageView emojiIc,
        @NonNull EditText etSearch,
        @NonNull ImageView forwardIv,
        @NonNull CircleImageView galleryImgView,
        @NonNull RelativeLayout groupParticipantsList,
        @NonNull ConstraintLayout groupActionLayout,
        @NonNull View imageLine,
        @NonNull View imageLineEdit,
        @NonNull ImageView imageView,
        @NonNull ImageView ivBackArrow,
        @NonNull LinearLayout groupUserLayout,
        @NonNull LinearLayout unauthorisedUserLayout,
        @NonNull RelativeLayout layoutForward,
        @NonNull ImageView lock,
        @NonNull ImageView lockArrow,
        @NonNull ConstraintLayout lockLayout,
        @NonNull ImageView menuGroupIv,
        @NonNull ImageView menuIv,
        @NonNull LinearLayout messageContainer,
        @NonNull CustomEditText messageEditText,
        @NonNull ImageView moveDown,
        @NonNull ImageView navBackGroupIv,
        @NonNull ImageView navBackIv,
        @NonNull TextView offlineDisplayNameTv,
        @NonNull Group offlineGroup,
        @NonNull TextView onlineDisplayNameTv,
        @NonNull Group onlineGroup,
        @NonNull TextView onlineStatusTv,
        @NonNull CircleImageView proPicIv,
        @NonNull TextView recordingTime,
        @NonNull ConstraintLayout replyLayout,
        @NonNull RelativeLayout rlBack,
        @NonNull RelativeLayout rlOpenAudio,
        @NonNull RelativeLayout rlOpenCamera,
        @NonNull RelativeLayout rlOpenGallery,
        @NonNull RelativeLayout rlOpenVideo,
        @NonNull RelativeLayout rlOpenDoc,
        @NonNull ConstraintLayout rootLayout,
        @NonNull RecyclerView rvChat,
        @NonNull RecyclerView rvGroupParticipantsList,
        @NonNull AppBarLayout searchToolbar,
        @NonNull ImageView sendMicBtn,
        @NonNull ImageView senderVideoView,
        @NonNull ImageView slideToCancelIv,
        @NonNull TextView slideToCancelTv,
        @NonNull TextView textQuotedMessage,
        @NonNull TextView textEditMessageText,
        @NonNull TextView tvCamera,
        @NonNull TextView tvChatUserName,
        @NonNull TextView tvCheckCount,
        @NonNull TextView tvEditMessage,
        @NonNull TextView tvSelectMsg,
        @NonNull TextView tvVideo,
        @NonNull ImageView videoCallIv,
        @NonNull ImageView videoImgView,
        @NonNull RelativeLayout videoLayout
    ) {
        // Primary fields come first, each from its own parameter; the alias block below reads
        // parameters, not fields, so the order of the two blocks does not matter.
        this.rootView = rootView;
        this.appBar = appBar;
        this.attachIc = attachIc;
        this.attachmentLayout = attachmentLayout;
        this.audioView = audioView;
        this.blockDisplayNameTv = blockDisplayNameTv;
        this.btnForward = btnForward;
        this.btnForwardCancel = btnForwardCancel;
        this.callIv = callIv;
        this.cameraIc = cameraIc;
        this.cameraImgView = cameraImgView;
        this.cancelButton = cancelButton;
        this.cancelMessageEditButton = cancelMessageEditButton;
        this.cardView = cardView;
        this.chatLayout = chatLayout;
        this.constraintLayout = constraintLayout;
        this.contactNameText = contactNameText;
        this.copyIv = copyIv;
        this.documentImgView = documentImgView;
        this.dustbin = dustbin;
        this.dustbinCover = dustbinCover;
        this.dustbinLayout = dustbinLayout;
        this.editMessageLayout = editMessageLayout;
        this.editorLayout = editorLayout;
        this.emojiIc = emojiIc;
        this.etSearch = etSearch;
        this.forwardIv = forwardIv;
        this.galleryImgView = galleryImgView;
        this.groupParticipantsList = groupParticipantsList;
        this.groupActionLayout = groupActionLayout;
        this.imageLine = imageLine;
        this.imageLineEdit = imageLineEdit;
        this.imageView = imageView;
        this.ivBackArrow = ivBackArrow;
        this.groupUserLayout = groupUserLayout;
        this.unauthorisedUserLayout = unauthorisedUserLayout;
        this.layoutForward = layoutForward;
        this.lock = lock;
        this.lockArrow = lockArrow;
        this.lockLayout = lockLayout;
        this.menuGroupIv = menuGroupIv;
        this.menuIv = menuIv;
        this.messageContainer = messageContainer;
        this.messageEditText = messageEditText;
        this.moveDown = moveDown;
        this.navBackGroupIv = navBackGroupIv;
        this.navBackIv = navBackIv;
        this.offlineDisplayNameTv = offlineDisplayNameTv;
        this.offlineGroup = offlineGroup;
        this.onlineDisplayNameTv = onlineDisplayNameTv;
        this.onlineGroup = onlineGroup;
        this.onlineStatusTv = onlineStatusTv;
        this.proPicIv = proPicIv;
        this.recordingTime = recordingTime;
        this.replyLayout = replyLayout;
        this.rlBack = rlBack;
        this.rlOpenAudio = rlOpenAudio;
        this.rlOpenCamera = rlOpenCamera;
        this.rlOpenGallery = rlOpenGallery;
        this.rlOpenVideo = rlOpenVideo;
        this.rlOpenDoc = rlOpenDoc;
        this.rootLayout = rootLayout;
        this.rvChat = rvChat;
        this.rvGroupParticipantsList = rvGroupParticipantsList;
        this.searchToolbar = searchToolbar;
        this.sendMicBtn = sendMicBtn;
        this.senderVideoView = senderVideoView;
        this.slideToCancelIv = slideToCancelIv;
        this.slideToCancelTv = slideToCancelTv;
        this.textQuotedMessage = textQuotedMessage;
        this.textEditMessageText = textEditMessageText;
        this.tvCamera = tvCamera;
        this.tvChatUserName = tvChatUserName;
        this.tvCheckCount = tvCheckCount;
        this.tvEditMessage = tvEditMessage;
        this.tvSelectMsg = tvSelectMsg;
        this.tvVideo = tvVideo;
        this.videoCallIv = videoCallIv;
        this.videoImgView = videoImgView;
        this.videoLayout = videoLayout;
        // Alias assignments start here; each takes a parameter already stored above, so no new
        // view enters the binding from this point on.
        this.f = offlineDisplayNameTv;
        this.contactNameTv = offlineDisplayNameTv;
        this.progressBtm = offlineDisplayNameTv;
        this.userNameTv = offlineDisplayNameTv;
        this.contactInfoButton = offlineDisplayNameTv;
        this.X = onlineDisplayNameTv;
        this.btmLayout = onlineDisplayNameTv;
        this.titleText = onlineDisplayNameTv;
        this.nameTv = onlineDisplayNameTv;
        this.Z = onlineStatusTv;
        this.tvStatus = onlineStatusTv;
        this.subtitleText = onlineStatusTv;
        this.statusTv = onlineStatusTv;
        this.u0 = tvChatUserName;
        this.r0 = textQuotedMessage;
        this.editTitleTv = tvEditMessage;
        this.editMessageTv = textEditMessageText;
        this.selectedCountTv = tvCheckCount;
        this.selectedCountText = tvCheckCount;
        this.messageEt = messageEditText;
        this.etMessage = messageEditText;
        this.typeMass = etSearch;
        this.searchEditText = etSearch;
        this.rvMessages = rvChat;
        this.messagesRv = rvChat;
        this.k0 = rvChat;
        this.participantsRecyclerView = rvGroupParticipantsList;
        this.layoutReply = replyLayout;
        this.c0 = replyLayout;
        this.layoutMessageInput = messageContainer;
        this.inputLayout = messageContainer;
        this.layoutToolbarActions = groupActionLayout;
        this.layoutBlocked = blockDisplayNameTv;
        this.blockedLayout = blockDisplayNameTv;
        this.layoutNoLonger = groupUserLayout;
        this.layotlevaegroupuser = groupUserLayout;
        this.layoutAdminOnly = unauthorisedUserLayout;
        this.layoutSelectialmessage = searchToolbar;
        this.layoutMessage = appBar;
        this.statusLayer2 = onlineGroup;
        this.imagePack = cameraIc;
        this.messageActionButton = cameraIc;
        this.cameraOption = rlOpenCamera;
        this.imageOption = rlOpenGallery;
        this.videoOption = rlOpenVideo;
        this.fileOption = rlOpenDoc;
        this.audioOption = rlOpenAudio;
        this.moreOptionsIv = menuIv;
        this.moreButton = menuIv;
        this.searchIv = menuIv;
        this.forwardLayout = layoutForward;
        this.selectionLayout = layoutForward;
        this.closeEditIv = cancelMessageEditButton;
        this.editLayout = editMessageLayout;
        this.overlayLayout = attachmentLayout;
        this.emojiIv = emojiIc;
        this.emojiButton = emojiIc;
        this.G = imageView;
        this.B0 = videoLayout;
        this.o0 = senderVideoView;
        this.profileImage = proPicIv;
        this.headerLayout = constraintLayout;
        this.backButton = btnForwardCancel;
        this.attachButton = attachIc;
        this.homeButton = navBackIv;
        this.callButton = videoCallIv;
        this.videoCallButton = videoCallIv;
        this.audioCallButton = callIv;
        this.audioCallIv = callIv;
        this.closeBannerButton = cancelButton;
        this.recordButton = btnForward;
        this.actionButton = sendMicBtn;
        this.sendButton = sendMicBtn;
        this.bottomLayout = editorLayout;
        this.mentionsLayout = groupParticipantsList;
        this.mentionLayout = groupParticipantsList;
    }

    /**
     * Returns the inflated root, the same ConstraintLayout held in rootLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the messages layout and then binds it; the root is never attached during inflation,
     * so the inflater returns the layout's own root, not the parent, and that root is what bind
     * needs.
     */
    @NonNull
    public static ChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater use parent for the root's
        // layout params without adding it yet; parent may be null on this path.
        View root = inflater.inflate(R.layout.fragment_messages, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attachment, so a missing child throws after the root has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Builds a binding from an already inflated view; the root may come from inflate or from
     * elsewhere, as long as it is a ConstraintLayout and every required ID is among its
     * descendants.
     */
    @NonNull
    public static ChatBinding bind(@NonNull View rootView) {
        // Every child view is required; the first one not found is reported by its resource name.
        int id;
        // The labelled block lets any failed lookup jump past the constructor call to the throw
        // below, with id still holding the ID that failed; a full pass reaches the return instead.
        missingId: {
            // Lookups run in this fixed order, which decides which ID gets reported: if both lock
            // and rvChat were absent, lock is checked first, so its ID is the one in the message.
            id = R.id.app_bar;
            // findChildViewById searches the root's descendants, skipping the root itself, and its
            // generic result is cast to the declared type; an entry of another view class fails
            // with ClassCastException rather than the missing-view message.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.attach_ic;
            ImageView attachIc = ViewBindings.findChildViewById(rootView, id);
            if (attachIc == null) {
                break missingId;
            }

            id = R.id.attachment_layout;
            LinearLayout attachmentLayout = ViewBindings.findChildViewById(rootView, id);
            if (attachmentLayout == null) {
                break missingId;
            }

            id = R.id.audio_view;
            CircleImageView audioView = ViewBindings.findChildViewById(rootView, id);
            if (audioView == null) {
                break missingId;
            }

            id = R.id.block_display_name_tv;
            TextView blockDisplayNameTv = ViewBindings.findChildViewById(rootView, id);
            if (blockDisplayNameTv == null) {
                break missingId;
            }

            // IDs mix naming styles, such as btnForward here and call_iv below, so each constant
            // must match the layout exactly.
            id = R.id.btnForward;
            Button btnForward = ViewBindings.findChildViewById(rootView, id);
            if (btnForward == null) {
                break missingId;
            }

            id = R.id.btnForwardCancel;
            Button btnForwardCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnForwardCancel == null) {
                break missingId;
            }

            id = R.id.call_iv;
            ImageView callIv = ViewBindings.findChildViewById(rootView, id);
            if (callIv == null) {
                break missingId;
            }

            id = R.id.camera_ic;
            ImageView cameraIc = ViewBindings.findChildViewById(rootView, id);
            if (cameraIc == null) {
                break missingId;
            }

            id = R.id.camera_img_view;
            ImageView cameraImgView = ViewBindings.findChildViewById(rootView, id);
            if (cameraImgView == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.cancelMessageEditButton;
            ImageButton cancelMessageEditButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelMessageEditButton == null) {
                break missingId;
            }

            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.chat_layout;
            LinearLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatLayout == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.contact_name_text;
            TextView contactNameText = ViewBindings.findChildViewById(rootView, id);
            if (contactNameText == null) {
                break missingId;
            }

            id = R.id.copyIv;
            ImageView copyIv = ViewBindings.findChildViewById(rootView, id);
            if (copyIv == null) {
                break missingId;
            }

            id = R.id.document_img_view;
            ImageView documentImgView = ViewBindings.findChildViewById(rootView, id);
            if (documentImgView == null) {
                break missingId;
            }

            id = R.id.dustbin;
            ImageView dustbin = ViewBindings.findChildViewById(rootView, id);
            if (dustbin == null) {
                break missingId;
            }

            id = R.id.dustbin_cover;
            ImageView dustbinCover = ViewBindings.findChildViewById(rootView, id);
            if (dustbinCover == null) {
                break missingId;
            }

            id = R.id.dustbin_layout;
            LinearLayout dustbinLayout = ViewBindings.findChildViewById(rootView, id);
            if (dustbinLayout == null) {
                break missingId;
            }

            id = R.id.editMessage_layout;
            ConstraintLayout editMessageLayout = ViewBindings.findChildViewById(rootView, id);
            if (editMessageLayout == null) {
                break missingId;
            }

            id = R.id.editor_layout;
            CardView editorLayout = ViewBindings.findChildViewById(rootView, id);
            if (editorLayout == null) {
                break missingId;
            }

            id = R.id.emoji_ic;
            ImageView emojiIc = ViewBindings.findChildViewById(rootView, id);
            if (emojiIc == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            // The resource ID ends in a capital IV while the field uses Iv; a missing entry is
            // reported under the resource spelling.
            id = R.id.forwardIV;
            ImageView forwardIv = ViewBindings.findChildViewById(rootView, id);
            if (forwardIv == null) {
                break missingId;
            }

            id = R.id.gallery_img_view;
            CircleImageView galleryImgView = ViewBindings.findChildViewById(rootView, id);
            if (galleryImgView == null) {
                break missingId;
            }

            id = R.id.group_participants_list;
            RelativeLayout groupParticipantsList = ViewBindings.findChildViewById(rootView, id);
            if (groupParticipantsList == null) {
                break missingId;
            }

            // The lookup uses R.id.groupactionLayout with a lower-case a, which differs from the
            // field name.
            id = R.id.groupactionLayout;
            ConstraintLayout groupActionLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupActionLayout == null) {
                break missingId;
            }

            id = R.id.image_line;
            View imageLine = ViewBindings.findChildViewById(rootView, id);
            if (imageLine == null) {
                break missingId;
            }

            id = R.id.image_line_edit;
            View imageLineEdit = ViewBindings.findChildViewById(rootView, id);
            if (imageLineEdit == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.ivBackArrow;
            ImageView ivBackArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivBackArrow == null) {
                break missingId;
            }

            // groupUserLayout and unauthorisedUserLayout are found under IDs whose names differ
            // from their fields, so search the layout for layotlevaegroupuser or
            // layotunauthoriseduser when either is reported missing.
            id = R.id.layotlevaegroupuser;
            LinearLayout groupUserLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupUserLayout == null) {
                break missingId;
            }

            id = R.id.layotunauthoriseduser;
            LinearLayout unauthorisedUserLayout = ViewBindings.findChildViewById(rootView, id);
            if (unauthorisedUserLayout == null) {
                break missingId;
            }

            id = R.id.layoutForward;
            RelativeLayout layoutForward = ViewBindings.findChildViewById(rootView, id);
            if (layoutForward == null) {
                break missingId;
            }

            id = R.id.lock;
            ImageView lock = ViewBindings.findChildViewById(rootView, id);
            if (lock == null) {
                break missingId;
            }

            id = R.id.lock_arrow;
            ImageView lockArrow = ViewBindings.findChildViewById(rootView, id);
            if (lockArrow == null) {
                break missingId;
            }

            id = R.id.lock_layout;
            ConstraintLayout lockLayout = ViewBindings.findChildViewById(rootView, id);
            if (lockLayout == null) {
                break missingId;
            }

            // Found under R.id.menu_groupiv, all lower case after the underscore.
            id = R.id.menu_groupiv;
            ImageView menuGroupIv = ViewBindings.findChildViewById(rootView, id);
            if (menuGroupIv == null) {
                break missingId;
            }

            id = R.id.menu_iv;
            ImageView menuIv = ViewBindings.findChildViewById(rootView, id);
            if (menuIv == null) {
                break missingId;
            }

            id = R.id.message_container;
            LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
            if (messageContainer == null) {
                break missingId;
            }

            // Typed as the app's CustomEditText, so a plain EditText under this ID would fail the
            // cast rather than the null check.
            id = R.id.message_edit_text;
            CustomEditText messageEditText = ViewBindings.findChildViewById(rootView, id);
            if (messageEditText == null) {
                break missingId;
            }

            id = R.id.move_down;
            ImageView moveDown = ViewBindings.findChildViewById(rootView, id);
            if (moveDown == null) {
                break missingId;
            }

            id = R.id.nav_back_groupiv;
            ImageView navBackGroupIv = ViewBindings.findChildViewById(rootView, id);
            if (navBackGroupIv == null) {
                break missingId;
            }

            id = R.id.nav_back_iv;
            ImageView navBackIv = ViewBindings.findChildViewById(rootView, id);
            if (navBackIv == null) {
                break missingId;
            }

            // This view feeds six fields in the constructor, its own plus five aliases, so it is
            // required for all of them at once.
            id = R.id.offline_display_name_tv;
            TextView offlineDisplayNameTv = ViewBindings.findChildViewById(rootView, id);
            if (offlineDisplayNameTv == null) {
                break missingId;
            }

            // The Group is found like any other view; which views it controls is decided by the
            // layout, not here.
            id = R.id.offline_group;
            Group offlineGroup = ViewBindings.findChildViewById(rootView, id);
            if (offlineGroup == null) {
                break missingId;
            }

            id = R.id.online_display_name_tv;
            TextView onlineDisplayNameTv = ViewBindings.findChildViewById(rootView, id);
            if (onlineDisplayNameTv == null) {
                break missingId;
            }

            id = R.id.online_group;
            Group onlineGroup = ViewBindings.findChildViewById(rootView, id);
            if (onlineGroup == null) {
                break missingId;
            }

            id = R.id.online_status_tv;
            TextView onlineStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (onlineStatusTv == null) {
                break missingId;
            }

            id = R.id.pro_pic_iv;
            CircleImageView proPicIv = ViewBindings.findChildViewById(rootView, id);
            if (proPicIv == null) {
                break missingId;
            }

            id = R.id.recording_time;
            TextView recordingTime = ViewBindings.findChildViewById(rootView, id);
            if (recordingTime == null) {
                break missingId;
            }

            id = R.id.reply_layout;
            ConstraintLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
            if (replyLayout == null) {
                break missingId;
            }

            id = R.id.rlBack;
            RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
            if (rlBack == null) {
                break missingId;
            }

            id = R.id.rlOpenAudio;
            RelativeLayout rlOpenAudio = ViewBindings.findChildViewById(rootView, id);
            if (rlOpenAudio == null) {
                break missingId;
            }

            id = R.id.rlOpenCamera;
            RelativeLayout rlOpenCamera = ViewBindings.findChildViewById(rootView, id);
            if (rlOpenCamera == null) {
                break missingId;
            }

            id = R.id.rlOpenGallery;
            RelativeLayout rlOpenGallery = ViewBindings.findChildViewById(rootView, id);
            if (rlOpenGallery == null) {
                break missingId;
            }

            id = R.id.rlOpenvideo;
            RelativeLayout rlOpenVideo = ViewBindings.findChildViewById(rootView, id);
            if (rlOpenVideo == null) {
                break missingId;
            }

            id = R.id.rlopenDoc;
            RelativeLayout rlOpenDoc = ViewBindings.findChildViewById(rootView, id);
            if (rlOpenDoc == null) {
                break missingId;
            }

            // The root is cast, not looked up, so it needs no ID check; a root of another class
            // throws ClassCastException here, after every lookup above has passed, and id keeps
            // the last ID checked because this line cannot break to the throw.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // Lookups resume after the cast in the same pattern; the cast's position has no effect
            // on which missing ID is reported.
            id = R.id.rvChat;
            RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
            if (rvChat == null) {
                break missingId;
            }

            id = R.id.rvGroupParticipantsList;
            RecyclerView rvGroupParticipantsList = ViewBindings.findChildViewById(rootView, id);
            if (rvGroupParticipantsList == null) {
                break missingId;
            }

            // A second required AppBarLayout, distinct from the one under R.id.app_bar.
            id = R.id.searchToolbar;
            AppBarLayout searchToolbar = ViewBindings.findChildViewById(rootView, id);
            if (searchToolbar == null) {
                break missingId;
            }

            id = R.id.send_mic_btn;
            ImageView sendMicBtn = ViewBindings.findChildViewById(rootView, id);
            if (sendMicBtn == null) {
                break missingId;
            }

            // Found under R.id.sendervideoView with a lower-case v after sender.
            id = R.id.sendervideoView;
            ImageView senderVideoView = ViewBindings.findChildViewById(rootView, id);
            if (senderVideoView == null) {
                break missingId;
            }

            id = R.id.slide_to_cancel_iv;
            ImageView slideToCancelIv = ViewBindings.findChildViewById(rootView, id);
            if (slideToCancelIv == null) {
                break missingId;
            }

            id = R.id.slide_to_cancel_tv;
            TextView slideToCancelTv = ViewBindings.findChildViewById(rootView, id);
            if (slideToCancelTv == null) {
                break missingId;
            }

            id = R.id.textQuotedMessage;
            TextView textQuotedMessage = ViewBindings.findChildViewById(rootView, id);
            if (textQuotedMessage == null) {
                break missingId;
            }

            // Found under R.id.texteditMessageText, whose casing differs from the field name.
            id = R.id.texteditMessageText;
            TextView textEditMessageText = ViewBindings.findChildViewById(rootView, id);
            if (textEditMessageText == null) {
                break missingId;
            }

            id = R.id.tv_camera;
            TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
            if (tvCamera == null) {
                break missingId;
            }

            id = R.id.tv_chatUserName;
            TextView tvChatUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvChatUserName == null) {
                break missingId;
            }

            // Found under R.id.tvCheckcount with a lower-case c.
            id = R.id.tvCheckcount;
            TextView tvCheckCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckCount == null) {
                break missingId;
            }

            id = R.id.tv_editMessage;
            TextView tvEditMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvEditMessage == null) {
                break missingId;
            }

            id = R.id.tv_selectMsg;
            TextView tvSelectMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectMsg == null) {
                break missingId;
            }

            id = R.id.tv_video;
            TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvVideo == null) {
                break missingId;
            }

            id = R.id.video_call_iv;
            ImageView videoCallIv = ViewBindings.findChildViewById(rootView, id);
            if (videoCallIv == null) {
                break missingId;
            }

            id = R.id.video_img_view;
            ImageView videoImgView = ViewBindings.findChildViewById(rootView, id);
            if (videoImgView == null) {
                break missingId;
            }

            // Found under R.id.videolayout, all lower case.
            id = R.id.videolayout;
            RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; rootLayout is passed twice, first as
            // rootView and again as rootLayout, which is how getRoot and the rootLayout field end
            // up sharing one object.
            return new ChatBinding(rootLayout, appBar, attachIc, attachmentLayout, audioView,
                    blockDisplayNameTv, btnForward, btnForwardCancel, callIv, cameraIc, cameraImgView,
                    cancelButton, cancelMessageEditButton, cardView, chatLayout, constraintLayout,
                    contactNameText, copyIv, documentImgView, dustbin, dustbinCover, dustbinLayout,
                    editMessageLayout, editorLayout, emojiIc, etSearch, forwardIv, galleryImgView,
                    groupParticipantsList, groupActionLayout, imageLine, imageLineEdit, imageView,
                    ivBackArrow, groupUserLayout, unauthorisedUserLayout, layoutForward, lock,
                    lockArrow, lockLayout, menuGroupIv, menuIv, messageContainer, messageEditText,
                    moveDown, navBackGroupIv, navBackIv, offlineDisplayNameTv, offlineGroup,
                    onlineDisplayNameTv, onlineGroup, onlineStatusTv, proPicIv, recordingTime, replyLayout,
                    rlBack, rlOpenAudio, rlOpenCamera, rlOpenGallery, rlOpenVideo, rlOpenDoc, rootLayout,
                    rvChat, rvGroupParticipantsList, searchToolbar, sendMicBtn, senderVideoView,
                    slideToCancelIv, slideToCancelTv, textQuotedMessage, textEditMessageText, tvCamera,
                    tvChatUserName, tvCheckCount, tvEditMessage, tvSelectMsg, tvVideo, videoCallIv,
                    videoImgView, videoLayout);
        }
        // Turns the numeric ID into its full resource name for the message. If rvChat were absent,
        // the text would read "Missing required view with ID: com.obvador.vaves:id/rvChat",
        // which points straight at the layout entry to restore.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never receive a binding with empty
        // fields; a broken layout fails at bind time, not on first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
