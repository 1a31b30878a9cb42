/*
 * Holds the views of one group call tile as typed fields over a ConstraintLayout root: a
 * TextureViewRenderer, a CircleImageView, two ImageViews and an identity TextView. bind looks up
 * the five child views by their snake_case ids in a fixed order and throws NullPointerException
 * naming the first missing one. The caller must pass a root that is already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvador.vaves.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.livekit.android.renderer.TextureViewRenderer;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of one group video call tile (layout adapter_video_group_call). Like
 * VideoParticipantBinding it has no inflate method: the list adapter inflates the layout and binds.
 */
public final class GroupVideoTileBinding implements ViewBinding {
  /**
   * The layout root; bind casts the given view to ConstraintLayout, so it must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView connectionQuality;

  @NonNull
  public final TextView identityText;

  @NonNull
  public final ImageView videoGroupCard;

  /**
   * The LiveKit texture-backed video renderer found under the id video_grouprenderer.
   */
  @NonNull
  public final TextureViewRenderer videoGrouprenderer;

  @NonNull
  public final CircleImageView videoImage;

  /**
   * Private, so every instance comes from bind with all five views found.
   */
  private GroupVideoTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView connectionQuality, @NonNull TextView identityText,
      @NonNull ImageView videoGroupCard, @NonNull TextureViewRenderer videoGrouprenderer,
      @NonNull CircleImageView videoImage) {
    this.rootView = rootView;
    this.connectionQuality = connectionQuality;
    this.identityText = identityText;
    this.videoGroupCard = videoGroupCard;
    this.videoGrouprenderer = videoGrouprenderer;
    this.videoImage = videoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupVideoTileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names are camel case but ids are snake case; for example, connectionQuality comes
      // from R.id.connection_quality, so renaming an id in the layout must be matched here.
      id = R.id.connection_quality;
      ImageView connectionQuality = ViewBindings.findChildViewById(rootView, id);
      if (connectionQuality == null) {
        break missingId;
      }

      id = R.id.identity_text;
      TextView identityText = ViewBindings.findChildViewById(rootView, id);
      if (identityText == null) {
        break missingId;
      }

      id = R.id.video_group_card;
      ImageView videoGroupCard = ViewBindings.findChildViewById(rootView, id);
      if (videoGroupCard == null) {
        break missingId;
      }

      id = R.id.video_grouprenderer;
      TextureViewRenderer videoGrouprenderer = ViewBindings.findChildViewById(rootView, id);
      if (videoGrouprenderer == null) {
        break missingId;
      }

      id = R.id.video_image;
      CircleImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new GroupVideoTileBinding((ConstraintLayout) rootView, connectionQuality,
          identityText, videoGroupCard, videoGrouprenderer, videoImage);
    }
    // id names the failed lookup; for example, a tile missing video_image yields a message ending
    // with id/video_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
