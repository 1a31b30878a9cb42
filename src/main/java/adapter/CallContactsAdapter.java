/*
 * Lists call contacts from AccountRecord entries. Each row shows a picture or initials, the
 * display name, a status line, and audio and video call buttons. onBindViewHolder fills a row from
 * the record at its position. It checks shared preferences to decide whether video calls are
 * offered, and the local database to see whether the contact is blocked. It also wires clicks to
 * the ChatActionListener: the picture and the initials open a profile, and the call icons start a
 * call. updateContact edits one record in place and refreshes its row, while applyFilter swaps in
 * a new list and redraws everything. Both act on the same chatLogs field that binding reads.
 */
package adapter;

import kotlin.text.StringsKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.records.AccountRecord;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.utils.ConstentKeys;

import app.databinding.ContactCallItemBinding;

import app.ui.AppUtils;
import app.ui.PrefsStore;

import app.chat.ChatUser;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import listeners.ChatActionListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import formatter.PhoneFormatter;

public final class CallContactsAdapter extends RecyclerView.Adapter<CallContactsAdapter.CallContactViewHolder> {
    private Context context;
    /**
     * Current rows, replaced as a whole by applyFilter and edited in place by updateContact.
     */
    private List<AccountRecord> chatLogs;
    private final ChatActionListener listener;
    /**
     * Created empty here and passed by reference to every openProfile call.
     */
    private final List<ChatUser> selectedItems;

    public final class CallContactViewHolder extends RecyclerView.ViewHolder {
        private ContactCallItemBinding binding;

        public CallContactViewHolder(ContactCallItemBinding bind) {
            super(bind.getRoot());
            Intrinsics.checkNotNullParameter(CallContactsAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(bind, "bind");
            this.binding = bind;
        }

        public final ContactCallItemBinding getBinding() {
            return this.binding;
        }
    }

