/*
 * Builds a message info screen from fragment arguments: the message text or file path, messageId,
 * userId, threadId and messageType. onCreateView must run first, because it sets viewContext and
 * binding, which onViewCreated relies on. For a thread that isSettingsDao reports as not a group,
 * the delivered and read times from MessageDao are shown in a status card. messageType then picks
 * a document card, an image or video preview, or the text itself. Last, two SummaryRecord lists
 * queried by messageId fill two RecyclerViews, and each list's card is hidden when its query
 * returns nothing.
 */
package com.obvador.vaves.view.groupChat;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;

import app.databinding.ViewMessageByUserBinding;

import app.chat.dao.MessageDao;

import app.records.SummaryRecord;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.AppUtils;
import app.ui.DateFormatter;
import app.ui.PrefsStore;

import adapter.DeliveredUsersAdapter;
import adapter.DeliveredUsersAdapter;

import base.BaseFragment;

public final class ViewMessageUserListFragment extends BaseFragment {

    private ViewMessageByUserBinding binding;


    public Context viewContext;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Both lists start empty and are replaced in onViewCreated by the results of the DAO queries.
     */
    private List<SummaryRecord> deliveredUsers = new ArrayList<>();
    private List<SummaryRecord> readUsers = new ArrayList<>();
    /**
     * These hold "" until onViewCreated copies the arguments in; message starts as null.
     */
    private String userId = "";
    private String messageId = "";
    private String message;
    private String threadId = "";

    /**
     * Throws NullPointerException if used before onCreateView has inflated the binding.
     */
    private final ViewMessageByUserBinding getBinding() {
        ViewMessageByUserBinding viewMessageByUserBinding = this.binding;
        Intrinsics.checkNotNull(viewMessageByUserBinding);
        return viewMessageByUserBinding;
    }


    private static void onViewCreated$lambda$0(ViewMessageUserListFragment viewMessageUserListFragment, View view) {
        Intrinsics.checkNotNullParameter(viewMessageUserListFragment, "this$0");
        // Pops this screen off the navigation back stack when the toolbar's back button is
        // pressed.
        FragmentKt.findNavController(viewMessageUserListFragment).popBackStack();
    }


