/*
 * Shows a preview of at most six media attachments. Each attachment is an OrderRecord whose
 * couponCode names its kind ("IMAGE" or "VIDEO") and whose orderNumber holds the file path.
 * onBindViewHolder cleans the path with AppUtils.stripSendfileWildcard, loads it with Glide into
 * the row's image, and attaches a handler. Tapping an image opens FullImageActivity with every
 * attachment turned into JSON plus the tapped position. Tapping a video's play icon opens
 * VideoViewActivity with the path. Rows of any other kind are hidden.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.obvador.vaves.R;
import com.obvador.vaves.view.FullImageActivity;
import com.obvador.vaves.view.chat.VideoViewActivity;

import app.databinding.MediaItemBinding;

import app.records.OrderRecord;

import app.ui.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import listeners.ChatActionListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MediaLinksAdapter extends RecyclerView.Adapter<MediaLinksAdapter.MediaViewHolder> {
    private List<OrderRecord> attachments;
    private Context context;
    private final ChatActionListener listener;

    public final class MediaViewHolder extends RecyclerView.ViewHolder {
        private MediaItemBinding binding;

        public MediaViewHolder(MediaItemBinding bind) {
            super(bind.getRoot());
            Intrinsics.checkNotNullParameter(MediaLinksAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(bind, "bind");
            this.binding = bind;
        }

        public final MediaItemBinding getBinding() {
            return this.binding;
        }
    }

    public MediaLinksAdapter(Context mContext, List<OrderRecord> attchmentlist, ChatActionListener listner) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(attchmentlist, "attchmentlist");
        Intrinsics.checkNotNullParameter(listner, "listner");
        this.context = mContext;
        this.attachments = attchmentlist;
        this.listener = listner;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        MediaItemBinding bind = MediaItemBinding.bind(LayoutInflater.from(this.context).inflate(R.layout.adapter_media_links_docs_list_item, parent, false));
        Intrinsics.checkNotNullExpressionValue(bind, "bind(LayoutInflater.from…ist_item, parent, false))");
        return new MediaViewHolder(bind);
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        try {
            String couponCode = this.attachments.get(i).getCouponCode();
            // The kind is taken from couponCode, and only the exact values "IMAGE" and "VIDEO"
            // produce a visible row.
            if (Intrinsics.areEqual(couponCode, "IMAGE")) {
                holder.getBinding().container.setVisibility(0);
                holder.getBinding().videoPlay.setVisibility(8);
                AppUtils appUtils = AppUtils.INSTANCE;
                String orderNumber = this.attachments.get(i).getOrderNumber();
                // A null path throws here, and the catch below logs it, leaving the row as it was.
                Intrinsics.checkNotNull(orderNumber);
                String decryption = appUtils.stripSendfileWildcard(orderNumber);
                // Glide keeps both the original and the transformed image in its disk cache.
                RequestBuilder requestBuilder = (RequestBuilder) Glide.with(getContext()).load(decryption).diskCacheStrategy(DiskCacheStrategy.ALL);
                requestBuilder.into(holder.getBinding().mediaImage);
                holder.getBinding().getRoot().setOnClickListener(view -> {
                    Intrinsics.checkNotNullParameter(MediaLinksAdapter.this, "this$0");
                    // Builds {"jsonArray": [...]} with one object per attachment. It maps currency
                    // to messageId, couponCode to type, paymentMethod to messageValue, comment to
                    // sskValue and billingAddress to threadId. The loop covers every attachment,
                    // not only the six shown.
                    JSONObject jSONObject = new JSONObject();
                    JSONArray jSONArray = new JSONArray();
                    try {
                        for (OrderRecord orderRecord : MediaLinksAdapter.this.attachments) {
                            JSONObject jSONObject2 = new JSONObject();
                            jSONObject2.put("messageId", orderRecord.getCurrency());
                            jSONObject2.put("type", orderRecord.getCouponCode());
                            jSONObject2.put("messageValue", orderRecord.getPaymentMethod());
                            jSONObject2.put("sskValue", orderRecord.getComment());
                            jSONObject2.put("threadId", orderRecord.getBillingAddress());
                            jSONArray.put((Object) jSONObject2);
                        }
                        jSONObject.put("jsonArray", (Object) jSONArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(MediaLinksAdapter.this.context, FullImageActivity.class);
                    intent.putExtra("jsonObject", jSONObject.toString());
                    // The tapped position becomes the viewer's first selection. Because the JSON
                    // array lists the whole list in the same order, position i points at the same
                    // attachment.
                    intent.putExtra("setSelection", i);
                    MediaLinksAdapter.this.context.startActivity(intent);
                });
            } else if (Intrinsics.areEqual(couponCode, "VIDEO")) {
                holder.getBinding().container.setVisibility(0);
                // Videos show the play overlay over the image that Glide loads from the video
                // path.
                holder.getBinding().videoPlay.setVisibility(0);
                RequestOptions diskCacheStrategy = new RequestOptions();
                diskCacheStrategy.isMemoryCacheable();
                AppUtils appUtils2 = AppUtils.INSTANCE;
                String orderNumber2 = this.attachments.get(i).getOrderNumber();
                Intrinsics.checkNotNull(orderNumber2);
                String decryption2 = appUtils2.stripSendfileWildcard(orderNumber2);
                ((RequestBuilder) Glide.with(getContext()).setDefaultRequestOptions(diskCacheStrategy).load(decryption2).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.getBinding().mediaImage);
                // Only the play icon, not the whole row, starts playback. The cleaned path is
                // passed as "videoPath".
                holder.getBinding().videoPlay.setOnClickListener(view -> {
                    Intrinsics.checkNotNullParameter(MediaLinksAdapter.this, "this$0");
                    Intrinsics.checkNotNullParameter(decryption2, "$decryption");
                    Intent intent = new Intent(MediaLinksAdapter.this.context, VideoViewActivity.class);
                    intent.putExtra("videoPath", decryption2);
                    MediaLinksAdapter.this.context.startActivity(intent);
                });
            } else {
                // Other kinds collapse the container (8 is GONE), so they take no space.
                holder.getBinding().container.setVisibility(8);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at six: 10 attachments give 6 rows, 3 give 3, and an empty list gives
        // none.
        return Math.min(this.attachments.size(), 6);
    }
}
