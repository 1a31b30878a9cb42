// Stand-in for com.potyvideo.library.AndExoPlayerView, the video-player view of the AndExoPlayer
// library (not served here; it renders through ExoPlayer, a host that is not rebuilt). It plays
// through the platform's VideoView instead, with the members FileViewerActivity and
// VideoViewActivity call: setResizeMode, setAndExoPlayerListener, setPlayWhenReady, setSource,
// startPlayer and pausePlayer, and it reports loading, start, end and errors to the listener.
package com.potyvideo.library;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.potyvideo.library.globalEnums.EnumResizeMode;
import com.potyvideo.library.globalInterfaces.AndExoPlayerListener;

import java.util.HashMap;

public class AndExoPlayerView extends FrameLayout {

    private final VideoView videoView;
    private AndExoPlayerListener listener;
    private boolean playWhenReady;
    private boolean prepared;

    public AndExoPlayerView(Context context) {
        this(context, null);
    }

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(player -> {
            prepared = true;
            if (playWhenReady) {
                startPlayer();
            }
        });
        videoView.setOnInfoListener((player, what, extra) -> {
            if (listener != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                listener.onExoBuffering();
            }
            return false;
        });
        videoView.setOnCompletionListener(player -> {
            if (listener != null) {
                listener.onExoPlayerFinished();
            }
        });
        videoView.setOnErrorListener((player, what, extra) -> {
            if (listener != null) {
                listener.onExoPlayerError("Playback error " + what + " (" + extra + ")");
            }
            return true;
        });
    }

    /** ZOOM: the video view takes the whole player view. */
    public void setResizeMode(EnumResizeMode mode) {
        // VideoView keeps the video's aspect ratio within this size, so the picture is letterboxed
        // rather than cropped to fill as the library's ZOOM does.
        if (mode == EnumResizeMode.ZOOM) {
            videoView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    public void setAndExoPlayerListener(AndExoPlayerListener listener) {
        this.listener = listener;
    }

    /** Whether playback starts by itself once the source is ready. */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /** Plays a local path or a URL; extra headers go with a URL's request. */
    public void setSource(String source, HashMap<String, String> extraHeaders) {
        prepared = false;
        if (listener != null) {
            listener.onExoPlayerLoading();
        }
        Uri uri = source.contains("://") ? Uri.parse(source) : Uri.fromFile(new java.io.File(source));
        videoView.setVideoURI(uri, extraHeaders);
    }

    public void setSource(String source) {
        setSource(source, new HashMap<>());
    }

    /** Starts or resumes playback (once the source is ready). */
    public void startPlayer() {
        // Before the source is prepared this does nothing, while the library's call still starts
        // playback once the source is ready.
        if (prepared && !videoView.isPlaying()) {
            videoView.start();
            if (listener != null) {
                listener.onExoPlayerStart();
            }
        }
    }

    public void pausePlayer() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }
}
