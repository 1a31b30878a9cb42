package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CallItemBinding;
import listeners.ChatActionListener;
import app.records.ItemRecord;
import app.ui.AppUtils;
import app.ui.DateFormatter;
import app.ui.PrefsStore;
import formatter.PhoneFormatter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.utils.ConstentKeys;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

/**
 * Recycler adapter for displaying call history entries.
 * Handles rendering of user avatars, call metadata, and call actions.
 */
public final class CallLogAdapter extends RecyclerView.Adapter<CallLogAdapter.CallLogViewHolder> {
    private Context context;
    private List<ItemRecord> callLogs;
    private final ChatActionListener listener;

    /**
     * Creates a new CallLogAdapter instance.
     *
     * @param mContext the context used for inflation, database and image loading
     * @param callLogList list of call log records to display
     * @param listner listener used to receive call actions
     */
    public CallLogAdapter(Context mContext, List<ItemRecord> callLogList, ChatActionListener listner) {
        context = mContext;
        callLogs = callLogList;
        listener = listner;
    }

    /**
     * Creates the ViewHolder instance for call log items.
     *
     * @param parent the parent view group
     * @param viewType integer representing the view type
     * @return CallLogViewHolder instance
     */
    @Override
    public CallLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CallItemBinding bind = CallItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.adapter_call_list_item, parent, false));
        return new CallLogViewHolder(bind);
    }

    /**
     * Binds call log data to the provided ViewHolder.
     *
     * @param holder the ViewHolder instance
     * @param position item position in the adapter
     */
    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(CallLogViewHolder holder, int position) {
        try {
            AppDb db = AppDb.Companion.getDatabase(getContext());
            Intrinsics.checkNotNull(db);
            // Every branch below reads the row by its position in callLogs at bind time, and each
            // lookup fetches the database again through AppDb.Companion.getDatabase.
            if (db.getSettingsDao().isGroupThread(callLogs.get(position).getTitle())) {
                AppDb db2 = AppDb.Companion.getDatabase(getContext());
                Intrinsics.checkNotNull(db2);
                String groupName = db2.getSettingsDao().getChatTitle(callLogs.get(position).getTitle());
                holder.getBinding().displayNameText.setText(groupName);
                holder.getBinding().displayNameText.setSelected(true);
                AppDb db3 = AppDb.Companion.getDatabase(getContext());
                Intrinsics.checkNotNull(db3);
                String groupAvatarUrl = db3.getSettingsDao().getTypingPreview(callLogs.get(position).getTitle());
                // The avatar URL is the shared image path with the stored group avatar value
                // appended directly, with no separator added here.
                String groupImagePath = Intrinsics.stringPlus(AppUtils.INSTANCE.getImagePath(), groupAvatarUrl);
                // Every image request carries the app's User-Agent header, and the contact avatar
                // request below does the same.
                GlideUrl url = new GlideUrl(groupImagePath, new LazyHeaders.Builder().addHeader("User-Agent", ConstentKeys.companion.getUserAgent()).build());
                RequestBuilder<Drawable> groupRequest = Glide.with(getContext())
                        .load(url).placeholder(R.drawable.ic_group_white_24dp).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_group_white_24dp);
                CircleImageView imageView = holder.getBinding().displayPicture;
                groupRequest.into(imageView);
            } else {
                AppDb db4 = AppDb.Companion.getDatabase(getContext());
                Intrinsics.checkNotNull(db4);
                // A null avatar value from the draft table means no contact record is known for
                // these tags. The row then shows the generic profile icon and the formatted number
                // from getUrl instead of a name.
                if (db4.getDraftDao().getAvatarUrl(callLogs.get(position).getTags()) == null) {
                    holder.getBinding().displayPicture.setImageResource(R.drawable.ic_profile);
                    holder.getBinding().displayNameText.setText(PhoneFormatter.companion.format(callLogs.get(position).getUrl()));
                    holder.getBinding().displayNameText.isSelected();
                } else {
                    AppDb db5 = AppDb.Companion.getDatabase(getContext());
                    Intrinsics.checkNotNull(db5);
                    String avatarUrl = db5.getDraftDao().getAvatarUrl(callLogs.get(position).getTags());
                    TextView textView = holder.getBinding().displayNameText;
                    AppDb db6 = AppDb.Companion.getDatabase(getContext());
                    Intrinsics.checkNotNull(db6);
                    // The display name shown here is the contact's saved name.
                    textView.setText(db6.getDraftDao().getDisplayName(callLogs.get(position).getTags()));
                    holder.getBinding().displayNameText.setSelected(true);
                    AppDb db7 = AppDb.Companion.getDatabase(getContext());
                    Intrinsics.checkNotNull(db7);
                    String lastSeen = db7.getDraftDao().getLastSeen(callLogs.get(position).getTags());
                    AppDb db8 = AppDb.Companion.getDatabase(getContext());
                    Intrinsics.checkNotNull(db8);
                    // A status text of exactly "Yes" takes precedence over the lastSeen checks and
                    // always shows the fixed user-profile drawable.
                    if (Intrinsics.areEqual(db8.getDraftDao().getStatusText(callLogs.get(position).getTags()), "Yes")) {
                        holder.getBinding().displayPicture.setVisibility(0);
                        holder.getBinding().contactNameText.setVisibility(8);
                        holder.getBinding().displayPicture.setImageResource(R.drawable.ic_userprofile);
                    } else if (lastSeen.equals(ConstentKeys.companion.getAdminProfile())) {
                        // 4 is View.INVISIBLE and 0 is View.VISIBLE. The picture keeps its layout
                        // space while the initials view is shown over it.
                        holder.getBinding().displayPicture.setVisibility(4);
                        holder.getBinding().contactNameText.setVisibility(0);
                        holder.getBinding().contactNameText.setText(AppUtils.INSTANCE.getInitials(avatarUrl));
                        TextView initialsText = holder.getBinding().contactNameText;
                        AppUtils.INSTANCE.applyUserBackground(initialsText, callLogs.get(position).getTags());
                    } else {
                        // 0 is View.VISIBLE and 8 is View.GONE. Both views are set explicitly
                        // because recycled holders may carry the initials layout from an earlier
                        // row.
                        holder.getBinding().displayPicture.setVisibility(0);
                        holder.getBinding().contactNameText.setVisibility(8);
                        String imagePath = AppUtils.INSTANCE.getImagePath();
                        Intrinsics.checkNotNull(lastSeen);
                        String profileImagePath = Intrinsics.stringPlus(imagePath, PhoneFormatter.companion.format(lastSeen));
                        GlideUrl profileUrl = new GlideUrl(profileImagePath, new LazyHeaders.Builder().addHeader("User-Agent", ConstentKeys.companion.getUserAgent()).build());
                        RequestBuilder<Drawable> profileRequest = Glide.with(getContext())
                                .load(profileUrl).placeholder(R.drawable.ic_profile).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_profile);
                        CircleImageView profileImage = holder.getBinding().displayPicture;
                        profileRequest.into(profileImage);
                    }
                }
            }
            TextView timeText = holder.getBinding().secondMsgText;
            DateFormatter dateFormatter = DateFormatter.INSTANCE;
            Long timestamp = callLogs.get(position).getTimestamp();
            // A null timestamp throws here. The catch then skips the icons and click listeners for
            // this row.
            Intrinsics.checkNotNull(timestamp);
            timeText.setText(dateFormatter.formatRelativeDay(timestamp.longValue()));
            String source = callLogs.get(position).getSource();
            // An unrecognised or null source leaves icTextIcon unchanged, so a recycled holder can
            // still show the previous row's call icon.
            if (source != null) {
                switch (source) {
                    case "REJECT_CALL":
                        holder.getBinding().icTextIcon.setImageResource(R.drawable.ic_call_rejected);
                        break;
                    case "MISSED_CALL":
                        holder.getBinding().icTextIcon.setImageResource(R.drawable.ic_call_miss);
                        break;
                    case "ANSWER_CALL":
                        holder.getBinding().icTextIcon.setImageResource(R.drawable.ic_call_incoming);
                        break;
                    case "INITIATE_CALL":
                        holder.getBinding().icTextIcon.setImageResource(R.drawable.ic_call_outgoing);
                        break;
                }
            }
            // A stored "video_call_status" of "No" forces the audio icon for every row. Otherwise,
            // any category other than exactly "Audio", including null, shows the video icon.
            if (Intrinsics.areEqual(new PrefsStore(getContext()).getString("video_call_status", ""), "No")) {
                holder.getBinding().callAction.setImageResource(R.drawable.ic_call_green_24dp);
            } else if (!Intrinsics.areEqual(callLogs.get(position).getCategory(), "Audio")) {
                holder.getBinding().callAction.setImageResource(R.drawable.ic_video_call);
            } else {
                holder.getBinding().callAction.setImageResource(R.drawable.ic_call_green_24dp);
            }
            // The listeners capture the bind-time position. If the list changes without a rebind,
            // a click can address a different record or go out of range.
            holder.getBinding().callAction.setOnClickListener(view -> onCallButtonClick(CallLogAdapter.this, position, holder, view));
            holder.getBinding().layout.setOnClickListener(view -> onDeleteClick(CallLogAdapter.this, position, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the existing adapter dataset with the filtered list.
     *
     * @param filterList filtered list of call logs
     */
    public final void setFilteredList(List<ItemRecord> filterList) {
        // The new list replaces the old one, and the whole dataset is redrawn because no per-item
        // change is computed.
        this.callLogs = TypeIntrinsics.asMutableList(filterList);
        notifyDataSetChanged();
    }

    /**
     * Returns the total number of items in the dataset.
     *
     * @return size of the call logs list
     */
    @Override
    public int getItemCount() {
        return this.callLogs.size();
    }

    /**
     * Returns the position as the item identifier.
     *
     * @param i item position
     * @return item identifier
     */
    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever the list is filtered or reordered.
        return (long) i;
    }

    /**
     * Returns the position as the view type.
     *
     * @param i item position
     * @return view type identifier
     */
    @Override
    public int getItemViewType(int i) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return i;
    }

    /**
     * ViewHolder that holds references to call log item views.
     */
    public final class CallLogViewHolder extends RecyclerView.ViewHolder {
        private CallItemBinding binding;

        public CallLogViewHolder(CallItemBinding bind) {
            super(bind.getRoot());
            this.binding = bind;
        }

        public final CallItemBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Handles call button click interaction, passing the entry's details
     * and whether the contact is muted to the listener.
     *
     * @param adapter adapter owning the clicked item
     * @param position item position receiving the click
     * @param holder ViewHolder instance containing view references
     * @param it clicked View
     */
    private static final void onCallButtonClick(CallLogAdapter adapter, int position, CallLogViewHolder holder, View it) {
        AppDb db = AppDb.Companion.getDatabase(adapter.context);
        Intrinsics.checkNotNull(db);
        // The muted flag for the title is passed to the listener as the fifth argument. Both
        // branches pass the name currently shown on the row, as rendered by onBindViewHolder.
        if (!db.getSettingsDao().isMuted(adapter.callLogs.get(position).getTitle())) {
            adapter.listener.startCall(adapter.callLogs.get(position).getTitle(), adapter.callLogs.get(position).getTags(), adapter.callLogs.get(position).getCategory(), adapter.callLogs.get(position).getUrl(), Boolean.FALSE, holder.getBinding().displayNameText.getText().toString());
        } else {
            adapter.listener.startCall(adapter.callLogs.get(position).getTitle(), adapter.callLogs.get(position).getTags(), adapter.callLogs.get(position).getCategory(), adapter.callLogs.get(position).getUrl(), Boolean.TRUE, holder.getBinding().displayNameText.getText().toString());
        }
    }

    /**
     * Passes the clicked entry's title and timestamp to the listener.
     *
     * @param adapter adapter owning the clicked item
     * @param position item position receiving the click
     * @param it clicked View
     */
    private static final void onDeleteClick(CallLogAdapter adapter, int position, View it) {
        ChatActionListener chatActionListener = adapter.listener;
        String title = adapter.callLogs.get(position).getTitle();
        // A null timestamp throws here, and the delete callback is not made.
        Long timestamp = adapter.callLogs.get(position).getTimestamp();
        Intrinsics.checkNotNull(timestamp);
        chatActionListener.onCallLogDelete(title, timestamp);
    }

    public final Context getContext() {
        return this.context;
    }
}
