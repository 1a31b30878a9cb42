/*
 * Binds blocked-user rows to list items. Each bind formats the stored phone number and looks up a
 * saved display name by user id in the local database. When no name is saved, the number is used
 * for both the name and the initials and the unknown-user label is shown. A tap passes the user id
 * and the row's current position to the ChatActionListener.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.UserItemBinding;
import app.records.TextOptions;
import app.ui.AppUtils;

import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;

import formatter.PhoneFormatter;

import java.util.List;

import listeners.ChatActionListener;

/**
 * Rows of the blocked-user list (blockUser_table rows: label = user id, caption = phone number).
 * Each row shows the contact's saved name, or the number when none is saved; a tap asks the
 * listener to unblock the user at that position.
 */
public final class BlockUserAdapter extends RecyclerView.Adapter<BlockUserAdapter.BlockUserViewHolder> {

    private final Activity activity;
    /**
     * Kept by reference, so after the listener removes an unblocked user from this list the
     * adapter must be notified for the rows to update.
     */
    private final List<TextOptions> blockedUsers;
    private final ChatActionListener listener;

    public BlockUserAdapter(Activity activity, List<TextOptions> blockedUsers, ChatActionListener listener) {
        this.activity = activity;
        this.blockedUsers = blockedUsers;
        this.listener = listener;
    }

    @Override
    public BlockUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BlockUserViewHolder(UserItemBinding.bind(LayoutInflater.from(activity).inflate(R.layout.adapter_blockuser_list_item, parent, false)));
    }

    @Override
    public void onBindViewHolder(BlockUserViewHolder holder, int position) {
        TextOptions user = blockedUsers.get(position);
        String number = PhoneFormatter.format(user.getCaption());
        // null when the user has no saved name, which switches the row to the number and shows the
        // unknown-user label below.
        String name = AppDb.Companion.getDatabase(activity).getDraftDao().getDisplayName(user.getLabel());
        holder.binding.displayNameTv.setText(name != null ? name : number);
        holder.binding.tvuserMobile.setText(number);
        holder.binding.tvUnknownUser.setVisibility(name != null ? View.GONE : View.VISIBLE);
        holder.binding.contactName.setText(AppUtils.INSTANCE.getInitials(name != null ? name : number));
        // Keyed by user id rather than by the text shown, so the background does not depend on
        // whether a name is saved.
        AppUtils.INSTANCE.applyUserBackground(holder.binding.contactName, user.getLabel());
        // The position is read when the tap happens rather than captured at bind time, so it stays
        // correct after rows above are removed.
        holder.binding.getRoot().setOnClickListener(view -> listener.onUnblockClick(user.getLabel(), holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return blockedUsers.size();
    }

    public static final class BlockUserViewHolder extends RecyclerView.ViewHolder {
        final UserItemBinding binding;

        BlockUserViewHolder(UserItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
