package adapter;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.records.OrderRecord;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.view.FileViewerActivity;
import com.obvador.vaves.view.FullImageActivity;
import com.obvador.vaves.view.chat.VideoViewActivity;

import app.chat.ChatMessage;

import app.databinding.MessageItemBinding;

import listeners.ChatActionListener;

import app.model.ForwardMessageListModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import app.ui.AppConfig;
import app.ui.AppUtils;
import app.ui.DateFormatter;
import app.ui.ObjectSink;
import app.ui.PrefsStore;

import app.ui.ImageUtils;
import formatter.MessageTextFormatter;

/**
 * Each branch of the bind sets visibility only for the parts it uses. Views a branch does not
 * touch keep the state they had after the holder's previous bind. Because getItemViewType returns
 * the position, a holder is only handed back to the same position, which limits that carry-over to
 * re-binds of the same row.
 */
public final class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {
    /**
     * When true, each bound row shows the forward checkbox and is not long-clickable. It changes
     * only through setSelectionMode, which rebinds every row.
     */
    private boolean selectionMode;
    /**
     * Used for inflation, database and preference access, Glide requests and the startActivity
     * calls in click listeners. getContext() exposes it to the rest of the adapter.
     */
    private Context context;
    /**
     * The caller's list object itself, not a copy. Click listeners capture integer positions into
     * it at bind time and index it again when tapped. If the list shrinks or reorders without a
     * matching notify call, those listeners read a different message or throw
     * IndexOutOfBoundsException.
     */
    private List<ChatMessage> messages;
    private final ChatActionListener listener;
    private final boolean forwardEnabled;
    /**
     * -1 means no row is highlighted. Any other value makes onBindViewHolder dim that row for five
     * seconds. The setter does not notify, so the caller must rebind the row for the highlight to
     * appear.
     */
    private int selectedPosition = -1;
    /**
     * Forward selection shared with the listener: onSelectionChanged receives this same list
     * object on every change. The checkbox listener skips entries whose message id is already
     * present and stops adding once ten entries are held.
     */
    private final List<ForwardMessageListModel> selectedForwardMessages = new ArrayList<>();

