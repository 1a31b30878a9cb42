/*
 * Holds final references to the five child views of the activity_videoview layout plus its
 * CoordinatorLayout root: a ConstraintLayout bar, a back image, a RelativeLayout container, a play
 * image and a video player view. The inflate overloads create the tree and call bind. bind finds
 * each child by ID, casts the root and calls the private constructor. One missing child makes bind
 * throw with that child's ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.potyvideo.library.AndExoPlayerView;
import com.obvador.vaves.R;

/** The type Video view binding. */
public final class VideoViewBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;

  /**
   * The app_bar ID is read as a ConstraintLayout here, while PrivacyBinding reads the same ID as
   * an AppBarLayout. Each cast follows the view type in its own layout.
   */
  @NonNull public final ConstraintLayout appBar;

  @NonNull public final ImageView back;

  /** Video container */
  @NonNull public final RelativeLayout videoContainer;

  /** Play Button */
  @NonNull public final ImageView playButton;

  /** Video Player */
  @NonNull public final AndExoPlayerView videoPlayer;

  private VideoViewBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout appBar,
      @NonNull ImageView back,
      @NonNull RelativeLayout videoContainer,
      @NonNull ImageView playButton,
      @NonNull AndExoPlayerView videoPlayer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.videoContainer = videoContainer;
    this.playButton = playButton;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /** Inflate Video view binding. */
  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  /** Inflate Video view binding. */
  @NonNull
  public static VideoViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root. Adding it to parent is done
    // separately and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_videoview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Bind Video view binding. */
  @NonNull
  public static VideoViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break here carries the ID of the first absent view. For
    // example, a missing video_play leaves id as R.id.video_play, and videoView is never searched.
    missingId:
    {
      id = R.id.app_bar;
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rlVideoView;
      RelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_play;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.videoView;
      AndExoPlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new VideoViewBinding(
          (CoordinatorLayout) rootView, appBar, back, videoContainer, playButton, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
