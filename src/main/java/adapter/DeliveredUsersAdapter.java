/*
 * Lists the members a message was delivered to. Each row shows an avatar, a name and the delivery
 * time. One message id is fixed for the whole adapter. For each member, the call DAO looks up that
 * message's delivered time by the member's title field, where 0 is shown as "-". The avatar
 * follows the contacts rule: initials when the description equals the admin profile key, otherwise
 * a remote image.
 */
package adapter;

import kotlin.text.StringsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ContactItemBinding;
import app.records.SummaryRecord;

import app.ui.AppUtils;
import app.ui.DateFormatter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.utils.ConstentKeys;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.util.List;


import formatter.PhoneFormatter;

public final class DeliveredUsersAdapter extends RecyclerView.Adapter<DeliveredUsersAdapter.DeliveredUserViewHolder> {

    private List<SummaryRecord> deliveredUsers;
    private Context context;
    /**
     * Fixed at construction, so every row's delivery-time lookup refers to this same message.
     */
    private String messageId;

    public DeliveredUsersAdapter(Context mContext, List<SummaryRecord> groupdeliveruserlist, String messageId) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(groupdeliveruserlist, "groupdeliveruserlist");
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        this.deliveredUsers = groupdeliveruserlist;
        this.context = mContext;
        this.messageId = messageId;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public void onBindViewHolder(final DeliveredUserViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Any failure, such as a null subheading reaching checkNotNull, is caught and logged,
        // leaving the row partly bound.
        try {
            // The description field acts as the picture value. When it equals the admin profile
            // key, the row shows initials built from the subheading on a background keyed by the
            // title. INVISIBLE keeps the image's layout space.
            if (StringsKt.equals(this.deliveredUsers.get(position).getDescription(), ConstentKeys.companion.getAdminProfile(), false)) {
                holder.getBinding().displayPicImg.setVisibility(View.INVISIBLE);
                holder.getBinding().contactNameText.setVisibility(View.VISIBLE);
                TextView textView = holder.getBinding().contactNameText;
                AppUtils companion = AppUtils.INSTANCE;
                String subheading = this.deliveredUsers.get(position).getSubheading();
                Intrinsics.checkNotNull(subheading);
                textView.setText(companion.getInitials(subheading));
                TextView textView2 = holder.getBinding().contactNameText;
                Intrinsics.checkNotNullExpressionValue(textView2, "bind.contactNameText");
                companion.applyUserBackground(textView2, this.deliveredUsers.get(position).getTitle());
            } else {
                holder.getBinding().displayPicImg.setVisibility(View.VISIBLE);
                holder.getBinding().contactNameText.setVisibility(View.GONE);
                // The URL is the shared image path followed by the formatted description,
                // requested with the app's User-Agent header. ic_profile shows while the image
                // loads and if the request fails.
                GlideUrl glideUrl = new GlideUrl(Intrinsics.stringPlus(AppUtils.INSTANCE.getImagePath(), PhoneFormatter.Companion.format(this.deliveredUsers.get(position).getDescription())), new LazyHeaders.Builder().addHeader("User-Agent", ConstentKeys.companion.getUserAgent()).build());
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load(glideUrl).placeholder(R.drawable.ic_profile)).dontAnimate()).diskCacheStrategy(DiskCacheStrategy.ALL)).error(R.drawable.ic_profile)).into(holder.getBinding().displayPicImg);
            }
            holder.getBinding().displayNameTv.setText(this.deliveredUsers.get(position).getSubheading());
            holder.getBinding().displayNameTv.setSelected(true);
            AppDb appDatabase = AppDb.getDatabase(getContext());
            Intrinsics.checkNotNull(appDatabase);
            // The delivered time is looked up by message id and the member's title field, and is
            // read as a long.
            long deliveredAt = appDatabase.getCallDao().getDeliveredTime(this.messageId, this.deliveredUsers.get(position).getTitle());
            // A stored time of 0 shows "-". Any other value is formatted as a date and time. For
            // example, 0 becomes "-", while a nonzero millis value is formatted.
            if (!Intrinsics.areEqual(String.valueOf(deliveredAt), "0")) {
                holder.getBinding().secondMsgTv.setText(DateFormatter.INSTANCE.formatDateTime(deliveredAt));
            } else {
                holder.getBinding().secondMsgTv.setText("-");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public DeliveredUserViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflates adapter_delivereduserby unattached and binds it to ContactItemBinding.
        ContactItemBinding bind = ContactItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.adapter_delivereduserby, viewGroup, false));
        Intrinsics.checkNotNullExpressionValue(bind, "bind(LayoutInflater.from…eduserby, parent, false))");
        return new DeliveredUserViewHolder(bind);
    }

    @Override
    public int getItemCount() {
        return this.deliveredUsers.size();
    }

    /**
     * Holds the row binding so that binding can set views through it.
     */
    public final class DeliveredUserViewHolder extends RecyclerView.ViewHolder {
        private ContactItemBinding binding;

        public DeliveredUserViewHolder(ContactItemBinding itemBinding) {
            super(itemBinding.getRoot());
            Intrinsics.checkNotNullParameter(DeliveredUsersAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemBinding, "bind");
            this.binding = itemBinding;
        }

        public final ContactItemBinding getBinding() {
            return this.binding;
        }
    }
}