    /**
     * Keeps references to all four arguments without checks. A null list fails on the first
     * getItemCount call.
     */
    public ChatAdapter(Context mContext, List<ChatMessage> messageList, ChatActionListener listner, boolean forwardEnabled) {
        this.context = mContext;
        this.messages = messageList;
        this.listener = listner;
        this.forwardEnabled = forwardEnabled;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        // Everything below runs inside one catch-all. A NumberFormatException from parseLong, or a
        // NullPointerException from requireNonNull or from a null DAO result, stops binding at
        // that point and prints the trace. The row keeps whatever views were already set.
        try {
            // Final copies so the lambdas below can capture the holder and the position. The
            // position is the bind-time value, not the holder's current adapter position.
            final ChatViewHolder holder2 = holder;
            int position2 = position;
            // The highlighted row gets half opacity and the semi_transparent colour, then a
            // delayed task resets it.
            if (position2 == getSelectedPosition()) {
                int color = ContextCompat.getColor(holder2.itemView.getContext(), R.color.semi_transparent);
                holder2.itemView.setAlpha(0.5f);
                holder2.itemView.setBackgroundColor(color);

                // The no-argument Handler uses the current thread's looper, which is the main
                // thread during binding. The task is never cancelled, so it runs on this holder
                // 5000 ms later even if selectedPosition has changed since. It restores alpha to
                // 0.9, not 1.
                new Handler().postDelayed(() -> {
                    holder2.itemView.setAlpha(0.9f);
                    holder2.itemView.setBackgroundColor(Color.TRANSPARENT);
                }, 5000);
            } else {
                // Rows that are not highlighted only have their background cleared. Their alpha is
                // left as the last bind or delayed task set it.
                holder2.itemView.setBackgroundColor(Color.TRANSPARENT);
            }

            int intPosition = position2;

            // The day header shows only when the delivery date is non-null. The value is turned
            // into a string, parsed to a long by DateFormatter, and that long sets the day label.
            if (messages.get(intPosition).getMessage().getDeliveryDate() != null) {
                long longDate = DateFormatter.INSTANCE.parseDate(String.valueOf(messages.get(intPosition).getMessage().getDeliveryDate()));
                TextView textView = holder2.getBinding().dateText;
                DateFormatter.INSTANCE.setDayLabel(textView, longDate);
                holder2.getBinding().layoutDate.setVisibility(View.VISIBLE);
            } else {
                holder2.getBinding().layoutDate.setVisibility(View.GONE);
            }
            // Outgoing rows are those whose tracking code equals the user_id stored in PrefsStore.
            // A new PrefsStore is created on every bind for this comparison.
            if (Objects.equals(messages.get(intPosition).getMessage().getTrackingCode(), new PrefsStore(getContext()).getString("user_id", ""))) {
                // A reply id that is not exactly the empty string selects the reply bubble.
                // Kotlin's equals treats null as different from the empty string, so a null reply
                // id also lands here. String.valueOf then turns it into the text null for the
                // lookup.
                if (!StringsKt.equals(messages.get(intPosition).getMessage().getShippingAddress(), "", false)) {
                    // Loads the replied-to message by reply id through a DAO call that returns its
                    // result directly, on the binding thread. If getRecipient returns null, the
                    // first parent access below throws and the outer catch ends the bind.
                    AppDb db = AppDb.Companion.getDatabase(getContext());
                    Objects.requireNonNull(db);
                    final ChatMessage parentMsg = db.getCallDao().getRecipient(String.valueOf(messages.get(intPosition).getMessage().getShippingAddress()));

                    // The outgoing reply layout replaces the incoming bubble, the plain outgoing
                    // text bubble and the incoming reply bubble.
                    holder2.getBinding().layoutSenderReply.setVisibility(View.VISIBLE);
                    holder2.getBinding().layoutReceiver.setVisibility(View.GONE);
                    holder2.getBinding().layoutSenderText.setVisibility(View.GONE);
                    holder2.getBinding().layoutReceiverReply.setVisibility(View.GONE);

                    // The displayed text comes from MessageTextFormatter applied to three fields.
                    // requireNonNull makes a null in any of them end the bind through the outer
                    // catch.
                    String text = MessageTextFormatter.Companion.format(
                            Objects.requireNonNull(messages.get(intPosition).getMessage().getWarehouse()),
                            Objects.requireNonNull(messages.get(intPosition).getMessage().getComment()),
                            Objects.requireNonNull(messages.get(intPosition).getMessage().getOrderNumber()));
                    // Held as CharSequence so the group branch can swap in the highlighted
                    // SpannableStringBuilder.
                    CharSequence sequence = text;

                    AppDb db1 = AppDb.Companion.getDatabase(getContext());
                    Objects.requireNonNull(db1);
                    // In group threads, mentions are highlighted with the colour string used on
                    // the outgoing side. Other threads show the formatted text unchanged.
                    if (db1.getSettingsDao().isGroupThread(String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()))) {
                        sequence = AppUtils.INSTANCE.highlightMentions(getContext(), String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()), text, "#448aff");
                        holder2.getBinding().tvSenderReplyMessage.setText(sequence);
                    } else {
                        holder2.getBinding().tvSenderReplyMessage.setText(sequence);
                    }

                    // When getUrgent() is true, the time gets an Edited prefix. The time is
                    // getCustomerName() parsed as a long, for example "12345" becomes 12345L
                    // before formatTime. A non-numeric or null value throws, and the outer catch
                    // ends the bind.
                    if (messages.get(intPosition).getMessage().getUrgent()) {
                        holder2.getBinding().tvSenderReplyTime.setText("Edited " + DateFormatter.INSTANCE.formatTime(Long.parseLong(messages.get(intPosition).getMessage().getCustomerName())));
                    } else {
                        holder2.getBinding().tvSenderReplyTime.setText(
                                DateFormatter.INSTANCE.formatTime(Long.parseLong(messages.get(intPosition).getMessage().getCustomerName()))
                        );
                    }

                    // Tapping the outgoing reply bubble asks the listener to scroll to the
                    // parent's position in the loaded list.
                    holder2.getBinding().layoutSenderReply.setOnClickListener(v -> {
                        try {
                            String parentMsgId = parentMsg.getMessage().getCurrency();

                            // Linear search by the id from getCurrency(). For messages [m0, m1,
                            // m2] with the parent matching m1, the loop breaks at index 1. If
                            // nothing matches, the loop ends at messages.size(), which is mapped
                            // to -1 below.
                            int index = 0;
                            for (ChatMessage models : messages) {
                                if (Objects.equals(models.getMessage().getCurrency(), parentMsgId)) {
                                    break;
                                }
                                index++;
                            }
                            // the parent is not in the loaded list
                            if (index == messages.size()) {
                                index = -1;
                            }
                            // The listener receives -1 when the parent is not loaded. The
                            // surrounding catch discards any exception from this handler,
                            // including one from a null parent, so a failed tap does nothing
                            // visible.
                            listener.scrollToPosition(index);
                        } catch (Exception e) {
                        }
                    });
                    // The preview depends on the parent's own type. A null type skips the switch,
                    // and an unknown type hits default. In both cases the preview views keep
                    // whatever the previous bind of this holder set.
                    String parentType = parentMsg.getMessage().getCouponCode();
                    if (parentType != null) {
                        switch (parentType) {
                            case "TEXT": {
                                // Text parents use the same three-field formatter as the reply
                                // itself. Mentions are highlighted when the current message's
                                // thread is a group thread.
                                String a = MessageTextFormatter.Companion.format(
                                        Objects.requireNonNull(parentMsg.getMessage().getWarehouse()),
                                        Objects.requireNonNull(parentMsg.getMessage().getComment()),
                                        Objects.requireNonNull(parentMsg.getMessage().getOrderNumber()));
                                CharSequence parentText = a;
                                AppDb db2 = AppDb.Companion.getDatabase(getContext());
                                Objects.requireNonNull(db2);
                                if (db2.getSettingsDao().isGroupThread(String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()))) {
                                    parentText = AppUtils.INSTANCE.highlightMentions(getContext(), String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()), a, "#448aff");
                                    holder2.getBinding().tvSenderReplyParent.setText(parentText);
                                } else {
                                    holder2.getBinding().tvSenderReplyParent.setText(parentText);
                                }

                                // Text previews hide both the image and the video thumbnail.
                                holder2.getBinding().ivSenderReplyImage.setVisibility(View.GONE);
                                holder2.getBinding().layoutSenderReplyVideo.setVisibility(View.GONE);
                                break;
                            }
                            // Image parents show a Photo label with an icon. The thumbnail loads
                            // from the parent's content used directly as a file path, with no
                            // decryptFilePath step.
                            case "IMAGE": {
                                holder2.getBinding().tvSenderReplyParent.setText("Photo");
                                Drawable iconDraw = ContextCompat.getDrawable(getContext(), R.drawable.ic_photo_media_grey);
                                holder2.getBinding().tvSenderReplyParent.setCompoundDrawablesWithIntrinsicBounds(iconDraw, null, null, null);
                                holder2.getBinding().ivSenderReplyImage.setVisibility(View.VISIBLE);
                                holder2.getBinding().layoutSenderReplyVideo.setVisibility(View.GONE);
                                String absPath = parentMsg.getMessage().getOrderNumber();
                                Objects.requireNonNull(absPath);
                                Glide.with(getContext()).load(Uri.fromFile(new File(absPath))).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder2.getBinding().ivSenderReplyImage);
                                break;
                            }
                            // Video parents show a Video label, and Glide loads a frame from the
                            // parent's file path into the video preview view.
                            case "VIDEO": {
                                holder2.getBinding().tvSenderReplyParent.setText("Video");
                                Drawable iconDraw1 = ContextCompat.getDrawable(getContext(), R.drawable.ic_video_grey);
                                holder2.getBinding().tvSenderReplyParent.setCompoundDrawablesWithIntrinsicBounds(iconDraw1, null, null, null);
                                holder2.getBinding().ivSenderReplyImage.setVisibility(View.GONE);
                                holder2.getBinding().layoutSenderReplyVideo.setVisibility(View.VISIBLE);
                                String absPath1 = parentMsg.getMessage().getOrderNumber();
                                Objects.requireNonNull(absPath1);
                                // This option object is passed to Glide for the video preview. Its
                                // meaning depends on RequestOptions and is not described here.
                                RequestOptions mVideoFrameOption = new RequestOptions();
                                mVideoFrameOption.isMemoryCacheable();

                                // setDefaultRequestOptions applies to the RequestManager returned
                                // by Glide.with(getContext()), not only to this single load.
                                Glide.with(getContext()).setDefaultRequestOptions(mVideoFrameOption).load(Uri.fromFile(new File(absPath1))).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder2.getBinding().ivSenderReplyVideo);
                                break;
                            }
                            // Audio parents get the audio icon and an "Audio - " label. The file
                            // name goes through formatFileName first and then through
                            // decryptFilePath.
                            case "AUDIO": {
                                Drawable iconDraw2 = ContextCompat.getDrawable(getContext(), R.drawable.ic_reply_audio);
                                holder2.getBinding().tvSenderReplyParent.setCompoundDrawablesWithIntrinsicBounds(iconDraw2, null, null, null);
                                holder2.getBinding().ivSenderReplyImage.setVisibility(View.VISIBLE);
                                holder2.getBinding().layoutSenderReplyVideo.setVisibility(View.GONE);
                                String pathFile = parentMsg.getMessage().getOrderNumber();
                                Objects.requireNonNull(pathFile);
                                File filePhoto = new File(pathFile);
                                holder2.getBinding().tvSenderReplyParent.setText("Audio - " + AppUtils.INSTANCE.decryptFilePath(AppUtils.INSTANCE.formatFileName(filePhoto.getName())));
                                break;
                            }
                            // Document parents follow the audio pattern, with the document icon
                            // and a "Document - " prefix.
                            case "DOCUMENT": {
                                Drawable iconDraw5 = ContextCompat.getDrawable(getContext(), R.drawable.ic_reply_document);
                                holder2.getBinding().tvSenderReplyParent.setCompoundDrawablesWithIntrinsicBounds(iconDraw5, null, null, null);
                                holder2.getBinding().ivSenderReplyImage.setVisibility(View.VISIBLE);
                                holder2.getBinding().layoutSenderReplyVideo.setVisibility(View.GONE);
                                String pathdoc = parentMsg.getMessage().getOrderNumber();
                                Objects.requireNonNull(pathdoc);
                                File filePhotoDoc = new File(pathdoc);
                                holder2.getBinding().tvSenderReplyParent.setText("Document - " + AppUtils.INSTANCE.decryptFilePath(AppUtils.INSTANCE.formatFileName(filePhotoDoc.getName())));
                                break;
                            }
                            default:
                                break;
                        }
                    }

                    // The parent's author shows as You when its tracking code matches the stored
                    // user id. Otherwise the parent user's subheading is used.
                    if (Objects.equals(parentMsg.getMessage().getTrackingCode(), new PrefsStore(getContext()).getString("user_id", ""))) {
                        holder2.getBinding().tvSenderReplyParentName.setText("You");
                    } else {
                        holder2.getBinding().tvSenderReplyParentName.setText(parentMsg.getUser().getSubheading());
                        // Whether the group name line shows depends on the global chat type in
                        // AppConfig being exactly Group. It does not use the per-thread group flag
                        // that the rest of this method checks.
                        if (Objects.equals(AppConfig.INSTANCE.getChatType(), "Group")) {
                            holder2.getBinding().tvSenderReplyGroupName.setVisibility(View.VISIBLE);
                            holder2.getBinding().tvSenderReplyGroupName.setText(parentMsg.getUser().getSubheading());
                        } else {
                            holder2.getBinding().tvSenderReplyGroupName.setVisibility(View.GONE);
                        }
                    }
                    // Delivery status maps the getPaymentMethod() string case-sensitively. OFFLINE
                    // gives a clock, DELIVER a delivered tick, and READ the read icon. Any other
                    // value, including null, gives the sent icon.
                    if (StringsKt.equals(messages.get(intPosition).getMessage().getPaymentMethod(), "OFFLINE", false)) {
                        holder2.getBinding().ivSenderReplyStatus.setImageResource(R.drawable.ic_clocktime);
                    } else if (StringsKt.equals(messages.get(intPosition).getMessage().getPaymentMethod(), "DELIVER", false)) {
                        holder2.getBinding().ivSenderReplyStatus.setImageResource(R.drawable.ic_delivered_tick);
                    } else if (StringsKt.equals(messages.get(intPosition).getMessage().getPaymentMethod(), "READ", false)) {
                        holder2.getBinding().ivSenderReplyStatus.setImageResource(R.drawable.ic_read_blue_24dp);
                    } else {
                        holder2.getBinding().ivSenderReplyStatus.setImageResource(R.drawable.ic_sent_grey_24dp);
                    }
                } else {
                    // Plain outgoing rows first compare the content with two string resources. A
                    // match renders a centred system line instead of a bubble.
                    String content = messages.get(intPosition).getMessage().getOrderNumber();
                    if (Objects.equals(content, getContext().getString(R.string.block_contentmsg))) {
                        holder2.getBinding().tvSystemMessage.setText(messages.get(intPosition).getMessage().getOrderNumber());
                        holder2.getBinding().layoutSystemMessage.setVisibility(View.VISIBLE);
                        holder2.getBinding().layoutReceiver.setVisibility(View.GONE);
                        holder2.getBinding().layoutSender.setVisibility(View.GONE);
                        holder2.getBinding().layoutSenderReply.setVisibility(View.GONE);
                        holder2.getBinding().layoutReceiverReply.setVisibility(View.GONE);
                        // Only the block notice is clickable. On tap, the DAO block status for
                        // this message id and thread is read, and the listener is called only when
                        // that status equals No.
                        holder2.getBinding().layoutSystemMessage.setOnClickListener(v -> {
                            AppDb db2 = AppDb.Companion.getDatabase(getContext());
                            Objects.requireNonNull(db2);
                            boolean blockList = Objects.equals(db2.getCallDao().getBlockStatus(messages.get(intPosition).getMessage().getCurrency(), String.valueOf(messages.get(intPosition).getMessage().getBillingAddress())), "No");
                            if (blockList) {
                                listener.onBlockedMessageClicked(messages.get(intPosition).getMessage().getBillingAddress(), messages.get(intPosition).getMessage().getCurrency());
                            }
                        });
                    } else if (Objects.equals(content, getContext().getString(R.string.unblock_contentmsg))) {
                        // The unblock notice reuses the same system layout. This bind installs no
                        // click listener on it.
                        holder2.getBinding().tvSystemMessage.setText(messages.get(intPosition).getMessage().getOrderNumber());
                        holder2.getBinding().layoutSystemMessage.setVisibility(View.VISIBLE);
                        holder2.getBinding().layoutReceiver.setVisibility(View.GONE);
                        holder2.getBinding().layoutSender.setVisibility(View.GONE);
                        holder2.getBinding().layoutSenderReply.setVisibility(View.GONE);
                        holder2.getBinding().layoutReceiverReply.setVisibility(View.GONE);
                    } else {
                        // The status is written to all four status icons (text, media, audio,
                        // document), so the right icon is already set whichever bubble the type
                        // switch reveals. The mapping matches the reply branch above.
                        if (StringsKt.equals(messages.get(intPosition).getMessage().getPaymentMethod(), "OFFLINE", false)) {
                            holder2.getBinding().ivSenderTextStatus.setImageResource(R.drawable.ic_clocktime);
                            holder2.getBinding().ivSenderMediaStatus.setImageResource(R.drawable.ic_clocktime);
                            holder2.getBinding().ivSenderAudioStatus.setImageResource(R.drawable.ic_clocktime);
                            holder2.getBinding().ivSenderDocStatus.setImageResource(R.drawable.ic_clocktime);
                        } else if (StringsKt.equals(messages.get(intPosition).getMessage().getPaymentMethod(), "DELIVER", false)) {
                            holder2.getBinding().ivSenderTextStatus.setImageResource(R.drawable.ic_delivered_tick);
                            holder2.getBinding().ivSenderMediaStatus.setImageResource(R.drawable.ic_delivered_tick);
                            holder2.getBinding().ivSenderAudioStatus.setImageResource(R.drawable.ic_delivered_tick);
                            holder2.getBinding().ivSenderDocStatus.setImageResource(R.drawable.ic_delivered_tick);
                        } else if (StringsKt.equals(messages.get(intPosition).getMessage().getPaymentMethod(), "READ", false)) {
                            holder2.getBinding().ivSenderTextStatus.setImageResource(R.drawable.ic_read_blue_24dp);
                            holder2.getBinding().ivSenderMediaStatus.setImageResource(R.drawable.ic_read_blue_24dp);
                            holder2.getBinding().ivSenderAudioStatus.setImageResource(R.drawable.ic_read_blue_24dp);
                            holder2.getBinding().ivSenderDocStatus.setImageResource(R.drawable.ic_read_blue_24dp);
                        } else {
                            holder2.getBinding().ivSenderTextStatus.setImageResource(R.drawable.ic_sent_grey_24dp);
                            holder2.getBinding().ivSenderMediaStatus.setImageResource(R.drawable.ic_sent_grey_24dp);
                            holder2.getBinding().ivSenderAudioStatus.setImageResource(R.drawable.ic_sent_grey_24dp);
                            holder2.getBinding().ivSenderDocStatus.setImageResource(R.drawable.ic_sent_grey_24dp);
                        }

                        // A null type leaves only the status icons set. Unknown types reach
                        // default and set nothing more.
                        String messageType = messages.get(intPosition).getMessage().getCouponCode();
                        if (messageType != null) {
                            switch (messageType) {
                                // Group events reuse the system layout and hide the outgoing
                                // bubbles, both reply bubbles and every outgoing forward button.
                                case "GROUP_EVENT":
                                    holder2.getBinding().tvSystemMessage.setText(messages.get(intPosition).getMessage().getOrderNumber());
                                    holder2.getBinding().layoutSystemMessage.setVisibility(View.VISIBLE);
                                    holder2.getBinding().layoutReceiver.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSender.setVisibility(View.GONE);
                                    holder2.getBinding().ivSenderMediaForward.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSenderReply.setVisibility(View.GONE);
                                    holder2.getBinding().layoutReceiverReply.setVisibility(View.GONE);
                                    holder2.getBinding().ivSenderDocForward.setVisibility(View.GONE);
                                    holder2.getBinding().ivSenderAudioForward.setVisibility(View.GONE);
                                    break;
                                // Admin messages use the outgoing text bubble with the status icon
                                // hidden. Their text is the raw content, not passed through the
                                // formatter.
                                case "ADMIN_MSG":
                                    holder2.getBinding().ivSenderTextStatus.setVisibility(View.GONE);
                                    holder2.getBinding().tvSenderMessage.setText(messages.get(intPosition).getMessage().getOrderNumber());
                                    holder2.getBinding().layoutReceiver.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSender.setVisibility(View.VISIBLE);
                                    holder2.getBinding().layoutSenderReply.setVisibility(View.GONE);
                                    holder2.getBinding().layoutReceiverReply.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSenderText.setVisibility(View.VISIBLE);
                                    holder2.getBinding().ivSenderMediaForward.setVisibility(View.GONE);
                                    holder2.getBinding().ivSenderDocForward.setVisibility(View.GONE);
                                    holder2.getBinding().ivSenderAudioForward.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSystemMessage.setVisibility(View.GONE);
                                    break;
                                // Outgoing text bubble. The system layout is hidden first, because
                                // this holder may have shown a notice before.
                                case "TEXT": {
                                    holder2.getBinding().layoutSystemMessage.setVisibility(View.GONE);
                                    String text = MessageTextFormatter.Companion.format(
                                            Objects.requireNonNull(messages.get(intPosition).getMessage().getWarehouse()),
                                            Objects.requireNonNull(messages.get(intPosition).getMessage().getComment()),
                                            Objects.requireNonNull(messages.get(intPosition).getMessage().getOrderNumber()));
                                    CharSequence sequence = text;
                                    // Deleted messages are recognised by comparing the formatted
                                    // text with two fixed English phrases. For the own-deletion
                                    // phrase, all four status icons are overridden with the clock
                                    // icon and a delete icon is added. The other phrase only turns
                                    // the text grey and italic.
                                    if (Objects.equals(sequence, "You deleted this message")) {
                                        holder2.getBinding().ivSenderTextStatus.setImageResource(R.drawable.ic_clocktime);
                                        holder2.getBinding().ivSenderMediaStatus.setImageResource(R.drawable.ic_clocktime);
                                        holder2.getBinding().ivSenderAudioStatus.setImageResource(R.drawable.ic_clocktime);
                                        holder2.getBinding().ivSenderDocStatus.setImageResource(R.drawable.ic_clocktime);
                                        holder2.getBinding().tvSenderMessage.setText(sequence);
                                        holder2.getBinding().tvSenderMessage.setTextColor(Color.GRAY);
                                        holder2.getBinding().tvSenderMessage.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                                        Drawable iconDraw2 = ContextCompat.getDrawable(getContext(), R.drawable.ic_delete_message);
                                        holder2.getBinding().tvSenderMessage.setCompoundDrawablesWithIntrinsicBounds(iconDraw2, null, null, null);
                                    } else if (Objects.equals(sequence, "This message was deleted")) {
                                        holder2.getBinding().tvSenderMessage.setText(sequence);
                                        holder2.getBinding().tvSenderMessage.setTextColor(Color.GRAY);
                                        holder2.getBinding().tvSenderMessage.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                                    } else {
                                        // Normal text, with mentions highlighted only in group
                                        // threads.
                                        AppDb db3 = AppDb.Companion.getDatabase(getContext());
                                        Objects.requireNonNull(db3);
                                        if (db3.getSettingsDao().isGroupThread(String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()))) {
                                            sequence = AppUtils.INSTANCE.highlightMentions(getContext(), String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()), text, "#448aff");
                                            holder2.getBinding().tvSenderMessage.setText(sequence);
                                        } else {
                                            holder2.getBinding().tvSenderMessage.setText(sequence);
                                        }
                                    }
                                    // Same Edited rule and parseLong of getCustomerName() as the
                                    // reply bubble.
                                    if (messages.get(intPosition).getMessage().getUrgent()) {
                                        holder2.getBinding().tvSenderTextTime.setText(
                                                "Edited " + DateFormatter.INSTANCE.formatTime(Long.parseLong(messages.get(intPosition).getMessage().getCustomerName()))
                                        );
                                    } else {
                                        holder2.getBinding().tvSenderTextTime.setText(
                                                DateFormatter.INSTANCE.formatTime(Long.parseLong(messages.get(intPosition).getMessage().getCustomerName()))
                                        );
                                    }

                                    // Shows the outgoing text bubble and hides the incoming and
                                    // reply bubbles and the three outgoing forward buttons.
                                    holder2.getBinding().layoutReceiver.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSender.setVisibility(View.VISIBLE);
                                    holder2.getBinding().layoutSenderReply.setVisibility(View.GONE);
                                    holder2.getBinding().layoutReceiverReply.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSenderText.setVisibility(View.VISIBLE);
                                    holder2.getBinding().ivSenderMediaForward.setVisibility(View.GONE);
                                    holder2.getBinding().ivSenderDocForward.setVisibility(View.GONE);
                                    holder2.getBinding().ivSenderAudioForward.setVisibility(View.GONE);
                                    break;
                                }
                                // Outgoing images read the stored content and pass it through
                                // decryptFilePath. The result is used as the local file path for
                                // the existence check, loading and the viewer.
                                case "IMAGE": {
                                    String content2 = messages.get(intPosition).getMessage().getOrderNumber();
                                    Objects.requireNonNull(content2);
                                    String path = AppUtils.INSTANCE.decryptFilePath(content2);

                                    // A caption shows only when getInvoiceNumber() is non-null and
                                    // non-empty. Group threads highlight mentions in it.
                                    if (messages.get(intPosition).getMessage().getInvoiceNumber() == null || Objects.equals(messages.get(intPosition).getMessage().getInvoiceNumber(), "")) {
                                        holder2.getBinding().tvSenderCaption.setVisibility(View.GONE);
                                    } else {
                                        holder2.getBinding().tvSenderCaption.setVisibility(View.VISIBLE);
                                        AppDb db3 = AppDb.Companion.getDatabase(getContext());
                                        Objects.requireNonNull(db3);
                                        if (db3.getSettingsDao().isGroupThread(String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()))) {
                                            SpannableStringBuilder mentionedString2 = AppUtils.INSTANCE.highlightMentions(getContext(), String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()), String.valueOf(messages.get(intPosition).getMessage().getInvoiceNumber()), "#448aff");
                                            holder2.getBinding().tvSenderCaption.setText(mentionedString2);
                                        } else {
                                            holder2.getBinding().tvSenderCaption.setText(
                                                    messages.get(intPosition).getMessage().getInvoiceNumber()
                                            );
                                        }
                                    }

                                    // Media times carry no Edited prefix, unlike text bubbles.
                                    holder2.getBinding().tvSenderMediaTime.setText(
                                            DateFormatter.INSTANCE.formatTime(Long.parseLong(messages.get(intPosition).getMessage().getCustomerName()))
                                    );
                                    // Shows the media layout in image mode: the media layout and
                                    // image are visible, the video sub-layout hidden.
                                    holder2.getBinding().layoutReceiver.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSender.setVisibility(View.VISIBLE);
                                    holder2.getBinding().layoutSenderText.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSenderReply.setVisibility(View.GONE);
                                    holder2.getBinding().layoutReceiverReply.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSenderReply.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSenderMedia.setVisibility(View.VISIBLE);
                                    holder2.getBinding().layoutSenderVideo.setVisibility(View.GONE);
                                    holder2.getBinding().ivSenderImage.setVisibility(View.VISIBLE);
                                    // Forward controls are configured only in non-group threads.
                                    // There, the media forward button gets a listener that leads
                                    // to handleForwardSelection.
                                    AppDb db1 = AppDb.Companion.getDatabase(getContext());
                                    Objects.requireNonNull(db1);
                                    if (!db1.getSettingsDao().isGroupThread(String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()))) {
                                        holder2.getBinding().ivSenderDocForward.setVisibility(View.GONE);
                                        holder2.getBinding().ivSenderMediaForward.setVisibility(View.VISIBLE);
                                        holder2.getBinding().ivSenderAudioForward.setVisibility(View.GONE);
                                        holder2.getBinding().ivSenderMediaForward.setOnClickListener(view -> {
                                            forwardChatItem(intPosition, holder2, view);
                                        });
                                    }

                                    // If the decrypted file exists, the image loads from disk and
                                    // a tap opens the full-image viewer. Otherwise the download
                                    // button shows, and a base64 thumbnail from getShipDate() is
                                    // decoded in its place. A null thumbnail makes requireNonNull
                                    // throw, and the bind ends.
                                    if (AppUtils.INSTANCE.isFileExists(path)) {
                                        holder2.getBinding().ivSenderMediaForward.setVisibility(View.VISIBLE);
                                        holder2.getBinding().ivSenderImageDownload.setVisibility(View.GONE);
                                        // A case-sensitive .gif suffix selects Glide's GIF request
                                        // with the path string. Other images load through a file
                                        // Uri with animation disabled. For example, photo.GIF does
                                        // not match and goes through the static branch.
                                        if (StringsKt.endsWith(path, ".gif", false)) {
                                            Glide.with(getContext()).asGif().load(path).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder2.getBinding().ivSenderImage);
                                        } else {
                                            Glide.with(getContext()).load(Uri.fromFile(new File(path))).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder2.getBinding().ivSenderImage);
                                        }
                                        // The viewer list holds every loaded IMAGE or VIDEO whose
                                        // getPaid() is exactly Boolean.FALSE; TRUE and null are
                                        // both excluded. From [IMAGE/false, TEXT/false,
                                        // VIDEO/null, VIDEO/false], two entries remain.
                                        List<ChatMessage> mediaMessages = new ArrayList<>();
                                        for (ChatMessage msg : messages) {
                                            if ((Objects.equals(msg.getMessage().getCouponCode(), "IMAGE") || Objects.equals(msg.getMessage().getCouponCode(), "VIDEO"))
                                                    && Objects.equals(msg.getMessage().getPaid(), Boolean.FALSE)) {
                                                mediaMessages.add(msg);
                                            }
                                        }
                                        // The list is fixed at bind time. Media added to messages
                                        // later is missing from the viewer until this row is
                                        // rebound.
                                        List<ChatMessage> filteredMediaList = CollectionsKt.toList(mediaMessages);

                                        // Each tap serialises the fixed list to JSON and opens
                                        // FullImageActivity with it.
                                        holder2.getBinding().ivSenderImage.setOnClickListener(view -> {
                                            JSONObject json = new JSONObject();
                                            JSONArray jsonArray = new JSONArray();
                                            try {
                                                for (ChatMessage msg : filteredMediaList) {
                                                    JSONObject obj = new JSONObject();
                                                    obj.put("messageId", msg.getMessage().getCurrency());
                                                    obj.put("type", msg.getMessage().getCouponCode());
                                                    obj.put("messageValue", msg.getMessage().getWarehouse());
                                                    obj.put("sskValue", msg.getMessage().getComment());
                                                    obj.put("threadId", msg.getMessage().getBillingAddress());
                                                    jsonArray.put(obj);
                                                }
                                                // The result has the shape {jsonArray: [{messageId,
                                                // type, messageValue, sskValue, threadId}, ...]}. A
                                                // JSONException is only printed, and the intent is
                                                // still sent, possibly without jsonArray.
                                                json.put("jsonArray", jsonArray);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            // setSelection is the row's index in messages, while
                                            // the JSON list holds only the filtered media, so the
                                            // two indices can differ. For example, row 5 may be
                                            // the third JSON entry.
                                            Intent intent = new Intent(context, FullImageActivity.class);
                                            intent.putExtra("jsonObject", json.toString());
                                            intent.putExtra("setSelection", intPosition);
                                            intent.putExtra("singleView", "yes");
                                            intent.putExtra("mediaPath", path);
                                            holder2.itemView.getContext().startActivity(intent);
                                        });
                                    } else {
                                        holder2.getBinding().ivSenderMediaForward.setVisibility(View.GONE);
                                        holder2.getBinding().ivSenderImageDownload.setVisibility(View.VISIBLE);
                                        String thumbnail = messages.get(intPosition).getMessage().getShipDate();
                                        Objects.requireNonNull(thumbnail);
                                        holder2.getBinding().ivSenderImage.setImageBitmap(
                                                ImageUtils.Companion.decodeBase64(thumbnail)
                                        );
                                    }

                                    // The download listener is installed even when the button is
                                    // hidden. A tap hands the decrypted path to bindImageMedia.
                                    holder2.getBinding().ivSenderImageDownload.setOnClickListener(
                                            view -> {
                                                bindImageMedia(holder2, intPosition, path);
                                            }
                                    );
                                    break;
                                }
                                // Outgoing audio bubble. In non-group threads, the audio forward
                                // button gets a listener.
                                case "AUDIO": {
                                    AppDb db3 = AppDb.Companion.getDatabase(getContext());
                                    Objects.requireNonNull(db3);
                                    if (!db3.getSettingsDao().isGroupThread(String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()))) {
                                        holder2.getBinding().ivSenderDocForward.setVisibility(View.GONE);
                                        holder2.getBinding().ivSenderAudioForward.setVisibility(View.VISIBLE);
                                        holder2.getBinding().ivSenderMediaForward.setVisibility(View.GONE);
                                        holder2.getBinding().ivSenderAudioForward.setOnClickListener(view -> {
                                            forwardChatItem(intPosition, holder2, view);
                                        });
                                    }
                                    holder2.getBinding().layoutReceiver.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSender.setVisibility(View.VISIBLE);
                                    holder2.getBinding().layoutSenderText.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSenderReply.setVisibility(View.GONE);
                                    holder2.getBinding().layoutReceiverReply.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSenderReply.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSenderMedia.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSenderVideo.setVisibility(View.GONE);
                                    holder2.getBinding().ivSenderImage.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSenderAudio.setVisibility(View.VISIBLE);
                                    String content2 = messages.get(intPosition).getMessage().getOrderNumber();
                                    Objects.requireNonNull(content2);
                                    // The decrypted path is reused for the existence check, the
                                    // name label and the viewer launch.
                                    final String finalPath2 = AppUtils.INSTANCE.decryptFilePath(content2);
                                    File audioFile = new File(finalPath2);
                                    // The icon reflects the existence check: an audio-file icon
                                    // when present, a download icon when not.
                                    if (AppUtils.INSTANCE.isFileExists(finalPath2)) {
                                        holder2.getBinding().ivSenderAudioForward.setVisibility(View.VISIBLE);
                                        holder2.getBinding().ivSenderAudioIcon.setImageResource(R.drawable.ic_baseline_audio_file_24);
                                    } else {
                                        holder2.getBinding().ivSenderAudioForward.setVisibility(View.GONE);
                                        holder2.getBinding().ivSenderAudioIcon.setImageResource(R.drawable.ic_download);
                                    }
                                    // Tapping the icon always calls bindAudioMedia, which requests
                                    // a download through the listener even when the file already
                                    // exists.
                                    holder2.getBinding().ivSenderAudioIcon.setOnClickListener(view -> {
                                        bindAudioMedia(holder2, intPosition, finalPath2);
                                    });
                                    // The label is the formatted name of the decrypted file.
                                    holder2.getBinding().tvSenderAudioName.setText(
                                            AppUtils.INSTANCE.formatFileName(audioFile.getName())
                                    );

                                    // Tapping the bubble opens FileViewerActivity with the
                                    // decrypted path whether or not the file exists yet.
                                    holder2.getBinding().layoutSenderAudio.setOnClickListener(
                                            view -> {
                                                Intent intentCall = new Intent(getContext(), FileViewerActivity.class);
                                                intentCall.putExtra("filepath", finalPath2);
                                                getContext().startActivity(intentCall);
                                            }
                                    );
                                    holder2.getBinding().tvSenderAudioTime.setText(
                                            DateFormatter.INSTANCE.formatTime(Long.parseLong(messages.get(intPosition).getMessage().getCustomerName()))
                                    );
                                    break;
                                }
                                // Outgoing video uses the same decryptFilePath and caption rules
                                // as outgoing images.
                                case "VIDEO": {
                                    String content2 = messages.get(intPosition).getMessage().getOrderNumber();
                                    Objects.requireNonNull(content2);
                                    String pathFile2 = AppUtils.INSTANCE.decryptFilePath(content2);
                                    if (messages.get(intPosition).getMessage().getInvoiceNumber() == null || Objects.equals(messages.get(intPosition).getMessage().getInvoiceNumber(), "")) {
                                        holder2.getBinding().tvSenderCaption.setVisibility(View.GONE);
                                    } else {
                                        holder2.getBinding().tvSenderCaption.setVisibility(View.VISIBLE);
                                        AppDb db3 = AppDb.Companion.getDatabase(getContext());
                                        Objects.requireNonNull(db3);
                                        if (db3.getSettingsDao().isGroupThread(String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()))) {
                                            SpannableStringBuilder mentionedString2 = AppUtils.INSTANCE.highlightMentions(getContext(), String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()), String.valueOf(messages.get(intPosition).getMessage().getInvoiceNumber()), "#448aff");
                                            holder2.getBinding().tvSenderCaption.setText(mentionedString2);
                                        } else {
                                            holder2.getBinding().tvSenderCaption.setText(
                                                    messages.get(intPosition).getMessage().getInvoiceNumber()
                                            );
                                        }
                                    }
                                    holder2.getBinding().tvSenderMediaTime.setText(
                                            DateFormatter.INSTANCE.formatTime(Long.parseLong(messages.get(intPosition).getMessage().getCustomerName()))
                                    );
                                    // Shows the media layout in video mode: the video sub-layout
                                    // is visible, the still image hidden.
                                    holder2.getBinding().layoutReceiver.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSender.setVisibility(View.VISIBLE);
                                    holder2.getBinding().layoutSenderText.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSenderReply.setVisibility(View.GONE);
                                    holder2.getBinding().layoutReceiverReply.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSenderReply.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSenderMedia.setVisibility(View.VISIBLE);
                                    holder2.getBinding().layoutSenderVideo.setVisibility(View.VISIBLE);
                                    holder2.getBinding().ivSenderImage.setVisibility(View.GONE);
                                    AppDb db2 = AppDb.Companion.getDatabase(getContext());
                                    Objects.requireNonNull(db2);
                                    if (!db2.getSettingsDao().isGroupThread(String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()))) {
                                        holder2.getBinding().ivSenderAudioForward.setVisibility(View.GONE);
                                        holder2.getBinding().ivSenderMediaForward.setVisibility(View.VISIBLE);
                                        holder2.getBinding().ivSenderDocForward.setVisibility(View.GONE);

                                        holder2.getBinding().ivSenderMediaForward.setOnClickListener(view -> {
                                            forwardChatItem(intPosition, holder2, view);
                                        });
                                    }
                                    // An existing file enables play, which opens VideoViewActivity
                                    // with the path, and builds a 120 by 120 thumbnail from the
                                    // file. Otherwise the play button hides, and the stored base64
                                    // thumbnail is shown next to a download button.
                                    if (AppUtils.INSTANCE.isFileExists(pathFile2)) {
                                        holder2.getBinding().ivSenderVideoPlay.setOnClickListener(view -> {
                                            Intent intentCall = new Intent(getContext(), VideoViewActivity.class);
                                            intentCall.putExtra("videoPath", pathFile2);
                                            getContext().startActivity(intentCall);
                                        });
                                        holder2.getBinding().ivSenderMediaForward.setVisibility(View.VISIBLE);
                                        holder2.getBinding().ivSenderVideoPlay.setVisibility(View.VISIBLE);
                                        holder2.getBinding().ivSenderVideoDownload.setVisibility(View.GONE);
                                        holder2.getBinding().ivSenderVideoThumb.setImageBitmap(
                                                ImageUtils.Companion.loadThumbnail(new File(pathFile2), 120, 120)
                                        );
                                    } else {
                                        holder2.getBinding().ivSenderMediaForward.setVisibility(View.GONE);
                                        holder2.getBinding().ivSenderVideoDownload.setVisibility(View.VISIBLE);
                                        holder2.getBinding().ivSenderVideoPlay.setVisibility(View.GONE);
                                        String thumbnail = messages.get(intPosition).getMessage().getShipDate();
                                        Objects.requireNonNull(thumbnail);
                                        holder2.getBinding().ivSenderVideoThumb.setImageBitmap(
                                                ImageUtils.Companion.decodeBase64(thumbnail)
                                        );
                                    }
                                    // Download taps go to bindVideoMedia with the decrypted path.
                                    holder2.getBinding().ivSenderVideoDownload.setOnClickListener(view -> {
                                        bindVideoMedia(intPosition, holder2, pathFile2);
                                    });
                                    break;
                                }
                                // Outgoing documents use the same caption rule as media, but with
                                // the document caption view.
                                case "DOCUMENT": {
                                    if (messages.get(intPosition).getMessage().getInvoiceNumber() == null || Objects.equals(messages.get(intPosition).getMessage().getInvoiceNumber(), "")) {
                                        holder2.getBinding().tvSenderDocCaption.setVisibility(View.GONE);
                                    } else {
                                        holder2.getBinding().tvSenderDocCaption.setVisibility(View.VISIBLE);
                                        AppDb db3 = AppDb.Companion.getDatabase(getContext());
                                        Objects.requireNonNull(db3);
                                        if (db3.getSettingsDao().isGroupThread(String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()))) {
                                            SpannableStringBuilder mentionedString2 = AppUtils.INSTANCE.highlightMentions(getContext(), String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()), String.valueOf(messages.get(intPosition).getMessage().getInvoiceNumber()), "#448aff");
                                            holder2.getBinding().tvSenderDocCaption.setText(mentionedString2);
                                        } else {
                                            holder2.getBinding().tvSenderDocCaption.setText(
                                                    messages.get(intPosition).getMessage().getInvoiceNumber()
                                            );
                                        }
                                    }

                                    holder2.getBinding().tvSenderDocTime.setText(
                                            DateFormatter.INSTANCE.formatTime(Long.parseLong(messages.get(intPosition).getMessage().getCustomerName()))
                                    );

                                    String path1 = messages.get(intPosition).getMessage().getOrderNumber();
                                    Objects.requireNonNull(path1);
                                    // The decrypted path is used for the name label, the existence
                                    // check and opening the file.
                                    final String finalPath3 = AppUtils.INSTANCE.decryptFilePath(path1);

                                    holder2.getBinding().layoutReceiver.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSender.setVisibility(View.VISIBLE);

                                    // Alias of the bind-time position used by the document
                                    // listeners.
                                    final int holderPos = intPosition;

                                    // Tapping the icon switches it to the document icon at once,
                                    // asks the listener to download, and installs the name
                                    // listener again. The same progress view is passed as both
                                    // progress arguments.
                                    holder2.getBinding().ivSenderDocIcon.setOnClickListener(view -> {
                                        holder2.getBinding().ivSenderDocIcon.setImageResource(R.drawable.ic_doc_black);
                                        String senderId = messages.get(holderPos).getMessage().getTrackingCode();
                                        Objects.requireNonNull(senderId);
                                        listener.downloadMedia(messages.get(holderPos).getMessage().getBillingAddress(), messages.get(holderPos).getMessage().getCurrency(), senderId, holderPos, holder2.getBinding().ivVideoProgress, holder2.getBinding().ivVideoProgress);
                                        holder2.getBinding().tvSenderDocName.setOnClickListener(view1 -> {
                                            openDocumentOrWarn(finalPath3);
                                        });
                                    });
                                    AppDb db4 = AppDb.Companion.getDatabase(getContext());
                                    Objects.requireNonNull(db4);
                                    // In non-group threads, the document forward button shows and
                                    // leads to handleForwardSelection.
                                    if (!db4.getSettingsDao().isGroupThread(String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()))) {
                                        holder2.getBinding().ivSenderMediaForward.setVisibility(View.GONE);
                                        holder2.getBinding().ivSenderDocForward.setVisibility(View.VISIBLE);
                                        holder2.getBinding().ivSenderAudioForward.setVisibility(View.GONE);
                                        holder2.getBinding().ivSenderDocForward.setOnClickListener(view -> {
                                            forwardChatItem(holderPos, holder2, view);
                                        });
                                    }
                                    // The icon reflects the existence check: the document icon
                                    // when the decrypted file exists, the download icon when it
                                    // does not.
                                    File filePhoto1 = new File(finalPath3);
                                    if (AppUtils.INSTANCE.isFileExists(finalPath3)) {
                                        holder2.getBinding().ivSenderDocForward.setVisibility(View.VISIBLE);
                                        holder2.getBinding().ivSenderDocIcon.setImageResource(R.drawable.ic_doc_black);
                                    } else {
                                        holder2.getBinding().ivSenderDocForward.setVisibility(View.GONE);
                                        holder2.getBinding().ivSenderDocIcon.setImageResource(R.drawable.ic_download);
                                    }
                                    // The label is the formatted name of the decrypted file.
                                    holder2.getBinding().tvSenderDocName.setText(AppUtils.INSTANCE.formatFileName(filePhoto1.getName()));
                                    holder2.getBinding().layoutSenderText.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSenderReply.setVisibility(View.GONE);
                                    holder2.getBinding().layoutReceiverReply.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSenderReply.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSenderMedia.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSenderVideo.setVisibility(View.GONE);
                                    holder2.getBinding().ivSenderImage.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSenderAudio.setVisibility(View.GONE);
                                    holder2.getBinding().layoutSenderDoc.setVisibility(View.VISIBLE);

                                    // The name listener opens the decrypted path through
                                    // openDocumentOrWarn, regardless of whether the file exists.
                                    holder2.getBinding().tvSenderDocName.setOnClickListener(view -> {
                                        openDocumentOrWarn(finalPath3);
                                    });
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }
                }
            } else {

                // Incoming reply: the same parent lookup by reply id as the outgoing branch,
                // filling the receiver-side views.
                if (!StringsKt.equals(messages.get(intPosition).getMessage().getShippingAddress(), "", false)) {
                    AppDb db = AppDb.Companion.getDatabase(getContext());
                    Objects.requireNonNull(db);
                    final ChatMessage parentMsg = db.getCallDao().getRecipient(String.valueOf(messages.get(intPosition).getMessage().getShippingAddress()));

                    holder2.getBinding().layoutReceiverReply.setVisibility(View.VISIBLE);
                    holder2.getBinding().layoutSenderReply.setVisibility(View.GONE);
                    holder2.getBinding().layoutReceiverText.setVisibility(View.GONE);
                    holder2.getBinding().layoutSenderText.setVisibility(View.GONE);

                    String text = MessageTextFormatter.Companion.format(
                            Objects.requireNonNull(messages.get(intPosition).getMessage().getWarehouse()),
                            Objects.requireNonNull(messages.get(intPosition).getMessage().getComment()),
                            Objects.requireNonNull(messages.get(intPosition).getMessage().getOrderNumber()));
                    CharSequence sequence = text;

                    AppDb db1 = AppDb.Companion.getDatabase(getContext());
                    Objects.requireNonNull(db1);
                    // Incoming mentions use a different colour string from the outgoing side.
                    if (db1.getSettingsDao().isGroupThread(String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()))) {
                        sequence = AppUtils.INSTANCE.highlightMentions(getContext(), String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()), text, "#1E1E26");
                        holder2.getBinding().tvReceiverReplyMessage.setText(sequence);
                    } else {
                        holder2.getBinding().tvReceiverReplyMessage.setText(sequence);
                    }

                    // Same Edited and parseLong rules as the outgoing reply.
                    if (messages.get(intPosition).getMessage().getUrgent()) {
                        holder2.getBinding().tvReceiverReplyTime.setText("Edited " + DateFormatter.INSTANCE.formatTime(Long.parseLong(messages.get(intPosition).getMessage().getCustomerName())));
                    } else {
                        holder2.getBinding().tvReceiverReplyTime.setText(
                                DateFormatter.INSTANCE.formatTime(Long.parseLong(messages.get(intPosition).getMessage().getCustomerName()))
                        );
                    }
                    // Same parent search as the outgoing reply: the first message with a matching
                    // id, -1 when none matches, and exceptions discarded.
                    holder2.getBinding().layoutReceiverReply.setOnClickListener(v -> {
                        try {
                            String parentMsgId = parentMsg.getMessage().getCurrency();

                            int index = 0;
                            for (ChatMessage models : messages) {
                                if (Objects.equals(models.getMessage().getCurrency(), parentMsgId)) {
                                    break;
                                }
                                index++;
                            }
                            // the parent is not in the loaded list
                            if (index == messages.size()) {
                                index = -1;
                            }
                            listener.scrollToPosition(index);
                        } catch (Exception e) {
                        }
                    });

                    // Parent preview by the parent's type. Null or unknown types leave the preview
                    // views as they were.
                    String parentType = parentMsg.getMessage().getCouponCode();
                    if (parentType != null) {
                        switch (parentType) {
                            case "TEXT": {
                                String a = MessageTextFormatter.Companion.format(
                                        Objects.requireNonNull(parentMsg.getMessage().getWarehouse()),
                                        Objects.requireNonNull(parentMsg.getMessage().getComment()),
                                        Objects.requireNonNull(parentMsg.getMessage().getOrderNumber()));
                                AppDb db2 = AppDb.Companion.getDatabase(getContext());
                                Objects.requireNonNull(db2);
                                if (db2.getSettingsDao().isGroupThread(String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()))) {
                                    SpannableStringBuilder mentionedString1 = AppUtils.INSTANCE.highlightMentions(getContext(), String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()), a, "#1E1E26");
                                    holder2.getBinding().tvReceiverReplyParent.setText(mentionedString1);
                                } else {
                                    holder2.getBinding().tvReceiverReplyParent.setText(a);
                                }
                                holder2.getBinding().ivReceiverReplyImage.setVisibility(View.GONE);
                                holder2.getBinding().layoutReceiverReplyVideo.setVisibility(View.GONE);
                                break;
                            }
                            case "IMAGE": {
                                holder2.getBinding().tvReceiverReplyParent.setText("Photo");
                                Drawable iconDraw = ContextCompat.getDrawable(getContext(), R.drawable.ic_photo_media_grey);
                                holder2.getBinding().tvSenderReplyParent.setCompoundDrawablesWithIntrinsicBounds(iconDraw, null, null, null);
                                holder2.getBinding().ivReceiverReplyImage.setVisibility(View.VISIBLE);
                                holder2.getBinding().layoutReceiverReplyVideo.setVisibility(View.GONE);
                                String absPath = parentMsg.getMessage().getOrderNumber();
                                Objects.requireNonNull(absPath);
                                Glide.with(getContext()).load(Uri.fromFile(new File(absPath))).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder2.getBinding().ivReceiverReplyImage);
                                break;
                            }
                            case "VIDEO": {
                                holder2.getBinding().tvReceiverReplyParent.setText("Video");
                                Drawable iconDraw1 = ContextCompat.getDrawable(getContext(), R.drawable.ic_video_grey);
                                holder2.getBinding().tvSenderReplyParent.setCompoundDrawablesWithIntrinsicBounds(iconDraw1, null, null, null);
                                holder2.getBinding().ivReceiverReplyImage.setVisibility(View.GONE);
                                holder2.getBinding().layoutReceiverReplyVideo.setVisibility(View.VISIBLE);
                                String absPath1 = parentMsg.getMessage().getOrderNumber();
                                Objects.requireNonNull(absPath1);
                                RequestOptions mVideoFrameOption = new RequestOptions();
                                mVideoFrameOption.isMemoryCacheable();

                                Glide.with(getContext()).setDefaultRequestOptions(mVideoFrameOption).
                                        load(Uri.fromFile(new File(absPath1))).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder2.getBinding().ivReceiverReplyVideo);
                                break;
                            }
                            case "AUDIO": {
                                Drawable iconDraw2 = ContextCompat.getDrawable(getContext(), R.drawable.ic_reply_audio);
                                holder2.getBinding().tvSenderReplyParent.setCompoundDrawablesWithIntrinsicBounds(iconDraw2, null, null, null);
                                holder2.getBinding().ivReceiverReplyImage.setVisibility(View.VISIBLE);
                                holder2.getBinding().layoutReceiverReplyVideo.setVisibility(View.GONE);
                                String audioPath = parentMsg.getMessage().getOrderNumber();
                                Objects.requireNonNull(audioPath);
                                File audioFile = new File(audioPath);
                                // The incoming audio and document previews show the raw file name,
                                // without the formatFileName and decryptFilePath steps used on the
                                // outgoing side.
                                holder2.getBinding().tvReceiverReplyParent.setText("Audio - " + audioFile.getName());
                                break;
                            }
                            case "DOCUMENT": {
                                Drawable iconDraw5 = ContextCompat.getDrawable(getContext(), R.drawable.ic_reply_document);
                                holder2.getBinding().tvSenderReplyParent.setCompoundDrawablesWithIntrinsicBounds(iconDraw5, null, null, null);
                                holder2.getBinding().ivReceiverReplyImage.setVisibility(View.VISIBLE);
                                holder2.getBinding().layoutReceiverReplyVideo.setVisibility(View.GONE);
                                String docPath = parentMsg.getMessage().getOrderNumber();
                                Objects.requireNonNull(docPath);
                                File docFile = new File(docPath);
                                holder2.getBinding().tvReceiverReplyParent.setText("Document - " + docFile.getName());
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    // The parent's author shows as You when its tracking code matches the stored
                    // user id. Otherwise the parent user's subheading is used.
                    if (Objects.equals(parentMsg.getMessage().getTrackingCode(), new PrefsStore(getContext()).getString("user_id", ""))) {
                        holder2.getBinding().tvReceiverReplyParentName.setText("You");
                    } else {
                        holder2.getBinding().tvReceiverReplyParentName.setText(parentMsg.getUser().getSubheading());
                        // In group chats, the extra name line shows the sender of the current
                        // message, looked up again by this message's id. A null lookup result
                        // throws, and the bind ends.
                        if (Objects.equals(AppConfig.INSTANCE.getChatType(), "Group")) {
                            AppDb db2 = AppDb.Companion.getDatabase(getContext());
                            Objects.requireNonNull(db2);
                            ChatMessage item = db2.getCallDao().getRecipient(messages.get(intPosition).getMessage().getCurrency());
                            holder2.getBinding().tvReceiverReplyUserName.setVisibility(View.VISIBLE);
                            holder2.getBinding().tvReceiverReplyUserName.setText(item.getUser().getSubheading());
                        } else {
                            holder2.getBinding().tvReceiverReplyUserName.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Plain incoming messages. A null type sets no bubble, and unknown types reach
                    // default.
                    String messageType = messages.get(intPosition).getMessage().getCouponCode();
                    if (messageType != null) {
                        switch (messageType) {
                            // Group events reuse the system layout and hide the bubbles, the
                            // incoming forward buttons and the incoming audio layout.
                            case "GROUP_EVENT":
                                holder2.getBinding().tvSystemMessage.setText(messages.get(intPosition).getMessage().getOrderNumber());
                                holder2.getBinding().layoutSystemMessage.setVisibility(View.VISIBLE);
                                holder2.getBinding().layoutReceiver.setVisibility(View.GONE);
                                holder2.getBinding().layoutSender.setVisibility(View.GONE);
                                holder2.getBinding().layoutSenderReply.setVisibility(View.GONE);
                                holder2.getBinding().layoutReceiverReply.setVisibility(View.GONE);
                                holder2.getBinding().ivReceiverAudioForward.setVisibility(View.GONE);
                                holder2.getBinding().ivReceiverDocForward.setVisibility(View.GONE);
                                holder2.getBinding().ivReceiverMediaForward.setVisibility(View.GONE);
                                holder2.getBinding().layoutReceiverAudio.setVisibility(View.GONE);
                                break;
                            case "TEXT": {
                                // The formatter needs three non-null fields, the same as outgoing
                                // text.
                                String text = MessageTextFormatter.Companion.format(
                                        Objects.requireNonNull(messages.get(intPosition).getMessage().getWarehouse()),
                                        Objects.requireNonNull(messages.get(intPosition).getMessage().getComment()),
                                        Objects.requireNonNull(messages.get(intPosition).getMessage().getOrderNumber()));
                                // Incoming deleted messages are matched by the same two phrases
                                // and shown in white italic. Only the own-deletion phrase gets the
                                // delete icon.
                                if (Objects.equals(text, "This message was deleted")) {
                                    holder2.getBinding().tvReceiverMessage.setText(text);
                                    holder2.getBinding().tvReceiverMessage.setTextColor(Color.WHITE);
                                    holder2.getBinding().tvReceiverMessage.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                                } else if (Objects.equals(text, "You deleted this message")) {
                                    holder2.getBinding().tvReceiverMessage.setText(text);
                                    holder2.getBinding().tvReceiverMessage.setTextColor(Color.WHITE);
                                    holder2.getBinding().tvReceiverMessage.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                                    Drawable iconDraw = ContextCompat.getDrawable(getContext(), R.drawable.ic_delete_message);
                                    holder2.getBinding().tvReceiverMessage.setCompoundDrawablesWithIntrinsicBounds(iconDraw, null, null, null);
                                } else {
                                    AppDb db = AppDb.Companion.getDatabase(getContext());
                                    Objects.requireNonNull(db);
                                    // Group threads also show the sender's name, looked up by
                                    // message id and coloured with that user's colour. Other
                                    // threads hide the name line.
                                    if (db.getSettingsDao().isGroupThread(String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()))) {
                                        SpannableStringBuilder mentionedString1 = AppUtils.INSTANCE.highlightMentions(getContext(), String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()), text, "#1E1E26");
                                        holder2.getBinding().tvReceiverMessage.setText(mentionedString1);
                                        AppDb db1 = AppDb.Companion.getDatabase(getContext());
                                        Objects.requireNonNull(db1);
                                        ChatMessage item = db1.getCallDao().getRecipient(messages.get(intPosition).getMessage().getCurrency());
                                        holder2.getBinding().tvReceiveruserName.setVisibility(View.VISIBLE);
                                        holder2.getBinding().tvReceiveruserName.setText(item.getUser().getSubheading());
                                        AppUtils.INSTANCE.setUserNameColor(holder2.getBinding().tvReceiveruserName, item.getUser().getColor());
                                    } else {
                                        holder2.getBinding().tvReceiverMessage.setText(text);
                                        holder2.getBinding().tvReceiveruserName.setVisibility(View.GONE);
                                    }
                                }

                                // Same Edited and parseLong rules as the other text bubbles.
                                if (messages.get(intPosition).getMessage().getUrgent()) {
                                    holder2.getBinding().tvReceiverTextTime.setText("Edited " + DateFormatter.INSTANCE.formatTime(Long.parseLong(messages.get(intPosition).getMessage().getCustomerName())));
                                } else {
                                    holder2.getBinding().tvReceiverTextTime.setText(DateFormatter.INSTANCE.formatTime(Long.parseLong(messages.get(intPosition).getMessage().getCustomerName())));
                                }
                                // Shows the incoming text bubble, hides the media and audio-play
                                // parts and all three incoming forward buttons.
                                holder2.getBinding().layoutReceiver.setVisibility(View.VISIBLE);
                                holder2.getBinding().layoutSender.setVisibility(View.GONE);
                                holder2.getBinding().layoutReceiverReply.setVisibility(View.GONE);
                                holder2.getBinding().layoutSenderReply.setVisibility(View.GONE);
                                holder2.getBinding().layoutReceiverMedia.setVisibility(View.GONE);
                                holder2.getBinding().layoutReceiverText.setVisibility(View.VISIBLE);
                                holder2.getBinding().layoutReceiverAudioPlay.setVisibility(View.GONE);

                                holder2.getBinding().ivReceiverAudioForward.setVisibility(View.GONE);
                                holder2.getBinding().ivReceiverDocForward.setVisibility(View.GONE);
                                holder2.getBinding().ivReceiverMediaForward.setVisibility(View.GONE);
                                break;
                            }
                            // Incoming audio: only the audio sub-layout stays visible inside the
                            // incoming bubble.
                            case "AUDIO": {
                                holder2.getBinding().layoutReceiver.setVisibility(View.VISIBLE);
                                holder2.getBinding().layoutSender.setVisibility(View.GONE);
                                holder2.getBinding().layoutReceiverReply.setVisibility(View.GONE);
                                holder2.getBinding().layoutSenderReply.setVisibility(View.GONE);
                                holder2.getBinding().layoutReceiverMedia.setVisibility(View.GONE);
                                holder2.getBinding().layoutReceiverDoc.setVisibility(View.GONE);
                                holder2.getBinding().layoutReceiverText.setVisibility(View.GONE);
                                holder2.getBinding().ivReceiverImage.setVisibility(View.GONE);
                                holder2.getBinding().layoutReceiverVideo.setVisibility(View.GONE);
                                holder2.getBinding().layoutReceiverAudio.setVisibility(View.VISIBLE);
                                AppDb db2 = AppDb.Companion.getDatabase(getContext());
                                Objects.requireNonNull(db2);
                                // In non-group threads, the audio forward button gets a listener
                                // leading to handleForwardSelection.
                                if (!db2.getSettingsDao().isGroupThread(String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()))) {
                                    holder2.getBinding().ivReceiverAudioForward.setVisibility(View.VISIBLE);
                                    holder2.getBinding().ivReceiverDocForward.setVisibility(View.GONE);
                                    holder2.getBinding().ivReceiverMediaForward.setVisibility(View.GONE);

                                    holder2.getBinding().ivReceiverAudioForward.setOnClickListener(view -> {
                                        forwardChatItem(intPosition, holder2, view);
                                    });
                                }
                                // Incoming audio uses the stored content directly as the path,
                                // with no decryptFilePath step, for both the label and the viewer.
                                String filePath = messages.get(intPosition).getMessage().getOrderNumber();
                                Objects.requireNonNull(filePath);
                                File audioFile = new File(filePath);
                                holder2.getBinding().tvReceiverAudioName.setText(audioFile.getName());
                                holder2.getBinding().tvReceiverAudioTime.setText(
                                        DateFormatter.INSTANCE.formatTime(Long.parseLong(messages.get(intPosition).getMessage().getCustomerName()))
                                );

                                // getGiftWrap() equal to Yes marks the file as available, and the
                                // play layout then opens the viewer. Any other value, including
                                // null, shows the download icon, and no play listener is installed
                                // in this bind.
                                if (Objects.equals(messages.get(intPosition).getMessage().getGiftWrap(), "Yes")) {
                                    holder2.getBinding().ivReceiverAudioForward.setVisibility(View.VISIBLE);
                                    holder2.getBinding().ivReceiverDocForward.setVisibility(View.GONE);
                                    holder2.getBinding().ivReceiverMediaForward.setVisibility(View.GONE);
                                    holder2.getBinding().ivReceiverAudioIcon.setImageResource(R.drawable.ic_baseline_audio_file_24);

                                    holder2.getBinding().layoutReceiverAudioPlay.setOnClickListener(
                                            view -> {
                                                Intent intentCall = new Intent(getContext(), FileViewerActivity.class);
                                                intentCall.putExtra("filepath", filePath);
                                                getContext().startActivity(intentCall);
                                            }
                                    );
                                } else {
                                    holder2.getBinding().ivReceiverAudioForward.setVisibility(View.GONE);
                                    holder2.getBinding().ivReceiverDocForward.setVisibility(View.GONE);
                                    holder2.getBinding().ivReceiverMediaForward.setVisibility(View.GONE);
                                    holder2.getBinding().ivReceiverAudioIcon.setVisibility(View.VISIBLE);
                                    holder2.getBinding().ivReceiverAudioIcon.setImageResource(R.drawable.ic_download);
                                }
                                // Icon taps go to bindAudioItem, which requests the download and
                                // installs the play listener.
                                holder2.getBinding().ivReceiverAudioIcon.setOnClickListener(
                                        view -> {
                                            bindAudioItem(intPosition, holder2, filePath);
                                        }
                                );
                                break;
                            }
                            // Incoming image. In group threads, the sender's name is looked up by
                            // message id and shown in the user's colour.
                            case "IMAGE": {
                                AppDb db3 = AppDb.Companion.getDatabase(getContext());
                                Objects.requireNonNull(db3);
                                if (db3.getSettingsDao().isGroupThread(String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()))) {
                                    AppDb db = AppDb.Companion.getDatabase(getContext());
                                    Objects.requireNonNull(db);
                                    ChatMessage item = db.getCallDao().getRecipient(messages.get(intPosition).getMessage().getCurrency());
                                    holder2.getBinding().tvReceiverImageGroupName.setVisibility(View.VISIBLE);
                                    holder2.getBinding().tvReceiverImageGroupName.setText(item.getUser().getSubheading());
                                    AppUtils.INSTANCE.setUserNameColor(holder2.getBinding().tvReceiverImageGroupName, item.getUser().getColor());
                                } else {
                                    holder2.getBinding().tvReceiverImageGroupName.setVisibility(View.GONE);
                                }
                                // Caption rule as elsewhere: shown only when non-null and
                                // non-empty, with mentions highlighted in group threads.
                                if (messages.get(intPosition).getMessage().getInvoiceNumber() == null || Objects.equals(messages.get(intPosition).getMessage().getInvoiceNumber(), "")) {
                                    holder2.getBinding().tvReceiverCaption.setVisibility(View.GONE);
                                } else {
                                    holder2.getBinding().tvReceiverCaption.setVisibility(View.VISIBLE);
                                    AppDb db1 = AppDb.Companion.getDatabase(getContext());
                                    Objects.requireNonNull(db1);
                                    if (db1.getSettingsDao().isGroupThread(String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()))) {
                                        SpannableStringBuilder mentionedString2 = AppUtils.INSTANCE.highlightMentions(getContext(), String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()), String.valueOf(messages.get(intPosition).getMessage().getInvoiceNumber()), "#1E1E26");
                                        holder2.getBinding().tvReceiverCaption.setText(mentionedString2);
                                    } else {
                                        holder2.getBinding().tvReceiverCaption.setText(
                                                messages.get(intPosition).getMessage().getInvoiceNumber()
                                        );
                                    }
                                }
                                holder2.getBinding().tvReceiverMediaTime.setText(
                                        DateFormatter.INSTANCE.formatTime(Long.parseLong(messages.get(intPosition).getMessage().getCustomerName()))
                                );
                                // Shows the incoming media layout in image mode. The video
                                // sub-layout is hidden at the end of this case.
                                holder2.getBinding().layoutReceiver.setVisibility(View.VISIBLE);
                                holder2.getBinding().layoutSender.setVisibility(View.GONE);
                                holder2.getBinding().layoutReceiverReply.setVisibility(View.GONE);
                                holder2.getBinding().layoutSenderReply.setVisibility(View.GONE);
                                holder2.getBinding().layoutReceiverAudio.setVisibility(View.GONE);
                                holder2.getBinding().layoutReceiverMedia.setVisibility(View.VISIBLE);
                                holder2.getBinding().layoutReceiverText.setVisibility(View.GONE);

                                AppDb db4 = AppDb.Companion.getDatabase(getContext());
                                Objects.requireNonNull(db4);
                                if (!db4.getSettingsDao().isGroupThread(String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()))) {
                                    holder2.getBinding().ivReceiverImageDownload.setVisibility(View.GONE);
                                    holder2.getBinding().ivReceiverAudioForward.setVisibility(View.GONE);
                                    holder2.getBinding().ivReceiverDocForward.setVisibility(View.GONE);
                                    holder2.getBinding().ivReceiverMediaForward.setVisibility(View.VISIBLE);
                                    holder2.getBinding().ivReceiverMediaForward.setOnClickListener(view -> {
                                        forwardChatItem(intPosition, holder2, view);
                                    });
                                }
                                // The stored content is used directly as the image path, with no
                                // decryptFilePath step.
                                String filephoto = messages.get(intPosition).getMessage().getOrderNumber();
                                Objects.requireNonNull(filephoto);
                                holder2.getBinding().ivReceiverImage.setVisibility(View.VISIBLE);
                                // Only Yes loads the full image and wires the viewer. Any other
                                // value shows the decoded thumbnail and the download button, and a
                                // null thumbnail throws and ends the bind.
                                if (Objects.equals(messages.get(intPosition).getMessage().getGiftWrap(), "Yes")) {
                                    holder2.getBinding().ivReceiverImageDownload.setVisibility(View.GONE);
                                    AppDb db5 = AppDb.Companion.getDatabase(getContext());
                                    Objects.requireNonNull(db5);
                                    if (!db5.getSettingsDao().isGroupThread(String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()))) {
                                        holder2.getBinding().ivReceiverAudioForward.setVisibility(View.GONE);
                                        holder2.getBinding().ivReceiverDocForward.setVisibility(View.GONE);
                                        holder2.getBinding().ivReceiverMediaForward.setVisibility(View.VISIBLE);
                                    }
                                    // Paths that pass the ".gif" test load through the asGif()
                                    // request, so the animation plays. Other paths load through a
                                    // file Uri.
                                    if (StringsKt.endsWith(filephoto, ".gif", false)) {
                                        Glide.with(getContext()).asGif().load(filephoto).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder2.getBinding().ivReceiverImage);
                                    } else {
                                        Glide.with(getContext()).load(Uri.fromFile(new File(filephoto))).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder2.getBinding().ivReceiverImage);
                                    }

                                    // Same IMAGE/VIDEO filter with getPaid() exactly FALSE as the
                                    // outgoing image case, taken at bind time.
                                    List<ChatMessage> mediaMessages = new ArrayList<>();
                                    for (ChatMessage msg : messages) {
                                        if ((Objects.equals(msg.getMessage().getCouponCode(), "IMAGE") || Objects.equals(msg.getMessage().getCouponCode(), "VIDEO"))
                                                && Objects.equals(msg.getMessage().getPaid(), Boolean.FALSE)) {
                                            mediaMessages.add(msg);
                                        }
                                    }
                                    List<ChatMessage> filteredMediaList = CollectionsKt.toList(mediaMessages);

                                    holder2.getBinding().ivReceiverImage.setOnClickListener(view -> {
                                        JSONObject json = new JSONObject();
                                        JSONArray jsonArray = new JSONArray();
                                        try {
                                            for (ChatMessage msg : filteredMediaList) {
                                                JSONObject obj = new JSONObject();
                                                obj.put("messageId", msg.getMessage().getCurrency());
                                                obj.put("type", msg.getMessage().getCouponCode());
                                                obj.put("messageValue", msg.getMessage().getWarehouse());
                                                obj.put("sskValue", msg.getMessage().getComment());
                                                obj.put("threadId", msg.getMessage().getBillingAddress());
                                                jsonArray.put(obj);
                                            }
                                            json.put("jsonArray", jsonArray);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        // Same JSON and extras as the outgoing viewer launch. This
                                        // one starts the activity through the adapter's context
                                        // field.
                                        Intent intent = new Intent(context, FullImageActivity.class);
                                        intent.putExtra("jsonObject", json.toString());
                                        intent.putExtra("setSelection", intPosition);
                                        intent.putExtra("singleView", "yes");
                                        intent.putExtra("mediaPath", filephoto);
                                        context.startActivity(intent);
                                    });
                                } else {
                                    holder2.getBinding().ivReceiverImageDownload.setVisibility(View.VISIBLE);
                                    holder2.getBinding().ivReceiverAudioForward.setVisibility(View.GONE);
                                    holder2.getBinding().ivReceiverDocForward.setVisibility(View.GONE);
                                    holder2.getBinding().ivReceiverMediaForward.setVisibility(View.GONE);
                                    String thumbnail = messages.get(intPosition).getMessage().getShipDate();
                                    Objects.requireNonNull(thumbnail);
                                    holder2.getBinding().ivReceiverImage.setImageBitmap(
                                            ImageUtils.Companion.decodeBase64(thumbnail)
                                    );
                                }
                                // Download taps go to bindImageItem, which requests the download
                                // and loads the image from the raw path.
                                holder2.getBinding().ivReceiverImageDownload.setOnClickListener(
                                        view -> {
                                            bindImageItem(intPosition, holder2, filephoto);
                                        }
                                );
                                holder2.getBinding().layoutReceiverVideo.setVisibility(View.GONE);
                                break;
                            }
                            // Incoming document. In group threads, the sender's name is shown in
                            // the user's colour.
                            case "DOCUMENT": {
                                AppDb db8 = AppDb.Companion.getDatabase(getContext());
                                Objects.requireNonNull(db8);
                                if (db8.getSettingsDao().isGroupThread(String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()))) {
                                    AppDb db = AppDb.Companion.getDatabase(getContext());
                                    Objects.requireNonNull(db);
                                    ChatMessage item = db.getCallDao().getRecipient(messages.get(intPosition).getMessage().getCurrency());
                                    holder2.getBinding().tvReceiverDocGroupName.setVisibility(View.VISIBLE);
                                    holder2.getBinding().tvReceiverDocGroupName.setText(item.getUser().getSubheading());
                                    AppUtils.INSTANCE.setUserNameColor(holder2.getBinding().tvReceiverDocGroupName, item.getUser().getColor());
                                } else {
                                    holder2.getBinding().tvReceiverDocGroupName.setVisibility(View.GONE);
                                }
                                if (messages.get(intPosition).getMessage().getInvoiceNumber() == null || Objects.equals(messages.get(intPosition).getMessage().getInvoiceNumber(), "")) {
                                    holder2.getBinding().tvReceiverDocCaption.setVisibility(View.GONE);
                                } else {
                                    holder2.getBinding().tvReceiverDocCaption.setVisibility(View.VISIBLE);

                                    AppDb db1 = AppDb.Companion.getDatabase(getContext());
                                    Objects.requireNonNull(db1);
                                    if (db1.getSettingsDao().isGroupThread(String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()))) {
                                        SpannableStringBuilder mentionedString2 = AppUtils.INSTANCE.highlightMentions(getContext(), String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()), String.valueOf(messages.get(intPosition).getMessage().getInvoiceNumber()), "#1E1E26");
                                        holder2.getBinding().tvReceiverDocCaption.setText(mentionedString2);
                                    } else {
                                        holder2.getBinding().tvReceiverDocCaption.setText(
                                                messages.get(intPosition).getMessage().getInvoiceNumber()
                                        );
                                    }
                                }
                                // The raw stored content serves as the path for the label and for
                                // opening, with no decryptFilePath.
                                String filePath2 = messages.get(intPosition).getMessage().getOrderNumber();
                                Objects.requireNonNull(filePath2);
                                File docFile = new File(filePath2);
                                holder2.getBinding().tvReceiverDocName.setText(docFile.getName());

                                holder2.getBinding().tvReceiverDocTime.setText(
                                        DateFormatter.INSTANCE.formatTime(Long.parseLong(messages.get(intPosition).getMessage().getCustomerName()))
                                );

                                // Shows the document sub-layout inside the incoming bubble and
                                // hides the other content parts.
                                holder2.getBinding().layoutReceiver.setVisibility(View.VISIBLE);
                                holder2.getBinding().layoutSender.setVisibility(View.GONE);
                                holder2.getBinding().layoutReceiverReply.setVisibility(View.GONE);
                                holder2.getBinding().layoutSenderReply.setVisibility(View.GONE);
                                holder2.getBinding().layoutReceiverMedia.setVisibility(View.GONE);
                                holder2.getBinding().layoutReceiverDoc.setVisibility(View.VISIBLE);
                                holder2.getBinding().layoutReceiverAudio.setVisibility(View.GONE);

                                holder2.getBinding().layoutReceiverText.setVisibility(View.GONE);
                                holder2.getBinding().ivReceiverImage.setVisibility(View.GONE);
                                holder2.getBinding().layoutReceiverVideo.setVisibility(View.GONE);
                                AppDb db10 = AppDb.Companion.getDatabase(getContext());
                                Objects.requireNonNull(db10);
                                // In non-group threads, the document forward button gets a
                                // listener leading to handleForwardSelection.
                                if (!db10.getSettingsDao().isGroupThread(String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()))) {
                                    holder2.getBinding().ivReceiverAudioForward.setVisibility(View.GONE);
                                    holder2.getBinding().ivReceiverDocForward.setVisibility(View.VISIBLE);
                                    holder2.getBinding().ivReceiverMediaForward.setVisibility(View.GONE);
                                    holder2.getBinding().ivReceiverDocForward.setOnClickListener(view -> {
                                        forwardChatItem(intPosition, holder2, view);
                                    });
                                }
                                // With Yes the name opens the file. Otherwise the forward buttons
                                // hide and the download button shows, and the name gets no
                                // listener in this bind.
                                if (Objects.equals(messages.get(intPosition).getMessage().getGiftWrap(), "Yes")) {
                                    holder2.getBinding().ivReceiverImageDownload.setVisibility(View.GONE);
                                    AppDb db11 = AppDb.Companion.getDatabase(getContext());
                                    Objects.requireNonNull(db11);
                                    if (!db11.getSettingsDao().isGroupThread(String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()))) {
                                        holder2.getBinding().ivReceiverAudioForward.setVisibility(View.GONE);
                                        holder2.getBinding().ivReceiverDocForward.setVisibility(View.VISIBLE);
                                        holder2.getBinding().ivReceiverMediaForward.setVisibility(View.GONE);
                                    }

                                    holder2.getBinding().tvReceiverDocName.setOnClickListener(view -> {
                                        openDocumentOrWarn(filePath2);
                                    });
                                } else {
                                    holder2.getBinding().ivReceiverAudioForward.setVisibility(View.GONE);
                                    holder2.getBinding().ivReceiverDocForward.setVisibility(View.GONE);
                                    holder2.getBinding().ivReceiverMediaForward.setVisibility(View.GONE);
                                    holder2.getBinding().ivReceiverDocDownload.setVisibility(View.VISIBLE);
                                }

                                // Download taps go to bindDocumentAttachment, which requests the
                                // download and installs the name listener.
                                holder2.getBinding().ivReceiverDocDownload.setOnClickListener(
                                        view -> {
                                            bindDocumentAttachment(holder2, intPosition, filePath2, view);
                                        }
                                );
                                break;
                            }
                            // Incoming video shares the image case's group-name and caption views.
                            case "VIDEO": {
                                AppDb db5 = AppDb.Companion.getDatabase(getContext());
                                Objects.requireNonNull(db5);
                                if (db5.getSettingsDao().isGroupThread(String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()))) {
                                    AppDb db = AppDb.Companion.getDatabase(getContext());
                                    Objects.requireNonNull(db);
                                    ChatMessage item = db.getCallDao().getRecipient(messages.get(intPosition).getMessage().getCurrency());
                                    holder2.getBinding().tvReceiverImageGroupName.setVisibility(View.VISIBLE);
                                    holder2.getBinding().tvReceiverImageGroupName.setText(item.getUser().getSubheading());
                                    AppUtils.INSTANCE.setUserNameColor(holder2.getBinding().tvReceiverImageGroupName, item.getUser().getColor());
                                } else {
                                    holder2.getBinding().tvReceiverImageGroupName.setVisibility(View.GONE);
                                }
                                if (messages.get(intPosition).getMessage().getInvoiceNumber() == null || Objects.equals(messages.get(intPosition).getMessage().getInvoiceNumber(), "")) {
                                    holder2.getBinding().tvReceiverCaption.setVisibility(View.GONE);
                                } else {
                                    holder2.getBinding().tvReceiverCaption.setVisibility(View.VISIBLE);

                                    AppDb db1 = AppDb.Companion.getDatabase(getContext());
                                    Objects.requireNonNull(db1);
                                    if (db1.getSettingsDao().isGroupThread(String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()))) {
                                        SpannableStringBuilder mentionedString2 = AppUtils.INSTANCE.highlightMentions(getContext(), String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()), String.valueOf(messages.get(intPosition).getMessage().getInvoiceNumber()), "#1E1E26");
                                        holder2.getBinding().tvReceiverCaption.setText(mentionedString2);
                                    } else {
                                        holder2.getBinding().tvReceiverCaption.setText(
                                                messages.get(intPosition).getMessage().getInvoiceNumber()
                                        );
                                    }
                                }

                                holder2.getBinding().tvReceiverMediaTime.setText(
                                        DateFormatter.INSTANCE.formatTime(Long.parseLong(messages.get(intPosition).getMessage().getCustomerName()))
                                );
                                // Shows the media layout in video mode: the video sub-layout is
                                // visible, the still image hidden.
                                holder2.getBinding().layoutReceiver.setVisibility(View.VISIBLE);
                                holder2.getBinding().layoutSender.setVisibility(View.GONE);
                                holder2.getBinding().ivReceiverImage.setVisibility(View.GONE);
                                holder2.getBinding().layoutReceiverAudio.setVisibility(View.GONE);
                                holder2.getBinding().layoutReceiverVideo.setVisibility(View.VISIBLE);
                                holder2.getBinding().layoutReceiverReply.setVisibility(View.GONE);
                                holder2.getBinding().layoutSenderReply.setVisibility(View.GONE);
                                holder2.getBinding().layoutReceiverMedia.setVisibility(View.VISIBLE);
                                AppDb db2 = AppDb.Companion.getDatabase(getContext());
                                Objects.requireNonNull(db2);
                                if (!db2.getSettingsDao().isGroupThread(String.valueOf(messages.get(intPosition).getMessage().getBillingAddress()))) {
                                    holder2.getBinding().ivReceiverAudioForward.setVisibility(View.GONE);
                                    holder2.getBinding().ivReceiverDocForward.setVisibility(View.GONE);
                                    holder2.getBinding().ivReceiverMediaForward.setVisibility(View.VISIBLE);
                                    holder2.getBinding().ivReceiverMediaForward.setOnClickListener(view -> {
                                        forwardChatItem(intPosition, holder2, view);
                                    });
                                }
                                holder2.getBinding().layoutReceiverText.setVisibility(View.GONE);
                                // The raw stored content is the video path, with no
                                // decryptFilePath.
                                String video = messages.get(intPosition).getMessage().getOrderNumber();
                                Objects.requireNonNull(video);
                                // With Yes the play button shows and Glide draws a frame from the
                                // file as the thumbnail.
                                if (Objects.equals(messages.get(intPosition).getMessage().getGiftWrap(), "Yes")) {
                                    holder2.getBinding().ivReceiverVideoDownload.setVisibility(View.GONE);
                                    holder2.getBinding().ivReceiverVideoPlay.setVisibility(View.VISIBLE);
                                    holder2.getBinding().ivReceiverVideoPlaceholder.setVisibility(View.GONE);
                                    holder2.getBinding().ivReceiverAudioForward.setVisibility(View.GONE);
                                    holder2.getBinding().ivReceiverDocForward.setVisibility(View.GONE);
                                    holder2.getBinding().ivReceiverMediaForward.setVisibility(View.VISIBLE);

                                    Glide.with(getContext()).load(Uri.fromFile(new File(video))).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder2.getBinding().ivReceiverVideoThumb);
                                } else {
                                    holder2.getBinding().ivReceiverAudioForward.setVisibility(View.GONE);
                                    holder2.getBinding().ivReceiverDocForward.setVisibility(View.GONE);
                                    holder2.getBinding().ivReceiverMediaForward.setVisibility(View.GONE);
                                    // Without the file, a non-null getShipDate() provides a base64
                                    // thumbnail. A null one shows the placeholder instead. Both
                                    // paths show the download button.
                                    if (messages.get(intPosition).getMessage().getShipDate() != null) {
                                        holder2.getBinding().ivReceiverVideoPlay.setVisibility(View.GONE);
                                        holder2.getBinding().ivReceiverVideoPlaceholder.setVisibility(View.GONE);
                                        holder2.getBinding().ivReceiverVideoDownload.setVisibility(View.VISIBLE);

                                        String thumbnail = messages.get(intPosition).getMessage().getShipDate();
                                        Objects.requireNonNull(thumbnail);
                                        holder2.getBinding().ivReceiverVideoThumb.setImageBitmap(
                                                ImageUtils.Companion.decodeBase64(thumbnail)
                                        );
                                    } else {
                                        holder2.getBinding().ivReceiverVideoPlay.setVisibility(View.GONE);
                                        holder2.getBinding().ivReceiverVideoPlaceholder.setVisibility(View.VISIBLE);
                                        holder2.getBinding().ivReceiverVideoDownload.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Download taps go to bindVideoItem, which hides the download
                                // button, shows play and loads the frame.
                                holder2.getBinding().ivReceiverVideoDownload.setOnClickListener(
                                        view -> {
                                            bindVideoItem(holder2, intPosition, video);
                                        }
                                );
                                // The play listener is set in every case. Only the play button's
                                // visibility decides whether it can be tapped.
                                holder2.getBinding().ivReceiverVideoPlay.setOnClickListener(
                                        view -> {
                                            Intent intentCall = new Intent(getContext(), VideoViewActivity.class);
                                            intentCall.putExtra("videoPath", video);
                                            getContext().startActivity(intentCall);
                                        }
                                );
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
            }
            // In either mode, all six forward buttons end the bind hidden, overriding the
            // visibility chosen in the type branches above. Selection mode also disables long
            // clicks on the row.
            if (selectionMode) {
                holder2.itemView.setLongClickable(false);
                holder2.getBinding().ivReceiverAudioForward.setVisibility(View.GONE);
                holder2.getBinding().ivReceiverDocForward.setVisibility(View.GONE);
                holder2.getBinding().ivReceiverMediaForward.setVisibility(View.GONE);

                holder2.getBinding().ivSenderMediaForward.setVisibility(View.GONE);
                holder2.getBinding().ivSenderDocForward.setVisibility(View.GONE);
                holder2.getBinding().ivSenderAudioForward.setVisibility(View.GONE);
                String msgType = messages.get(intPosition).getMessage().getCouponCode();

                // The checkbox is hidden only for IMAGE, AUDIO, VIDEO or DOCUMENT messages whose
                // getGiftWrap() is exactly No. For example, VIDEO with No hides it, while VIDEO
                // with Yes or null, and any TEXT, show it.
                if (Objects.equals(messages.get(intPosition).getMessage().getGiftWrap(), "No") && (Objects.equals(msgType, "IMAGE") || Objects.equals(msgType, "AUDIO") || Objects.equals(msgType, "VIDEO") || Objects.equals(msgType, "DOCUMENT"))) {
                    holder2.getBinding().checkItem.setVisibility(View.GONE);
                } else {
                    holder2.getBinding().checkItem.setVisibility(View.VISIBLE);
                    // A preset forward position in AppConfig pre-checks that row when it binds.
                    // The comparison unboxes the stored Integer against the bind-time position.
                    if (AppConfig.INSTANCE.getForwardPosition() != null) {

                        if (position == AppConfig.INSTANCE.getForwardPosition()) {
                            holder2.getBinding().checkItem.setChecked(true);
                            // The list is cleared first, so when this block finishes it holds only
                            // the preset message.
                            getSelectedForwardMessages().clear();

                            String messageId = messages.get(AppConfig.INSTANCE.getForwardPosition()).getMessage().getCurrency();
                            String threadId = Objects.requireNonNull(messages.get(AppConfig.INSTANCE.getForwardPosition()).getMessage().getBillingAddress());
                            String replyId = messages.get(AppConfig.INSTANCE.getForwardPosition()).getMessage().getShippingAddress();
                            String messageType = Objects.requireNonNull(messages.get(AppConfig.INSTANCE.getForwardPosition()).getMessage().getCouponCode());
                            String content = Objects.requireNonNull(messages.get(AppConfig.INSTANCE.getForwardPosition()).getMessage().getOrderNumber());
                            String messageValue = Objects.requireNonNull(messages.get(AppConfig.INSTANCE.getForwardPosition()).getMessage().getWarehouse());
                            String messageKey = Objects.requireNonNull(messages.get(AppConfig.INSTANCE.getForwardPosition()).getMessage().getComment());
                            // The model is built from seven fields. Five pass through
                            // requireNonNull, while the message id and reply id may be null.
                            ForwardMessageListModel forwardListData = new ForwardMessageListModel(messageId, threadId, replyId, messageType, content, messageValue, messageKey);

                            boolean checkDuplicate = false;
                            for (ForwardMessageListModel model : getSelectedForwardMessages()) {
                                if (Objects.equals(model.getMessageId(), forwardListData.getMessageId())) {
                                    checkDuplicate = true;
                                    break;
                                }
                            }

                            if (!checkDuplicate) {
                                getSelectedForwardMessages().add(forwardListData);
                            }
                            // Reports the preset position as selected, together with the shared
                            // list.
                            listener.onSelectionChanged(AppConfig.INSTANCE.getForwardPosition(), true, "Forward", getSelectedForwardMessages());
                        }
                    }
                }

                // A new listener is installed on every bind. It reads the message at the bind-time
                // position when toggled.
                holder2.getBinding().checkItem.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    String messageId = messages.get(intPosition).getMessage().getCurrency();
                    String threadId = Objects.requireNonNull(messages.get(intPosition).getMessage().getBillingAddress());
                    String replyId = messages.get(intPosition).getMessage().getShippingAddress();
                    String messageType = Objects.requireNonNull(messages.get(intPosition).getMessage().getCouponCode());
                    String content = Objects.requireNonNull(messages.get(intPosition).getMessage().getOrderNumber());
                    String messageValue = Objects.requireNonNull(messages.get(intPosition).getMessage().getWarehouse());
                    String messageKey = Objects.requireNonNull(messages.get(intPosition).getMessage().getComment());
                    // Built the same way as the preset entry, so both paths produce comparable
                    // models.
                    ForwardMessageListModel forwardListData = new ForwardMessageListModel(messageId, threadId, replyId, messageType, content, messageValue, messageKey);

                    if (isChecked) {
                        boolean checkDuplicate = false;
                        for (ForwardMessageListModel model : getSelectedForwardMessages()) {
                            if (Objects.equals(model.getMessageId(), forwardListData.getMessageId())) {
                                checkDuplicate = true;
                                break;
                            }
                        }

                        // A new id is added only while fewer than ten are selected. With ten
                        // already held, checking an eleventh box unchecks it again and shows an
                        // alert. A duplicate id is unchecked silently.
                        if (!checkDuplicate && getSelectedForwardMessages().size() < 10) {
                            getSelectedForwardMessages().add(forwardListData);
                        } else {
                            // setChecked(false) changes the state, so CompoundButton calls this
                            // same listener again with isChecked false. That runs the removal path
                            // and a second onSelectionChanged call.
                            holder2.getBinding().checkItem.setChecked(false);
                            if (getSelectedForwardMessages().size() >= 10) {
                                AppUtils.INSTANCE.showAlert(getContext(), "", "You can select only 10 messages.");
                            }
                        }
                    } else {
                        // List.remove matches using ForwardMessageListModel.equals, comparing the
                        // freshly built model with the stored ones.
                        getSelectedForwardMessages().remove(forwardListData);
                    }
                    // Reports the bind-time position, not AppConfig's forward position.
                    listener.onSelectionChanged(position, isChecked, "Forward", getSelectedForwardMessages());
                });

            } else {
                // Outside selection mode, the checkbox is unchecked and hidden, and the row
                // becomes long-clickable again.
                holder2.getBinding().ivReceiverAudioForward.setVisibility(View.GONE);
                holder2.getBinding().ivReceiverDocForward.setVisibility(View.GONE);
                holder2.getBinding().ivReceiverMediaForward.setVisibility(View.GONE);

                holder2.getBinding().ivSenderMediaForward.setVisibility(View.GONE);
                holder2.getBinding().ivSenderDocForward.setVisibility(View.GONE);
                holder2.getBinding().ivSenderAudioForward.setVisibility(View.GONE);
                holder2.itemView.setLongClickable(true);
                holder2.getBinding().checkItem.setChecked(false);
                holder2.getBinding().checkItem.setVisibility(View.GONE);
                // A long press shows an alert only when the isBlockedByAdmin preference parses as
                // true. Boolean.parseBoolean ignores case, so TRUE also counts. The handler always
                // returns true, consuming the press.
                holder2.itemView.setOnLongClickListener(
                        v -> {
                            String isBlocked = new PrefsStore(context).getString("isBlockedByAdmin", "");

                            if (Boolean.parseBoolean(isBlocked)) {
                                AppUtils.INSTANCE.showAlert(context, "", context.getResources().getString(R.string.you_have_been_blocked_by_admin));
                            }
                            return true;
                        }
                );
            }

        } catch (Exception e) {
            // Any failure inside the bind is only printed. The row stays partly bound and no error
            // reaches the caller.
            e.printStackTrace();
        }
    }

    @Override
    public ChatAdapter.ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MessageItemBinding itemBinding = MessageItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.adapter_chat_item, parent, false));
        return new ChatViewHolder(itemBinding);
    }

    @Override
    public long getItemId(int i) {
        // Item ids equal positions, so an id follows the position, not the message.
        return (long) i;
    }

    /**
     * Only stores the value. The caller must notify the adapter so the row rebinds and gets the
     * highlight.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final Context getContext() {
        return context;
    }

    /**
     * Returns the live list, so changes made by callers affect the cap and the duplicate checks in
     * the checkbox listener.
     */
    public final List<ForwardMessageListModel> getSelectedForwardMessages() {
        return selectedForwardMessages;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Thin holder that keeps the generated binding for the shared item layout.
     */
    public final class ChatViewHolder extends RecyclerView.ViewHolder {
        private MessageItemBinding binding;

        public ChatViewHolder(MessageItemBinding bind) {
            super(bind.getRoot());
            binding = bind;
        }

        public final MessageItemBinding getBinding() {
            return binding;
        }
    }

    /**
     * Replaces the element in the caller's list and rebinds that single row. An index outside the
     * list throws from List.set.
     */
    public final void replaceMessage(ChatMessage filterList, int position) {
        messages.set(position, filterList);
        notifyItemChanged(position);
    }

    /**
     * Rebinds every row so checkboxes and long-click behaviour switch together.
     */
    public final void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    /**
     * Case-sensitive substring checks, in order. Office and text extensions go to
     * AppUtils.openFile, zip and rar show an alert, and anything else opens in FileViewerActivity.
     * Because contains is used, report.docx matches .doc, and a.txt.zip takes the first branch.
     * NOTES.TXT matches nothing and opens in the viewer.
     */
    private void openDocumentOrWarn(String filePhotoPath) {
        if (StringsKt.contains(filePhotoPath, ".csv", false) || StringsKt.contains(filePhotoPath, ".doc", false) ||
                StringsKt.contains(filePhotoPath, ".docx", false) || StringsKt.contains(filePhotoPath, ".xlsx", false) ||
                StringsKt.contains(filePhotoPath, ".xls", false) || StringsKt.contains(filePhotoPath, ".ppt", false) ||
                StringsKt.contains(filePhotoPath, ".pptx", false) || StringsKt.contains(filePhotoPath, ".txt", false) ||
                StringsKt.contains(filePhotoPath, ".md", false) || StringsKt.contains(filePhotoPath, ".mkd", false) ||
                StringsKt.contains(filePhotoPath, ".mkdn", false) || StringsKt.contains(filePhotoPath, ".mdwn", false) ||
                StringsKt.contains(filePhotoPath, ".mdown", false) || StringsKt.contains(filePhotoPath, ".markdown", false) ||
                StringsKt.contains(filePhotoPath, ".rtf", false)) {
            AppUtils.INSTANCE.openFile(this.context, filePhotoPath);
        } else if (StringsKt.contains(filePhotoPath, ".zip", false) || StringsKt.contains(filePhotoPath, ".rar", false)) {
            AppUtils.INSTANCE.showAlert(this.context, "Alert", "Can't access this type file");
        } else {
            Intent i = new Intent(this.context, FileViewerActivity.class);
            i.putExtra("filepath", filePhotoPath);
            this.context.startActivity(i);
        }
    }

    /**
     * Called from the incoming image download button. It switches the row to the loaded state,
     * requests the download, loads the image from the given path and wires the viewer tap.
     */
    public final void bindImageItem(int position, ChatViewHolder holder, String finalPath) {
        holder.binding.ivReceiverImageDownload.setVisibility(View.GONE);
        holder.binding.ivReceiverImage.setVisibility(View.VISIBLE);

        AppDb db10 = AppDb.Companion.getDatabase(context);
        Objects.requireNonNull(db10);
        // In non-group threads, only the media forward button is shown among the three incoming
        // ones.
        if (!db10.getSettingsDao().isGroupThread(String.valueOf(messages.get(position).getMessage().getBillingAddress()))) {
            holder.binding.ivReceiverAudioForward.setVisibility(View.GONE);
            holder.binding.ivReceiverDocForward.setVisibility(View.GONE);
            holder.binding.ivReceiverMediaForward.setVisibility(View.VISIBLE);
        }
        String senderId = messages.get(position).getMessage().getTrackingCode();
        Objects.requireNonNull(senderId);
        // The download request carries the thread id, message id, sender id, position and the two
        // progress views, for the listener to act on.
        listener.downloadMedia(
                messages.get(position).getMessage().getBillingAddress(),
                messages.get(position).getMessage().getCurrency(),
                senderId,
                position, holder.binding.mediaProgress, holder.binding.mediavideoProgress);

        // Same case-sensitive .gif rule as in the bind. The load is issued in this same call,
        // right after downloadMedia returns.
        if (StringsKt.endsWith(finalPath, ".gif", false)) {
            Glide.with(context).asGif().load(finalPath).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.binding.ivReceiverImage);
        } else {
            Glide.with(context).load(Uri.fromFile(new File(finalPath))).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.binding.ivReceiverImage);
        }

        // Rebuilds the IMAGE/VIDEO list with getPaid() exactly FALSE at the time of the tap, so it
        // reflects messages added since the bind.
        List<ChatMessage> mediaMessages = new ArrayList<>();
        for (ChatMessage msg : messages) {
            if ((Objects.equals(msg.getMessage().getCouponCode(), "IMAGE") || Objects.equals(msg.getMessage().getCouponCode(), "VIDEO"))
                    && Objects.equals(msg.getMessage().getPaid(), Boolean.FALSE)) {
                mediaMessages.add(msg);
            }
        }
        List<ChatMessage> filteredMediaList = CollectionsKt.toList(mediaMessages);

        // Same JSON shape and extras as the viewer launch in onBindViewHolder, with position as
        // setSelection.
        holder.binding.ivReceiverImage.setOnClickListener(view -> {
            JSONObject json = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                for (ChatMessage msg : filteredMediaList) {
                    JSONObject obj = new JSONObject();
                    obj.put("messageId", msg.getMessage().getCurrency());
                    obj.put("type", msg.getMessage().getCouponCode());
                    obj.put("messageValue", msg.getMessage().getWarehouse());
                    obj.put("sskValue", msg.getMessage().getComment());
                    obj.put("threadId", msg.getMessage().getBillingAddress());
                    jsonArray.put(obj);
                }
                json.put("jsonArray", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(context, FullImageActivity.class);
            intent.putExtra("jsonObject", json.toString());
            intent.putExtra("setSelection", position);
            intent.putExtra("singleView", "yes");
            intent.putExtra("mediaPath", finalPath);
            context.startActivity(intent);
        });
    }

    /**
     * Outgoing counterpart of bindImageItem: it requests the download first, then hides the
     * download button and loads the image.
     */
    private void bindImageMedia(ChatViewHolder holder, int position, String finalPath) {
        String senderId = messages.get(position).getMessage().getTrackingCode();
        Objects.requireNonNull(senderId);
        // Sender-side image downloads pass ivMediaProgress and mediavideoProgress as the progress
        // views.
        listener.downloadMedia(messages.get(position).getMessage().getBillingAddress(), messages.get(position).getMessage().getCurrency(), senderId, position, holder.getBinding().ivMediaProgress, holder.getBinding().mediavideoProgress);

        holder.getBinding().ivSenderImageDownload.setVisibility(View.GONE);

        if (StringsKt.endsWith(finalPath, ".gif", false)) {
            Glide.with(context).asGif().load(finalPath).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.getBinding().ivSenderImage);
        } else {
            Glide.with(context).load(Uri.fromFile(new File(finalPath))).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.getBinding().ivSenderImage);
        }

        List<ChatMessage> mediaMessages = new ArrayList<>();
        for (ChatMessage msg : messages) {
            if ((Objects.equals(msg.getMessage().getCouponCode(), "IMAGE") || Objects.equals(msg.getMessage().getCouponCode(), "VIDEO"))
                    && Objects.equals(msg.getMessage().getPaid(), Boolean.FALSE)) {
                mediaMessages.add(msg);
            }
        }
        List<ChatMessage> filteredMediaList = CollectionsKt.toList(mediaMessages);

        // This viewer launch uses the holder's own view context instead of the adapter's context
        // field.
        holder.getBinding().ivSenderImage.setOnClickListener(view -> {
            JSONObject json = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                for (ChatMessage msg : filteredMediaList) {
                    JSONObject obj = new JSONObject();
                    obj.put("messageId", msg.getMessage().getCurrency());
                    obj.put("type", msg.getMessage().getCouponCode());
                    obj.put("messageValue", msg.getMessage().getWarehouse());
                    obj.put("sskValue", msg.getMessage().getComment());
                    obj.put("threadId", msg.getMessage().getBillingAddress());
                    jsonArray.put(obj);
                }
                json.put("jsonArray", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(context, FullImageActivity.class);
            intent.putExtra("jsonObject", json.toString());
            intent.putExtra("setSelection", position);
            intent.putExtra("singleView", "yes");
            intent.putExtra("mediaPath", finalPath);
            holder.itemView.getContext().startActivity(intent);
        });
    }

    /**
     * Called from the incoming video download button. It switches to the play state, shows only
     * the media forward button in non-group threads, requests the download and draws a frame from
     * the given path.
     */
    public final void bindVideoItem(ChatViewHolder holder, int position, String finalPath1) {
        holder.binding.ivReceiverVideoDownload.setVisibility(View.GONE);
        holder.binding.ivReceiverVideoPlay.setVisibility(View.VISIBLE);
        holder.binding.ivReceiverVideoPlaceholder.setVisibility(View.GONE);
        AppDb db1 = AppDb.Companion.getDatabase(context);
        Objects.requireNonNull(db1);
        if (!db1.getSettingsDao().isGroupThread(String.valueOf(messages.get(position).getMessage().getBillingAddress()))) {
            holder.getBinding().ivReceiverAudioForward.setVisibility(View.GONE);
            holder.getBinding().ivReceiverDocForward.setVisibility(View.GONE);
            holder.getBinding().ivReceiverMediaForward.setVisibility(View.VISIBLE);
        }
        String senderId = messages.get(position).getMessage().getTrackingCode();
        Objects.requireNonNull(senderId);
        listener.downloadMedia(messages.get(position).getMessage().getBillingAddress(), messages.get(position).getMessage().getCurrency(), senderId, position, holder.getBinding().mediaProgress, holder.binding.mediavideoProgress);

        Glide.with(context).load(Uri.fromFile(new File(finalPath1))).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.getBinding().ivReceiverVideoThumb);
    }

    /**
     * Called from the outgoing video download button. It requests the download, then shows the
     * forward and play buttons and wires play to VideoViewActivity with the given path.
     */
    public final void bindVideoMedia(int position, ChatViewHolder holder, String finalPath1) {
        String senderId = messages.get(position).getMessage().getTrackingCode();
        Objects.requireNonNull(senderId);
        // The same progress view is passed for both progress arguments.
        listener.downloadMedia(messages.get(position).getMessage().getBillingAddress(), messages.get(position).getMessage().getCurrency(), senderId, position, holder.getBinding().ivVideoProgress, holder.binding.ivVideoProgress);

        holder.getBinding().ivSenderVideoDownload.setVisibility(View.GONE);
        holder.getBinding().ivSenderMediaForward.setVisibility(View.VISIBLE);
        holder.getBinding().ivSenderVideoPlay.setVisibility(View.VISIBLE);
        holder.getBinding().ivSenderVideoPlay.setOnClickListener(
                view -> {
                    Intent intentCall = new Intent(context, VideoViewActivity.class);
                    intentCall.putExtra("videoPath", finalPath1);
                    context.startActivity(intentCall);
                }
        );
    }

    /**
     * Called from the outgoing audio icon. It shows the forward button and the audio-file icon
     * before requesting the download, then wires the bubble to open the path in
     * FileViewerActivity.
     */
    public final void bindAudioMedia(ChatViewHolder holder, int position, String audioFinal) {
        holder.getBinding().ivSenderAudioForward.setVisibility(View.VISIBLE);
        holder.getBinding().ivSenderAudioIcon.setImageResource(R.drawable.ic_baseline_audio_file_24);

        String senderId = messages.get(position).getMessage().getTrackingCode();
        Objects.requireNonNull(senderId);
        listener.downloadMedia(
                messages.get(position).getMessage().getBillingAddress(),
                messages.get(position).getMessage().getCurrency(),
                senderId,
                position, holder.getBinding().ivVideoProgress, holder.binding.ivVideoProgress);

        holder.getBinding().layoutSenderAudio.setOnClickListener(
                view -> {
                    Intent intentCall = new Intent(context, FileViewerActivity.class);
                    intentCall.putExtra("filepath", audioFinal);
                    context.startActivity(intentCall);
                }
        );
    }

    /**
     * Screens a message before forwarding and returns early for types and texts that are not
     * forwarded. Otherwise it passes the record's id, forward code, content, type, the two value
     * fields, position, sender id and the row's checkbox to onForwardMessage. It runs from click
     * listeners, outside the bind's try, so a null in a field given to requireNonNull throws out
     * of the click.
     */
    private void handleForwardSelection(OrderRecord messageRecord, final int position, final String forwardCode, final CheckBox checkBox) {
        // The first branch covers every type other than the four media types, including a null
        // type.
        if (!Objects.equals(messageRecord.getCouponCode(), "IMAGE") && !Objects.equals(messageRecord.getCouponCode(), "AUDIO") && !Objects.equals(messageRecord.getCouponCode(), "VIDEO")
                && !Objects.equals(messageRecord.getCouponCode(), "DOCUMENT")) {
            // Admin and group-event messages stop here after handing a string to ObjectSink.
            if (Objects.equals(messageRecord.getCouponCode(), "ADMIN_MSG") || Objects.equals(messageRecord.getCouponCode(), "GROUP_EVENT")) {
                ObjectSink.consume("Not Perform");
                return;
            }
            // Block and unblock notices are recognised by three fixed English texts in the content
            // and are never forwarded.
            if (Objects.equals(messageRecord.getOrderNumber(), "You unblocked this contact") || Objects.equals(messageRecord.getOrderNumber(), "You blocked this contact")
                    || Objects.equals(messageRecord.getOrderNumber(), "You blocked this contact. Tap to unblock")) {
                return;
            }
            // Text whose formatted form is the other-party deletion phrase is skipped. The
            // own-deletion phrase is not checked here.
            if (Objects.equals(MessageTextFormatter.Companion.format(
                    Objects.requireNonNull(messageRecord.getWarehouse()),
                    Objects.requireNonNull(messageRecord.getComment()),
                    Objects.requireNonNull(messageRecord.getOrderNumber())), "This message was deleted")) {
                return;
            }
        } else {
            // Media messages compare the raw content, not the formatted text, with the deletion
            // phrase.
            String text = messageRecord.getOrderNumber();
            Objects.requireNonNull(text);
            if (Objects.equals(text, "This message was deleted")) {
                return;
            }
        }
        String senderId = messageRecord.getTrackingCode();
        Objects.requireNonNull(senderId);
        listener.onForwardMessage(messageRecord.getCurrency(), forwardCode, messageRecord.getOrderNumber(), messageRecord.getCouponCode(), messageRecord.getWarehouse(), messageRecord.getComment(), position, senderId, checkBox);
    }

    /**
     * Called from the incoming audio icon. It shows only the audio forward button in non-group
     * threads, switches to the audio-file icon, requests the download and wires the play layout to
     * FileViewerActivity.
     */
    public final void bindAudioItem(int position, ChatViewHolder holder, String finalPath) {
        AppDb db = AppDb.Companion.getDatabase(context);
        Objects.requireNonNull(db);
        if (!db.getSettingsDao().isGroupThread(String.valueOf(messages.get(position).getMessage().getBillingAddress()))) {
            holder.binding.ivReceiverAudioForward.setVisibility(View.VISIBLE);
            holder.binding.ivReceiverDocForward.setVisibility(View.GONE);
            holder.binding.ivReceiverMediaForward.setVisibility(View.GONE);
        }
        holder.binding.ivReceiverAudioIcon.setImageResource(R.drawable.ic_baseline_audio_file_24);

        String senderId = messages.get(position).getMessage().getTrackingCode();
        Objects.requireNonNull(senderId);
        listener.downloadMedia(
                messages.get(position).getMessage().getBillingAddress(),
                messages.get(position).getMessage().getCurrency(),
                senderId,
                position, holder.binding.mediaProgress, holder.binding.mediavideoProgress);

        holder.binding.layoutReceiverAudioPlay.setOnClickListener(
                view -> {
                    Intent intentCall = new Intent(context, FileViewerActivity.class);
                    intentCall.putExtra("filepath", finalPath);
                    context.startActivity(intentCall);
                }
        );
    }

    /**
     * Public entry for the forward buttons. It delegates to forwardItem with the same arguments.
     */
    public final void forwardChatItem(int position, ChatViewHolder holder, View view) {
        forwardItem(position, holder, view);
    }

    /**
     * Reads the message at the given position and forwards it with the directForward code and the
     * row's checkbox. The view argument is not passed on.
     */
    private void forwardItem(int position, ChatViewHolder holder, View view) {
        OrderRecord msgData = messages.get(position).getMessage();
        CheckBox checkbox = holder.binding.checkItem;
        handleForwardSelection(msgData, position, "directForward", checkbox);
    }

    /**
     * Called from the incoming document download button. It hides the button, shows only the
     * document forward button in non-group threads, requests the download and makes the name open
     * the file.
     */
    public final void bindDocumentAttachment(ChatViewHolder holderPos, int position, String audioFinal, View view) {
        holderPos.binding.ivReceiverDocDownload.setVisibility(View.GONE);

        AppDb db10 = AppDb.Companion.getDatabase(context);
        Objects.requireNonNull(db10);
        if (!db10.getSettingsDao().isGroupThread(String.valueOf(messages.get(position).getMessage().getBillingAddress()))) {
            holderPos.getBinding().ivReceiverAudioForward.setVisibility(View.GONE);
            holderPos.getBinding().ivReceiverDocForward.setVisibility(View.VISIBLE);
            holderPos.getBinding().ivReceiverMediaForward.setVisibility(View.GONE);
        }

        String senderId = messages.get(position).getMessage().getTrackingCode();
        Objects.requireNonNull(senderId);
        listener.downloadMedia(messages.get(position).getMessage().getBillingAddress(), messages.get(position).getMessage().getCurrency(), senderId, position, holderPos.getBinding().mediaProgress, holderPos.binding.mediavideoProgress);

        // Copy kept for the lambda. The name listener opens this path through openDocumentOrWarn
        // whether or not the download has finished.
        final String finalPath = audioFinal;

        holderPos.getBinding().tvReceiverDocName.setOnClickListener(v -> {
            openDocumentOrWarn(finalPath);
        });
    }
}
