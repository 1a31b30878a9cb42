/*
 * Shows a dialog for one contact or group with a profile picture or name initials, the display
 * name and five action icons, and hands each tap to an OptionsListener. The constructor stores
 * every value the dialog needs. onCreateDialog inflates the binding, picks the picture through
 * several database lookups and Glide, and wires the icons. onCreateView returns that same binding
 * root. Each click handler reads the stored fields, calls the listener and then dismisses the
 * dialog. setListener must be called before any icon is tapped, because every handler that reaches
 * the listener requires it to be non-null.
 */
package app.profile.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.databinding.DialogViewProfileBinding;
import app.chat.ChatUser;
import app.ui.AppUtils;
import app.ui.PrefsStore;
import formatter.PhoneFormatter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.utils.ConstentKeys;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ContactOptionsDialog extends DialogFragment {

    /**
     * Nothing in this class adds entries; the map is only emptied, through clearViewCache when the
     * view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private DialogViewProfileBinding binding;
    private OptionsListener listener;
    private String contactId;
    private String displayName;
    private String phoneNumber;
    private String chatId;
    private String groupId;
    private String groupName;
    private Boolean isAdmin;
    private Boolean isGroup;
    private String avatarUrl;
    private String extraInfo;
    /**
     * Final and taken from the constructor as the caller's own list, so onAddMembers later
     * receives the same list object that was passed in.
     */
    private final List<ChatUser> members;

    /** The fragment manager re-creates the dialog with this; onCreate then closes it. */
    public ContactOptionsDialog() {
        // Every string and Boolean starts as null and the member list is empty, so a restored
        // instance has nothing to show or forward.
        this(null, null, null, null, null, null, null, null, null, new ArrayList<>(), null);
    }

    public ContactOptionsDialog(
            String contactId,
            String displayName,
            String phoneNumber,
            String chatId,
            String groupId,
            String groupName,
            Boolean isAdmin,
            Boolean isGroup,
            String avatarUrl,
            List<ChatUser> arrayusers,
            String extraInfo
    ) {
        // Rejects a null member list at construction time; every other argument may be null.
        Intrinsics.checkNotNullParameter(arrayusers, "arrayusers");
        this.contactId = contactId;
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
        this.chatId = chatId;
        this.groupId = groupId;
        this.groupName = groupName;
        this.isAdmin = isAdmin;
        this.isGroup = isGroup;
        this.avatarUrl = avatarUrl;
        this.members = arrayusers;
        this.extraInfo = extraInfo;
    }

    private final void showErrorDialog(String message) {
        // Shows the message through the parent fragment manager and leaves this dialog open.
        new MessageDialog(message).show(getParentFragmentManager(), MessageDialog.class.getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // Gravity value 1 centres the dialog window horizontally.
        window.setGravity(1);
    }

    @Override
    @SuppressLint({"NewApi"})
    @NotNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = this.requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater layoutInflater = this.requireActivity().getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "requireActivity().layoutInflater");
        DialogViewProfileBinding viewBinding = DialogViewProfileBinding.inflate(layoutInflater);
        this.binding = viewBinding;
        Intrinsics.checkNotNull(viewBinding);
        builder.setView(viewBinding.getRoot());
        activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // The default is an empty string when the key is missing, so only a stored value of
        // exactly "No" hides the video icon.
        String videoCallStatus = (new PrefsStore(activity)).getString("video_call_status", "");
        if (Intrinsics.areEqual(videoCallStatus, "No")) {
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            // 8 is View.GONE, so the hidden icon takes up no room in the row.
            viewBinding.videoCallIcon.setVisibility(8);
        } else {
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            // Any other stored value, including the empty default, leaves the icon visible (0 is
            // View.VISIBLE).
            viewBinding.videoCallIcon.setVisibility(0);
        }

        AppDb.Companion dbProvider = AppDb.Companion;
        activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        AppDb db = dbProvider.getDatabase(activity);
        Intrinsics.checkNotNull(db);
        // Group chats load the group picture; other chats load the contact picture or show the name text
        profileImage:
        {
            RequestBuilder<Drawable> request;
            // A null groupId becomes the text "null" before the lookup, so it never matches a real
            // group id by accident.
            if (db.getSettingsDao().isGroupThread(String.valueOf(this.groupId))) {
                AppUtils utils = AppUtils.INSTANCE;
                String imagePath = utils.getImagePath();
                String basePath = utils.getImagePath();
                PhoneFormatter.Companion formatter = PhoneFormatter.Companion;
                // The two paths are equal only when formatting contactId adds no characters, so
                // there is no picture to request and the plain group icon is used.
                if (Intrinsics.areEqual(imagePath, basePath + formatter.format(String.valueOf(this.contactId)))) {
                    viewBinding = this.binding;
                    Intrinsics.checkNotNull(viewBinding);
                    viewBinding.proPicIcon.setImageResource(R.drawable.ic_group_white_24dp);
                    break profileImage;
                }
                // The picture URL is the shared image path plus the formatted contactId, sent with
                // the app's User-Agent header. For example, a base path ending in "/img/" and a
                // formatted id "15551234" give ".../img/15551234".
                GlideUrl glideUrl = new GlideUrl(utils.getImagePath() + formatter.format(String.valueOf(this.contactId)), (new LazyHeaders.Builder()).addHeader("User-Agent", ConstentKeys.companion.getUserAgent()).build());
                // The group icon serves as both placeholder and error image, so a slow or failed
                // download still shows a group picture. DiskCacheStrategy.ALL keeps both the
                // source and the decoded image on disk.
                request = Glide.with(this.requireActivity())
                        .load((Object) glideUrl)
                        .placeholder(R.drawable.ic_group_white_24dp)
                        .error(R.drawable.ic_group_white_24dp)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
            } else {
                activity = this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                AppDb numberDb = dbProvider.getDatabase(activity);
                Intrinsics.checkNotNull(numberDb);
                // A non-null result sends the lookup down the participant check. A null result
                // moves on to the block-status check.
                String number = numberDb.getSettingsDao().getThreadIdForUser(String.valueOf(this.chatId), false);
                RequestBuilder<Drawable> profileRequest;
                loadProfile:
                {
                    showNameText:
                    {
                        if (number != null) {
                            activity = this.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                            AppDb contactDb = dbProvider.getDatabase(activity);
                            Intrinsics.checkNotNull(contactDb);
                            // A known participant gets the generic ic_profile picture, reached
                            // through the fall-through at the end of this block.
                            if (!contactDb.getSettingsDao().hasParticipant(number)) {
                                PhoneFormatter.Companion formatter = PhoneFormatter.Companion;
                                // When the display name is just the formatted chatId, no saved
                                // name exists, so the generic picture is shown instead of a
                                // download.
                                if (!Intrinsics.areEqual(this.displayName, formatter.format(this.chatId))) {
                                    // The comparison is case-sensitive; the admin profile jumps to
                                    // the initials branch instead of loading a picture.
                                    if (StringsKt.equals(this.contactId, ConstentKeys.companion.getAdminProfile(), false)) {
                                        break showNameText;
                                    }
                                    viewBinding = this.binding;
                                    Intrinsics.checkNotNull(viewBinding);
                                    viewBinding.proPicIcon.setVisibility(0);
                                    viewBinding = this.binding;
                                    Intrinsics.checkNotNull(viewBinding);
                                    viewBinding.contactNameText.setVisibility(8);
                                    AppUtils utils = AppUtils.INSTANCE;
                                    // Loads only when the formatted contactId adds something to
                                    // the base path. Otherwise control falls through to
                                    // ic_profile, but the visibility changes just made stay in
                                    // place.
                                    if (!Intrinsics.areEqual(utils.getImagePath(), utils.getImagePath() + formatter.format(String.valueOf(this.contactId)))) {
                                        GlideUrl glideUrl = new GlideUrl(utils.getImagePath() + formatter.format(String.valueOf(this.contactId)), (new LazyHeaders.Builder()).addHeader("User-Agent", ConstentKeys.companion.getUserAgent()).build());
                                        profileRequest = Glide.with(this.requireActivity()).load((Object) glideUrl);
                                        break loadProfile;
                                    }
                                }
                            }
                            viewBinding = this.binding;
                            Intrinsics.checkNotNull(viewBinding);
                            // Reached for known participants, unsaved names, or an empty formatted
                            // id; break profileImage skips the Glide call below.
                            viewBinding.proPicIcon.setImageResource(R.drawable.ic_profile);
                            break profileImage;
                        }
                        activity = this.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                        AppDb statusDb = dbProvider.getDatabase(activity);
                        Intrinsics.checkNotNull(statusDb);
                        // A phone number marked "Yes" in the block table gets the ic_userprofile
                        // picture and no download; a null number is looked up as the text "null".
                        if (Intrinsics.areEqual(statusDb.getDraftDao().getBlockStatus(String.valueOf(this.phoneNumber)), "Yes")) {
                            viewBinding = this.binding;
                            Intrinsics.checkNotNull(viewBinding);
                            viewBinding.proPicIcon.setImageResource(R.drawable.ic_userprofile);
                            break profileImage;
                        }
                        // With no thread number and no block, any contactId other than the admin
                        // profile loads its picture from the same path-plus-formatted-id URL.
                        if (!StringsKt.equals(this.contactId, ConstentKeys.companion.getAdminProfile(), false)) {
                            viewBinding = this.binding;
                            Intrinsics.checkNotNull(viewBinding);
                            viewBinding.proPicIcon.setVisibility(0);
                            viewBinding = this.binding;
                            Intrinsics.checkNotNull(viewBinding);
                            viewBinding.contactNameText.setVisibility(8);
                            GlideUrl glideUrl = new GlideUrl(AppUtils.INSTANCE.getImagePath() + PhoneFormatter.Companion.format(String.valueOf(this.contactId)), (new LazyHeaders.Builder()).addHeader("User-Agent", ConstentKeys.companion.getUserAgent()).build());
                            profileRequest = Glide.with(this.requireActivity()).load((Object) glideUrl);
                            break loadProfile;
                        }
                    }
                    // Admin profiles show the name text instead of a picture
                    viewBinding = this.binding;
                    Intrinsics.checkNotNull(viewBinding);
                    // Reached only through break showNameText or the admin check above: the
                    // picture view is removed and the text view takes its place.
                    viewBinding.proPicIcon.setVisibility(8);
                    viewBinding = this.binding;
                    Intrinsics.checkNotNull(viewBinding);
                    viewBinding.contactNameText.setVisibility(0);
                    viewBinding = this.binding;
                    Intrinsics.checkNotNull(viewBinding);
                    TextView initialsText = viewBinding.contactNameText;
                    AppUtils utils = AppUtils.INSTANCE;
                    // Initials come from the display name, so a null name is passed on as the text
                    // "null".
                    initialsText.setText(utils.getInitials(String.valueOf(this.displayName)));
                    viewBinding = this.binding;
                    Intrinsics.checkNotNull(viewBinding);
                    TextView backgroundText = viewBinding.contactNameText;
                    Intrinsics.checkNotNullExpressionValue(backgroundText, "binding!!.contactNameText");
                    // The background is keyed on the phone number, which the shared helper uses to
                    // style the initials view.
                    utils.applyUserBackground(backgroundText, String.valueOf(this.phoneNumber));
                    break profileImage;
                }
                // Both download paths in this branch finish here with ic_profile as placeholder
                // and error image and full disk caching.
                request = profileRequest.placeholder(R.drawable.ic_profile).error(R.drawable.ic_profile).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
            }

            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            // Only the group download and break loadProfile reach this line; every break
            // profileImage skips it, so no request runs for fixed icons or initials.
            request.into(viewBinding.proPicIcon);
        }

        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.nameText.setText(this.displayName);
        // The lambdas pass this reference to the static handlers, which read the dialog's fields
        // through it.
        ContactOptionsDialog self = this;

        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.proPicIcon.setOnClickListener(view -> onViewProfileClick(self, view));

        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        // The message icon opens the add-members callback, while the call, video-call and info
        // icons go to onChat, onVoiceCall and onVideoCall in turn.
        viewBinding.messageIcon.setOnClickListener(view -> onAddMembersClick(self, view));

        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.callIcon.setOnClickListener(view -> onChatClick(self, view));

        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.videoCallIcon.setOnClickListener(view -> onVoiceCallClick(self, view));

        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.infoIcon.setOnClickListener(view -> onVideoCallClick(self, view));

        AlertDialog alertDialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "builder.create()");
        return (Dialog) alertDialog;
    }

    private static final void onViewProfileClick(ContactOptionsDialog dialog, View v) {
        OptionsListener optionsListener = dialog.listener;
        Intrinsics.checkNotNull(optionsListener);
        // Only the phone number is turned into text, so a null number reaches the listener as
        // "null" while the other values may stay null.
        optionsListener.onViewProfile(dialog.contactId, dialog.isGroup, dialog.groupId, dialog.isAdmin, String.valueOf(dialog.phoneNumber));
        dialog.dismiss();
    }

    private static final void onAddMembersClick(ContactOptionsDialog dialog, View v) {
        OptionsListener optionsListener = dialog.listener;
        Intrinsics.checkNotNull(optionsListener);
        // Forwards every stored field plus the member list, so the listener gets the full context
        // without looking anything up again.
        optionsListener.onAddMembers(dialog.contactId, dialog.displayName, dialog.phoneNumber, dialog.chatId, dialog.groupId, dialog.groupName, dialog.isAdmin, dialog.isGroup, dialog.avatarUrl, dialog.members);
        dialog.dismiss();
    }

    private static final void onChatClick(ContactOptionsDialog dialog, View v) {
        AppDb.Companion dbProvider = AppDb.Companion;
        FragmentActivity activity = dialog.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        AppDb db = dbProvider.getDatabase(activity);
        Intrinsics.checkNotNull(db);
        // A fresh database lookup runs on each tap, so leaving a group after the dialog opened
        // still blocks the action. A null groupId is checked as "null".
        if (!db.getSettingsDao().hasLeftGroup(String.valueOf(dialog.groupId))) {
            OptionsListener optionsListener = dialog.listener;
            Intrinsics.checkNotNull(optionsListener);
            optionsListener.onChat(dialog.phoneNumber, dialog.groupId, dialog.chatId, dialog.isAdmin, dialog.displayName);
            dialog.dismiss();
        } else {
            // The dialog is not dismissed here, so the user stays on it under the message.
            dialog.showErrorDialog("You can't call to this group because\nyou're no longer a participant");
        }

    }

    private static final void onVoiceCallClick(ContactOptionsDialog dialog, View v) {
        AppDb.Companion dbProvider = AppDb.Companion;
        FragmentActivity activity = dialog.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        AppDb db = dbProvider.getDatabase(activity);
        Intrinsics.checkNotNull(db);
        // Same left-group guard and message as the chat handler, but the tap is forwarded to
        // onVoiceCall.
        if (!db.getSettingsDao().hasLeftGroup(String.valueOf(dialog.groupId))) {
            OptionsListener optionsListener = dialog.listener;
            Intrinsics.checkNotNull(optionsListener);
            optionsListener.onVoiceCall(dialog.phoneNumber, dialog.groupId, dialog.chatId, dialog.isAdmin, dialog.displayName);
            dialog.dismiss();
        } else {
            dialog.showErrorDialog("You can't call to this group because\nyou're no longer a participant");
        }

    }

    private static final void onVideoCallClick(ContactOptionsDialog dialog, View v) {
        OptionsListener optionsListener = dialog.listener;
        Intrinsics.checkNotNull(optionsListener);
        // Needs no database check; the listener receives the group name and group flag along with
        // the ids.
        optionsListener.onVideoCall(dialog.contactId, dialog.displayName, dialog.phoneNumber, dialog.chatId, dialog.groupName, dialog.isGroup, dialog.groupId, dialog.isAdmin);
        dialog.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 85 means the window is asked to span 85 percent of the screen width.
        setDialogWidth(this, 85);
        // A dialog the fragment manager restores has lost its caller's listener, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public void clearViewCache() {
        // Called from onDestroyView so the map does not hold views from a destroyed layout.
        this.viewCache.clear();
    }

    public final void setListener(@Nullable OptionsListener listener) {
        // A null value is accepted here, but any later icon tap then fails its not-null check.
        this.listener = listener;
    }

    public final void setDialogWidth(@NotNull DialogFragment fragment, int percentage) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        // Uses the system display metrics, which describe the whole screen rather than the
        // activity's window.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        Rect screenBounds = new Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        // A percentage of 85 gives a fraction of 0.85; on a 1080-pixel-wide screen the width works
        // out to 918.0 pixels.
        float fraction = (float) percentage / (float) 100;
        float width = (float) screenBounds.width() * fraction;
        Dialog dialog = fragment.getDialog();
        // With no dialog or window yet the call does nothing, so the size is applied only once
        // both exist.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The float width is cut down to an int, and -2 (WRAP_CONTENT) lets the height
                // follow the content.
                window.setLayout((int) width, -2);
            }
        }

    }

    /**
     * The callbacks named userName receive contactId, and each one is called from exactly one
     * click handler in this class.
     */
    public interface OptionsListener {

        void onViewProfile(String userName, Boolean isGroup, String groupId, Boolean isAdmin, String phoneNumber);

        void onAddMembers(String userName, String displayName, String phoneNumber, String chatId, String groupId,
                          String groupName, Boolean isAdmin, Boolean isGroup, String avatarUrl, List<ChatUser> members);

        void onChat(String phoneNumber, String groupId, String chatId, Boolean isAdmin, String displayName);

        void onVoiceCall(String phoneNumber, String groupId, String chatId, Boolean isAdmin, String displayName);

        void onVideoCall(String userName, String displayName, String phoneNumber, String chatId, String groupName, Boolean isGroup, String groupId, Boolean isAdmin);

    }

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Depends on onCreateDialog having already set binding; the same root view is handed to
        // both the AlertDialog and the fragment.
        Intrinsics.checkNotNull(binding);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every view teardown, while listener and binding are only released later in
        // onDestroy.
        clearViewCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the listener and binding here keeps the destroyed fragment from holding the
        // caller or its views.
        listener = null;
        binding = null;
    }
}