    public CallContactsAdapter(Context mContext, List<AccountRecord> chatLogList, ChatActionListener listner) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(chatLogList, "chatLogList");
        Intrinsics.checkNotNullParameter(listner, "listner");
        this.context = mContext;
        this.chatLogs = chatLogList;
        this.listener = listner;
        this.selectedItems = new ArrayList<>();
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onBindViewHolder(CallContactViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        try {
            // ignoreCase is false, so only an exact "123" email shows the active-status view. A
            // null email compares unequal and hides it.
            if (StringsKt.equals(this.chatLogs.get(i).getEmail(), "123", false)) {
                holder.getBinding().tvUserActiveStatus.setVisibility(0);
            } else {
                holder.getBinding().tvUserActiveStatus.setVisibility(8);
            }
            // The video icon is hidden only when the stored "video_call_status" value is "No". A
            // missing value reads as the empty string, so the icon stays visible.
            if (Intrinsics.areEqual(new PrefsStore(getContext()).getString("video_call_status", ""), "No")) {
                holder.getBinding().contactVideoCallIc.setVisibility(8);
            } else {
                holder.getBinding().contactVideoCallIc.setVisibility(0);
            }
            holder.getBinding().contactName.setText(this.chatLogs.get(i).getDisplayName());
            // A TextView must be selected to run a marquee, if the layout enables one.
            holder.getBinding().contactName.setSelected(true);
            // The record's token field supplies the status text under the name.
            holder.getBinding().contactStatus.setText(this.chatLogs.get(i).getToken());
            AppDb.Companion companion = AppDb.Companion;
            AppDb appDb = companion.getDatabase(getContext());
            // A null database throws here. The catch at the end logs it, and the avatar and click
            // handlers for this row are left as they were.
            Intrinsics.checkNotNull(appDb);
            // A contact whose block status for this username is "Yes" always gets the generic user
            // icon, whatever picture value it has.
            if (Intrinsics.areEqual(appDb.getDraftDao().getBlockStatus(String.valueOf(this.chatLogs.get(i).getUsername())), "Yes")) {
                holder.getBinding().contactImageIv.setVisibility(0);
                holder.getBinding().contactNameText.setVisibility(8);
                holder.getBinding().contactImageIv.setImageResource(R.drawable.ic_userprofile);
            } else {
                // In this adapter the record's locale field carries the profile picture value, as
                // the profile argument of updateContact shows.
                String locale = this.chatLogs.get(i).getLocale();
                // The admin-profile constant, matched exactly, marks a contact without its own
                // picture, so initials are drawn instead.
                if (StringsKt.equals(locale, ConstentKeys.companion.getAdminProfile(), false)) {
                    holder.getBinding().contactImageIv.setVisibility(4);
                    holder.getBinding().contactNameText.setVisibility(0);
                    TextView textView = holder.getBinding().contactNameText;
                    AppUtils appUtils = AppUtils.INSTANCE;
                    String displayName = this.chatLogs.get(i).getDisplayName();
                    Intrinsics.checkNotNull(displayName);
                    textView.setText(appUtils.getInitials(displayName));
                    TextView textView2 = holder.getBinding().contactNameText;
                    Intrinsics.checkNotNullExpressionValue(textView2, "bind.contactNameText");
                    // The initials background is keyed on the username. String.valueOf turns a
                    // null username into the text "null".
                    appUtils.applyUserBackground(textView2, String.valueOf(this.chatLogs.get(i).getUsername()));
                } else {
                    holder.getBinding().contactImageIv.setVisibility(0);
                    holder.getBinding().contactNameText.setVisibility(8);
                    // The picture URL is the shared image path plus the formatted locale value,
                    // sent with the app's User-Agent header. Glide then shows ic_profile while
                    // loading and on error, with full disk caching.
                    GlideUrl glideUrl = new GlideUrl(Intrinsics.stringPlus(AppUtils.INSTANCE.getImagePath(), PhoneFormatter.Companion.format(this.chatLogs.get(i).getLocale())), new LazyHeaders.Builder().addHeader("User-Agent", ConstentKeys.companion.getUserAgent()).build());
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load(glideUrl).placeholder(R.drawable.ic_profile)).dontAnimate()).diskCacheStrategy(DiskCacheStrategy.ALL)).error(R.drawable.ic_profile)).into(holder.getBinding().contactImageIv);
                }
            }
            // Clicking the picture opens the profile. The seventh argument is TRUE when the record
            // has a non-null role and FALSE otherwise; every other argument comes from the same
            // record.
            holder.getBinding().contactImageIv.setOnClickListener(view -> {
                Intrinsics.checkNotNullParameter(CallContactsAdapter.this, "this$0");
                if (this.chatLogs.get(i).getRole() != null) {
                    this.listener.openProfile(this.chatLogs.get(i).getLocale(), this.chatLogs.get(i).getDisplayName(), this.chatLogs.get(i).getUsername(), this.chatLogs.get(i).getPasswordHash(), "", this.chatLogs.get(i).getToken(), Boolean.TRUE, Boolean.FALSE, "", this.selectedItems, this.chatLogs.get(i).getRecoveryPhone());
                    return;
                }
                ChatActionListener chatActionListener = this.listener;
                String locale2 = this.chatLogs.get(i).getLocale();
                String displayName2 = this.chatLogs.get(i).getDisplayName();
                String username2 = this.chatLogs.get(i).getUsername();
                String passwordHash2 = this.chatLogs.get(i).getPasswordHash();
                String token2 = this.chatLogs.get(i).getToken();
                chatActionListener.openProfile(locale2, displayName2, username2, passwordHash2, "", token2, Boolean.FALSE, Boolean.FALSE, "", this.selectedItems, this.chatLogs.get(i).getRecoveryPhone());
            });
            // The initials view opens the same profile as the picture, so a row without a loaded
            // image can still be tapped.
            holder.getBinding().contactNameText.setOnClickListener(view -> {
                Intrinsics.checkNotNullParameter(CallContactsAdapter.this, "this$0");
                if (this.chatLogs.get(i).getRole() != null) {
                    this.listener.openProfile(this.chatLogs.get(i).getLocale(), this.chatLogs.get(i).getDisplayName(), this.chatLogs.get(i).getUsername(), this.chatLogs.get(i).getPasswordHash(), "", this.chatLogs.get(i).getToken(), Boolean.TRUE, Boolean.FALSE, "", this.selectedItems, this.chatLogs.get(i).getRecoveryPhone());
                    return;
                }
                ChatActionListener chatActionListener = this.listener;
                String locale2 = this.chatLogs.get(i).getLocale();
                String displayName2 = this.chatLogs.get(i).getDisplayName();
                String username2 = this.chatLogs.get(i).getUsername();
                String passwordHash2 = this.chatLogs.get(i).getPasswordHash();
                String token2 = this.chatLogs.get(i).getToken();
                chatActionListener.openProfile(locale2, displayName2, username2, passwordHash2, "", token2, Boolean.FALSE, Boolean.FALSE, "", this.selectedItems, this.chatLogs.get(i).getRecoveryPhone());
            });
            // Audio call button. As with the profile, the boolean passed after the password hash
            // is TRUE exactly when the record has a role.
            holder.getBinding().contactCallIc.setOnClickListener(view -> {
                Intrinsics.checkNotNullParameter(CallContactsAdapter.this, "this$0");
                if (this.chatLogs.get(i).getRole() != null) {
                    this.listener.startCall("", this.chatLogs.get(i).getUsername(), "Audio", this.chatLogs.get(i).getPasswordHash(), Boolean.TRUE, this.chatLogs.get(i).getDisplayName());
                } else {
                    this.listener.startCall("", this.chatLogs.get(i).getUsername(), "Audio", this.chatLogs.get(i).getPasswordHash(), Boolean.FALSE, this.chatLogs.get(i).getDisplayName());
                }
            });
            // Video call button, identical to the audio one except for the "Video" call type.
            holder.getBinding().contactVideoCallIc.setOnClickListener(view -> {
                Intrinsics.checkNotNullParameter(CallContactsAdapter.this, "this$0");
                if (this.chatLogs.get(i).getRole() != null) {
                    this.listener.startCall("", this.chatLogs.get(i).getUsername(), "Video", this.chatLogs.get(i).getPasswordHash(), Boolean.TRUE, this.chatLogs.get(i).getDisplayName());
                } else {
                    this.listener.startCall("", this.chatLogs.get(i).getUsername(), "Video", this.chatLogs.get(i).getPasswordHash(), Boolean.FALSE, this.chatLogs.get(i).getDisplayName());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public CallContactViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ContactCallItemBinding bind = ContactCallItemBinding.bind(LayoutInflater.from(this.context).inflate(R.layout.adapter_call_contact_list, parent, false));
        Intrinsics.checkNotNullExpressionValue(bind, "bind(LayoutInflater.from…act_list, parent, false))");
        return new CallContactViewHolder(bind);
    }

    /**
     * Finds the first record whose username equals itemId. It sets that record's locale (the
     * picture value) to profile and its token (the status text) to about, then redraws only that
     * row. For usernames [a, b, c] and itemId "b", the loop stops at i = 1.
     */
    public final void updateContact(String itemId, String profile, String about) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        Intrinsics.checkNotNullParameter(profile, "profile");
        Intrinsics.checkNotNullParameter(about, "about");
        Iterator<AccountRecord> it = this.chatLogs.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                // Reaching the end without a match marks the result as not found, so no record is
                // changed and no row is redrawn.
                i = -1;
                break;
            } else if (Intrinsics.areEqual(it.next().getUsername(), itemId)) {
                break;
            } else {
                i++;
            }
        }
        if (i != -1) {
            this.chatLogs.get(i).setLocale(profile);
            List<AccountRecord> list = this.chatLogs;
            list.get(i).setToken(about);
            notifyItemChanged(i);
        }
    }

    /**
     * Replaces the backing list with filterList and redraws every row, since any position may now
     * hold a different record.
     */
    public final void applyFilter(List<AccountRecord> filterList) {
        Intrinsics.checkNotNullParameter(filterList, "filterList");
        this.chatLogs = TypeIntrinsics.asMutableList(filterList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The row count follows whichever list was set last.
        return this.chatLogs.size();
    }
}
