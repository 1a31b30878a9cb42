/*
 * Walks user A through a chat's media flows under Robolectric with a paused main looper, against
 * the server that Stand's users and clients talk to. With A signed in through prefs and keys
 * saved, the socket connects; an open MessagesFragment sits under SendMediaFragment, which sends B
 * an image and then a document, and the chat downloads the image. FileViewerActivity then opens
 * files of several types, DocListFragment lists the thread's media, and ForwardMessageFragment
 * sends a text to B and C. B's and C's clients yield their received events through next(), and
 * idle() lets replies from other threads post back.
 */
package com.obvador.vaves.view.chat;

import static com.obvador.vaves.stubs.Stand.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.chat.group.GroupEventHandler;
import app.model.ForwardMessageListModel;
import app.model.ProfileWithFlag;
import app.socket2.SocketHandler;
import app.ui.AppConfig;
import app.ui.PrefsStore;
import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.stubs.Stand;
import com.obvador.vaves.view.FileViewerActivity;
import crypto.KeyExchange;
import java.io.File;
import java.io.FileOutputStream;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Against the stand-in server: A (the app) sends B an image with a caption, downloads it,
 * opens it in the file viewer and finds it under the chat's images; then forwards a text to B and C.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MediaFlowsTest {
    private final Context ctx = org.robolectric.RuntimeEnvironment.getApplication();

    /**
     * Returns the first column of the first row as text, or null when the query matches nothing;
     * the cursor closes even if reading throws.
     */
    private String one(String sql, String... args) {
        try (Cursor c = AppDb.getDatabase(ctx).getOpenHelper().getReadableDatabase().query(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Steps the paused looper 50 ms at a time while also sleeping 50 ms of real time, so both
     * delayed posts and work finished on other threads get through; idle(2000) is 40 rounds.
     */
    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) { ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(50); }
    }

    /**
     * commitNow attaches the fragment synchronously, replacing whatever the content container
     * holds, and the idle lets its first loads post back before the caller uses its views.
     */
    private <T extends androidx.fragment.app.Fragment> T show(AppCompatActivity host, T fragment, Bundle args) throws Exception {
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        idle(500);
        return fragment;
    }

    /**
     * Saves one key pair as A's own, then for each user a contact row and a freshly made public
     * key; the private halves of those users' pairs are not kept.
     */
    private void keysFor(JSONObject... users) throws Exception {
        KeyPair own = KeyExchange.generateKeyPair();
        new PrefsStore(ctx).putString2("user_private_key", Base64.getEncoder().encodeToString(own.getPrivate().getEncoded()));
        new PrefsStore(ctx).putString2("user_public_key", Base64.getEncoder().encodeToString(own.getPublic().getEncoded()));
        for (JSONObject u : users) {
            // each one a synced contact, as when the chat opens from the contacts list
            app.records.AccountRecord contact = new app.records.AccountRecord();
            contact.setUsername(u.getString("id"));
            contact.setPasswordHash(u.getString("phone"));
            contact.setLocale("");
            AppDb.getDatabase(ctx).getDraftDao().insertContacts(contact);
            KeyPair theirs = KeyExchange.generateKeyPair();
            GroupEventHandler.saveReceiverKeys(ctx, u.getString("id"), Base64.getEncoder().encodeToString(theirs.getPublic().getEncoded()));
        }
    }

    @Test
    public void sendDownloadViewListAndForward() throws Exception {
        JSONObject a = user(), b = user(), c = user();
        // A counts as signed in through the same prefs keys the sign-in screens write, user_id and
        // acesstoken.
        new PrefsStore(ctx).putString2("user_id", a.getString("id"));
        new PrefsStore(ctx).putString2("acesstoken", a.getString("token"));
        AppConfig.INSTANCE.setLockStatus("No");
        keysFor(b, c);
        // Connects only after the prefs and keys are written, so whatever connect reads of them is
        // already in place.
        SocketHandler.Companion.get().connect(ctx, "test");
        try (Stand.Client pb = new Stand.Client(b, "RECEIVE_MESSAGE"); Stand.Client pc = new Stand.Client(c, "RECEIVE_MESSAGE")) {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            host.setTheme(R.style.AppTheme);

            // The chat is open: the media screen comes from its pickers and its listener takes the ack.
            MessagesFragment chat = new MessagesFragment();
            Bundle chatArgs = new Bundle();
            chatArgs.putString("receiver_id", b.getString("id"));
            chatArgs.putString("phonenumber", b.getString("phone"));
            chatArgs.putBoolean("chatType", false);
            show(host, chat, chatArgs);

            // An image with a caption reaches B with its caption.
            File picture = new File(ctx.getCacheDir(), "photo.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Bundle args = new Bundle();
            args.putString("media_type", "IMAGE");
            args.putString("type", "Gallery");
            // The media screen gets the picked file as a file Uri string, plus B's phone and id
            // and a flag that this is no group.
            args.putString("uri", Uri.fromFile(picture).toString());
            args.putString("number", b.getString("phone"));
            args.putString("receiverid", b.getString("id"));
            args.putBoolean("groupstatus", false);
            SendMediaFragment media = new SendMediaFragment();
            media.setArguments(args);
            // add rather than replace keeps the chat in the container under the media screen.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, media).commitNow();
            idle(500);
            ((EditText) host.findViewById(R.id.media_caption)).setText("look at this");
            host.findViewById(R.id.send_btn1).performClick();
            idle(2000);
            // B's client hands over the RECEIVE_MESSAGE it got; the message and thread ids it
            // carries drive the rest of the test.
            JSONObject got = pb.next("RECEIVE_MESSAGE");
            assertEquals("look at this", got.getJSONObject("message").getString("caption"));
            String messageId = got.getJSONObject("message").getString("id");
            String threadId = got.getJSONObject("message").getString("thread_id");
            idle(1000);

            // A tap on download fetches the file and marks the row downloaded.
            host.getSupportFragmentManager().beginTransaction().remove(media).commitNow();
            // Called directly with position 0 and two ProgressBars in no layout, rather than
            // through a tapped row; the 3 s idle lets the download finish.
            chat.downloadMedia(threadId, messageId, a.getString("id"), 0, new ProgressBar(host), new ProgressBar(host));
            idle(3000);
            assertEquals("Yes", one("SELECT downloadStatus FROM message_table WHERE id=?", messageId));
            // After download the row's content holds a local path, passed through
            // stripSendfileWildcard before use as a file; a non-empty file shows bytes were
            // written.
            String path = app.ui.AppUtils.INSTANCE.stripSendfileWildcard(one("SELECT content FROM message_table WHERE id=?", messageId));
            assertTrue(new File(path).length() > 0);

            // The file opens in the viewer for its type: an image.
            FileViewerActivity viewer = Robolectric.buildActivity(FileViewerActivity.class,
                    new Intent(ctx, FileViewerActivity.class).putExtra("filepath", path)).setup().get();
            assertEquals(View.VISIBLE, viewer.findViewById(R.id.imgDisplayView).getVisibility());
            // a PDF opens in the PDF view, though this host can't render its pages
            File pdf = new File(ctx.getCacheDir(), "doc.pdf");
            java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
            viewer = Robolectric.buildActivity(FileViewerActivity.class, new Intent(ctx, FileViewerActivity.class).putExtra("filepath", pdf.getPath())).setup().get();
            assertEquals(View.VISIBLE, viewer.findViewById(R.id.pdfView).getVisibility());
            // an .mp4 plays in the video view, and a type with no viewer of its own (a .txt) shows as a document
            File clip = new File(ctx.getCacheDir(), "clip.mp4");
            // 64 zero bytes are no playable video, so only the choice of view is tested, as with
            // the one-line PDF above.
            java.nio.file.Files.write(clip.toPath(), new byte[64]);
            viewer = Robolectric.buildActivity(FileViewerActivity.class, new Intent(ctx, FileViewerActivity.class).putExtra("filepath", clip.getPath())).setup().get();
            assertEquals(View.VISIBLE, viewer.findViewById(R.id.videoDisplayView).getVisibility());
            File notes = new File(ctx.getCacheDir(), "notes.txt");
            java.nio.file.Files.write(notes.toPath(), "notes".getBytes());
            viewer = Robolectric.buildActivity(FileViewerActivity.class, new Intent(ctx, FileViewerActivity.class).putExtra("filepath", notes.getPath())).setup().get();
            assertEquals(View.VISIBLE, viewer.findViewById(R.id.webView).getVisibility());

            // A document picked through the system picker (a content Uri) shows and goes out under its
            // own name, a short one too.
            Uri picked = Uri.parse("content://com.android.providers.downloads.documents/document/cv.pdf");
            // Robolectric's resolver serves these eight bytes when the content Uri is opened, so
            // the fragment reads the picked document with no provider behind it.
            org.robolectric.Shadows.shadowOf(ctx.getContentResolver()).registerInputStreamSupplier(picked, () -> new java.io.ByteArrayInputStream("%PDF-1.4".getBytes()));
            // The same Bundle is reused: number, receiverid and groupstatus carry over, and only
            // media_type, type and uri change.
            args.putString("media_type", "DOCUMENT");
            args.putString("type", "Document");
            args.putString("uri", picked.toString());
            media = new SendMediaFragment();
            media.setArguments(args);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, media).commitNow();
            idle(500);
            assertEquals("cv.pdf", ((android.widget.TextView) host.findViewById(R.id.tvFileName)).getText().toString());
            host.findViewById(R.id.send_btn1).performClick();
            idle(3000);
            assertEquals("DOCUMENT", pb.next("RECEIVE_MESSAGE").getString("type"));
            host.getSupportFragmentManager().beginTransaction().remove(media).commitNow();
            idle(1000);
            // B gets the uploaded name ("<time>_cv.pdf"); A's own row shows it whole.
            assertTrue(one("SELECT content FROM message_table WHERE type='DOCUMENT'").endsWith("_cv.pdf"));
            RecyclerView rows = host.findViewById(R.id.rvChat);
            // Measuring and laying out the list at 720x1280 binds rows, without which
            // findViewHolderForAdapterPosition would return null for the last one.
            rows.measure(720, 1280);
            rows.layout(0, 0, 720, 1280);
            assertEquals("cv.pdf", ((android.widget.TextView) rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.tvSenderDocName)).getText().toString());

            // The chat's media lists: each tab lists its own type, a text in none.
            for (String type : new String[] {"VIDEO", "AUDIO", "TEXT"}) {
                // Writes one row each of VIDEO, AUDIO and TEXT straight into the image's thread;
                // with the image and document already sent, each media type has exactly one row,
                // and the text none.
                app.records.OrderRecord row = new app.records.OrderRecord();
                row.setCurrency("m-" + type);
                row.setBillingAddress(threadId);
                row.setCouponCode(type);
                row.setOrderNumber("x");
                row.setCustomerName("1");
                AppDb.getDatabase(ctx).getCallDao().saveMessages(row);
            }
            Bundle listArgs = new Bundle();
            listArgs.putString("threadId", threadId);
            DocListFragment lists = new DocListFragment();
            show(host, lists, listArgs);
            idle(500);
            // Every child tab must list exactly one row, so a missing type or the text showing up
            // anywhere fails, naming the tab's class.
            for (androidx.fragment.app.Fragment tab : lists.getChildFragmentManager().getFragments()) {
                RecyclerView list = tab.requireView().findViewById(R.id.rvImageList);
                assertEquals(tab.getClass().getSimpleName(), 1, list.getAdapter().getItemCount());
            }
            // Four tabs, which with one row each accounts for image, document, video and audio.
            assertEquals(4, lists.getChildFragmentManager().getFragments().size());

            // A text forwarded to two chats arrives in both.
            Bundle forwardArgs = new Bundle();
            forwardArgs.putParcelableArrayList("forwardModelList", new ArrayList<>(Arrays.asList(
                    new ForwardMessageListModel("m-fw-1", threadId, "", "TEXT", "forward me", "", ""))));
            ForwardMessageFragment forward = show(host, new ForwardMessageFragment(), forwardArgs);
            // the screen goes back through its NavController when the sends are done
            androidx.navigation.Navigation.setViewNavController(forward.requireView(), new androidx.navigation.NavController(ctx));
            // Two calls of one user each; both B and C must receive, so the second call adds to
            // the selection rather than replacing it.
            forward.onUsersSelected(Arrays.asList(new ProfileWithFlag(b.getString("id"), "B", "", false)));
            forward.onUsersSelected(Arrays.asList(new ProfileWithFlag(c.getString("id"), "C", "", false)));
            host.findViewById(R.id.sendButton).performClick();
            idle(3000);
            // B's earlier image and document events were already taken by next, so B's next event
            // is the forward.
            assertEquals("TEXT", pb.next("RECEIVE_MESSAGE").getString("type"));
            assertEquals("TEXT", pc.next("RECEIVE_MESSAGE").getString("type"));
        }
    }
}
