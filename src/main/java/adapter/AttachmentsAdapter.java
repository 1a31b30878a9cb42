/*
 * Binds a list of attachment records to rows that each show either a document card (audio and
 * document types) or an image area (image and video types). The record's coupon-code field holds
 * the type. The order-number field holds an encrypted local path, which is decrypted through
 * AppUtils on every bind. Each row's click handler captures the decrypted path or the position and
 * launches a viewer activity. For images, the handler hands the viewer the whole list as JSON,
 * plus the tapped index.
 */
package adapter;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DocumentItemBinding;
import app.records.OrderRecord;

import app.ui.AppUtils;
import app.ui.DateFormatter;
import app.ui.PrefsStore;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obvador.vaves.R;
import com.obvador.vaves.view.FileViewerActivity;
import com.obvador.vaves.view.FullImageActivity;
import com.obvador.vaves.view.chat.VideoViewActivity;

import kotlin.jvm.internal.Intrinsics;

import listeners.ChatActionListener;

import java.io.File;
import java.util.List;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.request.RequestOptions;

public final class AttachmentsAdapter extends RecyclerView.Adapter<AttachmentsAdapter.AttachmentViewHolder> {

    /**
     * The caller's list is stored as-is, not copied. Rows read it by index, and an image click
     * serializes all of it, so the caller's later changes show up once the adapter is notified.
     */
    private List<OrderRecord> attachments;
    private Context context;
    private final ChatActionListener listener;

