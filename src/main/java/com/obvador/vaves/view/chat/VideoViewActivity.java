/*
 * Plays one video full screen in an AndExoPlayerView, taken from the "videoPath" intent extra,
 * zoomed to fill the view and set to play as soon as it is ready. The player is paused in onPause
 * and started again in onResume, and the back button finishes the activity. Player events other
 * than errors fall through to the listener's default implementations, and errors get no handling
 * at all.
 */
package com.obvador.vaves.view.chat;

import android.os.Bundle;
import android.view.View;

import com.potyvideo.library.AndExoPlayerView;
import com.potyvideo.library.globalEnums.EnumResizeMode;
import com.potyvideo.library.globalInterfaces.AndExoPlayerListener;

import app.databinding.VideoViewBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import base.BaseActivity;

public final class VideoViewActivity extends BaseActivity implements AndExoPlayerListener {
    public VideoViewBinding binding;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    private static final void onBackClicked(VideoViewActivity videoViewActivity, View view) {
        Intrinsics.checkNotNullParameter(videoViewActivity, "this$0");
        videoViewActivity.finish();
    }

    /**
     * Throws if read before onCreate sets the binding.
     */
    public final VideoViewBinding getBinding() {
        VideoViewBinding videoViewBinding = this.binding;
        if (videoViewBinding != null) {
            return videoViewBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(VideoViewBinding videoViewBinding) {
        Intrinsics.checkNotNullParameter(videoViewBinding, "<set-?>");
        this.binding = videoViewBinding;
    }

    @Override
    public void onExoPlayerStart() {
        AndExoPlayerListener.DefaultImpls.onExoPlayerStart(this);
    }

    @Override
    public void onExoBuffering() {
        AndExoPlayerListener.DefaultImpls.onExoBuffering(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoViewBinding inflate = VideoViewBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        getBinding().back.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VideoViewActivity.onBackClicked(VideoViewActivity.this, view);
            }
        });
        // Launching without any extras throws here, and with an empty bundle the player is left
        // unconfigured. A non-empty bundle must hold "videoPath", or the null check throws.
        Bundle extras = getIntent().getExtras();
        Intrinsics.checkNotNull(extras);
        if (!extras.isEmpty()) {
            String string = extras.getString("videoPath");
            Intrinsics.checkNotNull(string);
            Intrinsics.checkNotNullExpressionValue(string, "extras.getString(\"videoPath\")!!");
            getBinding().videoPlayer.setResizeMode(EnumResizeMode.ZOOM);
            getBinding().videoPlayer.setAndExoPlayerListener(this);
            getBinding().videoPlayer.setPlayWhenReady(true);
            AndExoPlayerView andExoPlayerView = getBinding().videoPlayer;
            Intrinsics.checkNotNullExpressionValue(andExoPlayerView, "binding.videoView");
            andExoPlayerView.setSource(string);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        getBinding().videoPlayer.pausePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so startPlayer is called on first display as
        // well as on every return to the activity.
        getBinding().videoPlayer.startPlayer();
    }

    @Override
    public void onExoPlayerFinished() {
        AndExoPlayerListener.DefaultImpls.onExoPlayerFinished(this);
    }

    @Override
    public void onExoPlayerLoading() {
        AndExoPlayerListener.DefaultImpls.onExoPlayerLoading(this);
    }

    /**
     * Errors are consumed without any action, so the screen stays open and no message appears.
     */
    @Override
    public void onExoPlayerError(String message) {
    }
}
