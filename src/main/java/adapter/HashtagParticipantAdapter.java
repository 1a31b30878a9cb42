/*
 * Lists group participants, each row showing an avatar or initials and a display name.
 * onBindViewHolder chooses the avatar form by comparing the participant's profile picture with the
 * admin profile value. It then looks up a stored display name in the draft table by user id,
 * falling back to the participant's own name. A tap hands that participant's phone number and name
 * to the ChatActionListener through onItemClick. The participant list is held by reference and
 * never changed here.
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

import databinding.HashtagParticipantListBinding;
import listeners.ChatActionListener;
import app.chat.response.ResponseGroupParticipants;
import app.ui.AppUtils;
import formatter.PhoneFormatter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class HashtagParticipantAdapter extends RecyclerView.Adapter<HashtagParticipantAdapter.HashtagParticipantHolder> {
    @NotNull
    private Context context;
    /**
     * Taken as passed; rows are read from it by index both at bind time and at click time.
     */
    @NotNull
    private List<ResponseGroupParticipants> participants;
    private final ChatActionListener listener;


    public HashtagParticipantAdapter(@NotNull Context mContext, @NotNull List<ResponseGroupParticipants> groupParticipantslist, @NotNull ChatActionListener listner) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(groupParticipantslist, "groupParticipantslist");
        Intrinsics.checkNotNullParameter(listner, "listner");
        this.context = mContext;
        this.participants = groupParticipantslist;
        this.listener = listner;

    }


    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @NonNull
    @Override
    public HashtagParticipantAdapter.HashtagParticipantHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates adapter_hashtagparticipantlist and binds it as HashtagParticipantListBinding.
        HashtagParticipantListBinding userView = HashtagParticipantListBinding.bind(LayoutInflater.from(this.context).inflate(R.layout.adapter_hashtagparticipantlist, parent, false));

        Intrinsics.checkNotNullExpressionValue(userView, "bind(LayoutInflater.from…pantlist, parent, false))");
        return new HashtagParticipantHolder(userView);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull HashtagParticipantAdapter.HashtagParticipantHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // Any exception in binding is printed and swallowed. That can leave the row partly filled
        // and without its click handler.
        try {

            // The status area is hidden on every row; nothing in this adapter shows it.
            holder.getBinding().statusLayout.setVisibility(View.GONE);

            // A case-sensitive, null-safe match of the profile picture against the admin profile
            // value. A match shows initials on a background keyed by the user id; anything else
            // loads the picture.
            if ( StringsKt.equals(this.participants.get(position).getProfilePicture(), ConstentKeys.companion.getAdminProfile(), false)) {
                holder.getBinding().profileImage.setVisibility(View.INVISIBLE);
                holder.getBinding().contactNameText.setVisibility(View.VISIBLE);

                TextView nameText = holder.getBinding().contactNameText;
                AppUtils appUtils = AppUtils.INSTANCE;
                String name = this.participants.get(position).getName();
                // A null name throws here and ends the bind through the catch.
                Intrinsics.checkNotNull(name);
                nameText.setText(appUtils.getInitials(name));


                TextView backgroundText = holder.getBinding().contactNameText;
                Intrinsics.checkNotNullExpressionValue(backgroundText, "bind.contactNameText");
                String userId = String.valueOf(this.participants.get(position).getUserId());
                appUtils.applyUserBackground(backgroundText, userId);

            } else {
                holder.getBinding().profileImage.setVisibility(View.VISIBLE);
                holder.getBinding().contactNameText.setVisibility(View.GONE);

                // The URL is the image base path plus the formatted picture value. Glide sends the
                // app's User-Agent and shows ic_profile while loading and on error.
                String imagePath = Intrinsics.stringPlus(AppUtils.INSTANCE.getImagePath(), PhoneFormatter.Companion.format(this.participants.get(position).getProfilePicture()));

                GlideUrl glideUrl = new GlideUrl(imagePath, (new LazyHeaders.Builder()).addHeader("User-Agent", ConstentKeys.companion.getUserAgent()).build());

                Glide.with(getContext()).load(glideUrl).placeholder(R.drawable.ic_profile).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_profile).into(holder.getBinding().profileImage);
            }

            // The database is fetched on each bind to look up a stored display name for the user
            // id. String.valueOf turns a null id into the key "null".
            com.obvador.vaves.database.AppDb db = AppDb.getDatabase(this.getContext());
            Intrinsics.checkNotNull(db);
            String draft = db.getDraftDao().getDisplayName(String.valueOf(this.participants.get(position).getUserId()));

            String profile =draft;
            // A null or empty stored name falls back to the participant's own name. For example,
            // an empty draft entry shows getName().
            if(profile != null && !Intrinsics.areEqual(profile, "")){
                holder.getBinding().contactName.setText(profile);
            }else {
                holder.getBinding().contactName.setText(this.participants.get(position).getName());
            }
            holder.getBinding().contactName.setSelected(true);

            // The handler keeps this bind's position and reads the participant at that index when
            // tapped.
            holder.getBinding().itemContainer.setOnClickListener((v) -> {
                onItemClick(this, position, v);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Passes the clicked participant's phone number and name to the listener
    private static final void onItemClick(
            HashtagParticipantAdapter adapter,
            int index,
            View it) {
        // Both values must be non-null. checkNotNull throws otherwise, and no catch surrounds this
        // handler, so the listener is then not called.
        ChatActionListener listener = adapter.listener;
        String phoneNumber = adapter.participants.get(index).getPhoneNumber();
        Intrinsics.checkNotNull(phoneNumber);
        String name = adapter.participants.get(index).getName();
        Intrinsics.checkNotNull(name);
        listener.onParticipantClick(phoneNumber, name);
    }

    @Override
    public int getItemCount() {
        return this.participants.size();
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
    public final class HashtagParticipantHolder extends RecyclerView.ViewHolder {
        @NotNull
        private HashtagParticipantListBinding binding;

        @NotNull
        public final HashtagParticipantListBinding getBinding() {
            return this.binding;
        }

        public HashtagParticipantHolder(@NotNull HashtagParticipantListBinding bind) {
            super(bind.getRoot());
            this.binding = bind;
        }

    }
    }
