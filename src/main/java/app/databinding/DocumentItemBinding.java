/*
 * Binds a list item with a LinearLayout root and eight children found by ID: two LinearLayouts, a
 * CardView, three ImageViews and two TextViews. bind is the only factory. The caller supplies an
 * inflated item view and receives typed fields for the document row, media image, caption time
 * text, document name and video play icon. Two fields, captionTime and docName, have names that
 * differ from their layout IDs.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.obvador.vaves.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DocumentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under ID cardDoc. Despite the name it is a LinearLayout; imageLayout is the CardView.
   */
  @NonNull
  public final LinearLayout cardDoc;

  @NonNull
  public final LinearLayout docLayout;

  /**
   * Looked up under ID imagelayout, all lower case, unlike the field's camel case.
   */
  @NonNull
  public final CardView imageLayout;

  @NonNull
  public final ImageView ivDoc;

  @NonNull
  public final ImageView mediaImage;

  /**
   * Filled from the constructor parameter tvDoccaptiontime, which bind found under ID
   * tv_doccaptiontime.
   */
  @NonNull
  public final TextView captionTime;

  /**
   * Filled from the parameter tvdocname, found under ID tvdocname.
   */
  @NonNull
  public final TextView docName;

  @NonNull
  public final ImageView videoPlay;

  /**
   * Parameter names follow the layout IDs while the fields use renamed forms. The seventh and
   * eighth arguments are both TextViews, so swapping them would compile but exchange caption and
   * name.
   */
  private DocumentItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardDoc,
      @NonNull LinearLayout docLayout, @NonNull CardView imageLayout, @NonNull ImageView ivDoc,
      @NonNull ImageView mediaImage, @NonNull TextView tvDoccaptiontime,
      @NonNull TextView tvdocname, @NonNull ImageView videoPlay) {
    this.rootView = rootView;
    this.cardDoc = cardDoc;
    this.docLayout = docLayout;
    this.imageLayout = imageLayout;
    this.ivDoc = ivDoc;
    this.mediaImage = mediaImage;
    this.captionTime = tvDoccaptiontime;
    this.docName = tvdocname;
    this.videoPlay = videoPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.cardDoc;
      LinearLayout cardDoc = ViewBindings.findChildViewById(rootView, id);
      if (cardDoc == null) {
        break missingId;
      }

      id = R.id.docLayout;
      LinearLayout docLayout = ViewBindings.findChildViewById(rootView, id);
      if (docLayout == null) {
        break missingId;
      }

      id = R.id.imagelayout;
      CardView imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.ivDoc;
      ImageView ivDoc = ViewBindings.findChildViewById(rootView, id);
      if (ivDoc == null) {
        break missingId;
      }

      // The ID is media_Image with a capital I; resource names are case-sensitive, so the layout
      // must use the same spelling.
      id = R.id.media_Image;
      ImageView mediaImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage == null) {
        break missingId;
      }

      id = R.id.tv_doccaptiontime;
      TextView tvDoccaptiontime = ViewBindings.findChildViewById(rootView, id);
      if (tvDoccaptiontime == null) {
        break missingId;
      }

      id = R.id.tvdocname;
      TextView tvdocname = ViewBindings.findChildViewById(rootView, id);
      if (tvdocname == null) {
        break missingId;
      }

      id = R.id.video_play;
      ImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      // All eight lookups succeeded; the root is cast to LinearLayout only now.
      return new DocumentItemBinding((LinearLayout) rootView, cardDoc, docLayout, imageLayout,
          ivDoc, mediaImage, tvDoccaptiontime, tvdocname, videoPlay);
    }
    // Turns the ID left in id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
