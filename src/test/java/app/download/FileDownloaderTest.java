/*
 * Runs the app's FileDownloader end to end under Robolectric. A file is written into the server's
 * uploads folder and then requested by URL into the received-media folder that MediaUtils names.
 * The download helper builds the request from the media base URL plus the file name and records
 * each listener callback as a string. It then pumps the main looper until two events have arrived
 * or about five seconds have passed. One test checks the event order and the downloaded bytes; the
 * other checks that a 404 is reported and that no file is left behind.
 */
package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import app.download2.FileDownloader;
import com.obvador.vaves.stubs.Stand;
import com.obvador.vaves.utils.ConstentKeys;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import utils.MediaUtils;

import static org.robolectric.Shadows.shadowOf;

/** A file the stand-in server serves at /uploads/<name>, fetched through the app's FileDownloader. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileDownloaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    // As AppController makes it: the database-backed downloader.
    private final FileDownloader downloader = FileDownloader.DownloaderFactory.createDefault(FileDownloader.DEFAULT, context, null, 2, null);

    /** Enqueues name into dir as the callers do and idles the main looper until the download ends. */
    private List<String> download(String name, File dir) throws Exception {
        List<String> events = new ArrayList<>();
        // The target name is passed with a leading slash, and both tests read the result back as
        // new File(dir, name).
        DownloadRequest request = downloader.newRequest(MediaUtils.INSTANCE.getBaseUrl() + name, dir.toString(), "/" + name)
                .setUserAgent(ConstentKeys.companion.getUserAgent()).build();
        downloader.enqueue(request, new DownloadRequest.DownloadListener() {
            public void onStart() { events.add("start"); }
            public void onProgress(int progress) { }
            public void onComplete() { events.add("complete"); }
            public void onError(String error) { events.add("error " + error); }
            public void onCancel() { events.add("cancel"); }
        });
        // The loop stops after two events because each outcome the tests expect is "start" plus
        // one terminal event. The 200 rounds of 25 ms bound the wait to roughly 5 s, after which
        // whatever was recorded is returned and shown by the failing assertion.
        for (int i = 0; i < 200 && events.size() < 2; i++, Thread.sleep(25)) shadowOf(Looper.getMainLooper()).idle();
        return events;
    }

    @Test
    public void servedFileLandsInTheMediaFolder() throws Exception {
        // nanoTime makes the name unique per run, so a file left by an earlier run cannot make
        // this test pass.
        String name = "dl-" + System.nanoTime() + ".bin";
        byte[] bytes = new byte[100_000];
        // Each byte is its index cast down, so the content cycles through 0..127 and then
        // -128..-1. A truncated or shifted copy therefore fails assertArrayEquals.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        // The server serves uploads from the folder beside its log.
        Files.write(new File(new File(Stand.setting("VAVES_SERVER_LOG")).getParentFile(), "uploads/" + name).toPath(), bytes);
        // getMediaDirectory trims the leading slash of "/Receive" before it builds the folder.
        File dir = MediaUtils.INSTANCE.getMediaDirectory(context, "Vaves Media/IMAGE", "/Receive");

        assertEquals(List.of("start", "complete"), download(name, dir));
        assertArrayEquals(bytes, Files.readAllBytes(new File(dir, name).toPath()));
    }

    @Test
    public void missingFileIsAnError() throws Exception {
        File dir = MediaUtils.INSTANCE.getMediaDirectory(context, "Vaves Media/IMAGE", "/Receive");
        assertEquals(List.of("start", "error HTTP 404"), download("no-such-file.bin", dir));
        // A failed download must leave no file under the requested name.
        assertFalse(new File(dir, "no-such-file.bin").exists());
    }
}
