/*
 * Renders account records as contact rows and forwards taps to the chat action listener. Each bind
 * reads the contact's block status from the local database by username, then picks one of three
 * avatars: a bundled drawable, initials on a per-user background, or a remote image fetched with a
 * User-Agent header. Row, avatar and initials taps call openChat or openProfile. The seventh
 * argument is false only when the record's role is "unblocked". filterChatLogs swaps in a new
 * list, and updateChatItem patches a single contact's picture and about text in place.
 */
package adapter;

import kotlin.text.StringsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ContactCallItemBinding;
import app.records.AccountRecord;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.chat.ChatUser;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.utils.ConstentKeys;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import listeners.ChatActionListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.AppUtils;


import formatter.PhoneFormatter;

public final class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactViewHolder> {

    /**
     * Replaced wholesale by filterChatLogs, and edited in place by updateChatItem.
     */
    private List<AccountRecord> chatLogs;
    private Context context;
    private final ChatActionListener listener;
    /**
     * Starts empty, and this class never adds to it. The same instance is passed to every listener
     * call.
     */
    private final List<ChatUser> selectedUsers;

    public ContactsAdapter(Context mContext, List<AccountRecord> chatLogList, ChatActionListener chatActionListener) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(chatLogList, "chatLogList");
        Intrinsics.checkNotNullParameter(chatActionListener, "listner");
        this.chatLogs = chatLogList;
        this.context = mContext;
        this.listener = chatActionListener;
        this.selectedUsers = new ArrayList<>();
    }

    /**
     * A role of exactly "unblocked" sends false as the seventh argument. Any other role, including
     * null, sends true. For example, role "blocked" gives true. All other arguments are identical
     * in both branches.
     */
    private void onChatItemClick(final int pos, View view) {
        if (!Intrinsics.areEqual(this.chatLogs.get(pos).getRole(), "unblocked")) {
            this.listener.openChat(this.chatLogs.get(pos).getDisplayName(), this.chatLogs.get(pos).getUsername(), this.chatLogs.get(pos).getPasswordHash(), "", this.chatLogs.get(pos).getToken(), true, false, "", this.selectedUsers, this.chatLogs.get(pos).getRecoveryPhone());
            return;
        }
        this.listener.openChat(this.chatLogs.get(pos).getDisplayName(), this.chatLogs.get(pos).getUsername(), this.chatLogs.get(pos).getPasswordHash(), "", this.chatLogs.get(pos).getToken(), false, false, "", this.selectedUsers, this.chatLogs.get(pos).getRecoveryPhone());
    }

    /**
     * Uses the same role rule as onChatItemClick, but calls openProfile with the locale field (the
     * picture value) placed first.
     */
    private void onAvatarClick(final int pos, View view) {
        if (!Intrinsics.areEqual(this.chatLogs.get(pos).getRole(), "unblocked")) {
            this.listener.openProfile(this.chatLogs.get(pos).getLocale(), this.chatLogs.get(pos).getDisplayName(), this.chatLogs.get(pos).getUsername(), this.chatLogs.get(pos).getPasswordHash(), "", this.chatLogs.get(pos).getToken(), true, false, "", this.selectedUsers, this.chatLogs.get(pos).getRecoveryPhone());
            return;
        }
        this.listener.openProfile(this.chatLogs.get(pos).getLocale(), this.chatLogs.get(pos).getDisplayName(), this.chatLogs.get(pos).getUsername(), this.chatLogs.get(pos).getPasswordHash(), "", this.chatLogs.get(pos).getToken(), false, false, "", this.selectedUsers, this.chatLogs.get(pos).getRecoveryPhone());
    }

    /**
     * Makes the same openProfile call as onAvatarClick, so tapping the initials behaves like
     * tapping the picture.
     */
    private void onNameClick(final int pos, View view) {
        if (!Intrinsics.areEqual(this.chatLogs.get(pos).getRole(), "unblocked")) {
            this.listener.openProfile(this.chatLogs.get(pos).getLocale(), this.chatLogs.get(pos).getDisplayName(), this.chatLogs.get(pos).getUsername(), this.chatLogs.get(pos).getPasswordHash(), "", this.chatLogs.get(pos).getToken(), true, false, "", this.selectedUsers, this.chatLogs.get(pos).getRecoveryPhone());
            return;
        }
        this.listener.openProfile(this.chatLogs.get(pos).getLocale(), this.chatLogs.get(pos).getDisplayName(), this.chatLogs.get(pos).getUsername(), this.chatLogs.get(pos).getPasswordHash(), "", this.chatLogs.get(pos).getToken(), false, false, "", this.selectedUsers, this.chatLogs.get(pos).getRecoveryPhone());
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * The active-status label shows only when the email field equals the literal "123", compared
     * case-sensitively. The block status is queried by username on every bind. Any exception is
     * caught and logged, leaving the row partly bound.
     */
    @Override
    public void onBindViewHolder(final ContactViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        try {
            if (StringsKt.equals(this.chatLogs.get(position).getEmail(), "123", false)) {
                holder.getBinding().tvUserActiveStatus.setVisibility(View.VISIBLE);
            } else {
                holder.getBinding().tvUserActiveStatus.setVisibility(View.GONE);
            }
            AppDb appDatabase = AppDb.Companion.getDatabase(getContext());
            Intrinsics.checkNotNull(appDatabase);
            String status = appDatabase.getDraftDao().getBlockStatus(String.valueOf(this.chatLogs.get(position).getUsername()));
            // A status of "Yes" shows the bundled profile drawable and skips the initials and
            // remote-image paths. The picture is shown and the initials hidden, as a recycled
            // row may carry the initials layout.
            if (Intrinsics.areEqual(status, "Yes")) {
                holder.getBinding().contactImageIv.setVisibility(View.VISIBLE);
                holder.getBinding().contactNameText.setVisibility(View.GONE);
                holder.getBinding().contactImageIv.setImageResource(R.drawable.ic_userprofile);
            } else {
                // A picture equal to the admin profile key shows initials instead of an image.
                // INVISIBLE keeps the image's layout space, so the row does not shift.
                if (StringsKt.equals(this.chatLogs.get(position).getLocale(), ConstentKeys.companion.getAdminProfile(), false)) {
                    holder.getBinding().contactImageIv.setVisibility(View.INVISIBLE);
                    holder.getBinding().contactNameText.setVisibility(View.VISIBLE);
                    TextView textView = holder.getBinding().contactNameText;
                    AppUtils companion = AppUtils.INSTANCE;
                    String displayName = this.chatLogs.get(position).getDisplayName();
                    Intrinsics.checkNotNull(displayName);
                    textView.setText(companion.getInitials(displayName));
                    TextView textView2 = holder.getBinding().contactNameText;
                    Intrinsics.checkNotNullExpressionValue(textView2, "bind.contactNameText");
                    companion.applyUserBackground(textView2, String.valueOf(this.chatLogs.get(position).getUsername()));
                } else {
                    holder.getBinding().contactImageIv.setVisibility(View.VISIBLE);
                    holder.getBinding().contactNameText.setVisibility(View.GONE);
                    // The image URL is the shared image path followed by the formatted picture. The
                    // request carries the app's User-Agent header.
                    GlideUrl glideUrl = new GlideUrl(Intrinsics.stringPlus(AppUtils.INSTANCE.getImagePath(), PhoneFormatter.Companion.format(this.chatLogs.get(position).getLocale())), new LazyHeaders.Builder().addHeader("User-Agent", ConstentKeys.companion.getUserAgent()).build());
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load(glideUrl).placeholder(R.drawable.ic_profile)).dontAnimate()).diskCacheStrategy(DiskCacheStrategy.ALL)).error(R.drawable.ic_profile)).into(holder.getBinding().contactImageIv);
                }
            }
            // The display name is written unconditionally here, even when it is null. The initials
            // branch above, by contrast, requires a non-null name.
            holder.getBinding().contactName.setText(this.chatLogs.get(position).getDisplayName());
            holder.getBinding().contactName.setSelected(true);
            // The status line shows the token field, which updateChatItem overwrites with new
            // about text.
            holder.getBinding().contactStatus.setText(this.chatLogs.get(position).getToken());
            // All three listeners capture the bind position and read the record at that index when
            // the tap happens.
            holder.getBinding().getRoot().setOnClickListener(view -> onChatItemClick(position, view));
            holder.getBinding().contactImageIv.setOnClickListener(view -> onAvatarClick(position, view));
            holder.getBinding().contactNameText.setOnClickListener(view -> onNameClick(position, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ContactViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ContactCallItemBinding bind = ContactCallItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.adapter_contacts_list_item, viewGroup, false));
        Intrinsics.checkNotNullExpressionValue(bind, "bind(LayoutInflater.from…ist_item, parent, false))");
        return new ContactViewHolder(bind);
    }

    /**
     * Searches linearly for the first record whose username equals itemId. For example, itemId
     * "u2" in [u1, u2, u3] gives index 1. The method then writes the picture into the locale field
     * and the about text into the token field, and rebinds only that row. No match means no
     * change.
     */
    public final void updateChatItem(String itemId, String profile, String about) {
        int index = -1;
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        Intrinsics.checkNotNullParameter(profile, "profile");
        Intrinsics.checkNotNullParameter(about, "about");
        int i = 0;
        Iterator<AccountRecord> it = this.chatLogs.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            if (Intrinsics.areEqual(it.next().getUsername(), itemId)) {
                index = i;
                break;
            }
            i++;
        }
        if (index != -1) {
            this.chatLogs.get(index).setLocale(profile);
            this.chatLogs.get(index).setToken(about);
            notifyItemChanged(index);
        }
    }

    public final void filterChatLogs(List<AccountRecord> filterList) {
        Intrinsics.checkNotNullParameter(filterList, "filterList");
        // Keeps a reference to the filtered list rather than a copy. notifyDataSetChanged then
        // rebinds every visible row.
        this.chatLogs = TypeIntrinsics.asMutableList(filterList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.chatLogs.size();
    }

    /**
     * The item id is the position, so ids change whenever the list is filtered or reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every row its own view type, so a holder is reused only at the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds the row binding so that binding can set views through it.
     */
    public final class ContactViewHolder extends RecyclerView.ViewHolder {
        private ContactCallItemBinding binding;

        public ContactViewHolder(ContactCallItemBinding itemBinding) {
            super(itemBinding.getRoot());
            Intrinsics.checkNotNullParameter(ContactsAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemBinding, "bind");
            this.binding = itemBinding;
        }

        public final ContactCallItemBinding getBinding() {
            return this.binding;
        }
    }
}
