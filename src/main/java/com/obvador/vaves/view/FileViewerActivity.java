/*
 * Shows one local file, named by the launching intent's "filepath" extra. onCreate matches the
 * path's suffix and hands the file to one handler: an in-layout audio player built on MediaPlayer,
 * Glide for GIFs and still images, a PDF view, an ExoPlayer-based video view, or a WebView that
 * loads either a bundled viewer page or the file itself. Each handler sets the visibility of the
 * layout's panels so that its own view shows. The single MediaPlayer and the progress Handler are
 * shared by the audio controls, the toolbar's back action and onDestroy, which stops the
 * once-a-second progress loop and resets the player.
 */
package com.obvador.vaves.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.SeekBar;

import base.BaseActivity;
import app.databinding.ActivityFileviewerBinding;
import app.ui.AppUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.potyvideo.library.AndExoPlayerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.potyvideo.library.globalEnums.EnumResizeMode;
import com.potyvideo.library.globalInterfaces.AndExoPlayerListener;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FileViewerActivity extends BaseActivity implements AndExoPlayerListener {
    public Map<Integer, View> views = new LinkedHashMap<>();
    private ActivityFileviewerBinding binding;
    /**
     * Single player for this screen. It is created in onCreate and used by the audio controls, the
     * toolbar action and onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Path taken from the intent. Each routing step reads it again before calling a handler.
     */
    private String filePath;
    /**
     * Built during construction on the main thread, so the no-argument Handler posts the audio
     * progress runnable back to that thread's looper.
     */
    private final Handler progressHandler = new Handler();

    public FileViewerActivity() {
    }

    /**
     * Precondition: the launching intent must carry extras with a "filepath" string, because both
     * are dereferenced without a null check.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The generated binding gives typed access to every panel. It must be set before any
        // routing method runs, because they all use it.
        ActivityFileviewerBinding inflated = ActivityFileviewerBinding.inflate(this.getLayoutInflater());
        this.binding = inflated;
        this.setContentView(inflated.getRoot());
        // Created before any routing so that the toolbar action and onDestroy always have a player
        // to stop and reset, even when the file is not audio.
        this.mediaPlayer = new MediaPlayer();
        this.getWindow().setFlags(16777216, 16777216);
        // Stops playback only while it is running, then resets the player to idle before closing
        // the screen.
        this.binding.toolbar.setNavigationOnClickListener((view) -> {
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
            }
            this.mediaPlayer.reset();
            this.finish();
        });
        Bundle extras = this.getIntent().getExtras();
        // An empty bundle skips routing entirely and leaves the layout's default visibility in
        // place.
        if (!extras.isEmpty()) {
            String path = extras.getString("filepath");
            this.filePath = path;
            // The suffix checks run in a fixed order and each is a case-sensitive endsWith, so the
            // first matching group wins: PDF, then audio, GIF, still image, WebP, video, SVG, and
            // finally everything else.
            if (path.endsWith(".pdf")) {
                path = this.filePath;
                this.showPdf(path);
            } else {
                path = this.filePath;
                // Audio group: any of these suffixes falls out of the nested checks to playAudio
                // at the end of this branch. The tests for aiff, caf and m4a carry no leading dot,
                // so they match any name that ends in those letters.
                if (!path.endsWith(".wav")) {
                    path = this.filePath;
                    if (!path.endsWith(".mp3")) {
                        path = this.filePath;
                        if (!path.endsWith(".awb")) {
                            path = this.filePath;
                                if (!path.endsWith(".m4r")) {
                                    path = this.filePath;
                                    if (!path.endsWith(".aac")) {
                                        path = this.filePath;
                                        if (!path.endsWith(".wma")) {
                                            path = this.filePath;
                                            if (!path.endsWith(".alac")) {
                                                path = this.filePath;
                                                if (!path.endsWith(".flac")) {
                                                    path = this.filePath;
                                                    if (!path.endsWith(".pcm")) {
                                                        path = this.filePath;
                                                        if (!path.endsWith("aiff")) {
                                                            path = this.filePath;
                                                            if (!path.endsWith("caf")) {
                                                                path = this.filePath;
                                                                if (!path.endsWith("m4a")) {
                                                                    path = this.filePath;
                                                                    // GIF is tested before the still-image group, so it
                                                                    // goes through showGif, which decodes it as an
                                                                    // animation.
                                                                    if (path.endsWith(".gif")) {
                                                                        path = this.filePath;
                                                                        this.showGif(path);
                                                                        return;
                                                                    }
                                                                    path = this.filePath;
                                                                    // Still-image group; a match drops out to showImage.
                                                                    // A name ending in lower-case ".heic" does not match
                                                                    // ".HEIC" and continues down the chain.
                                                                    if (!path.endsWith(".jpg")) {
                                                                        path = this.filePath;
                                                                        if (!path.endsWith(".jpeg")) {
                                                                            path = this.filePath;
                                                                            if (!path.endsWith(".png")) {
                                                                                path = this.filePath;
                                                                                if (!path.endsWith(".bmp")) {
                                                                                    path = this.filePath;
                                                                                    if (!path.endsWith(".tiff")) {
                                                                                        path = this.filePath;
                                                                                        if (!path.endsWith(".HEIC")) {
                                                                                            path = this.filePath;
                                                                                            // WebP is handed to the web view rather than to
                                                                                            // Glide, with its extension passed explicitly.
                                                                                            if (path.endsWith(".webp")) {
                                                                                                path = this.filePath;
                                                                                                this.showDocument(path, ".webp");
                                                                                                return;
                                                                                            }
                                                                                            path = this.filePath;
                                                                                            // Video group; a match drops out to playVideo below.
                                                                                            if (!path.endsWith(".3gp")) {
                                                                                                path = this.filePath;
                                                                                                if (!path.endsWith(".mpg")) {
                                                                                                path = this.filePath;
                                                                                                if (!path.endsWith(".mpeg")) {
                                                                                                path = this.filePath;
                                                                                                if (!path.endsWith(".mpe")) {
                                                                                                path = this.filePath;
                                                                                                if (!path.endsWith(".mp4")) {
                                                                                                path = this.filePath;
                                                                                                if (!path.endsWith(".avi")) {
                                                                                                path = this.filePath;
                                                                                                if (!path.endsWith(".mkv")) {
                                                                                                path = this.filePath;
                                                                                                if (!path.endsWith(".flv")) {
                                                                                                path = this.filePath;
                                                                                                if (!path.endsWith(".mov")) {
                                                                                                path = this.filePath;
                                                                                                if (!path.endsWith(".mov")) {
                                                                                                path = this.filePath;
                                                                                                if (!path.endsWith("wmv")) {
                                                                                                path = this.filePath;
                                                                                                if (!path.endsWith("avi")) {
                                                                                                path = this.filePath;
                                                                                                // Remaining files: SVG goes to the web view by name,
                                                                                                // and anything else goes with the text from its last
                                                                                                // dot as the extension.
                                                                                                if (path.endsWith(".svg")) {
                                                                                                path = this.filePath;
                                                                                                this.showDocument(path, ".svg");
                                                                                                } else {
                                                                                                // Example: "/sdcard/Docs/report.docx" gives ".docx".
                                                                                                // With no dot, lastIndexOf returns -1, Math.max
                                                                                                // turns that into 0 and the whole path becomes the
                                                                                                // extension, which no case in showDocument matches,
                                                                                                // so the generic document viewer opens.
                                                                                                this.showDocument(path, path.substring(Math.max(path.lastIndexOf('.'), 0)));
                                                                                                }
                                                                                                return;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }

                                                                                            // Reached only when one of the video suffixes
                                                                                            // matched.
                                                                                            path = this.filePath;
                                                                                            this.playVideo(path);
                                                                                            return;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }

                                                                    // Reached only when one of the still-image suffixes
                                                                    // matched.
                                                                    path = this.filePath;
                                                                    this.showImage(path);
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                        }
                    }
                }

                // Reached only when one of the audio suffixes matched.
                path = this.filePath;
                this.playAudio(path);
            }
        }

    }

    /**
     * Plays audio in the in-layout player panel. The MediaPlayer is prepared synchronously, so its
     * duration in milliseconds is known before the seek bar is sized, and playback waits for the
     * play button. An exception from preparing or reading the file is printed, and the control
     * listeners after that point are never attached.
     */
    private final void playAudio(final String filePath) {
        // Only the audio panel is shown; 0 and 8 are View.VISIBLE and View.GONE.
        this.binding.llOpendoc.setVisibility(8);
        this.binding.rlAudioplayerview.setVisibility(0);
        this.binding.videoDisplayView.setVisibility(8);
        this.binding.pdfView.setVisibility(8);
        this.binding.imgDisplayView.setVisibility(8);
        this.binding.webView.setVisibility(8);
        MediaMetadataRetriever path = new MediaMetadataRetriever();

        try {
            this.mediaPlayer.setDataSource(filePath);
            this.mediaPlayer.prepare();
            path.setDataSource(filePath);
            // The seek bar's range equals the duration, so progress values are positions in
            // milliseconds: a 180000 ms track gives a max of 180000.
            int totalTime = this.mediaPlayer.getDuration();
            this.binding.seek.setMax(totalTime);
            this.binding.totalDuration.setText(AppUtils.INSTANCE.formatDuration(totalTime));
            final Handler handler = this.progressHandler;
            // Refreshes the seek bar and elapsed time every second.
            this.runOnUiThread(new Runnable() {
                // Samples the position, updates the bar and label, then re-posts itself on
                // progressHandler after 1000 ms, so the loop runs until onDestroy clears the
                // handler's callbacks.
                public void run() {
                    int currentDuration = FileViewerActivity.this.mediaPlayer.getCurrentPosition();
                    FileViewerActivity.this.binding.seek.setProgress(currentDuration);
                    FileViewerActivity.this.binding.currentDuration.setText(AppUtils.INSTANCE.formatDuration(currentDuration));
                    handler.postDelayed(this, 1000L);
                }
            });
            this.binding.seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags move the player. The ticker's own setProgress calls arrive
                    // with fromUser false, so they never cause a seek.
                    if (fromUser) {
                        FileViewerActivity.this.mediaPlayer.seekTo(progress);
                        FileViewerActivity.this.binding.currentDuration.setText(AppUtils.INSTANCE.formatDuration(progress));
                    }

                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            this.binding.btnPlay.setOnClickListener((v) -> {
                // Toggles between pause and start and swaps the icon to show the action the next
                // tap will perform.
                if (this.mediaPlayer.isPlaying()) {
                    this.mediaPlayer.pause();
                    this.binding.btnPlay.setImageResource(android.R.drawable.ic_media_play);
                } else {
                    this.mediaPlayer.start();
                    this.binding.btnPlay.setImageResource(android.R.drawable.ic_media_pause);
                }

            });
            // Skips 5 seconds ahead, clamped to the end of the track.
            this.binding.btnForward.setOnClickListener((v) -> {
                // Example: a duration of 180000 and a position of 178000 give 183000, which is
                // past the end, so both the player and the bar go to 180000.
                int duration = this.mediaPlayer.getDuration();
                int position = this.mediaPlayer.getCurrentPosition();
                position += 5000;
                if (position > duration) {
                    this.mediaPlayer.seekTo(duration);
                    this.binding.seek.setProgress(duration);
                } else {
                    this.mediaPlayer.seekTo(position);
                    this.binding.seek.setProgress(position);
                }

            });
            // Skips 5 seconds back, clamped to the start of the track.
            this.binding.btnRev.setOnClickListener((v) -> {
                // Example: a position of 3000 gives -2000, so both the player and the bar go to 0.
                // A position of exactly 0 also takes the else branch.
                int position = this.mediaPlayer.getCurrentPosition();
                position += -5000;
                if (position > 0) {
                    this.mediaPlayer.seekTo(position);
                    this.binding.seek.setProgress(position);
                } else {
                    this.mediaPlayer.seekTo(0);
                    this.binding.seek.setProgress(0);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the file into the image view through Glide's asGif so that it plays as an animation,
     * with DiskCacheStrategy.ALL caching. Any exception is dropped without a message.
     */
    private final void showGif(final String filePath) {
        try {
            this.binding.llOpendoc.setVisibility(0);
            this.binding.rlAudioplayerview.setVisibility(8);
            this.binding.webView.setVisibility(8);
            this.binding.videoDisplayView.setVisibility(8);
            this.binding.pdfView.setVisibility(8);
            this.binding.imgDisplayView.setVisibility(0);
            RequestBuilder<GifDrawable> request = Glide.with(this).asGif().load(filePath).diskCacheStrategy(DiskCacheStrategy.ALL);
            request.into(this.binding.imgDisplayView);
        } catch (Exception e) {
        }

    }

    /**
     * Same panel setup as showGif, but with Glide's default decoding, which chooses the decoder
     * from the file. Failures are dropped silently.
     */
    private final void showImage(final String filePath) {
        try {
            this.binding.llOpendoc.setVisibility(0);
            this.binding.rlAudioplayerview.setVisibility(8);
            this.binding.webView.setVisibility(8);
            this.binding.videoDisplayView.setVisibility(8);
            this.binding.pdfView.setVisibility(8);
            this.binding.imgDisplayView.setVisibility(0);
            RequestBuilder<Drawable> request = Glide.with(this).load(filePath).diskCacheStrategy(DiskCacheStrategy.ALL);
            request.into(this.binding.imgDisplayView);
        } catch (Exception e) {
        }

    }

    /**
     * Shows the PDF panel and loads the file through the view's fromUri builder, after turning the
     * plain path into a file: Uri. Exceptions are dropped.
     */
    private final void showPdf(final String filePath) {
        try {
            this.binding.llOpendoc.setVisibility(0);
            this.binding.rlAudioplayerview.setVisibility(8);
            this.binding.pdfView.setVisibility(0);
            this.binding.imgDisplayView.setVisibility(8);
            this.binding.videoDisplayView.setVisibility(8);
            this.binding.pdfView.fromUri(Uri.fromFile(new File(filePath))).load();
        } catch (Exception e) {
        }

    }

    /**
     * Configures the video view before giving it the source: zoom resize mode, this activity as
     * the listener, and play-when-ready so that playback begins once the source is ready.
     * Exceptions are dropped.
     */
    private final void playVideo(final String filePath) {
        try {
            this.binding.llOpendoc.setVisibility(0);
            this.binding.rlAudioplayerview.setVisibility(8);
            this.binding.webView.setVisibility(8);
            this.binding.pdfView.setVisibility(8);
            this.binding.imgDisplayView.setVisibility(8);
            this.binding.videoDisplayView.setVisibility(0);
            this.binding.videoDisplayView.setResizeMode(EnumResizeMode.ZOOM);
            this.binding.videoDisplayView.setAndExoPlayerListener(this);
            this.binding.videoDisplayView.setPlayWhenReady(true);
            AndExoPlayerView videoView = this.binding.videoDisplayView;
            videoView.setSource(filePath);
        } catch (Exception e) {
        }

    }

    private final void showDocument(final String filePath, String extension) {
        this.binding.llOpendoc.setVisibility(0);
        this.binding.rlAudioplayerview.setVisibility(8);
        this.binding.webView.setVisibility(0);
        this.binding.videoDisplayView.setVisibility(8);
        this.binding.pdfView.setVisibility(8);
        this.binding.imgDisplayView.setVisibility(8);
        this.binding.webView.setWebViewClient(new PageStateClient());
        this.binding.webView.setScrollBarStyle(33554432);
        this.binding.webView.setScrollbarFadingEnabled(true);
        this.binding.webView.setLayerType(2, null);
        this.binding.webView.setWebChromeClient(new ProgressChromeClient());
        WebSettings settings = this.binding.webView.getSettings();
        // The bundled viewer pages use script and DOM storage. The file-URL access flags let
        // script in a page loaded from a file: URL read other file: URLs.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(2);
        settings.setDomStorageEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // These replace the clients set a few lines above. A WebView keeps only the last client
        // given to each setter, so NoopUrlClient and EmptyChromeClient are the ones in effect.
        this.binding.webView.setWebViewClient(new NoopUrlClient());
        this.binding.webView.setWebChromeClient(new EmptyChromeClient());
        File file = new File(Uri.parse(filePath).getPath());
        WebView webView;
        String prefix;
        // The switch compares the extension's hash and then checks equals, so only an exact,
        // case-sensitive match enters a case. A failed equals check, or no matching case, breaks
        // out to the generic viewer below.
        switch (extension.hashCode()) {
            case 1469208:
                if (extension.equals(".csv")) {
                    // The text viewer page is requested first. The file is then read here and
                    // handed to that page as a string.
                    this.binding.webView.loadUrl("file:///android_asset/textviewer/index.html?file=" + filePath);
                    final StringBuilder builder = new StringBuilder();

                    try {
                        BufferedReader br = new BufferedReader(new FileReader(file));
                        String currentline;
                        // readLine drops each line ending and a '\n' is appended back, so "a\r\nb"
                        // becomes "a\nb\n". Line endings are normalised and the text always ends
                        // with a newline.
                        while ((currentline = br.readLine()) != null) {
                            builder.append(currentline);
                            builder.append('\n');
                        }

                        br.close();
                        String buff = builder.toString();
                        // Registers the content under the script name "Android", so page script
                        // can fetch it with Android.getText().
                        this.binding.webView.addJavascriptInterface(new FileViewerActivity.JavascriptBridge(this, buff), "Android");
                        // JSONObject.quote turns the content into a quoted, escaped script string,
                        // so quotes and newlines survive: the line say "hi" followed by a newline
                        // arrives as "say \"hi\"\n" inside the call.
                        this.binding.webView.evaluateJavascript("showFile(" + JSONObject.quote(buff) + ")", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Returning here skips the generic document viewer at the end of the method.
                    return;
                }
                break;
            case 1485698:
                if (extension.equals(".txt")) {
                    this.binding.webView.loadUrl("file:///android_asset/textviewer/index.html?file=" + filePath);
                    final StringBuilder text = new StringBuilder();

                    try {
                        BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            text.append(line);
                            text.append('\n');
                        }

                        bufferedReader.close();
                        String content = text.toString();
                        // Same flow as the CSV case: read the file, register the bridge, then call
                        // showFile with the quoted text.
                        this.binding.webView.addJavascriptInterface(new FileViewerActivity.JavascriptBridge(this, content), "Android");
                        this.binding.webView.evaluateJavascript("showFile(" + JSONObject.quote(content) + ")", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return;
                }
                break;
            case 886761358:
                // The extension must be exactly ".sqllite" to reach this viewer; any other
                // spelling falls through to the generic viewer.
                if (extension.equals(".sqllite")) {
                    webView = this.binding.webView;
                    prefix = "file:///android_asset/sqliteviewer/index.html?file=";
                    webView.loadUrl(prefix + filePath);
                    return;
                }
                break;
            case 1483638:
                if (extension.equals(".rtf")) {
                    webView = this.binding.webView;
                    prefix = "file:///android_asset/rtfviewer/index.html?file=";
                    webView.loadUrl(prefix + filePath);
                    return;
                }
                break;
            case -1291587811:
                if (extension.equals(".markdown")) {
                    webView = this.binding.webView;
                    prefix = "file:///android_asset/markdownviewer/index.html?file=";
                    webView.loadUrl(prefix + filePath);
                    return;
                }
                break;
            case 46127306:
                if (extension.equals(".webp")) {
                    // The image is loaded directly, so script and file-URL access are turned off
                    // first. These settings remain on this web view for any later load.
                    settings.setJavaScriptEnabled(false);
                    settings.setAllowFileAccessFromFileURLs(false);
                    settings.setAllowUniversalAccessFromFileURLs(false);
                    webView = this.binding.webView;
                    prefix = "file://";
                    webView.loadUrl(prefix + filePath);
                    return;
                }
                break;
            case 1484662:
                if (extension.equals(".svg")) {
                    settings.setJavaScriptEnabled(false);
                    settings.setAllowFileAccessFromFileURLs(false);
                    settings.setAllowUniversalAccessFromFileURLs(false);
                    webView = this.binding.webView;
                    prefix = "file://";
                    webView.loadUrl(prefix + filePath);
                    return;
                }
        }

        // Default for every extension that no case matched, including a whole path passed in when
        // the file name has no dot.
        webView = this.binding.webView;
        prefix = "file:///android_asset/docviewer/index.html?file=";
        webView.loadUrl(prefix + filePath);
    }

    /**
     * Clears every pending runnable on progressHandler, which ends the audio progress loop. It
     * then stops the player if it is running and resets it.
     */
    protected void onDestroy() {
        super.onDestroy();
        this.progressHandler.removeCallbacksAndMessages(null);
        if (this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }
        this.mediaPlayer.reset();
    }

    /**
     * The video view is resumed and paused together with the activity, whichever handler was
     * chosen.
     */
    protected void onResume() {
        super.onResume();
        this.binding.videoDisplayView.startPlayer();
    }

    protected void onPause() {
        super.onPause();
        this.binding.videoDisplayView.pausePlayer();
    }

    // Player callbacks keep the listener's default behaviour.
    @Override
    public void onExoPlayerStart() {
        AndExoPlayerListener.DefaultImpls.onExoPlayerStart(this);
    }

    @Override
    public void onExoBuffering() {
        AndExoPlayerListener.DefaultImpls.onExoBuffering(this);
    }

    @Override
    public void onExoPlayerFinished() {
        AndExoPlayerListener.DefaultImpls.onExoPlayerFinished(this);
    }

    @Override
    public void onExoPlayerError(String errorMessage) {
        // Errors from the video view go only to the listener's default implementation; this screen
        // adds no handling of its own.
        AndExoPlayerListener.DefaultImpls.onExoPlayerError(this, errorMessage);
    }

    @Override
    public void onExoPlayerLoading() {
        AndExoPlayerListener.DefaultImpls.onExoPlayerLoading(this);
    }

    /**
     * Loads each requested URL in the same web view and returns the base class's answer.
     * showDocument installs it but replaces it before any page loads.
     */
    public static final class PageStateClient extends WebViewClient {
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    /**
     * Holds a string for page script to read. The Context argument is accepted but not stored.
     */
    public static final class JavascriptBridge {
        private final String text;

        public JavascriptBridge(Context conetext, String text) {
            this.text = text;
        }

        /**
         * Only methods carrying this annotation are reachable from page script, so getText is the
         * single call this bridge exposes.
         */
        @JavascriptInterface
        public final String getText() {
            return this.text;
        }
    }
}
