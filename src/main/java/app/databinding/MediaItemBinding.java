/*
 * Binds a media list item whose LinearLayout root holds a CardView, a media ImageView and a video
 * play ImageView. bind builds the instance from an already inflated item; there is no inflate
 * method here. container and rootView refer to the same object.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.obvador.vaves.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MediaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as rootView, obtained by casting the root inside bind.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CardView llLayout;

  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final ImageView videoPlay;

  private MediaItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull CardView llLayout, @NonNull ImageView mediaImage, @NonNull ImageView videoPlay) {
    this.rootView = rootView;
    this.container = container;
    this.llLayout = llLayout;
    this.mediaImage = mediaImage;
    this.videoPlay = videoPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The root cast is the block's first step, so a root that is not a LinearLayout throws
    // ClassCastException before any ID is looked up.
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      // Found under ID ll_layout, though it is typed as CardView.
      id = R.id.ll_layout;
      CardView llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      // media_Image is the same global ID constant used by DocumentItemBinding, looked up here
      // under this item's root.
      id = R.id.media_Image;
      ImageView mediaImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage == null) {
        break missingId;
      }

      id = R.id.video_play;
      ImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      // rootView is cast again for the root argument; both casts yield the object already held by
      // container.
      return new MediaItemBinding((LinearLayout) rootView, container, llLayout, mediaImage,
          videoPlay);
    }
    // Resolves the ID left in id by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
