/*
 * Binds the group voice call layout's fourteen required views, whose root is a ConstraintLayout,
 * to typed final fields. Inflation always goes through bind, which finds each child in a fixed
 * order. bind builds the object only if none is absent and otherwise throws with the first missing
 * id's resource name. The fields are set once by the private constructor and never change, so one
 * instance stays tied to one inflated view tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvador.vaves.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityGroupVoiceCallBinding implements ViewBinding {
  /**
   * Comes from casting the root passed to bind, so that layout's top-level element must be a
   * ConstraintLayout, or bind fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView audienceRow;

  @NonNull
  public final FloatingActionButton audioMic;

  @NonNull
  public final FloatingActionButton audioSpeaker;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final FloatingActionButton bluetooth;

  @NonNull
  public final Chronometer callTimer;

  @NonNull
  public final LinearLayout controlsBox;

  @NonNull
  public final FloatingActionButton endBtn;

  @NonNull
  public final TextView receiverCallStatus;

  @NonNull
  public final RelativeLayout rlVoiceLayout;

  @NonNull
  public final RecyclerView speakerView;

  @NonNull
  public final TextView tvEncryptedHead;

  @NonNull
  public final TextView tvReconnecting;

  @NonNull
  public final TextView voiceReceiverName;

  /**
   * Only bind calls this, and only after all lookups return non-null views; it stores them without
   * further checks.
   */
  private ActivityGroupVoiceCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView audienceRow, @NonNull FloatingActionButton audioMic,
      @NonNull FloatingActionButton audioSpeaker, @NonNull CircleImageView avatar,
      @NonNull FloatingActionButton bluetooth, @NonNull Chronometer callTimer,
      @NonNull LinearLayout controlsBox, @NonNull FloatingActionButton endBtn,
      @NonNull TextView receiverCallStatus, @NonNull RelativeLayout rlVoiceLayout,
      @NonNull RecyclerView speakerView, @NonNull TextView tvEncryptedHead,
      @NonNull TextView tvReconnecting, @NonNull TextView voiceReceiverName) {
    this.rootView = rootView;
    this.audienceRow = audienceRow;
    this.audioMic = audioMic;
    this.audioSpeaker = audioSpeaker;
    this.avatar = avatar;
    this.bluetooth = bluetooth;
    this.callTimer = callTimer;
    this.controlsBox = controlsBox;
    this.endBtn = endBtn;
    this.receiverCallStatus = receiverCallStatus;
    this.rlVoiceLayout = rlVoiceLayout;
    this.speakerView = speakerView;
    this.tvEncryptedHead = tvEncryptedHead;
    this.tvReconnecting = tvReconnecting;
    this.voiceReceiverName = voiceReceiverName;
  }

  /**
   * The narrowed ConstraintLayout type spares callers a cast when they need constraint-specific
   * APIs on the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    // The root inflated this way has no parent and no layout params from one; the caller is left
    // to attach it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root;
    // attaching here would make the inflater return the parent instead.
    View root = inflater.inflate(R.layout.activity_group_voice_call, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupVoiceCallBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.audience_row;
      RecyclerView audienceRow = ViewBindings.findChildViewById(rootView, id);
      if (audienceRow == null) {
        break missingId;
      }

      id = R.id.audiomic;
      FloatingActionButton audioMic = ViewBindings.findChildViewById(rootView, id);
      if (audioMic == null) {
        break missingId;
      }

      id = R.id.audiospeaker;
      FloatingActionButton audioSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (audioSpeaker == null) {
        break missingId;
      }

      id = R.id.avatar;
      // avatar is typed as the third-party CircleImageView, so the view with this id must be that
      // class or a subclass, or the assignment throws a ClassCastException.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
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

      id = R.id.controls_box;
      LinearLayout controlsBox = ViewBindings.findChildViewById(rootView, id);
      if (controlsBox == null) {
        break missingId;
      }

      id = R.id.end_btn;
      FloatingActionButton endBtn = ViewBindings.findChildViewById(rootView, id);
      if (endBtn == null) {
        break missingId;
      }

      id = R.id.receivercall_status;
      TextView receiverCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (receiverCallStatus == null) {
        break missingId;
      }

      id = R.id.rl_voiceLayout;
      RelativeLayout rlVoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlVoiceLayout == null) {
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

      id = R.id.tvreconnecting;
      TextView tvReconnecting = ViewBindings.findChildViewById(rootView, id);
      if (tvReconnecting == null) {
        break missingId;
      }

      id = R.id.voicereceiver_name;
      TextView voiceReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (voiceReceiverName == null) {
        break missingId;
      }

      // Reached only after every check above has passed; the arguments are positional, so
      // inserting a view means updating both this call and the constructor's parameter order.
      return new ActivityGroupVoiceCallBinding((ConstraintLayout) rootView, audienceRow, audioMic,
          audioSpeaker, avatar, bluetooth, callTimer, controlsBox, endBtn, receiverCallStatus,
          rlVoiceLayout, speakerView, tvEncryptedHead, tvReconnecting, voiceReceiverName);
    }
    // id holds the id of the lookup that broke out, so the message names the first absent view in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