    public AttachmentsAdapter(Context mContext, List<OrderRecord> attchmentlist, ChatActionListener chatActionListener) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(attchmentlist, "attchmentlist");
        Intrinsics.checkNotNullParameter(chatActionListener, "listner");
        this.attachments = attchmentlist;
        this.context = mContext;
        this.listener = chatActionListener;
    }

    /**
     * Builds {"jsonArray":[...]} with one object per record, in list order, so the "setSelection"
     * extra pos points at the tapped entry. For example, tapping row 2 of five sends a
     * five-element array and 2. If a put throws, the exception is only logged and the activity
     * still starts, possibly with an object that lacks "jsonArray".
     */
    private void onImageClick(final int pos, View view) {
        JSONObject jSONObject = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        try {
            for (OrderRecord obj : attachments) {
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("messageId", obj.getCurrency());
                jSONObject2.put("type", obj.getCouponCode());
                jSONObject2.put("messageValue", obj.getWarehouse());
                jSONObject2.put("sskValue", obj.getComment());
                jSONObject2.put("threadId", obj.getBillingAddress());
                jSONArray.put(jSONObject2);
            }
            jSONObject.put("jsonArray", jSONArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context, FullImageActivity.class);
        intent.putExtra("jsonObject", jSONObject.toString());
        intent.putExtra("setSelection", pos);
        context.startActivity(intent);
    }

    /**
     * Receives the path already decrypted during bind and passes it to the file viewer under the
     * "filepath" key.
     */
    private void onFileClick(String str, View view) {
        Intrinsics.checkNotNullParameter(str, "$decryption");
        Intent intent = new Intent(this.context, FileViewerActivity.class);
        intent.putExtra("filepath", str);
        this.context.startActivity(intent);
    }

    /**
     * Same flow as onFileClick, but the path goes to the video screen under the "videoPath" key.
     */
    private void onVideoClick(String str, View view) {
        Intrinsics.checkNotNullParameter(str, "$decryption");
        Intent intent = new Intent(this.context, VideoViewActivity.class);
        intent.putExtra("videoPath", str);
        this.context.startActivity(intent);
    }

    // Office and text formats go through AppUtils, archives are refused, anything else opens in the file viewer.
    private void onDocumentClick(String str, View view) {
        Intrinsics.checkNotNullParameter(str, "$decryption");
        // Each test is a case-sensitive substring match anywhere in the path, not an ending check.
        // "/a/b.txt" goes to openDocument, while "/a/b.TXT" matches nothing here and falls through
        // to the archive test.
        if (!StringsKt.contains(str, ".csv", false) && !StringsKt.contains(str, ".doc", false)
                && !StringsKt.contains(str, ".docx", false) && !StringsKt.contains(str, ".xlsx", false)
                && !StringsKt.contains(str, ".xls", false) && !StringsKt.contains(str, ".ppt", false)
                && !StringsKt.contains(str, ".pptx", false) && !StringsKt.contains(str, ".txt", false)
                && !StringsKt.contains(str, ".md", false) && !StringsKt.contains(str, ".mkd", false)
                && !StringsKt.contains(str, ".mkdn", false) && !StringsKt.contains(str, ".mdwn", false)
                && !StringsKt.contains(str, ".mdown", false)
                && !StringsKt.contains(str, ".markdown", false) && !StringsKt.contains(str, ".rtf", false)) {
            // Runs only when no office or text extension matched, so a path containing both ".txt"
            // and ".zip" still goes to openDocument.
            if (!StringsKt.contains(str, ".zip", false) && !StringsKt.contains(str, ".rar", false)) {
                Intent intent = new Intent(this.context, FileViewerActivity.class);
                intent.putExtra("filepath", str);
                this.context.startActivity(intent);
            } else {
                AppUtils.INSTANCE.showAlert(this.context, "Alert", "Can't access this type file");
            }
        } else {
            AppUtils.INSTANCE.openDocument(this.context, str);
        }
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * The type string picks one of four branches. A null or unrecognized type returns without
     * touching the views, so a recycled row keeps whatever the previous row set. A failed decrypt,
     * a null field hitting checkNotNull, or a non-numeric time in parseLong is caught and logged,
     * leaving the row partly bound.
     */
    @Override
    public void onBindViewHolder(final AttachmentViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        try {
            String type = this.attachments.get(position).getCouponCode();
            if (type != null) {
                switch (type) {
                    case "AUDIO": {
                        // Audio rows reuse the document card with an audio icon and hide the image
                        // area. Both visibilities are set every time because holders are recycled
                        // between types.
                        holder.getBinding().ivDoc.setImageResource(R.drawable.ic_baseline_audio_file_24);
                        holder.getBinding().cardDoc.setVisibility(View.VISIBLE);
                        holder.getBinding().imageLayout.setVisibility(View.GONE);
                        AppUtils appUtils = AppUtils.INSTANCE;
                        String encryptedPath = this.attachments.get(position).getOrderNumber();
                        Intrinsics.checkNotNull(encryptedPath);
                        String decryption = appUtils.decrypt(encryptedPath);
                        File file = new File(decryption);
                        // When the record's tracking-code field equals the stored "user_id"
                        // (default ""), the name is passed through AppUtils.getFileName. Otherwise
                        // the raw file name is shown.
                        if (Intrinsics.areEqual(this.attachments.get(position).getTrackingCode(), new PrefsStore(getContext()).getString("user_id", ""))) {
                            String name = file.getName();
                            Intrinsics.checkNotNullExpressionValue(name, "filePhoto.name");
                            holder.getBinding().docName.setText(appUtils.getFileName(name));
                        } else {
                            holder.getBinding().docName.setText(file.getName());
                        }
                        String sentTime = this.attachments.get(position).getCustomerName();
                        Intrinsics.checkNotNull(sentTime);
                        // The customer-name field carries the sent time as a decimal string of a
                        // long. It is parsed and formatted as a day or a date.
                        holder.getBinding().captionTime.setText(DateFormatter.INSTANCE.formatDayOrDate(Long.parseLong(sentTime)));
                        // The lambda captures the path decrypted at bind time, so a click opens
                        // exactly the file this row shows.
                        holder.getBinding().cardDoc.setOnClickListener(view -> onFileClick(decryption, view));
                        return;
                    }
                    case "IMAGE": {
                        // The play overlay is hidden explicitly, because a recycled video row
                        // leaves it visible.
                        holder.getBinding().videoPlay.setVisibility(View.GONE);
                        holder.getBinding().cardDoc.setVisibility(View.GONE);
                        holder.getBinding().imageLayout.setVisibility(View.VISIBLE);
                        String encryptedPath = this.attachments.get(position).getOrderNumber();
                        Intrinsics.checkNotNull(encryptedPath);
                        String decryption = AppUtils.INSTANCE.decrypt(encryptedPath);
                        ((RequestBuilder) Glide.with(getContext()).load(decryption).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.getBinding().mediaImage);
                        // The listener sits on the whole row and passes the bind position, which
                        // onImageClick uses as the index into the full list.
                        holder.getBinding().getRoot().setOnClickListener(view -> onImageClick(position, view));
                        return;
                    }
                    case "VIDEO": {
                        holder.getBinding().videoPlay.setVisibility(View.VISIBLE);
                        holder.getBinding().cardDoc.setVisibility(View.GONE);
                        holder.getBinding().imageLayout.setVisibility(View.VISIBLE);
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.isMemoryCacheable();
                        String encryptedPath = this.attachments.get(position).getOrderNumber();
                        Intrinsics.checkNotNull(encryptedPath);
                        String decryption = AppUtils.INSTANCE.decrypt(encryptedPath);
                        ((RequestBuilder) Glide.with(getContext()).setDefaultRequestOptions(requestOptions).load(decryption).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.getBinding().mediaImage);
                        // Video clicks go to the video screen with the decrypted path, not to the
                        // image viewer.
                        holder.getBinding().getRoot().setOnClickListener(view -> onVideoClick(decryption, view));
                        return;
                    }
                    case "DOCUMENT": {
                        // Document rows share the audio layout and naming logic but use the
                        // document icon and route clicks through onDocumentClick's extension
                        // checks.
                        holder.getBinding().ivDoc.setImageResource(R.drawable.ic_document);
                        holder.getBinding().cardDoc.setVisibility(View.VISIBLE);
                        holder.getBinding().imageLayout.setVisibility(View.GONE);
                        AppUtils appUtils = AppUtils.INSTANCE;
                        String encryptedPath = this.attachments.get(position).getOrderNumber();
                        Intrinsics.checkNotNull(encryptedPath);
                        String decryption = appUtils.decrypt(encryptedPath);
                        File file = new File(decryption);
                        if (Intrinsics.areEqual(this.attachments.get(position).getTrackingCode(), new PrefsStore(getContext()).getString("user_id", ""))) {
                            String name = file.getName();
                            Intrinsics.checkNotNullExpressionValue(name, "filePhoto.name");
                            holder.getBinding().docName.setText(appUtils.getFileName(name));
                        } else {
                            holder.getBinding().docName.setText(file.getName());
                        }
                        String sentTime = this.attachments.get(position).getCustomerName();
                        Intrinsics.checkNotNull(sentTime);
                        holder.getBinding().captionTime.setText(DateFormatter.INSTANCE.formatDayOrDate(Long.parseLong(sentTime)));
                        holder.getBinding().cardDoc.setOnClickListener(view -> onDocumentClick(decryption, view));
                        return;
                    }
                    // Any other type returns without changing the row.
                    default:
                        return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflates adapter_imagelist without attaching it, so the RecyclerView can attach it
        // itself, then binds it to DocumentItemBinding.
        DocumentItemBinding bind = DocumentItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.adapter_imagelist, viewGroup, false));
        Intrinsics.checkNotNullExpressionValue(bind, "bind(LayoutInflater.from…magelist, parent, false))");
        return new AttachmentViewHolder(bind);
    }

    @Override
    public int getItemCount() {
        // The row count follows the stored list's size.
        return this.attachments.size();
    }

    /**
     * Holds the row binding so that binding can set views through it.
     */
    public final class AttachmentViewHolder extends RecyclerView.ViewHolder {
        private DocumentItemBinding binding;

        public AttachmentViewHolder(DocumentItemBinding itemBinding) {
            super(itemBinding.getRoot());
            Intrinsics.checkNotNullParameter(AttachmentsAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemBinding, "bind");
            this.binding = itemBinding;
        }

        public final DocumentItemBinding getBinding() {
            return this.binding;
        }
    }
}
