/*
 * Gives typed, final references to the nineteen views of the activity_video_call layout, whose
 * root is a RelativeLayout: call control buttons, two renderer views, two lists, two containers, a
 * timer, a progress bar and four status texts. Either inflate overload builds the tree and passes
 * its root to bind; the one-argument form delegates with no parent and no attaching. bind finds
 * each child by ID and hands them, with the cast root, to the private constructor, which stores
 * them in fields once. A missing child makes bind throw, so a returned binding always has every
 * view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import io.livekit.android.renderer.TextureViewRenderer;

/** The type Video call binding. */
public final class VideoCallBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a RelativeLayout for the cast in bind to succeed.
   */
  @NonNull private final RelativeLayout rootView;

  /**
   * Declared as RecyclerView, like speakerView. The two differ only by the ID bind looks them up
   * under: audience_row versus speaker_view.
   */
  @NonNull public final RecyclerView audienceRow;

  /** Audiospeaker */
  @NonNull public final FloatingActionButton audioSpeaker;

  /** BlueTooth Button */
  @NonNull public final FloatingActionButton bluetooth;

  /** Call timer */
  @NonNull public final Chronometer callTimer;

  /** Camera Button */
  @NonNull public final FloatingActionButton camera;

  /** Controller Group */
  @NonNull public final CardView controls;

  /** Call End Button */
  @NonNull public final FloatingActionButton endButton;

  /** Flip Camera Button */
  @NonNull public final FloatingActionButton flipCamera;

  /** Call Receiver Details */
  @NonNull public final LinearLayout callerDetails;

  /** My Camera View */
  @NonNull public final TextureViewRenderer localView;

  /** Microphone Button */
  @NonNull public final FloatingActionButton mic;

  /** Call-Status */
  @NonNull public final TextView receiverCallStatus;

  /** Receivers Camera View */
  @NonNull public final TextureViewRenderer remoteView;

  /** Progress Bar when View loading */
  @NonNull public final ProgressBar remoteViewLoading;

  /** Screen Share Component */
  @NonNull public final ImageView screenShare;

  /** Speaker View */
  @NonNull public final RecyclerView speakerView;

  /** Encrypted Text */
  @NonNull public final TextView encryptedHead;

  /** Mute Status Text */
  @NonNull public final TextView muteStatus;

  /** Receiver Name */
  @NonNull public final TextView voiceReceiverName;

  /**
   * Parameter order must match the argument list in bind. Six parameters are FloatingActionButton,
   * four are TextView, and two each are RecyclerView and TextureViewRenderer, so swapping two of
   * the same type still compiles but wires the wrong view to a field.
   */
  private VideoCallBinding(
      @NonNull RelativeLayout rootView,
      @NonNull RecyclerView audienceRow,
      @NonNull FloatingActionButton audioSpeaker,
      @NonNull FloatingActionButton bluetooth,
      @NonNull Chronometer callTimer,
      @NonNull FloatingActionButton camera,
      @NonNull CardView controls,
      @NonNull FloatingActionButton endButton,
      @NonNull FloatingActionButton flipCamera,
      @NonNull LinearLayout callerDetails,
      @NonNull TextureViewRenderer localView,
      @NonNull FloatingActionButton mic,
      @NonNull TextView receiverCallStatus,
      @NonNull TextureViewRenderer remoteView,
      @NonNull ProgressBar remoteViewLoading,
      @NonNull ImageView screenShare,
      @NonNull RecyclerView speakerView,
      @NonNull TextView encryptedHead,
      @NonNull TextView muteStatus,
      @NonNull TextView voiceReceiverName) {
    this.rootView = rootView;
    this.audienceRow = audienceRow;
    this.audioSpeaker = audioSpeaker;
    this.bluetooth = bluetooth;
    this.callTimer = callTimer;
    this.camera = camera;
    this.controls = controls;
    this.endButton = endButton;
    this.flipCamera = flipCamera;
    this.callerDetails = callerDetails;
    this.localView = localView;
    this.mic = mic;
    this.receiverCallStatus = receiverCallStatus;
    this.remoteView = remoteView;
    this.remoteViewLoading = remoteViewLoading;
    this.screenShare = screenShare;
    this.speakerView = speakerView;
    this.encryptedHead = encryptedHead;
    this.muteStatus = muteStatus;
    this.voiceReceiverName = voiceReceiverName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /** Inflate Video call binding. */
  @NonNull
  public static VideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a parent. Passing
    // false keeps the attaching branch from running, so no parent is touched.
    return inflate(inflater, null, false);
  }

  /** Inflate Video call binding. */
  @NonNull
  public static VideoCallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root itself. When
    // attachToParent is true the root is added to parent by hand, so parent must not be null then.
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Bind Video call binding. */
  @NonNull
  public static VideoCallBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in the order written, which is alphabetical by ID name, and id is reassigned
    // before each lookup. The first null result breaks out with id still naming that view. For
    // example, if both camera and mic are missing, camera is reported, because it is checked fifth
    // and mic eleventh.
    missingId:
    {
      id = R.id.audience_row;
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
      FloatingActionButton endButton = ViewBindings.findChildViewById(rootView, id);
      if (endButton == null) {
        break missingId;
      }

      id = R.id.flip_camera;
      FloatingActionButton flipCamera = ViewBindings.findChildViewById(rootView, id);
      if (flipCamera == null) {
        break missingId;
      }

      id = R.id.ll_callerDetails;
      LinearLayout callerDetails = ViewBindings.findChildViewById(rootView, id);
      if (callerDetails == null) {
        break missingId;
      }

      id = R.id.local_view;
      // The declared type is the renderer class, so the view under local_view must be a
      // TextureViewRenderer. A different view type fails with ClassCastException at this
      // assignment.
      TextureViewRenderer localView = ViewBindings.findChildViewById(rootView, id);
      if (localView == null) {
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

      id = R.id.remote_view;
      TextureViewRenderer remoteView = ViewBindings.findChildViewById(rootView, id);
      if (remoteView == null) {
        break missingId;
      }

      id = R.id.remote_view_loading;
      ProgressBar remoteViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (remoteViewLoading == null) {
        break missingId;
      }

      id = R.id.screen_share;
      ImageView screenShare = ViewBindings.findChildViewById(rootView, id);
      if (screenShare == null) {
        break missingId;
      }

      // speaker_view is checked after screen_share, so reaching this lookup means fifteen views
      // were already found.
      id = R.id.speaker_view;
      RecyclerView speakerView = ViewBindings.findChildViewById(rootView, id);
      if (speakerView == null) {
        break missingId;
      }

      id = R.id.tv_encryptedhead;
      TextView encryptedHead = ViewBindings.findChildViewById(rootView, id);
      if (encryptedHead == null) {
        break missingId;
      }

      id = R.id.tvmute_status;
      TextView muteStatus = ViewBindings.findChildViewById(rootView, id);
      if (muteStatus == null) {
        break missingId;
      }

      id = R.id.voicereceiver_name;
      TextView voiceReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (voiceReceiverName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all nineteen lookups succeed, so a wrong
      // root type shows up after the missing-view checks.
      return new VideoCallBinding(
          (RelativeLayout) rootView,
          audienceRow,
          audioSpeaker,
          bluetooth,
          callTimer,
          camera,
          controls,
          endButton,
          flipCamera,
          callerDetails,
          localView,
          mic,
          receiverCallStatus,
          remoteView,
          remoteViewLoading,
          screenShare,
          speakerView,
          encryptedHead,
          muteStatus,
          voiceReceiverName);
    }
    // Converts the last assigned id into its full resource name, so the message points at the
    // missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
