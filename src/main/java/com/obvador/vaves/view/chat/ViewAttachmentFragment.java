/*
 * Displays one attachment named by the "fileurl" and "mediatype" arguments, either as an image
 * loaded with Glide or as a video in a VideoView. For a video, a play image sits over the view.
 * Tapping that image, or lifting a finger on the video, toggles between playing and paused; the
 * image shows while paused, hides while playing and returns when playback completes. The back
 * image and the system back button both navigate up.
 */
package com.obvador.vaves.view.chat;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.databinding.ViewAttachmentBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import base.BaseFragment;

public final class ViewAttachmentFragment extends BaseFragment {
    /**
     * Set in onCreateView; getBinding asserts it is non-null, so any access before then throws.
     */
    private ViewAttachmentBinding binding;
    public Context mContext;
    private String fileUrl;
    private String mediaType;
    /**
     * Filled from the prepared MediaPlayer's duration, in milliseconds.
     */
    private int videoDuration;
    private Uri videoUri;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private final String fileUrlKey = "fileurl";
    private final String mediaTypeKey = "mediatype";

    private final ViewAttachmentBinding getBinding() {
        ViewAttachmentBinding viewAttachmentBinding = this.binding;
        Intrinsics.checkNotNull(viewAttachmentBinding);
        return viewAttachmentBinding;
    }

    /**
     * Runs once the video is ready. It records the duration, gives the view focus and keeps the
     * screen on during playback, then starts and at once pauses, so playback waits at the start
     * while the play image stays visible.
     */
    private static final void onVideoPrepared(ViewAttachmentFragment viewAttachmentFragment, MediaPlayer mediaPlayer) {
        Intrinsics.checkNotNullParameter(viewAttachmentFragment, "this$0");
        viewAttachmentFragment.videoDuration = mediaPlayer.getDuration();
        viewAttachmentFragment.getBinding().videoView.requestFocus();
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.start();
        mediaPlayer.pause();
    }

    private static final void onVideoCompleted(ViewAttachmentFragment viewAttachmentFragment, MediaPlayer mediaPlayer) {
        Intrinsics.checkNotNullParameter(viewAttachmentFragment, "this$0");
        // Visibility 0 is VISIBLE, so the play image comes back when playback ends.
        viewAttachmentFragment.getBinding().videoPlayImage.setVisibility(0);
    }

    /**
     * Same toggle as onVideoTouched, so keep the two in step if either changes. Visibility 4 is
     * INVISIBLE, which hides the image but keeps its space in the layout.
     */
    private static final void onPlayPauseClicked(ViewAttachmentFragment viewAttachmentFragment, View view) {
        Intrinsics.checkNotNullParameter(viewAttachmentFragment, "this$0");
        if (viewAttachmentFragment.getBinding().videoView.isPlaying()) {
            viewAttachmentFragment.getBinding().videoView.pause();
            viewAttachmentFragment.getBinding().videoPlayImage.setVisibility(0);
        } else {
            viewAttachmentFragment.getBinding().videoView.start();
            viewAttachmentFragment.getBinding().videoPlayImage.setVisibility(4);
        }
    }

    private static final boolean onVideoTouched(ViewAttachmentFragment viewAttachmentFragment, View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(viewAttachmentFragment, "this$0");
        // Action 1 is ACTION_UP. Every event returns true, so the video view consumes the whole
        // gesture, including the down event, and toggles only once, when the finger lifts.
        if (motionEvent.getAction() != 1) {
            return true;
        }
        if (viewAttachmentFragment.getBinding().videoView.isPlaying()) {
            viewAttachmentFragment.getBinding().videoView.pause();
            viewAttachmentFragment.getBinding().videoPlayImage.setVisibility(0);
            return true;
        }
        viewAttachmentFragment.getBinding().videoView.start();
        viewAttachmentFragment.getBinding().videoPlayImage.setVisibility(4);
        return true;
    }

    private static final void onBackClicked(ViewAttachmentFragment viewAttachmentFragment, View view) {
        Intrinsics.checkNotNullParameter(viewAttachmentFragment, "this$0");
        View requireView = viewAttachmentFragment.requireView();
        Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
        Navigation.findNavController(requireView).navigateUp();
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    /**
     * Throws if read before onCreateView sets the context.
     */
    public final Context getMContext() {
        Context context = this.mContext;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The result is discarded; requireArguments below throws if the fragment was opened
        // without arguments.
        getArguments();
        this.fileUrl = requireArguments().getString(this.fileUrlKey);
        this.videoUri = Uri.parse(this.fileUrl);
        this.mediaType = requireArguments().getString(this.mediaTypeKey);
        // Only the exact value "IMAGE" shows the image, and any other type, including a missing
        // one, takes the video branch. Visibility 8 is GONE, so the hidden view takes no space.
        if (Intrinsics.areEqual(this.mediaType, "IMAGE")) {
            getBinding().imageView.setVisibility(0);
            getBinding().videoView.setVisibility(8);
            // DiskCacheStrategy.ALL keeps both the original and the transformed image in Glide's
            // disk cache.
            Glide.with(getMContext()).load(this.fileUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(getBinding().imageView);
        } else {
            getBinding().imageView.setVisibility(8);
            getBinding().videoView.setVisibility(0);
            getBinding().videoView.setVideoURI(this.videoUri);
            getBinding().videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public final void onPrepared(MediaPlayer mediaPlayer) {
                    ViewAttachmentFragment.onVideoPrepared(ViewAttachmentFragment.this, mediaPlayer);
                }
            });
            getBinding().videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public final void onCompletion(MediaPlayer mediaPlayer) {
                    ViewAttachmentFragment.onVideoCompleted(ViewAttachmentFragment.this, mediaPlayer);
                }
            });
            // The play image starts visible because onVideoPrepared leaves playback paused.
            getBinding().videoPlayImage.setVisibility(0);
            getBinding().videoPlayImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    ViewAttachmentFragment.onPlayPauseClicked(ViewAttachmentFragment.this, view2);
                }
            });
            getBinding().videoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View view2, MotionEvent motionEvent) {
                    boolean onVideoTouched;
                    onVideoTouched = ViewAttachmentFragment.onVideoTouched(ViewAttachmentFragment.this, view2, motionEvent);
                    return onVideoTouched;
                }
            });
        }
        // Tied to the view lifecycle owner; system back navigates up exactly as the back image
        // does.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                View requireView = ViewAttachmentFragment.this.requireView();
                Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
                Navigation.findNavController(requireView).navigateUp();
            }
        });
        getBinding().backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ViewAttachmentFragment.onBackClicked(ViewAttachmentFragment.this, view2);
            }
        });
    }

    public final void setMContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = inflater.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "inflater.context");
        setMContext(context);
        this.binding = ViewAttachmentBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
