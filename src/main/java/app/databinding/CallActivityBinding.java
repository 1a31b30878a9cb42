/*
 * Binds the twenty-five required views of the call screen layout, whose root is a
 * ConstraintLayout, to typed final fields. The inflate overloads create the layout and hand its
 * root to bind. bind walks the ids in a fixed order and constructs the binding only when each
 * lookup succeeds; the first failure raises an exception naming that resource. Instances are
 * immutable references into one inflated view tree and carry no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvador.vaves.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CallActivityBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to ConstraintLayout; getRoot exposes it, and every other
   * field refers to a view beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView audienceRow;

  /**
   * Several of these fields are typed ImageView, and FloatingActionButton is itself an ImageView
   * subclass, so a view with such an id may be either class and the lookup still succeeds.
   */
  @NonNull
  public final ImageView audioSelect;

  @NonNull
  public final FloatingActionButton audioMic;

  @NonNull
  public final FloatingActionButton audioSpeaker;

  @NonNull
  public final FloatingActionButton bluetooth;

  @NonNull
  public final Chronometer callTimer;

  @NonNull
  public final ImageView camera;

  @NonNull
  public final LinearLayout controlsBox;

  @NonNull
  public final LinearLayout controlsBox2;

  @NonNull
  public final ImageView debugMenu;

  @NonNull
  public final FloatingActionButton endBtn;

  @NonNull
  public final ImageView exit;

  @NonNull
  public final ImageView flipCamera;

  @NonNull
  public final CircleImageView ivCallerImage;

  @NonNull
  public final ImageView message;

  @NonNull
  public final ImageView mic;

  @NonNull
  public final ImageView navBackIv;

  @NonNull
  public final ImageView permissions;

  @NonNull
  public final TextView receiverCallStatus;

  @NonNull
  public final RelativeLayout rlVoiceLayout;

  @NonNull
  public final ImageView screenShare;

  @NonNull
  public final RecyclerView speakerView;

  @NonNull
  public final TextView tvEncryptedHead;

  @NonNull
  public final TextView tvReconnecting;

  @NonNull
  public final TextView voiceReceiverName;

  /**
   * Private, so bind is the only way to obtain an instance. Many adjacent parameters share the
   * ImageView type, so arguments passed in the wrong order would still compile and silently bind
   * the wrong views; the call in bind must follow this exact order.
   */
  private CallActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView audienceRow, @NonNull ImageView audioSelect,
      @NonNull FloatingActionButton audioMic, @NonNull FloatingActionButton audioSpeaker,
      @NonNull FloatingActionButton bluetooth, @NonNull Chronometer callTimer,
      @NonNull ImageView camera, @NonNull LinearLayout controlsBox,
      @NonNull LinearLayout controlsBox2, @NonNull ImageView debugMenu,
      @NonNull FloatingActionButton endBtn, @NonNull ImageView exit, @NonNull ImageView flipCamera,
      @NonNull CircleImageView ivCallerImage, @NonNull ImageView message, @NonNull ImageView mic,
      @NonNull ImageView navBackIv, @NonNull ImageView permissions,
      @NonNull TextView receiverCallStatus, @NonNull RelativeLayout rlVoiceLayout,
      @NonNull ImageView screenShare, @NonNull RecyclerView speakerView,
      @NonNull TextView tvEncryptedHead, @NonNull TextView tvReconnecting,
      @NonNull TextView voiceReceiverName) {
    this.rootView = rootView;
    this.audienceRow = audienceRow;
    this.audioSelect = audioSelect;
    this.audioMic = audioMic;
    this.audioSpeaker = audioSpeaker;
    this.bluetooth = bluetooth;
    this.callTimer = callTimer;
    this.camera = camera;
    this.controlsBox = controlsBox;
    this.controlsBox2 = controlsBox2;
    this.debugMenu = debugMenu;
    this.endBtn = endBtn;
    this.exit = exit;
    this.flipCamera = flipCamera;
    this.ivCallerImage = ivCallerImage;
    this.message = message;
    this.mic = mic;
    this.navBackIv = navBackIv;
    this.permissions = permissions;
    this.receiverCallStatus = receiverCallStatus;
    this.rlVoiceLayout = rlVoiceLayout;
    this.screenShare = screenShare;
    this.speakerView = speakerView;
    this.tvEncryptedHead = tvEncryptedHead;
    this.tvReconnecting = tvReconnecting;
    this.voiceReceiverName = voiceReceiverName;
  }

  /**
   * Overrides the View-typed getRoot with the concrete ConstraintLayout, which callers can use
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container; it suits setContentView, which supplies its own parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself; with a
    // non-null parent it still builds layout params from that parent.
    View root = inflater.inflate(R.layout.call_activity, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here, before any
    // lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.audience_row;
      RecyclerView audienceRow = ViewBindings.findChildViewById(rootView, id);
      if (audienceRow == null) {
        break missingId;
      }

      id = R.id.audio_select;
      ImageView audioSelect = ViewBindings.findChildViewById(rootView, id);
      if (audioSelect == null) {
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
      // In this layout camera, flip_camera and mic are looked up as ImageView, not
      // FloatingActionButton, so any ImageView subclass with these ids passes the lookup.
      ImageView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.controls_box;
      LinearLayout controlsBox = ViewBindings.findChildViewById(rootView, id);
      if (controlsBox == null) {
        break missingId;
      }

      id = R.id.controls_box2;
      // controls_box2 is a separate id from controls_box; each must be present, and each fills its
      // own field.
      LinearLayout controlsBox2 = ViewBindings.findChildViewById(rootView, id);
      if (controlsBox2 == null) {
        break missingId;
      }

      id = R.id.debug_menu;
      ImageView debugMenu = ViewBindings.findChildViewById(rootView, id);
      if (debugMenu == null) {
        break missingId;
      }

      id = R.id.end_btn;
      FloatingActionButton endBtn = ViewBindings.findChildViewById(rootView, id);
      if (endBtn == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.flip_camera;
      ImageView flipCamera = ViewBindings.findChildViewById(rootView, id);
      if (flipCamera == null) {
        break missingId;
      }

      id = R.id.ivCallerImage;
      // The target type is inferred from this local, so a view with this id that is not a
      // CircleImageView causes a ClassCastException, not the missing-view exception.
      CircleImageView ivCallerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCallerImage == null) {
        break missingId;
      }

      id = R.id.message;
      ImageView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.mic;
      ImageView mic = ViewBindings.findChildViewById(rootView, id);
      if (mic == null) {
        break missingId;
      }

      id = R.id.nav_back_iv;
      ImageView navBackIv = ViewBindings.findChildViewById(rootView, id);
      if (navBackIv == null) {
        break missingId;
      }

      id = R.id.permissions;
      ImageView permissions = ViewBindings.findChildViewById(rootView, id);
      if (permissions == null) {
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

      // Reached only when all twenty-five lookups have succeeded; the cast also requires the root
      // to be a ConstraintLayout.
      return new CallActivityBinding((ConstraintLayout) rootView, audienceRow, audioSelect, audioMic,
          audioSpeaker, bluetooth, callTimer, camera, controlsBox, controlsBox2, debugMenu, endBtn,
          exit, flipCamera, ivCallerImage, message, mic, navBackIv, permissions, receiverCallStatus,
          rlVoiceLayout, screenShare, speakerView, tvEncryptedHead, tvReconnecting,
          voiceReceiverName);
    }
    // Only the failure path reaches this point; getResourceName turns the stored id into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing fast here means no caller ever receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
