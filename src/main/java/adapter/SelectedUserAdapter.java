/*
 * Shows the chosen users as a list, each row with an avatar or initials, a name and a remove
 * button. Binding uses initials when the profile picture equals the admin profile value, and
 * otherwise loads the picture with Glide. Tapping remove runs onRemoveClick. It clears the muted
 * flag for that user in the draft table, reports the user to the ChatActionListener, then deletes
 * the user from users and animates the row away. The users list is held by reference, so a removal
 * also changes the list the caller passed in.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.utils.ConstentKeys;

import app.databinding.ContactSelectItemBinding;
import listeners.ChatActionListener;
import app.model.ProfileSummary;
import app.ui.AppUtils;
import formatter.PhoneFormatter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class SelectedUserAdapter extends RecyclerView.Adapter<SelectedUserAdapter.SelectedUserHolder> {
    @NotNull
    private Context context;
    @NotNull
    private List<ProfileSummary> users;
    private final ChatActionListener listener;


    public SelectedUserAdapter(@NotNull  Context mContext, @NotNull List<ProfileSummary> groupuserLogList,  @NotNull ChatActionListener listner) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(groupuserLogList, "groupuserLogList");
        Intrinsics.checkNotNullParameter(listner, "listner");
        this.context = mContext;
        this.users = groupuserLogList;
        this.listener = listner;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @NonNull
    @Override
    public SelectedUserAdapter.SelectedUserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates adapter_selected_user and binds it as ContactSelectItemBinding.
        ContactSelectItemBinding userView =  ContactSelectItemBinding.bind(LayoutInflater.from(this.context).inflate( R.layout.adapter_selected_user, parent,false));

        Intrinsics.checkNotNullExpressionValue(userView, "bind(LayoutInflater.from…ted_user, parent, false))");
        return new SelectedUserHolder(userView);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull SelectedUserAdapter.SelectedUserHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // Exceptions in binding are printed and swallowed, so a failed row can lack its remove
        // handler.
        try {


            // An exact equals on the picture value. A null picture throws NullPointerException,
            // which the catch absorbs, leaving the row unbound.
            if((this.users.get(position).getProfilePic()).equals(ConstentKeys.companion.getAdminProfile())) {
                holder.getBinding().ivProfile.setVisibility(View.INVISIBLE);
                holder.getBinding().contactNameText.setVisibility(View.VISIBLE);

                TextView nameText = holder.getBinding().contactNameText;
                AppUtils appUtils = AppUtils.INSTANCE;
                String name = this.users.get(position).getName();
                Intrinsics.checkNotNull(name);
                nameText.setText(appUtils.getInitials(name));

                TextView backgroundText = holder.getBinding().contactNameText;
                Intrinsics.checkNotNullExpressionValue(backgroundText, "bind.contactNameText");
                String userId = this.users.get(position).getId();
                // The initials background is keyed by the user's id.
                appUtils.applyUserBackground(backgroundText, userId);
            }else {
                holder.getBinding().ivProfile.setVisibility(View.VISIBLE);
                holder.getBinding().contactNameText.setVisibility(View.GONE);

                // The URL is the image base plus the formatted picture value. It is loaded with
                // the app's User-Agent header, with ic_profile as both placeholder and error
                // image.
                String imagePath = Intrinsics.stringPlus(AppUtils.INSTANCE.getImagePath(), PhoneFormatter.Companion.format(this.users.get(position).getProfilePic()));
                GlideUrl glideUrl = new GlideUrl(imagePath, (new LazyHeaders.Builder()).addHeader("User-Agent", ConstentKeys.companion.getUserAgent()).build());
                Glide.with(getContext()).load(glideUrl).placeholder(R.drawable.ic_profile).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_profile).into(holder.getBinding().ivProfile);


            }

            // The name is set outside the branch, so it appears with either avatar form.
            holder.getBinding().tvName.setText(this.users.get(position).getName());


            // Set the onclick listener for the remove (deselect) button on each selected user
            holder.getBinding().ivSelected.setOnClickListener((v) -> onRemoveClick(this, position, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Listener for removing the user from the selected users list
    private static final void onRemoveClick(SelectedUserAdapter adapter, int position, View it) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Any failure is swallowed silently, and steps already done stay done. For example, a
        // throw from the listener leaves the muted flag cleared but the user still in the list.
        try {
            // position is the index captured at the row's last bind, so it must still point at
            // this user in users.
            ProfileSummary profileSummary = (ProfileSummary)adapter.users.get(position);

            // Mark the user as unselected and notify the listener
            ProfileSummary user = profileSummary;
            List<ProfileSummary> removedUsers = CollectionsKt.listOf(user);
            com.obvador.vaves.database.AppDb db = AppDb.Companion.getDatabase(adapter.context);
            Intrinsics.checkNotNull(db);
            // The database update runs first, then the listener hears the one-item list, and only
            // then is the user dropped from users.
            db.getDraftDao().setMuted(false,user.getId());
            ChatActionListener listener = adapter.listener;

            listener.onUsersDeselected(removedUsers);
            adapter.users.remove(profileSummary);
            // Called after the list has already shrunk, so the adapter's count and the list size
            // agree when RecyclerView animates this row out.
            adapter.notifyItemRemoved(position);
        } catch (Exception e) {
        }




    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is only reused for a row at the same index.
        return position;
    }

    /**
     * Wraps one row's binding; its root is the item view.
     */
    public final class SelectedUserHolder extends RecyclerView.ViewHolder {
        @NotNull
        private ContactSelectItemBinding binding;

        @NotNull
        public final ContactSelectItemBinding getBinding() {
            return this.binding;
        }

        public SelectedUserHolder(@NotNull ContactSelectItemBinding bind) {
            super(bind.getRoot());
            this.binding = bind;
        }

    }
    }
