/*
 * Renders a group's participants. Each row has a picture or initials, a name, an about line and an
 * admin label. onBindViewHolder picks the avatar from the participant's profile picture value,
 * then picks the name. Position 0 is checked against the stored user id and shown as "You" when it
 * matches. Later rows prefer a locally saved contact name over the server name. When the app
 * config enables participant profiles, tapping a row sends that participant's id, name and admin
 * flag to the ChatActionListener through onParticipantClicked.
 */
package adapter;

import kotlin.text.StringsKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.utils.ConstentKeys;

import databinding.ParticipantItemBinding;

import app.chat.response.ResponseGroupParticipants;

import app.ui.AppConfig;
import app.ui.AppUtils;
import app.ui.PrefsStore;

import kotlin.jvm.internal.Intrinsics;

import listeners.ChatActionListener;

import java.util.List;

import formatter.PhoneFormatter;

public final class GroupParticipantsAdapter extends RecyclerView.Adapter<GroupParticipantsAdapter.ParticipantViewHolder> {
    private Context context;
    private List<ResponseGroupParticipants> participants;
    private final ChatActionListener listener;

    public final class ParticipantViewHolder extends RecyclerView.ViewHolder {
        private ParticipantItemBinding binding;

        public ParticipantViewHolder(ParticipantItemBinding bind) {
            super(bind.getRoot());
            Intrinsics.checkNotNullParameter(GroupParticipantsAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(bind, "bind");
            this.binding = bind;
        }

        public final ParticipantItemBinding getBinding() {
            return this.binding;
        }
    }

    public GroupParticipantsAdapter(Context mContext, List<ResponseGroupParticipants> groupParticipantslist, ChatActionListener listner) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(groupParticipantslist, "groupParticipantslist");
        Intrinsics.checkNotNullParameter(listner, "listner");
        this.context = mContext;
        this.participants = groupParticipantslist;
        this.listener = listner;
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
    public void onBindViewHolder(ParticipantViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        try {
            // An exact, case-sensitive match with the admin-profile constant means the participant
            // has no picture of its own. In that case initials on a background keyed by user id
            // replace the avatar. A null picture does not match and goes to the image branch.
            if (StringsKt.equals(this.participants.get(i).getProfilePicture(), ConstentKeys.companion.getAdminProfile(), false)) {
                holder.getBinding().avatar.setVisibility(4);
                holder.getBinding().contactNameText.setVisibility(0);
                TextView textView = holder.getBinding().contactNameText;
                AppUtils appUtils = AppUtils.INSTANCE;
                String name = this.participants.get(i).getName();
                Intrinsics.checkNotNull(name);
                textView.setText(appUtils.getInitials(name));
                TextView textView2 = holder.getBinding().contactNameText;
                Intrinsics.checkNotNullExpressionValue(textView2, "bind.contactNameText");
                appUtils.applyUserBackground(textView2, String.valueOf(this.participants.get(i).getUserId()));
            } else {
                holder.getBinding().avatar.setVisibility(0);
                holder.getBinding().contactNameText.setVisibility(8);
                // The URL is the shared image path plus the formatted picture value, requested
                // with the app's User-Agent. ic_profile stands in while loading and on error.
                GlideUrl glideUrl = new GlideUrl(Intrinsics.stringPlus(AppUtils.INSTANCE.getImagePath(), PhoneFormatter.Companion.format(this.participants.get(i).getProfilePicture())), new LazyHeaders.Builder().addHeader("User-Agent", ConstentKeys.companion.getUserAgent()).build());
                RequestBuilder dontAnimate = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load(glideUrl).placeholder(R.drawable.ic_profile)).dontAnimate()).diskCacheStrategy(DiskCacheStrategy.ALL)).error(R.drawable.ic_profile);
                dontAnimate.into(holder.getBinding().avatar);
            }
            // Only the first row is compared with the current user's id from preferences.
            if (i == 0) {
                // When no user_id is stored, the comparison is against "", so a non-empty
                // participant id never matches and the server name is shown.
                if (Intrinsics.areEqual(this.participants.get(i).getUserId(), new PrefsStore(getContext()).getString("user_id", ""))) {
                    holder.getBinding().name.setText("You");
                } else {
                    holder.getBinding().name.setText(this.participants.get(i).getName());
                    holder.getBinding().name.setSelected(true);
                }
            } else {
                AppDb.Companion companion = AppDb.Companion;
                AppDb appDb = companion.getDatabase(getContext());
                Intrinsics.checkNotNull(appDb);
                // The local contact name is looked up by the participant's id. String.valueOf
                // turns a null id into "null" for the query.
                String contactName = appDb.getDraftDao().getDisplayName(String.valueOf(this.participants.get(i).getUserId()));
                // Null and empty both count as no saved name, so the row falls back to the
                // server-provided name.
                if (contactName == null || Intrinsics.areEqual(contactName, "")) {
                    holder.getBinding().name.setText(this.participants.get(i).getName());
                } else {
                    holder.getBinding().name.setText(contactName);
                }
                holder.getBinding().name.setSelected(true);
            }
            // The click listener is attached only when the config option is exactly "show".
            if (Intrinsics.areEqual(AppConfig.INSTANCE.getParticipantProfileOption(), "show")) {
                holder.getBinding().getRoot().setOnClickListener(view -> onParticipantClicked(GroupParticipantsAdapter.this, i, view));
            }
            holder.getBinding().about.setText(this.participants.get(i).getAbout());
            // Comparing with Boolean.TRUE makes a null admin flag count as not admin.
            if (Intrinsics.areEqual(this.participants.get(i).getIsAdmin(), Boolean.TRUE)) {
                holder.getBinding().adminLabel.setText("Group Admin");
                holder.getBinding().adminLabel.setVisibility(0);
            } else {
                holder.getBinding().adminLabel.setVisibility(8);
            }
        } catch (Exception e) {
            // Any failure above is only logged, so the row may be left partly filled.
            e.printStackTrace();
        }
    }

    /**
     * Static form of the row click handler. It reads the participant at the bound position at the
     * moment of the click.
     */
    private static void onParticipantClicked(GroupParticipantsAdapter adapter, int i, View it) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.listener.onParticipantSelected(adapter.participants.get(i).getUserId(), adapter.participants.get(i).getName(), adapter.participants.get(i).getIsAdmin());
    }

    @Override
    public ParticipantViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ParticipantItemBinding bind = ParticipantItemBinding.bind(LayoutInflater.from(this.context).inflate(R.layout.adapter_groupparticipantslist, parent, false));
        Intrinsics.checkNotNullExpressionValue(bind, "bind(LayoutInflater.from…antslist, parent, false))");
        return new ParticipantViewHolder(bind);
    }

    @Override
    public int getItemCount() {
        return this.participants.size();
    }
}
