/*
 * Shows a list of group members, one row per ProfileSummary, each with either a loaded profile
 * picture or the member's initials on a coloured background, plus the full name. RecyclerView
 * calls onCreateViewHolder to inflate the row layout into a ContactItemBinding3, then
 * onBindViewHolder to fill that row from the list entry at its position. The list given to the
 * constructor is kept by reference and read on every bind. The adapter has no click handling and
 * no update methods of its own.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.obvador.vaves.R;
import com.obvador.vaves.utils.ConstentKeys;

import app.databinding.ContactItemBinding3;

import app.model.ProfileSummary;

import app.ui.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import formatter.PhoneFormatter;

public final class AddedGroupUsersAdapter extends RecyclerView.Adapter<AddedGroupUsersAdapter.GroupUserViewHolder> {
    private Context context;
    private List<ProfileSummary> groupUsers;

    /**
     * Holds the view binding for one row, so binding can reach its views without looking them up
     * each time.
     */
    public final class GroupUserViewHolder extends RecyclerView.ViewHolder {
        private ContactItemBinding3 binding;

        public GroupUserViewHolder(ContactItemBinding3 bind) {
            super(bind.getRoot());
            Intrinsics.checkNotNullParameter(AddedGroupUsersAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(bind, "bind");
            this.binding = bind;
        }

        public final ContactItemBinding3 getBinding() {
            return this.binding;
        }
    }

    public AddedGroupUsersAdapter(Context mContext, List<ProfileSummary> groupuserLogList) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(groupuserLogList, "groupuserLogList");
        this.context = mContext;
        this.groupUsers = groupuserLogList;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onBindViewHolder(GroupUserViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        try {
            // A picture equal to the admin-profile constant means the member has no picture of its
            // own, so the row shows initials instead. A null picture throws here, and the catch
            // below logs it without setting the name.
            if (this.groupUsers.get(i).getProfilePic().equals(ConstentKeys.companion.getAdminProfile())) {
                // 4 is INVISIBLE, so the image keeps its layout space while the initials view (0,
                // VISIBLE) is shown.
                holder.getBinding().ivProfile.setVisibility(4);
                holder.getBinding().contactName.setVisibility(0);
                TextView textView = holder.getBinding().contactName;
                AppUtils appUtils = AppUtils.INSTANCE;
                String name = this.groupUsers.get(i).getName();
                Intrinsics.checkNotNull(name);
                textView.setText(appUtils.getInitials(name));
                TextView textView2 = holder.getBinding().contactName;
                Intrinsics.checkNotNullExpressionValue(textView2, "bind.contactNameText");
                // AppUtils derives the background for the initials from the member id.
                appUtils.applyUserBackground(textView2, this.groupUsers.get(i).getId());
            } else {
                holder.getBinding().ivProfile.setVisibility(0);
                holder.getBinding().contactName.setVisibility(8);
                // The image URL is the shared image path followed by the formatted picture value,
                // and it is fetched with the app's User-Agent header.
                GlideUrl glideUrl = new GlideUrl(Intrinsics.stringPlus(AppUtils.INSTANCE.getImagePath(), PhoneFormatter.Companion.format(this.groupUsers.get(i).getProfilePic())), new LazyHeaders.Builder().addHeader("User-Agent", ConstentKeys.companion.getUserAgent()).build());
                // Glide shows ic_profile while loading and on failure, skips the fade-in, and
                // keeps both the source and the transformed image in its disk cache.
                RequestBuilder dontAnimate = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load(glideUrl).placeholder(R.drawable.ic_profile)).dontAnimate()).diskCacheStrategy(DiskCacheStrategy.ALL)).error(R.drawable.ic_profile);
                dontAnimate.into(holder.getBinding().ivProfile);
            }
            holder.getBinding().tvName.setText(this.groupUsers.get(i).getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public GroupUserViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ContactItemBinding3 bind = ContactItemBinding3.bind(LayoutInflater.from(this.context).inflate(R.layout.adapter_added_groupuser, parent, false));
        Intrinsics.checkNotNullExpressionValue(bind, "bind(LayoutInflater.from…roupuser, parent, false))");
        return new GroupUserViewHolder(bind);
    }

    @Override
    public int getItemCount() {
        return this.groupUsers.size();
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the stable id.
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so RecyclerView only reuses a row holder for the
        // same position.
        return i;
    }
}