    @Override
    public void clearViews() {
        viewCache.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        getBinding().toolbar.setTitle("Message info");
        Bundle bundle2 = requireArguments();
        Intrinsics.checkNotNull(bundle2);
        // String.valueOf turns a missing argument into the text "null" rather than a null
        // reference, so these fields are never null after this point.
        message = String.valueOf(bundle2.getString("message"));
        Bundle bundle3 = requireArguments();
        Intrinsics.checkNotNull(bundle3);
        messageId = String.valueOf(bundle3.getString("messageId"));
        Bundle bundle4 = requireArguments();
        Intrinsics.checkNotNull(bundle4);
        userId = String.valueOf(bundle4.getString("userId"));
        Bundle bundle5 = requireArguments();
        Intrinsics.checkNotNull(bundle5);
        threadId = String.valueOf(bundle5.getString("threadId"));
        getBinding().toolbar.setNavigationOnClickListener(view2 -> onViewCreated$lambda$0(this, view2));
        AppDb.Companion companion = AppDb.companion;
        AppDb appDb = companion.getDatabase(getViewContext());
        Intrinsics.checkNotNull(appDb);
        // Group threads hide the status card and show no per-message delivered or read times.
        if (appDb.getSettingsDao().isGroupThread(threadId)) {
            getBinding().messageStatusCard.setVisibility(View.GONE);
        } else {

            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            AppDb database = companion.getDatabase(activity);
            Intrinsics.checkNotNull(database);
            MessageDao callDao = database.getCallDao();
            // Both timestamps are looked up by messageId on the same DAO, through two separate
            // getDatabase calls.
            long deliveredTime = callDao.getDeliveredTime(messageId);
            FragmentActivity activity2 = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity2, "requireActivity()");
            AppDb database2 = companion.getDatabase(activity2);
            Intrinsics.checkNotNull(database2);
            MessageDao callDao2 = database2.getCallDao();
            long readTime = callDao2.getReadTime(messageId);

            String string = String.valueOf(deliveredTime);
            // A time of 0 shows "-", and any other value is formatted: 0 gives "0" and a dash,
            // while 5 gives "5" and is passed to formatDateTime.
            if (!Intrinsics.areEqual(string, "0")) {
                getBinding().deliveredDateTime.setText(DateFormatter.INSTANCE.formatDateTime(deliveredTime));
            }else{
                getBinding().deliveredDateTime.setText("-");
            }
            String string2 = String.valueOf(readTime);
            if (!Intrinsics.areEqual(string2, "0")) {
                getBinding().readDateTime.setText(DateFormatter.INSTANCE.formatDateTime(readTime));
            }else{
                getBinding().readDateTime.setText("-");
            }
            getBinding().messageStatusCard.setVisibility(View.VISIBLE);
        }
        Bundle bundle6 = requireArguments();
        Intrinsics.checkNotNull(bundle6);
        // When messageType is missing or matches no case, the attachment and text views keep their
        // inflated visibility.
        String string3 = bundle6.getString("messageType");
        if (string3 != null) {
            switch (string3) {
                case "AUDIO":
                    getBinding().attachmentCard.setVisibility(View.GONE);
                    getBinding().sendList.setVisibility(View.GONE);
                    getBinding().docCard.setVisibility(View.VISIBLE);
                    getBinding().senderDocImage.setImageResource(R.drawable.ic_baseline_audio_file_24);
                    Context viewContext2 = getViewContext();
                    String str = message;
                    Intrinsics.checkNotNull(str);
                    // For media types, message holds a local file path, and only its last name
                    // segment is shown.
                    File file = new File(str);
                    // The current user's own files are shown without the first 14 characters of the name
                    if (Intrinsics.areEqual(userId, new PrefsStore(viewContext2).getString("user_id", ""))) {
                        TextView textView = getBinding().senderDocName;
                        String name = file.getName();
                        Intrinsics.checkNotNullExpressionValue(name, "filePhoto.name");
                        // A name of 20 characters leaves its last 6 characters on screen.
                        String substring = name.substring(14);
                        textView.setText(substring);
                        break;
                    } else {
                        getBinding().senderDocName.setText(file.getName());
                        break;
                    }
                case "DOCUMENT":
                    getBinding().attachmentCard.setVisibility(View.GONE);
                    getBinding().sendList.setVisibility(View.GONE);
                    getBinding().docCard.setVisibility(View.VISIBLE);
                    getBinding().senderDocImage.setImageResource(R.drawable.ic_document);
                    Context viewContext3 = getViewContext();
                    String str2 = message;
                    Intrinsics.checkNotNull(str2);
                    File file2 = new File(str2);
                    // Follows the same own-user naming rule as the AUDIO case, only with the
                    // document icon.
                    if (Intrinsics.areEqual(userId, new PrefsStore(viewContext3).getString("user_id", ""))) {
                        TextView textView2 = getBinding().senderDocName;
                        String name2 = file2.getName();
                        Intrinsics.checkNotNullExpressionValue(name2, "filePhoto.name");
                        String substring2 = name2.substring(14);
                        textView2.setText(substring2);
                        break;
                    } else {
                        getBinding().senderDocName.setText(file2.getName());
                        break;
                    }
                case "IMAGE":
                    getBinding().attachmentCard.setVisibility(View.VISIBLE);
                    getBinding().sendList.setVisibility(View.GONE);
                    getBinding().senderVideoLayout.setVisibility(View.GONE);
                    getBinding().senderImage.setVisibility(View.VISIBLE);
                    // Loads the image file as a file URI and sizes the request at 180 by 220
                    // pixels, with all Glide disk caching allowed.
                    Glide.with(getViewContext()).load(Uri.fromFile(new File(message))).diskCacheStrategy(DiskCacheStrategy.ALL).override(180, 220).into(getBinding().senderImage);
                    break;
                case "TEXT":
                    AppDb database3 = companion.getDatabase(getViewContext());
                    Intrinsics.checkNotNull(database3);
                    // In group threads the text goes through AppUtils.highlightMentions with the
                    // threadId and the colour string given here; other threads show it unchanged.
                    if (database3.getSettingsDao().isGroupThread(threadId)) {
                        SpannableStringBuilder highlightMentions = AppUtils.INSTANCE.highlightMentions(getViewContext(), threadId, message, "#448aff");
                        getBinding().messageTitle.setText(highlightMentions);
                    } else {
                        getBinding().messageTitle.setText(message);
                    }


                    getBinding().attachmentCard.setVisibility(View.GONE);
                    // Text messages hide the attachment card and show sendList instead.
                    getBinding().sendList.setVisibility(View.VISIBLE);
                    break;
                case "VIDEO":
                    getBinding().attachmentCard.setVisibility(View.VISIBLE);
                    getBinding().sendList.setVisibility(View.GONE);
                    getBinding().senderVideoLayout.setVisibility(View.VISIBLE);
                    getBinding().senderVideoPlay.setVisibility(View.VISIBLE);
                    getBinding().senderImage.setVisibility(View.GONE);
                    RequestOptions videoFrameOptions = new RequestOptions();
                    videoFrameOptions.isMemoryCacheable();
                    // The local video file is loaded through Glide into senderVideoView, with the
                    // play overlay shown over it.
                    Glide.with(getViewContext()).setDefaultRequestOptions(videoFrameOptions).load(Uri.fromFile(new File(message))).diskCacheStrategy(DiskCacheStrategy.ALL).into(getBinding().senderVideoView);
                    break;
            }
        }
        Context context1 = requireContext();
        Intrinsics.checkNotNullExpressionValue(context1, "requireContext()");
        AppDb database4 = companion.getDatabase(context1);
        Intrinsics.checkNotNull(database4);
        MessageDao callDao3 = database4.getCallDao();
        Bundle bundle7 = requireArguments();
        Intrinsics.checkNotNull(bundle7);
        // The getThreadsByUser result for this messageId backs the readByCard list (readUserList).
        // asMutableList casts the result to a mutable list without copying it.
        deliveredUsers = TypeIntrinsics.asMutableList(callDao3.getThreadsByUser(String.valueOf(bundle7.getString("messageId"))));
        // An empty result hides readByCard completely.
        if (deliveredUsers.size() > 0) {
            getBinding().readByCard.setVisibility(View.VISIBLE);
            // The list declares a fixed size and turns off nested scrolling, and it gets a
            // vertical LinearLayoutManager.
            getBinding().readUserList.setHasFixedSize(true);
            getBinding().readUserList.setNestedScrollingEnabled(false);
            getBinding().readUserList.setLayoutManager(new LinearLayoutManager(requireContext()));
            Context context2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
            List<SummaryRecord> list = deliveredUsers;
            Bundle bundle8 = requireArguments();
            Intrinsics.checkNotNull(bundle8);
            // The adapter receives the same messageId, read again from the arguments.
            getBinding().readUserList.setAdapter(new DeliveredUsersAdapter(context2, list, String.valueOf(bundle8.getString("messageId"))));
        } else {
            getBinding().readByCard.setVisibility(View.GONE);
        }
        Context context3 = requireContext();
        Intrinsics.checkNotNullExpressionValue(context3, "requireContext()");
        AppDb database5 = companion.getDatabase(context3);
        Intrinsics.checkNotNull(database5);
        MessageDao callDao4 = database5.getCallDao();
        Bundle bundle9 = requireArguments();
        Intrinsics.checkNotNull(bundle9);
        // The getConversationsForUser result backs deliveredCard and its deliveredUserList.
        readUsers = TypeIntrinsics.asMutableList(callDao4.getConversationsForUser(String.valueOf(bundle9.getString("messageId"))));
        if (readUsers.size() > 0) {
            // The readByCard title depends on this second list: "Read by" when it has entries,
            // otherwise "Seen by".
            getBinding().readByTitle.setText("Read by");
            getBinding().deliveredCard.setVisibility(View.VISIBLE);
            getBinding().deliveredUserList.setHasFixedSize(true);
            getBinding().deliveredUserList.setNestedScrollingEnabled(false);
            RecyclerView recyclerView = getBinding().deliveredUserList;
            Context context4 = requireContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(context4));
            Context context5 = requireContext();
            Intrinsics.checkNotNullExpressionValue(context5, "requireContext()");
            List<SummaryRecord> list2 = readUsers;
            Bundle bundle10 = requireArguments();
            Intrinsics.checkNotNull(bundle10);
            getBinding().deliveredUserList.setAdapter(new DeliveredUsersAdapter(context5, list2, String.valueOf(bundle10.getString("messageId"))));
            // Returning early here skips the hiding and retitling below, which apply only when the
            // second list is empty.
            return;
        }
        getBinding().deliveredCard.setVisibility(View.GONE);
        getBinding().readByTitle.setText("Seen by");
    }

    /**
     * Throws UninitializedPropertyAccessException until onCreateView has set the context, so the
     * return null after it is never reached.
     */
    public final Context getViewContext() {
        Context context = this.viewContext;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        return null;
    }


    public final void setViewContext(Context context) {
        // Rejects null with an exception, so viewContext is never set back to null.
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.viewContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Context context = layoutInflater.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "inflater.context");
        // The context is stored before inflation so that onViewCreated can use getViewContext for
        // the database, prefs and Glide calls.
        setViewContext(context);
        this.binding = ViewMessageByUserBinding.inflate(layoutInflater, viewGroup, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only viewCache is emptied, while binding and viewContext keep their values.
        clearViews();
    }
}
