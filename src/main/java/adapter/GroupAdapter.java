package adapter;

import kotlin.text.StringsKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ContactItemBinding2;
import listeners.ChatActionListener;
import app.model.ProfileSummary;
import app.records.AccountRecord;
import app.ui.AppUtils;
import formatter.PhoneFormatter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.utils.ConstentKeys;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

/**
 * Adapter used for displaying groups inside a RecyclerView.
 * Provides group list functionality with selection state,
 * database persistence, avatar loading and user interaction handling.
 */
public final class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder> {
    private Context context;
    private List<AccountRecord> groups;
    private final ChatActionListener listener;
    private List<ProfileSummary> selectedGroups;

    /**
     * Creates a new GroupAdapter instance with an empty selection list.
     *
     * @param mContext the context used for inflation, database and image loading
     * @param groupLogList list of account groups displayed in the adapter
     * @param listner listener used to notify selection changes
     */
    public GroupAdapter(Context mContext, List<AccountRecord> groupLogList, ChatActionListener listner) {
        this.context = mContext;
        this.groups = groupLogList;
        this.listener = listner;
        // The selection list starts empty and is filled as rows with verified set to true are
        // bound or clicked.
        this.selectedGroups = new ArrayList<>();
    }

    /**
     * Creates a new ViewHolder instance.
     *
     * @param parent parent view group
     * @param viewType integer representing view type
     * @return GroupViewHolder instance
     */
    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContactItemBinding2 bind = ContactItemBinding2.bind(LayoutInflater.from(this.context).inflate(R.layout.adapter_add_newgroup, parent, false));
        return new GroupViewHolder(bind);
    }

    /**
     * Binds data to the ViewHolder: group name, avatar, status
     * and selection state.
     *
     * @param holder GroupViewHolder instance
     * @param position position of item in adapter
     */
    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        try {
            // The email is checked for "123" with a case-sensitive flag of false and a default
            // mask of 2. A match shows the active-status indicator.
            if (StringsKt.equals(groups.get(position).getEmail(), "123", false)) {
                holder.getBinding().activeStatus.setVisibility(View.VISIBLE);
            } else {
                holder.getBinding().activeStatus.setVisibility(View.GONE);
            }
            // A locale matching the admin-profile key shows initials on a per-user colour instead
            // of loading an image.
            if (StringsKt.equals(groups.get(position).getLocale(), ConstentKeys.companion.getAdminProfile(), false)) {
                holder.getBinding().contactImage.setVisibility(View.INVISIBLE);
                holder.getBinding().contactNameText.setVisibility(View.VISIBLE);
                String displayName = groups.get(position).getDisplayName();
                // A null display name throws here, and the catch leaves the rest of the row
                // unbound.
                Intrinsics.checkNotNull(displayName);
                holder.getBinding().contactNameText.setText(AppUtils.INSTANCE.getInitials(displayName));
                TextView textView = holder.getBinding().contactNameText;
                AppUtils.INSTANCE.applyUserBackground(textView, String.valueOf(groups.get(position).getUsername()));
            } else {
                holder.getBinding().contactImage.setVisibility(View.VISIBLE);
                holder.getBinding().contactNameText.setVisibility(View.GONE);
                GlideUrl glideUrl = new GlideUrl(Intrinsics.stringPlus(AppUtils.INSTANCE.getImagePath(), PhoneFormatter.companion.format(groups.get(position).getLocale())), new LazyHeaders.Builder().addHeader("User-Agent", ConstentKeys.companion.getUserAgent()).build());
                Glide.with(getContext())
                        .load(glideUrl)
                        .placeholder(R.drawable.ic_profile).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_profile).into(holder.getBinding().contactImage);
            }
            // Only an explicit FALSE hides the status. A null verified value counts as selected.
            if (Intrinsics.areEqual(groups.get(position).getVerified(), Boolean.FALSE)) {
                holder.getBinding().statusLayout.setVisibility(View.GONE);
            } else {
                holder.getBinding().statusLayout.setVisibility(View.VISIBLE);
                AppDb db = AppDb.Companion.getDatabase(getContext());
                Intrinsics.checkNotNull(db);
                // Each bind of a selected row sets muted and appends a ProfileSummary only when
                // none with the same id is present. The listener is notified every time.
                db.getDraftDao().setMuted(true, String.valueOf(groups.get(position).getUsername()));
                boolean alreadySelected = false;
                for (ProfileSummary selected : selectedGroups) {
                    if (Intrinsics.areEqual(selected.getId(), String.valueOf(groups.get(position).getUsername()))) {
                        alreadySelected = true;
                        break;
                    }
                }
                if (!alreadySelected) {
                    selectedGroups.add(new ProfileSummary(String.valueOf(groups.get(position).getUsername()), String.valueOf(groups.get(position).getDisplayName()), String.valueOf(groups.get(position).getLocale())));
                }
                listener.onSelectedGroupsChanged(selectedGroups);
            }
            holder.getBinding().contactName.setText(groups.get(position).getDisplayName());
            holder.getBinding().contactName.setSelected(true);
            holder.getBinding().contactStatus.setText(groups.get(position).getToken());
            // The click handler captures the bind-time position, which is only valid until the
            // list next changes.
            holder.getBinding().getRoot().setOnClickListener(view -> onGroupClick(GroupAdapter.this, position, holder, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates adapter dataset with filtered results.
     *
     * @param filterList filtered account list
     */
    public final void setFilteredGroups(List<AccountRecord> filterList) {
        // Replaces the shown groups with the filtered list. selectedGroups is kept unchanged
        // across the filter.
        this.groups = TypeIntrinsics.asMutableList(filterList);
        notifyDataSetChanged();
    }

    /**
     * Clears the stored muted flag for the user, updates the selection state
     * of the matching group and, when deselected, drops it from the selection list.
     *
     * @param userId username of the group
     * @param isCheck selection status
     */
    public final void setUserSelected(String userId, boolean isCheck) {
        try {
            AppDb db = AppDb.Companion.getDatabase(this.context);
            Intrinsics.checkNotNull(db);
            // The muted flag is cleared for userId before any lookup, even when no group matches
            // or isCheck is true.
            db.getDraftDao().setMuted(false, userId);
            int index = -1;
            Iterator<AccountRecord> groupIterator = groups.iterator();
            int i = 0;
            while (true) {
                if (!groupIterator.hasNext()) {
                    break;
                }
                AccountRecord next = groupIterator.next();
                // Matching is done on the string form of the username, so a null username compares
                // as "null".
                if (Intrinsics.areEqual(String.valueOf(next.getUsername()), userId)) {
                    index = i;
                    break;
                }
                i++;
            }
            if (index != -1) {
                groups.get(index).setVerified(isCheck);
                // Only the changed row is refreshed, through notifyItemChanged.
                notifyItemChanged(index);
                if (!isCheck) {
                    Iterator<ProfileSummary> selectedIterator = selectedGroups.iterator();
                    while (true) {
                        if (!selectedIterator.hasNext()) {
                            break;
                        }
                        ProfileSummary selected = selectedIterator.next();
                        if (Intrinsics.areEqual(selected.getId(), userId)) {
                            // Only the first matching entry is removed. The method returns at
                            // once, so the iterator is not used after the list has been changed.
                            selectedGroups.remove(selected);
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return this.groups.size();
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change after filtering.
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, which limits holder reuse to the same position.
        return i;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * ViewHolder holding the binding used to access group item views.
     */
    public final class GroupViewHolder extends RecyclerView.ViewHolder {
        private ContactItemBinding2 binding;

        public GroupViewHolder(ContactItemBinding2 bind) {
            super(bind.getRoot());
            this.binding = bind;
        }

        public final ContactItemBinding2 getBinding() {
            return this.binding;
        }
    }

    /**
     * Toggles the selection state of the clicked group, updating the
     * stored muted flag and notifying the listener.
     *
     * @param adapter adapter owning the clicked item
     * @param position item position receiving the click
     * @param holder GroupViewHolder instance
     * @param it clicked view
     */
    private static final void onGroupClick(GroupAdapter adapter, int position, GroupViewHolder holder, View it) {
        AccountRecord titleModel = adapter.groups.get(position);
        String userId = String.valueOf(titleModel.getUsername());
        Boolean verified = titleModel.getVerified();
        // As in binding, only an explicit FALSE counts as unselected; null counts as selected.
        if (!Intrinsics.areEqual(verified, Boolean.FALSE)) {
            holder.getBinding().statusLayout.setVisibility(8);
            titleModel.setVerified(false);
            ProfileSummary profileSummary = null;
            Iterator<ProfileSummary> selectedIterator = adapter.selectedGroups.iterator();
            while (true) {
                if (!selectedIterator.hasNext()) {
                    break;
                }
                ProfileSummary candidate = selectedIterator.next();
                if (Intrinsics.areEqual(candidate.getId(), userId)) {
                    profileSummary = candidate;
                    break;
                }
            }
            // When no selection entry matches, the method returns before clearing the muted flag
            // or notifying the listener, although the row has already been shown as deselected.
            if (profileSummary == null) {
                return;
            }
            adapter.selectedGroups.remove(profileSummary);
            AppDb db = AppDb.Companion.getDatabase(adapter.getContext());
            Intrinsics.checkNotNull(db);
            db.getDraftDao().setMuted(false, userId);
            // The listener receives the removed entry wrapped by CollectionsKt.listOf. A new selection instead
            // passes the whole selection list.
            adapter.listener.onUsersDeselected(CollectionsKt.listOf(profileSummary));
        } else {
            holder.getBinding().statusLayout.setVisibility(0);
            titleModel.setVerified(true);
            AppDb db = AppDb.Companion.getDatabase(adapter.context);
            Intrinsics.checkNotNull(db);
            db.getDraftDao().setMuted(true, userId);
            // Null display names or locales are stored as the text "null" through String.valueOf.
            adapter.selectedGroups.add(new ProfileSummary(userId, String.valueOf(titleModel.getDisplayName()), String.valueOf(titleModel.getLocale())));
            adapter.listener.onSelectedGroupsChanged(adapter.selectedGroups);
        }
    }
}
