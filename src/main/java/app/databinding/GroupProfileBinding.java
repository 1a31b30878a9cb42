/*
 * Binds the views of the fragment_group_profile layout to public final fields, so callers can
 * reach each view without repeated lookups. inflate builds the view tree from that layout and
 * hands its root to bind. bind looks up each required child by ID in a fixed order and passes all
 * of them to the private constructor only if every lookup succeeds. The first ID that cannot be
 * found ends the lookup and is reported by name in a NullPointerException. A binding therefore
 * either holds every field non-null or is never created.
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
 * Holds the coordinator root plus fifty-one child views. Every field is assigned once in the
 * constructor and never changes, so a binding stays tied to the view tree it was built from.
 */
public final class GroupProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to this type, so only a layout whose top view
   * is a CoordinatorLayout can be bound.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Container views are bound by their ConstraintLayout type; if the view with this ID were of
   * another class, bind would fail with a ClassCastException instead of the missing-ID error.
   */
  @NonNull
  public final ConstraintLayout addParticipantsLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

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
  public final ConstraintLayout constraintLayoutMedia;

  @NonNull
  public final TextView customNotificationsTextView;

  @NonNull
  public final ConstraintLayout deleteGroupLayout;

  /**
   * The divider fields are typed as plain View, so any view class carrying these IDs satisfies
   * bind.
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

  @NonNull
  public final ImageView encryptionImageView;

  @NonNull
  public final TextView encryptionTextView;

  @NonNull
  public final ConstraintLayout exitGroupLayout;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView mediaVisibilityTextView;

  @NonNull
  public final ImageView menuGroupImageView;

  @NonNull
  public final TextView msgsTendToEndTextView;

  @NonNull
  public final TextView muteNotificationsTextView;

  @NonNull
  public final TextView newGroupText;

  @NonNull
  public final TextView noOfMediaLinksDocsTextView;

  @NonNull
  public final TextView noOfParticipantsTextView;

  /**
   * This is one of three RecyclerViews bound by this class; nothing here sets an adapter or layout
   * manager on them.
   */
  @NonNull
  public final RecyclerView otherPhonesRecyclerView;

  @NonNull
  public final ImageView phoneNoCallImageView;

  @NonNull
  public final ImageView phoneNoMsgImageView;

  @NonNull
  public final ImageView phoneNoVideoCallImageView;

  @NonNull
  public final TextView phoneNumberTextView;

  @NonNull
  public final TextView phoneNumberTypeTextView;

  /**
   * Typed as CircleImageView, so the view with this ID must be of that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final CircleImageView profilePhotoImageView;

  @NonNull
  public final RecyclerView attachmentsRecyclerView;

  @NonNull
  public final RecyclerView participantsRecyclerView;

  @NonNull
  public final TextView starredMsgsCountTextView;

  @NonNull
  public final TextView starredMsgsTextView;

  @NonNull
  public final TextView statusTimestampTextView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView attachmentsTextView;

  @NonNull
  public final ImageView viewDeleteGroupImageView;

  @NonNull
  public final TextView viewDeleteGroupTextView;

  @NonNull
  public final ImageView viewExitGroupImageView;

  @NonNull
  public final TextView viewExitGroupTextView;

  @NonNull
  public final MaterialToolbar profileGroupToolbar;

  /**
   * Typed as the framework Switch; a view of another switch class under this ID would make bind
   * throw a ClassCastException.
   */
  @NonNull
  public final Switch muteNotificationsSwitch;

  /**
   * Private, so instances come only from bind, which makes sure each argument is non-null. The
   * parameter order must match the argument order of the call in bind. Many parameters share a
   * type, so a swap there would still compile and would silently assign views to the wrong fields.
   */
  private GroupProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout addParticipantsLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5,
      @NonNull ConstraintLayout constraintLayout9,
      @NonNull ConstraintLayout constraintLayoutMedia,
      @NonNull TextView customNotificationsTextView, @NonNull ConstraintLayout deleteGroupLayout,
      @NonNull View divider15, @NonNull View divider4, @NonNull View divider5,
      @NonNull View divider6, @NonNull View divider8, @NonNull ImageView encryptionImageView,
      @NonNull TextView encryptionTextView, @NonNull ConstraintLayout exitGroupLayout,
      @NonNull ImageView imageView2, @NonNull ImageView imageView4,
      @NonNull TextView mediaVisibilityTextView, @NonNull ImageView menuGroupImageView,
      @NonNull TextView msgsTendToEndTextView, @NonNull TextView muteNotificationsTextView,
      @NonNull TextView newGroupText, @NonNull TextView noOfMediaLinksDocsTextView,
      @NonNull TextView noOfParticipantsTextView, @NonNull RecyclerView otherPhonesRecyclerView,
      @NonNull ImageView phoneNoCallImageView, @NonNull ImageView phoneNoMsgImageView,
      @NonNull ImageView phoneNoVideoCallImageView, @NonNull TextView phoneNumberTextView,
      @NonNull TextView phoneNumberTypeTextView, @NonNull CircleImageView profilePhotoImageView,
      @NonNull RecyclerView attachmentsRecyclerView, @NonNull RecyclerView participantsRecyclerView,
      @NonNull TextView starredMsgsCountTextView, @NonNull TextView starredMsgsTextView,
      @NonNull TextView statusTimestampTextView, @NonNull TextView statusTextView,
      @NonNull TextView textView16, @NonNull TextView textView21, @NonNull TextView textView9,
      @NonNull TextView attachmentsTextView, @NonNull ImageView viewDeleteGroupImageView,
      @NonNull TextView viewDeleteGroupTextView, @NonNull ImageView viewExitGroupImageView,
      @NonNull TextView viewExitGroupTextView, @NonNull MaterialToolbar profileGroupToolbar,
      @NonNull Switch muteNotificationsSwitch) {
    // Plain reference assignments with no checks; the fields point at the live views inside
    // rootView's tree.
    this.rootView = rootView;
    this.addParticipantsLayout = addParticipantsLayout;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout9 = constraintLayout9;
    this.constraintLayoutMedia = constraintLayoutMedia;
    this.customNotificationsTextView = customNotificationsTextView;
    this.deleteGroupLayout = deleteGroupLayout;
    this.divider15 = divider15;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider8 = divider8;
    this.encryptionImageView = encryptionImageView;
    this.encryptionTextView = encryptionTextView;
    this.exitGroupLayout = exitGroupLayout;
    this.imageView2 = imageView2;
    this.imageView4 = imageView4;
    this.mediaVisibilityTextView = mediaVisibilityTextView;
    this.menuGroupImageView = menuGroupImageView;
    this.msgsTendToEndTextView = msgsTendToEndTextView;
    this.muteNotificationsTextView = muteNotificationsTextView;
    this.newGroupText = newGroupText;
    this.noOfMediaLinksDocsTextView = noOfMediaLinksDocsTextView;
    this.noOfParticipantsTextView = noOfParticipantsTextView;
    this.otherPhonesRecyclerView = otherPhonesRecyclerView;
    this.phoneNoCallImageView = phoneNoCallImageView;
    this.phoneNoMsgImageView = phoneNoMsgImageView;
    this.phoneNoVideoCallImageView = phoneNoVideoCallImageView;
    this.phoneNumberTextView = phoneNumberTextView;
    this.phoneNumberTypeTextView = phoneNumberTypeTextView;
    this.profilePhotoImageView = profilePhotoImageView;
    this.attachmentsRecyclerView = attachmentsRecyclerView;
    this.participantsRecyclerView = participantsRecyclerView;
    this.starredMsgsCountTextView = starredMsgsCountTextView;
    this.starredMsgsTextView = starredMsgsTextView;
    this.statusTimestampTextView = statusTimestampTextView;
    this.statusTextView = statusTextView;
    this.textView16 = textView16;
    this.textView21 = textView21;
    this.textView9 = textView9;
    this.attachmentsTextView = attachmentsTextView;
    this.viewDeleteGroupImageView = viewDeleteGroupImageView;
    this.viewDeleteGroupTextView = viewDeleteGroupTextView;
    this.viewExitGroupImageView = viewExitGroupImageView;
    this.viewExitGroupTextView = viewExitGroupTextView;
    this.profileGroupToolbar = profileGroupToolbar;
    this.muteNotificationsSwitch = muteNotificationsSwitch;
  }

  /**
   * Returns the same CoordinatorLayout that was passed to bind, the top of the bound tree beneath
   * which all the child fields sit.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_group_profile and binds it. When parent is given, it supplies layout
   * parameters for the root even if attachToParent is false.
   */
  @NonNull
  public static GroupProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the layout's own root rather than
    // parent; attaching is handled separately below.
    View root = inflater.inflate(R.layout.fragment_group_profile, parent, false);
    // When attachToParent is true, the root is added as the last child of parent; a null parent
    // here ends in a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if an ID is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Also usable on a view that has already been inflated. rootView must be a CoordinatorLayout
   * that contains a view for every ID looked up below.
   */
  @NonNull
  public static GroupProfileBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. It is declared outside the labeled block so its last
    // value survives a break.
    int id;
    // Lookups follow the constructor's parameter order. For example, if every view up to and
    // including divider15 is found but divider4 is not, the break leaves id equal to
    // R.id.divider4. That name is reported, and none of the later IDs are checked.
    missingId: {
      id = R.id.addparticipantslayout;
      // findChildViewById returns a generic type, so the cast to ConstraintLayout happens at this
      // assignment. A view of the wrong class throws ClassCastException here rather than breaking
      // out.
      ConstraintLayout addParticipantsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addParticipantsLayout == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapse_toolbar;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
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

      // The resource name here is constraintLayoutmedia, with a lower-case m, unlike the field
      // name constraintLayoutMedia.
      id = R.id.constraintLayoutmedia;
      ConstraintLayout constraintLayoutMedia = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMedia == null) {
        break missingId;
      }

      id = R.id.custom_notifications_textview;
      TextView customNotificationsTextView = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationsTextView == null) {
        break missingId;
      }

      id = R.id.deleteGroupLayout;
      ConstraintLayout deleteGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteGroupLayout == null) {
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
      ImageView encryptionImageView = ViewBindings.findChildViewById(rootView, id);
      if (encryptionImageView == null) {
        break missingId;
      }

      id = R.id.encryption_textview;
      TextView encryptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (encryptionTextView == null) {
        break missingId;
      }

      id = R.id.exitGroupLayout;
      ConstraintLayout exitGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (exitGroupLayout == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.media_visibility_textview;
      TextView mediaVisibilityTextView = ViewBindings.findChildViewById(rootView, id);
      if (mediaVisibilityTextView == null) {
        break missingId;
      }

      id = R.id.menu_groupiv;
      ImageView menuGroupImageView = ViewBindings.findChildViewById(rootView, id);
      if (menuGroupImageView == null) {
        break missingId;
      }

      id = R.id.msgs_tend_to_end_textview;
      TextView msgsTendToEndTextView = ViewBindings.findChildViewById(rootView, id);
      if (msgsTendToEndTextView == null) {
        break missingId;
      }

      id = R.id.mute_notifications_textview;
      TextView muteNotificationsTextView = ViewBindings.findChildViewById(rootView, id);
      if (muteNotificationsTextView == null) {
        break missingId;
      }

      id = R.id.new_group_text;
      TextView newGroupText = ViewBindings.findChildViewById(rootView, id);
      if (newGroupText == null) {
        break missingId;
      }

      id = R.id.no_of_media_links_docs_textview;
      TextView noOfMediaLinksDocsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noOfMediaLinksDocsTextView == null) {
        break missingId;
      }

      // The ID noofParticipants maps to the field noOfParticipantsTextView. Several IDs below are
      // spelled differently from their fields, so search by ID, not by field name, when changing
      // the layout.
      id = R.id.noofParticipants;
      TextView noOfParticipantsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noOfParticipantsTextView == null) {
        break missingId;
      }

      // The ID is spelled other_phones_recycleview, while the field is otherPhonesRecyclerView.
      id = R.id.other_phones_recycleview;
      RecyclerView otherPhonesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (otherPhonesRecyclerView == null) {
        break missingId;
      }

      id = R.id.phone_no_call_img_view;
      ImageView phoneNoCallImageView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNoCallImageView == null) {
        break missingId;
      }

      id = R.id.phone_no_msg_img_view;
      ImageView phoneNoMsgImageView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNoMsgImageView == null) {
        break missingId;
      }

      id = R.id.phone_no_video_call_img_view;
      ImageView phoneNoVideoCallImageView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNoVideoCallImageView == null) {
        break missingId;
      }

      id = R.id.phone_number_textview;
      TextView phoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextView == null) {
        break missingId;
      }

      id = R.id.phone_number_type_textview;
      TextView phoneNumberTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTypeTextView == null) {
        break missingId;
      }

      id = R.id.profile_photo_iv;
      CircleImageView profilePhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      // rvAttachments is bound to attachmentsRecyclerView, and rvparticipants below to
      // participantsRecyclerView.
      id = R.id.rvAttachments;
      RecyclerView attachmentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.rvparticipants;
      RecyclerView participantsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (participantsRecyclerView == null) {
        break missingId;
      }

      id = R.id.starred_msgs_count_textview;
      TextView starredMsgsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (starredMsgsCountTextView == null) {
        break missingId;
      }

      id = R.id.starred_msgs_textview;
      TextView starredMsgsTextView = ViewBindings.findChildViewById(rootView, id);
      if (starredMsgsTextView == null) {
        break missingId;
      }

      id = R.id.status_timestamp_tv;
      TextView statusTimestampTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTimestampTextView == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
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

      // tvattachmentsView is bound to the TextView field attachmentsTextView, which is distinct
      // from attachmentsRecyclerView above.
      id = R.id.tvattachmentsView;
      TextView attachmentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsTextView == null) {
        break missingId;
      }

      id = R.id.view_deletegroup_img_view;
      ImageView viewDeleteGroupImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewDeleteGroupImageView == null) {
        break missingId;
      }

      id = R.id.view_deletegroup_textview;
      TextView viewDeleteGroupTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewDeleteGroupTextView == null) {
        break missingId;
      }

      id = R.id.view_exitgroup_img_view;
      ImageView viewExitGroupImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewExitGroupImageView == null) {
        break missingId;
      }

      id = R.id.view_exitgroup_textview;
      TextView viewExitGroupTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewExitGroupTextView == null) {
        break missingId;
      }

      // view_profile_group_toolbar is stored in the field profileGroupToolbar, typed as
      // MaterialToolbar.
      id = R.id.view_profile_group_toolbar;
      MaterialToolbar profileGroupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileGroupToolbar == null) {
        break missingId;
      }

      // This is the last lookup; control reaches the constructor call below only after it
      // succeeds.
      id = R.id.view_profile_mute_notifications_switch;
      Switch muteNotificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (muteNotificationsSwitch == null) {
        break missingId;
      }

      // Reached only when all 51 lookups have succeeded. A root of any class other than
      // CoordinatorLayout throws ClassCastException at this cast, after every lookup has already
      // run.
      return new GroupProfileBinding((CoordinatorLayout) rootView, addParticipantsLayout,
          appBarLayout, collapsingToolbarLayout, constraintLayout2, constraintLayout3,
          constraintLayout4, constraintLayout5, constraintLayout9, constraintLayoutMedia,
          customNotificationsTextView, deleteGroupLayout, divider15, divider4, divider5, divider6,
          divider8, encryptionImageView, encryptionTextView, exitGroupLayout, imageView2, imageView4,
          mediaVisibilityTextView, menuGroupImageView, msgsTendToEndTextView,
          muteNotificationsTextView, newGroupText, noOfMediaLinksDocsTextView,
          noOfParticipantsTextView, otherPhonesRecyclerView, phoneNoCallImageView,
          phoneNoMsgImageView, phoneNoVideoCallImageView, phoneNumberTextView,
          phoneNumberTypeTextView, profilePhotoImageView, attachmentsRecyclerView,
          participantsRecyclerView, starredMsgsCountTextView, starredMsgsTextView,
          statusTimestampTextView, statusTextView, textView16, textView21, textView9,
          attachmentsTextView, viewDeleteGroupImageView, viewDeleteGroupTextView,
          viewExitGroupImageView, viewExitGroupTextView, profileGroupToolbar,
          muteNotificationsSwitch);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
