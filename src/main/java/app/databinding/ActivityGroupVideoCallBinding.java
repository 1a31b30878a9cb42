/*
 * Binds the views of the group video call layout to typed final fields, so callers reach them
 * without repeated id lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind looks up every required child in a fixed order and builds the object only when all
 * fifteen are found; otherwise it throws, naming the first absent id. The object holds only these
 * references, and none can change after the private constructor has run.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvador.vaves.R;

public final class ActivityGroupVideoCallBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is filled from the cast at the end of bind, so the layout's top-level
   * view must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView audienceRow;

  @NonNull
  public final FloatingActionButton audioSpeaker;

  @NonNull
  public final FloatingActionButton bluetooth;

  @NonNull
  public final Chronometer callTimer;

  @NonNull
  public final FloatingActionButton camera;

  @NonNull
  public final CardView controls;

  @NonNull
  public final FloatingActionButton endBtn;

  @NonNull
  public final FloatingActionButton flipCamera;

  @NonNull
  public final LinearLayout llCallerDetails;

  @NonNull
  public final FloatingActionButton mic;

  @NonNull
  public final TextView receiverCallStatus;

  @NonNull
  public final ImageView screenShare;

  @NonNull
  public final RecyclerView speakerView;

  @NonNull
  public final TextView tvEncryptedHead;

  @NonNull
  public final TextView voiceReceiverName;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null;
   * each reference is stored as given.
   */
  private ActivityGroupVideoCallBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView audienceRow, @NonNull FloatingActionButton audioSpeaker,
      @NonNull FloatingActionButton bluetooth, @NonNull Chronometer callTimer,
      @NonNull FloatingActionButton camera, @NonNull CardView controls,
      @NonNull FloatingActionButton endBtn, @NonNull FloatingActionButton flipCamera,
      @NonNull LinearLayout llCallerDetails, @NonNull FloatingActionButton mic,
      @NonNull TextView receiverCallStatus, @NonNull ImageView screenShare,
      @NonNull RecyclerView speakerView, @NonNull TextView tvEncryptedHead,
      @NonNull TextView voiceReceiverName) {
    this.rootView = rootView;
    this.audienceRow = audienceRow;
    this.audioSpeaker = audioSpeaker;
    this.bluetooth = bluetooth;
    this.callTimer = callTimer;
    this.camera = camera;
    this.controls = controls;
    this.endBtn = endBtn;
    this.flipCamera = flipCamera;
    this.llCallerDetails = llCallerDetails;
    this.mic = mic;
    this.receiverCallStatus = receiverCallStatus;
    this.screenShare = screenShare;
    this.speakerView = speakerView;
    this.tvEncryptedHead = tvEncryptedHead;
    this.voiceReceiverName = voiceReceiverName;
  }

  /**
   * The return type is narrowed from View to RelativeLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout_width and layout_height attributes are not applied at inflation.
   */
  @NonNull
  public static ActivityGroupVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent, which is the view bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_group_video_call, parent, false);
    // The root is added by hand only when asked; passing true with a null parent fails here with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first lookup that returns null breaks out of the labelled block, skipping the remaining
   * lookups and the constructor, so id still holds that view's id at the throw. For example, if
   * audience_row is found but audiospeaker is not, id stays at R.id.audiospeaker and the message
   * names that resource. When several views are absent, the lookup order decides which one is
   * reported.
   */
  @NonNull
  public static ActivityGroupVideoCallBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.audience_row;
      // The lookup's result type is inferred from the local variable, so a view with this id but
      // of another class fails with a ClassCastException, not the missing-view exception.
      RecyclerView audienceRow = ViewBindings.findChildViewById(rootView, id);
      if (audienceRow == null) {
        break missingId;
      }

      id = R.id.audiospeaker;
      FloatingActionButton audioSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (audioSpeaker == null) {
        break missingId;
      }

      id = R.id.bluetooth;
      FloatingActionButton bluetooth = ViewBindings.findChildViewById(rootView, id);
      if (bluetooth == null) {
        break missingId;
      }

      id = R.id.calltimer;
      Chronometer callTimer = ViewBindings.findChildViewById(rootView, id);
      if (callTimer == null) {
        break missingId;
      }

      id = R.id.camera;
      FloatingActionButton camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.controls;
      CardView controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.end_btn;
      FloatingActionButton endBtn = ViewBindings.findChildViewById(rootView, id);
      if (endBtn == null) {
        break missingId;
      }

      id = R.id.flip_camera;
      FloatingActionButton flipCamera = ViewBindings.findChildViewById(rootView, id);
      if (flipCamera == null) {
        break missingId;
      }

      id = R.id.ll_callerDetails;
      LinearLayout llCallerDetails = ViewBindings.findChildViewById(rootView, id);
      if (llCallerDetails == null) {
        break missingId;
      }

      id = R.id.mic;
      FloatingActionButton mic = ViewBindings.findChildViewById(rootView, id);
      if (mic == null) {
        break missingId;
      }

      id = R.id.receivercall_status;
      TextView receiverCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (receiverCallStatus == null) {
        break missingId;
      }

      id = R.id.screen_share;
      ImageView screenShare = ViewBindings.findChildViewById(rootView, id);
      if (screenShare == null) {
        break missingId;
      }

      id = R.id.speaker_view;
      RecyclerView speakerView = ViewBindings.findChildViewById(rootView, id);
      if (speakerView == null) {
        break missingId;
      }

      id = R.id.tv_encryptedhead;
      TextView tvEncryptedHead = ViewBindings.findChildViewById(rootView, id);
      if (tvEncryptedHead == null) {
        break missingId;
      }

      id = R.id.voicereceiver_name;
      TextView voiceReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (voiceReceiverName == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the arguments are positional, so their
      // order must match the constructor's parameters.
      return new ActivityGroupVideoCallBinding((RelativeLayout) rootView, audienceRow, audioSpeaker,
          bluetooth, callTimer, camera, controls, endBtn, flipCamera, llCallerDetails, mic,
          receiverCallStatus, screenShare, speakerView, tvEncryptedHead, voiceReceiverName);
    }
    // Runs only on the failure path; getResourceName turns the int id into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with an absent
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
