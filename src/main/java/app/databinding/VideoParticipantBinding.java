/*
 * Binds one video participant tile: a ConstraintLayout root with five required children, including
 * a LiveKit TextureViewRenderer. bind is the only factory here. It resolves each child by id in
 * order and throws a NullPointerException naming the first one absent. Otherwise it builds the
 * binding with the cast root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvador.vaves.R;

import io.livekit.android.renderer.TextureViewRenderer;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoParticipantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView connectionQuality;

  @NonNull
  public final FrameLayout identityBar;

  @NonNull
  public final TextView identityText;

  @NonNull
  public final ImageView muteIndicator;

  /**
   * LiveKit's TextureViewRenderer; this class only holds the reference and does no renderer setup.
   */
  @NonNull
  public final TextureViewRenderer renderer;

  /**
   * Private, so instances exist only through bind, which has checked all five views for null
   * first.
   */
  private VideoParticipantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView connectionQuality, @NonNull FrameLayout identityBar,
      @NonNull TextView identityText, @NonNull ImageView muteIndicator,
      @NonNull TextureViewRenderer renderer) {
    this.rootView = rootView;
    this.connectionQuality = connectionQuality;
    this.identityBar = identityBar;
    this.identityText = identityText;
    this.muteIndicator = muteIndicator;
    this.renderer = renderer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException for a missing child and ClassCastException if rootView is not a
   * ConstraintLayout.
   */
  @NonNull
  public static VideoParticipantBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Order decides what is reported: if identity_text is missing, connection_quality and
      // identity_bar were already found, and mute_indicator and renderer are never checked.
      id = R.id.connection_quality;
      ImageView connectionQuality = ViewBindings.findChildViewById(rootView, id);
      if (connectionQuality == null) {
        break missingId;
      }

      id = R.id.identity_bar;
      FrameLayout identityBar = ViewBindings.findChildViewById(rootView, id);
      if (identityBar == null) {
        break missingId;
      }

      id = R.id.identity_text;
      TextView identityText = ViewBindings.findChildViewById(rootView, id);
      if (identityText == null) {
        break missingId;
      }

      id = R.id.mute_indicator;
      ImageView muteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (muteIndicator == null) {
        break missingId;
      }

      id = R.id.renderer;
      TextureViewRenderer renderer = ViewBindings.findChildViewById(rootView, id);
      if (renderer == null) {
        break missingId;
      }

      // Reached only when all five views were found, so the cast of the root happens after the
      // child checks.
      return new VideoParticipantBinding((ConstraintLayout) rootView, connectionQuality,
          identityBar, identityText, muteIndicator, renderer);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
