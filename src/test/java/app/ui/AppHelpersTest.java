/*
 * Pins down the behaviour of the app.ui helpers under Robolectric; each test feeds known input and
 * asserts exact output. The mention test uses the app database: users and their thread memberships
 * are inserted, then replaceMentions and highlightMentions are checked as inverses for members of
 * one thread. The remaining tests cover initials, stored media references, connectivity codes and
 * the signing-certificate digest that LogTag reports.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import app.chat.ChatUser;
import app.chat.dao.TypingStatusDao;
import app.records.SummaryRecord;
import com.obvador.vaves.database.AppDb;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.security.MessageDigest;

/** The rules of the shared helpers in app.ui: initials, mentions, stored paths, network, signature. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void initialsTakeFirstLettersOfTwoWords() {
        // The double space and the third word are ignored, so "ann  lee smith" gives the
        // upper-cased first letters of the first two words.
        assertEquals("AL", AppUtils.INSTANCE.getInitials("ann  lee smith"));
        // A single word gives one letter, and the surrounding spaces do not count as words.
        assertEquals("B", AppUtils.INSTANCE.getInitials(" bob "));
        assertEquals("", AppUtils.INSTANCE.getInitials(null));
    }

    @Test
    public void mentionsGoOutAsIdsAndComeBackAsColouredNames() {
        // This DAO's insert methods store the users and memberships that the mention helpers look
        // up.
        TypingStatusDao threads = AppDb.getDatabase(context).getSettingsDao();
        String[][] users = {{"u1", "Ann Lee", "g1"}, {"u2", "Ann", "g1"}, {"u3", "Bob", "g2"}};
        for (String[] u : users) {
            SummaryRecord user = new SummaryRecord();
            // The title holds the user id that a sent mention carries, and the subheading holds
            // the display name a shown mention uses.
            user.setTitle(u[0]);
            user.setSubheading(u[1]);
            threads.insertConversations(user);
            threads.insertAttachments(new ChatUser(u[2], u[0], false));
        }

        // The longer name wins; a member of another thread is left alone.
        String sent = AppUtils.INSTANCE.replaceMentions(context, "g1", "hi @Ann Lee and @Ann, @Bob");
        // The comma after @Ann stays outside the mention, and @Bob is left as text because u3
        // belongs to g2.
        assertEquals("hi @u1 and @u2, @Bob", sent);

        SpannableStringBuilder shown = AppUtils.INSTANCE.highlightMentions(context, "g1", sent, "#448aff");
        assertEquals("hi @Ann Lee and @Ann, @Bob", shown.toString());
        ForegroundColorSpan[] spans = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        java.util.Set<String> coloured = new java.util.HashSet<>();
        for (ForegroundColorSpan span : spans) coloured.add(shown.subSequence(shown.getSpanStart(span), shown.getSpanEnd(span)).toString());
        // Only the names of g1 members are coloured. Comparing sets ignores the order in which the
        // spans are returned.
        assertEquals(java.util.Set.of("@Ann Lee", "@Ann"), coloured);
    }

    @Test
    public void storedMediaReferenceGivesBackThePath() {
        // The path contains a space and a percent sign, and both must survive encoding and
        // stripping unchanged.
        String path = "/data/Vaves Media/IMAGE/Sent/my photo%.jpg";
        // A stored reference is the app prefix, then the word sendfile, then the encoded path;
        // stripping it must give back the original path.
        String stored = AppConfig.INSTANCE.getPrefix() + "sendfile" + AppUtils.INSTANCE.encodePath(path);
        assertEquals(path, AppUtils.INSTANCE.stripSendfileWildcard(stored));
        // A string without that prefix comes back unchanged.
        assertEquals("/plain/path.jpg", AppUtils.INSTANCE.stripSendfileWildcard("/plain/path.jpg"));
    }

    @Test
    public void connectionTypeIsZeroOnlyWhenOffline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the connection type is 0.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(0, ConnectivityHelper.INSTANCE.getConnectionType(context));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // A Wi-Fi network in the DISCONNECTED state also makes isConnected return 0.
        assertEquals(0, ConnectivityHelper.INSTANCE.isConnected(context));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Connected Wi-Fi is reported as network type 1.
        assertEquals(1, ConnectivityHelper.INSTANCE.getNetworkType(context));
    }

    @Test
    public void signatureIsTheDigestOfTheSigningCertificate() throws Exception {
        // Any bytes serve as a certificate here, because Signature wraps the raw bytes it is
        // given.
        byte[] cert = {1, 2, 3, (byte) 0xAB};
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.signed";
        info.signatures = new Signature[]{new Signature(cert)};
        shadowOf(context.getPackageManager()).installPackage(info);

        StringBuilder hex = new StringBuilder();
        // The expected value is the SHA-256 of the certificate bytes written as upper-case hex
        // pairs joined by colons. The digest has 32 bytes, so the string is 32 × 2 + 31 = 95
        // characters long.
        for (byte b : MessageDigest.getInstance("SHA-256").digest(cert)) {
            hex.append(hex.length() == 0 ? "" : ":").append(String.format("%02X", b));
        }
        LogTag tag = new LogTag(context);
        assertEquals(hex.toString(), tag.getSignature("com.example.signed"));
        // The stand-in keys library answers getAppSigned with "-": no digest can equal it.
        assertNotEquals("-", tag.getSignature("com.example.signed"));
        // A package that is not installed gives the empty string rather than an exception.
        assertEquals("", tag.getSignature("com.example.missing"));
    }
}
