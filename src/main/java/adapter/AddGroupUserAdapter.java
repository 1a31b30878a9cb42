/*
 * Backs a selectable RecyclerView of ForwardParticipantResponse rows. Rows whose getIsGroup is
 * true are handled as groups, and all others as single users. A tap runs selectUser. It flips the
 * row's isChecked flag, shows or hides the row's statusLayout, keeps the selectedUsers list of
 * ProfileWithFlag entries in step, and reports each change to the ChatActionListener.
 * setUserSelected lets outside code change a row's flag by id, and filterUsers swaps in another
 * list while keeping selectedUsers. Binding a group row also reads participant names from the
 * local database, and every row loads its avatar with Glide.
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

import app.databinding.ContactItemBinding2;
import listeners.ChatActionListener;
import app.model.ForwardParticipantResponse;
import app.model.ProfileWithFlag;
import app.ui.AppConfig;
import app.ui.AppUtils;
import app.ui.PrefsStore;
import formatter.PhoneFormatter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class AddGroupUserAdapter extends RecyclerView.Adapter<AddGroupUserAdapter.AddGroupUserHolder> {
    /**
     * Receives onUsersSelected with the whole selection after each add, and onUserUnselected with
     * a one-item list after each tap removal.
     */
    private final ChatActionListener listener;
    private Context context;
    /**
     * Held by reference, not copied. The isChecked flag on each item is the row's selection state,
     * and binding reads it back.
     */
    private List<ForwardParticipantResponse> groupLogList;

    /**
     * Entries carry the id built in selectUser: the thread id for a group, or
     * String.valueOf(getGroupProfilePic()) for a user. Lookups and removals match on that id.
     */
    private List<ProfileWithFlag> selectedUsers;
    /**
     * The id is chosen first because both the removal search and the new entry depend on it. A
     * user row whose getGroupProfilePic is null gets the id "null".
     */
    private void selectUser(ForwardParticipantResponse currentUser,  ContactItemBinding2 bind){
        String id=null;
        if(Intrinsics.areEqual(currentUser.getIsGroup(),true)){
            id =currentUser.getThreadId();
            // For a group the thread id must be non-null. checkNotNull throws otherwise, before
            // any row state changes.
            Intrinsics.checkNotNull(id);
        }else {
            id =String.valueOf(currentUser.getGroupProfilePic());
        }

        // A null flag counts as unselected.
        boolean isSelected = currentUser.getIsChecked() == null ? false : currentUser.getIsChecked();
        // Traced cases for a checked row always take the deselect branch. An unchecked row with a
        // maximum of 5 or more gets the alert and stays unselected. With a maximum of 3 it falls
        // through to the selection code below. With a null maximum the outer test fails, so it is
        // selected too.
        if (isSelected || AppConfig.INSTANCE.getMaxGroupUsers() != null) {
            Integer maxGroupUsers = AppConfig.INSTANCE.getMaxGroupUsers();
            // A selected row is always deselected, so a null maximum is never unboxed.
            if (isSelected || maxGroupUsers >= 5) {
                if (isSelected) {
                    // Deselect the user and drop it from the selected users
                    bind.statusLayout.setVisibility(View.GONE);
                    currentUser.setIsChecked(false);
                    ProfileWithFlag itemToRemove = null;
                    // Group entries are matched by thread id and user entries by the id built
                    // above. The first match wins.
                    if (Intrinsics.areEqual(currentUser.getIsGroup(), true)) {
                        for (ProfileWithFlag item : selectedUsers) {
                            if (Intrinsics.areEqual(item.getId(), currentUser.getThreadId())) {
                                itemToRemove = item;
                                break;
                            }
                        }
                    } else {
                        for (ProfileWithFlag item : selectedUsers) {
                            if (Intrinsics.areEqual(item.getId(), id)) {
                                itemToRemove = item;
                                break;
                            }
                        }
                    }
                    // With no matching entry, the row is already unchecked and hidden, but the
                    // listener hears nothing.
                    if (itemToRemove == null) {
                        return;
                    }
                    selectedUsers.remove(itemToRemove);
                    // The listener gets only the removed entry, wrapped in a one-element list.
                    listener.onUserUnselected(CollectionsKt.listOf(itemToRemove));
                    return;
                }
                // The alert is the only effect; the row's flag and selectedUsers stay as they
                // were.
                AppUtils.INSTANCE.showAlert(this.context, "", "You can only select up to 5 users.");
                return;
            }
        }

// Proceed to update the user’s status and UI

        bind.statusLayout.setVisibility(View.VISIBLE);
        // The flag is set before the entry is built. If the null check below throws, the row ends
        // up checked and shown but has no entry in selectedUsers.
        currentUser.setIsChecked(true);

        if(Intrinsics.areEqual(currentUser.getIsGroup(),true)){
            String groupProfilePic = currentUser.getGroupProfilePic();
            Intrinsics.checkNotNull(groupProfilePic);
            // For groups the third field is the group picture and the flag is true. A null picture
            // makes checkNotNull throw.
            selectedUsers.add(new ProfileWithFlag(id,String.valueOf(currentUser.getGroupName()),groupProfilePic,true));
        }else {

            // For users the third field is String.valueOf(getUserId()) and the flag is false. A
            // null name or user id becomes the text "null".
            selectedUsers.add(new ProfileWithFlag(id,String.valueOf(currentUser.getName()),String.valueOf(currentUser.getUserId()),false));
        }
        // Passes the selectedUsers object itself, so later adds and removes show through any
        // reference the listener keeps.
        listener.onUsersSelected(selectedUsers);

    }

    public AddGroupUserAdapter(Context mContext, List<ForwardParticipantResponse> groupLogList, ChatActionListener listener) {
        this.context = mContext;
        this.groupLogList = groupLogList;
        this.listener = listener;
        // Selection starts empty for each new adapter, whatever isChecked flags the items already
        // carry.
        this.selectedUsers =new ArrayList();
    }

    @NonNull
    @Override
    public AddGroupUserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates adapter_add_newgroup and binds it as ContactItemBinding2. Each holder keeps
        // that binding for its lifetime.
        ContactItemBinding2 bind = ContactItemBinding2.bind(LayoutInflater.from(this.context).inflate(R.layout.adapter_add_newgroup, parent, false));
        Intrinsics.checkNotNullExpressionValue(bind, "bind(\n                La…ent, false)\n            )");
        return new AddGroupUserHolder(bind);
    }

    @SuppressLint({"NewApi"})
    @Override
    public void onBindViewHolder(@NonNull AddGroupUserHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // Any exception while binding is printed and swallowed. That can leave the row partly
        // filled and without its click listener.
        try{

            ForwardParticipantResponse currentUser = groupLogList.get(position);

            if (Intrinsics.areEqual(currentUser.getIsGroup(), true)) {
                holder.getBinding().contentLayout.setVisibility(View.VISIBLE);
                holder.getBinding().contactName.setText(currentUser.getGroupName());
                holder.getBinding().contactName.setSelected(true);


                // The stored user_id, or an empty string when unset, is passed with the thread id
                // to getParticipantNames.
                String user_id = new PrefsStore(this.context).getString("user_id", "");
                com.obvador.vaves.database.AppDb db = AppDb.Companion.getDatabase(this.context);
                Intrinsics.checkNotNull(db);
                List<String> userdetails = db.getSettingsDao().getParticipantNames(currentUser.getThreadId(), (String) user_id);
                // The name list's toString has its brackets stripped. For example, [A, B] becomes
                // "You,A, B", and an empty list gives "You,".
                holder.getBinding().contactStatus.setText(Intrinsics.stringPlus("You,", StringsKt.replace(StringsKt.replace(userdetails.toString(), "[", "", false), "]", "", false)));
                // The avatar URL is the image base path plus the formatted group picture value.
                // Each Glide load in this adapter sends the app's User-Agent header and shows
                // ic_profile while loading and on error.
                String imagePath = Intrinsics.stringPlus(AppUtils.INSTANCE.getImagePath(), PhoneFormatter.Companion.format(currentUser.getGroupProfilePic()));
                GlideUrl glideUrl = new GlideUrl(imagePath, (new LazyHeaders.Builder()).addHeader("User-Agent", ConstentKeys.companion.getUserAgent()).build());

                Glide.with(this.context).load(glideUrl).placeholder(R.drawable.ic_profile).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_profile).into(holder.getBinding().contactImage);
            } else {

                holder.getBinding().contactName.setText(currentUser.getName());
                holder.getBinding().contactName.setSelected(true);
                // A user row's status line shows whatever getProfilePicture returns.
                holder.getBinding().contactStatus.setText(currentUser.getProfilePicture());

                // A case-sensitive, null-safe match of the user id against the admin profile
                // value. On a match, the image is swapped for initials on a colour background
                // keyed by String.valueOf(getGroupProfilePic()).
                if (StringsKt.equals(currentUser.getUserId(), ConstentKeys.companion.getAdminProfile(), false)) {
                    holder.getBinding().contactImage.setVisibility(View.INVISIBLE);
                    holder.getBinding().contactNameText.setVisibility(View.VISIBLE);

                    TextView nameText = holder.getBinding().contactNameText;
                    AppUtils appUtils = AppUtils.INSTANCE;

                    String name = currentUser.getName();
                    // Throws when the name is null, and the catch below then leaves the row half
                    // bound.
                    Intrinsics.checkNotNull(name);
                    nameText.setText(appUtils.getInitials(name));

                    TextView backgroundText = holder.getBinding().contactNameText;
                    Intrinsics.checkNotNullExpressionValue(backgroundText, "bind.contactNameText");

                    String profileId = String.valueOf(currentUser.getGroupProfilePic());
                    appUtils.applyUserBackground(backgroundText, profileId);
                } else {
                    holder.getBinding().contactImage.setVisibility(View.VISIBLE);
                    holder.getBinding().contactNameText.setVisibility(View.GONE);

                    // Other users' avatars are keyed by the formatted user id rather than by a
                    // picture field.
                    String imagePath = Intrinsics.stringPlus(AppUtils.INSTANCE.getImagePath(), PhoneFormatter.Companion.format(currentUser.getUserId()));

                    GlideUrl glideUrl = new GlideUrl(imagePath, (new LazyHeaders.Builder()).addHeader("User-Agent", ConstentKeys.companion.getUserAgent()).build());

                    Glide.with(this.context).load(glideUrl).placeholder(R.drawable.ic_profile).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_profile).into(holder.getBinding().contactImage);
                }
            }

            // Restores the tick from the item's flag, so a rebind after setUserSelected,
            // filterUsers or a scroll shows the current state.
            holder.getBinding().statusLayout.setVisibility(Intrinsics.areEqual(currentUser.getIsChecked(), true) ? View.VISIBLE : View.GONE);
            // The click acts on the item and binding captured at this bind.
            holder.getBinding().contentLayout.setOnClickListener((v) -> {
                onAddClick(this, currentUser, holder, v);
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return this.groupLogList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for a row at
        // that same index.
        return position;
    }

    // Marks a list item as selected or deselected by its id
    public final void setUserSelected(@NonNull String id, boolean isSelected,boolean isUsername) {
        Intrinsics.checkNotNullParameter(id, "id");
        try {

            int index = -1;
            int position = 0;
            // isUsername picks the match key: the thread id when true, or
            // String.valueOf(getGroupProfilePic()) when false. The first matching row wins, and
            // position counts the rows passed over.
            if(isUsername){
                for (ForwardParticipantResponse it : this.groupLogList) {
                    if (Intrinsics.areEqual(String.valueOf(it.getThreadId()), id)) {
                        index = position;
                        break;
                    }
                    position++;
                }
            }else {
                for (ForwardParticipantResponse it : this.groupLogList) {
                    if (Intrinsics.areEqual(String.valueOf(it.getGroupProfilePic()), id)) {
                        index = position;
                        break;
                    }
                    position++;
                }
            }

            // An unknown id changes nothing.
            if (index != -1) {
                this.groupLogList.get(index).setIsChecked(isSelected);
                // Rebinding the row refreshes its statusLayout from the new flag.
                notifyItemChanged(index);
                if (!isSelected) {
                    ProfileWithFlag itemToRemove = null;
                    for (ProfileWithFlag it : this.selectedUsers) {
                        // Matches the given id against entry ids, which use the same formats that
                        // selectUser stored.
                        if (Intrinsics.areEqual(it.getId(), id)) {
                            itemToRemove = it;
                            break;
                        }
                    }
                    if (itemToRemove == null) {
                        return;
                    }

                    this.selectedUsers.remove(itemToRemove);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Replaces the list reference and redraws every row. selectedUsers is left as it is, so
     * selections made before filtering remain in it.
     */
    public final void filterUsers(@NonNull List<ForwardParticipantResponse> filterList) {
        Intrinsics.checkNotNullParameter(filterList, "filterList");
        this.groupLogList = filterList;
        this.notifyDataSetChanged();
    }


    // Handles a click on a list item by toggling its selection
    private static final void onAddClick(AddGroupUserAdapter adapter, ForwardParticipantResponse currentUser, AddGroupUserHolder holder, View it) {

        // The quoted labels only name the argument in the exception thrown when it is null.
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(currentUser, "$currentUser");
        Intrinsics.checkNotNullParameter(holder, "$this_with");

        // The holder's binding is passed so selectUser can show or hide this row's statusLayout
        // directly.
        adapter.selectUser(currentUser,holder.getBinding());
    }

    /**
     * Holds the row's view binding; its root is the item view given to RecyclerView.
     */
    public final class AddGroupUserHolder extends RecyclerView.ViewHolder {
        @NotNull
        private ContactItemBinding2 binding;

        @NotNull
        public final ContactItemBinding2 getBinding() {
            return this.binding;
        }

        public AddGroupUserHolder(@NotNull ContactItemBinding2 bind) {
            super(bind.getRoot());
            this.binding = bind;
        }
    }
}
