/*
 * Binds the fragment_send_image_media layout, a CoordinatorLayout root with twenty children, into
 * typed public fields for the caption, send buttons, file, video and participant views. inflate
 * builds the layout and calls bind, which looks up each id in a fixed order and passes the results
 * by position to the private constructor. Several fields carry names unlike their layout ids; the
 * constructor does that mapping, and callers see only the field names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.obvador.vaves.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SendImageMediaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final TextView displayName;

  /**
   * Typed as plain View, so the lookup accepts whatever widget carries divider10.
   */
  @NonNull
  public final View divider10;

  /**
   * Holds the RelativeLayout with id group_participants_list, while participantsList below is the
   * RecyclerView with id rvGroupParticipantsList.
   */
  @NonNull
  public final RelativeLayout participantsLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * Set from the view with id imageView25.
   */
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final ImageView pdfIcon;

  @NonNull
  public final TextInputEditText mediaCaption;

  @NonNull
  public final RelativeLayout fileLayout;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final RecyclerView participantsList;

  /**
   * sendButton and sendButton2 come from send_btn1 and send_btn2 respectively.
   */
  @NonNull
  public final CircleImageView sendButton;

  @NonNull
  public final CircleImageView sendButton2;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView videoPlay;

  @NonNull
  public final VideoView videoView;

  /**
   * Parameters keep the layout-id names and are stored under different field names, for example
   * ivFile into fileIcon, rlFile into fileLayout and tvFileName into fileName. Seven ImageView and
   * three RelativeLayout parameters share types, so an argument out of order in bind would still
   * compile and would bind the wrong view.
   */
  private SendImageMediaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull ImageView back,
      @NonNull ConstraintLayout constraintLayout10, @NonNull TextView displayName,
      @NonNull View divider10, @NonNull RelativeLayout groupParticipantsList,
      @NonNull ImageView imageView, @NonNull ImageView imageView25, @NonNull ImageView imageView26,
      @NonNull ImageView ivFile, @NonNull ImageView ivPdfFile,
      @NonNull TextInputEditText mediaCaption, @NonNull RelativeLayout rlFile,
      @NonNull RelativeLayout rlVideoView, @NonNull RecyclerView rvGroupParticipantsList,
      @NonNull CircleImageView sendBtn1, @NonNull CircleImageView sendBtn2,
      @NonNull TextView tvFileName, @NonNull ImageView videoPlay, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.constraintLayout10 = constraintLayout10;
    this.displayName = displayName;
    this.divider10 = divider10;
    this.participantsLayout = groupParticipantsList;
    this.imageView = imageView;
    this.thumbnail = imageView25;
    this.imageView26 = imageView26;
    this.fileIcon = ivFile;
    this.pdfIcon = ivPdfFile;
    this.mediaCaption = mediaCaption;
    this.fileLayout = rlFile;
    // Stored from rlVideoView; the VideoView itself is the separate videoView field.
    this.videoLayout = rlVideoView;
    this.participantsList = rvGroupParticipantsList;
    this.sendButton = sendBtn1;
    this.sendButton2 = sendBtn2;
    this.fileName = tvFileName;
    this.videoPlay = videoPlay;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout that bind cast from its argument, the same object inflate
    // created.
    return rootView;
  }

  @NonNull
  public static SendImageMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the CoordinatorLayout root, not parent; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_send_image_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendImageMediaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Twenty lookups run in field order, from app_bar to videoView; the first failure stops the
    // rest, so a layout missing both back and videoView reports only back.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById is generic over the target type, so the assignment decides the expected
      // type; a view of another class would fail with ClassCastException, not with the
      // missing-view error.
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.constraintLayout10;
      ConstraintLayout constraintLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout10 == null) {
        break missingId;
      }

      id = R.id.display_name;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.group_participants_list;
      RelativeLayout groupParticipantsList = ViewBindings.findChildViewById(rootView, id);
      if (groupParticipantsList == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView25;
      ImageView imageView25 = ViewBindings.findChildViewById(rootView, id);
      if (imageView25 == null) {
        break missingId;
      }

      id = R.id.imageView26;
      ImageView imageView26 = ViewBindings.findChildViewById(rootView, id);
      if (imageView26 == null) {
        break missingId;
      }

      id = R.id.ivFile;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.ivPdfFile;
      ImageView ivPdfFile = ViewBindings.findChildViewById(rootView, id);
      if (ivPdfFile == null) {
        break missingId;
      }

      id = R.id.media_caption;
      TextInputEditText mediaCaption = ViewBindings.findChildViewById(rootView, id);
      if (mediaCaption == null) {
        break missingId;
      }

      id = R.id.rlFile;
      RelativeLayout rlFile = ViewBindings.findChildViewById(rootView, id);
      if (rlFile == null) {
        break missingId;
      }

      id = R.id.rlVideoView;
      RelativeLayout rlVideoView = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoView == null) {
        break missingId;
      }

      id = R.id.rvGroupParticipantsList;
      RecyclerView rvGroupParticipantsList = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupParticipantsList == null) {
        break missingId;
      }

      id = R.id.send_btn1;
      // send_btn1 and send_btn2 are separate lookups, so both buttons must exist in the layout,
      // whatever their visibility at run time.
      CircleImageView sendBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn1 == null) {
        break missingId;
      }

      id = R.id.send_btn2;
      CircleImageView sendBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn2 == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.video_play;
      ImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      // videoView is the last check, so reaching the return means all twenty views exist.
      if (videoView == null) {
        break missingId;
      }

      // Argument order must mirror the constructor exactly; it is the only link between each
      // looked-up view and its field.
      return new SendImageMediaBinding((CoordinatorLayout) rootView, appBar, back, constraintLayout10,
          displayName, divider10, groupParticipantsList, imageView, imageView25, imageView26,
          ivFile, ivPdfFile, mediaCaption, rlFile, rlVideoView, rvGroupParticipantsList, sendBtn1,
          sendBtn2, tvFileName, videoPlay, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses getResourceName, so it shows the layout id, such as ivPdfFile, not the
    // field name pdfIcon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
