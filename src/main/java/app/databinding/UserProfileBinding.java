/*
 * Binds the views of R.layout.fragment_user_profile, a tree whose root is a CoordinatorLayout, to
 * final typed fields so screen code can read them without its own lookups. inflate creates the
 * tree and passes it to bind, and bind can also be called on a tree inflated elsewhere. bind looks
 * up every child id in the same order as the constructor's parameters, stops at the first absent
 * one and throws. Only when all are found does it cast the root and call the private constructor.
 * Each field is assigned once, and no child field can be null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.obvador.vaves.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, because the constructor is private; inflate is a wrapper that
 * ends in bind.
 */
public final class UserProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the view passed to bind, not the result of a
   * lookup.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapseToolbar;

  /**
   * Each of the six ConstraintLayout fields must hold a ConstraintLayout or a subclass. A view of
   * another class under one of their ids makes bind throw ClassCastException at the assignment.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  @NonNull
  public final ConstraintLayout constraintLayoutBlock;

  @NonNull
  public final TextView contactNameText;

  @NonNull
  public final TextView customNotificationsTextview;

  /**
   * The five divider fields are typed View, so they accept any view class. They can make bind fail
   * only by being absent, never by having the wrong type.
   */
  @NonNull
  public final View divider15;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider8;

  /**
   * ImageView fields such as this one accept any ImageView subclass. Only profilePhotoIv demands
   * the narrower CircleImageView.
   */
  @NonNull
  public final ImageView encryptionImgView;

  @NonNull
  public final TextView encryptionTextview;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView mediaVisibilityTextview;

  @NonNull
  public final TextView msgsTendToEndTextview;

  @NonNull
  public final TextView muteNotificationsTextview;

  @NonNull
  public final TextView noOfMediaLinksDocsTextview;

  /**
   * One of two RecyclerView fields, along with rvAttachments. bind only finds these views and sets
   * no adapter or layout manager on either of them.
   */
  @NonNull
  public final RecyclerView otherPhonesRecycleview;

  @NonNull
  public final ImageView phoneNoCallImgView;

  @NonNull
  public final ImageView phoneNoMsgImgView;

  @NonNull
  public final ImageView phoneNoVideoCallImgView;

  @NonNull
  public final TextView phoneNumberTextview;

  @NonNull
  public final TextView phoneNumberTypeTextview;

  /**
   * Typed as CircleImageView, so the view under R.id.profile_photo_iv must be that class or a
   * subclass of it. A plain ImageView there makes bind throw ClassCastException.
   */
  @NonNull
  public final CircleImageView profilePhotoIv;

  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final TextView starredMsgsCountTextview;

  @NonNull
  public final TextView starredMsgsTextview;

  @NonNull
  public final TextView statusTimestampTv;

  @NonNull
  public final TextView statusTv;

  /**
   * bind checks these three text views in the order textView16, textView21, textView9. An error
   * naming textView21 therefore means textView16 was found.
   */
  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final ImageView viewProfileBlockImgView;

  @NonNull
  public final TextView viewProfileBlockTextview;

  /**
   * Typed as android.widget.Switch, so the view under this id must be that class or a subclass of
   * it.
   */
  @NonNull
  public final Switch viewProfileMuteNotificationsSwitch;

  /**
   * Checked last of all, so its id appears in the error message only when every other child was
   * found.
   */
  @NonNull
  public final MaterialToolbar viewProfileToolbar;

  /**
   * Reachable only through bind, which has already proved each argument non-null. The constructor
   * stores the arguments and checks nothing itself.
   */
  private UserProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapseToolbar,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5,
      @NonNull ConstraintLayout constraintLayout9, @NonNull ConstraintLayout constraintLayoutBlock,
      @NonNull TextView contactNameText, @NonNull TextView customNotificationsTextview,
      @NonNull View divider15, @NonNull View divider4, @NonNull View divider5,
      @NonNull View divider6, @NonNull View divider8, @NonNull ImageView encryptionImgView,
      @NonNull TextView encryptionTextview, @NonNull ImageView imageView2,
      @NonNull TextView mediaVisibilityTextview, @NonNull TextView msgsTendToEndTextview,
      @NonNull TextView muteNotificationsTextview, @NonNull TextView noOfMediaLinksDocsTextview,
      @NonNull RecyclerView otherPhonesRecycleview, @NonNull ImageView phoneNoCallImgView,
      @NonNull ImageView phoneNoMsgImgView, @NonNull ImageView phoneNoVideoCallImgView,
      @NonNull TextView phoneNumberTextview, @NonNull TextView phoneNumberTypeTextview,
      @NonNull CircleImageView profilePhotoIv, @NonNull RecyclerView rvAttachments,
      @NonNull TextView starredMsgsCountTextview, @NonNull TextView starredMsgsTextview,
      @NonNull TextView statusTimestampTv, @NonNull TextView statusTv,
      @NonNull TextView textView16, @NonNull TextView textView21, @NonNull TextView textView9,
      @NonNull ImageView viewProfileBlockImgView, @NonNull TextView viewProfileBlockTextview,
      @NonNull Switch viewProfileMuteNotificationsSwitch,
      @NonNull MaterialToolbar viewProfileToolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapseToolbar = collapseToolbar;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout9 = constraintLayout9;
    this.constraintLayoutBlock = constraintLayoutBlock;
    this.contactNameText = contactNameText;
    this.customNotificationsTextview = customNotificationsTextview;
    this.divider15 = divider15;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider8 = divider8;
    this.encryptionImgView = encryptionImgView;
    this.encryptionTextview = encryptionTextview;
    this.imageView2 = imageView2;
    this.mediaVisibilityTextview = mediaVisibilityTextview;
    this.msgsTendToEndTextview = msgsTendToEndTextview;
    this.muteNotificationsTextview = muteNotificationsTextview;
    this.noOfMediaLinksDocsTextview = noOfMediaLinksDocsTextview;
    this.otherPhonesRecycleview = otherPhonesRecycleview;
    this.phoneNoCallImgView = phoneNoCallImgView;
    this.phoneNoMsgImgView = phoneNoMsgImgView;
    this.phoneNoVideoCallImgView = phoneNoVideoCallImgView;
    this.phoneNumberTextview = phoneNumberTextview;
    this.phoneNumberTypeTextview = phoneNumberTypeTextview;
    this.profilePhotoIv = profilePhotoIv;
    this.rvAttachments = rvAttachments;
    this.starredMsgsCountTextview = starredMsgsCountTextview;
    this.starredMsgsTextview = starredMsgsTextview;
    this.statusTimestampTv = statusTimestampTv;
    this.statusTv = statusTv;
    this.textView16 = textView16;
    this.textView21 = textView21;
    this.textView9 = textView9;
    this.viewProfileBlockImgView = viewProfileBlockImgView;
    this.viewProfileBlockTextview = viewProfileBlockTextview;
    this.viewProfileMuteNotificationsSwitch = viewProfileMuteNotificationsSwitch;
    this.viewProfileToolbar = viewProfileToolbar;
  }

  /**
   * Returns the exact view that was passed to bind. The covariant CoordinatorLayout return type
   * spares callers a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding the root to it. Attaching is then done by hand, and only on
    // request.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind propagates out of inflate. If attachToParent was true, the root has
    // already been added to parent by that point.
    return bind(root);
  }

  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that is missing.
    int id;
    missingId: {
      // The lookups follow the constructor's parameter order. The error therefore always reports
      // the earliest absent view in that sequence, even when several are missing.
      id = R.id.app_bar;
      // The implicit cast at this assignment means a view of the wrong class throws
      // ClassCastException here, rather than the missing-view error at the end of bind.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapse_toolbar;
      CollapsingToolbarLayout collapseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapseToolbar == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.constraintLayout9;
      ConstraintLayout constraintLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout9 == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBlock;
      ConstraintLayout constraintLayoutBlock = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBlock == null) {
        break missingId;
      }

      // The same id is used by the contact item binding's layout. Lookups search only under this
      // rootView, so the other layout does not affect what is found here.
      id = R.id.contact_name_text;
      TextView contactNameText = ViewBindings.findChildViewById(rootView, id);
      if (contactNameText == null) {
        break missingId;
      }

      id = R.id.custom_notifications_textview;
      TextView customNotificationsTextview = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationsTextview == null) {
        break missingId;
      }

      id = R.id.divider15;
      View divider15 = ViewBindings.findChildViewById(rootView, id);
      if (divider15 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.encryption_img_view;
      ImageView encryptionImgView = ViewBindings.findChildViewById(rootView, id);
      if (encryptionImgView == null) {
        break missingId;
      }

      id = R.id.encryption_textview;
      TextView encryptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (encryptionTextview == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.media_visibility_textview;
      TextView mediaVisibilityTextview = ViewBindings.findChildViewById(rootView, id);
      if (mediaVisibilityTextview == null) {
        break missingId;
      }

      id = R.id.msgs_tend_to_end_textview;
      TextView msgsTendToEndTextview = ViewBindings.findChildViewById(rootView, id);
      if (msgsTendToEndTextview == null) {
        break missingId;
      }

      id = R.id.mute_notifications_textview;
      TextView muteNotificationsTextview = ViewBindings.findChildViewById(rootView, id);
      if (muteNotificationsTextview == null) {
        break missingId;
      }

      id = R.id.no_of_media_links_docs_textview;
      TextView noOfMediaLinksDocsTextview = ViewBindings.findChildViewById(rootView, id);
      if (noOfMediaLinksDocsTextview == null) {
        break missingId;
      }

      id = R.id.other_phones_recycleview;
      RecyclerView otherPhonesRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (otherPhonesRecycleview == null) {
        break missingId;
      }

      id = R.id.phone_no_call_img_view;
      ImageView phoneNoCallImgView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNoCallImgView == null) {
        break missingId;
      }

      id = R.id.phone_no_msg_img_view;
      ImageView phoneNoMsgImgView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNoMsgImgView == null) {
        break missingId;
      }

      id = R.id.phone_no_video_call_img_view;
      ImageView phoneNoVideoCallImgView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNoVideoCallImgView == null) {
        break missingId;
      }

      id = R.id.phone_number_textview;
      TextView phoneNumberTextview = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextview == null) {
        break missingId;
      }

      id = R.id.phone_number_type_textview;
      TextView phoneNumberTypeTextview = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTypeTextview == null) {
        break missingId;
      }

      id = R.id.profile_photo_iv;
      CircleImageView profilePhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoIv == null) {
        break missingId;
      }

      id = R.id.rvAttachments;
      RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }

      id = R.id.starred_msgs_count_textview;
      TextView starredMsgsCountTextview = ViewBindings.findChildViewById(rootView, id);
      if (starredMsgsCountTextview == null) {
        break missingId;
      }

      id = R.id.starred_msgs_textview;
      TextView starredMsgsTextview = ViewBindings.findChildViewById(rootView, id);
      if (starredMsgsTextview == null) {
        break missingId;
      }

      id = R.id.status_timestamp_tv;
      TextView statusTimestampTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTimestampTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.view_profile_block_img_view;
      ImageView viewProfileBlockImgView = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileBlockImgView == null) {
        break missingId;
      }

      id = R.id.view_profile_block_textview;
      TextView viewProfileBlockTextview = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileBlockTextview == null) {
        break missingId;
      }

      id = R.id.view_profile_mute_notifications_switch;
      Switch viewProfileMuteNotificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileMuteNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.view_profile_toolbar;
      MaterialToolbar viewProfileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileToolbar == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The CoordinatorLayout cast is the last
      // check, so a tree with all its children but a root of another class throws
      // ClassCastException here.
      return new UserProfileBinding((CoordinatorLayout) rootView, appBar, collapseToolbar,
          constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5,
          constraintLayout9, constraintLayoutBlock, contactNameText, customNotificationsTextview,
          divider15, divider4, divider5, divider6, divider8, encryptionImgView, encryptionTextview,
          imageView2, mediaVisibilityTextview, msgsTendToEndTextview, muteNotificationsTextview,
          noOfMediaLinksDocsTextview, otherPhonesRecycleview, phoneNoCallImgView,
          phoneNoMsgImgView, phoneNoVideoCallImgView, phoneNumberTextview, phoneNumberTypeTextview,
          profilePhotoIv, rvAttachments, starredMsgsCountTextview, starredMsgsTextview,
          statusTimestampTv, statusTv, textView16, textView21, textView9, viewProfileBlockImgView,
          viewProfileBlockTextview, viewProfileMuteNotificationsSwitch, viewProfileToolbar);
    }
    // Example: if fragment_user_profile lacked both status_tv and textView9, the break happens at
    // status_tv and id holds R.id.status_tv. The message is the prefix followed by the full
    // resource name that getResourceName returns for that id, and textView9 is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see NullPointerException for any absent view. Only the message tells them which view
    // it was.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
