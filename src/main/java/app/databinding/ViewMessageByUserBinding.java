/*
 * Gives typed access to the views of the fragment_viewmsgbyuser layout, whose root is a
 * CoordinatorLayout. inflate creates the view tree from that layout and passes it to bind, and
 * bind can also take a view inflated elsewhere. bind searches the root for each required ID in
 * turn and keeps every match in a local variable. Only when all are found does it call the private
 * constructor, which copies them into public final fields. The first ID not found stops the search
 * with a NullPointerException naming it, and the finished object adds no behaviour beyond getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.obvador.vaves.R;

/**
 * Field order matches both the constructor parameters and the lookup order in bind. That order
 * follows the ID names rather than the position of the views in the layout.
 */
public final class ViewMessageByUserBinding implements ViewBinding {
  /**
   * The view given to bind, cast to CoordinatorLayout. Unlike the other fields it is private and
   * is reached through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Found under the ID attachmentLayout and held as a CardView.
   */
  @NonNull
  public final CardView attachmentCard;

  /**
   * deliveredCard, messageStatusCard and readByCard come from cardDelivered, cardViewMessageStatus
   * and cardViewReadBy.
   */
  @NonNull
  public final CardView deliveredCard;

  @NonNull
  public final CardView messageStatusCard;

  @NonNull
  public final CardView readByCard;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Found under constraintLayout2 and held as a LinearLayout. A view of another class under that
   * ID makes bind throw ClassCastException instead of returning.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Found under docLayout.
   */
  @NonNull
  public final CardView docCard;

  @NonNull
  public final ImageView senderImage;

  @NonNull
  public final ImageView senderDocImage;

  /**
   * Found under lv_send.
   */
  @NonNull
  public final LinearLayout sendList;

  /**
   * bind only looks up the two RecyclerViews, from rvdelivereduserlist and rvreaduserlist, and
   * sets nothing on them.
   */
  @NonNull
  public final RecyclerView deliveredUserList;

  @NonNull
  public final RecyclerView readUserList;

  /**
   * sendLayout, senderAttachLayout and senderDocLayout are LinearLayouts found under IDs of the
   * same spelling.
   */
  @NonNull
  public final LinearLayout sendLayout;

  @NonNull
  public final LinearLayout senderAttachLayout;

  @NonNull
  public final LinearLayout senderDocLayout;

  @NonNull
  public final ImageView senderVideoPlay;

  /**
   * The only RelativeLayout here, found under sender_videolayout. senderVideoPlay and
   * senderVideoView come from sender_video_play and sendervideoView.
   */
  @NonNull
  public final RelativeLayout senderVideoLayout;

  @NonNull
  public final ImageView senderVideoView;

  /**
   * Comes from status_sender. senderDocStatus below comes from status_senderdocimage.
   */
  @NonNull
  public final ImageView senderStatus;

  @NonNull
  public final ImageView senderDocStatus;

  @NonNull
  public final TextView sendTime;

  @NonNull
  public final TextView senderCaption;

  /**
   * Comes from tv_senderdoccaptiontime.
   */
  @NonNull
  public final TextView senderDocTime;

  @NonNull
  public final TextView deliveredDateTime;

  @NonNull
  public final TextView deliveredTitle;

  /**
   * Comes from tvdeliveredtoremaining. readByRemaining comes from tvreadbyremaining.
   */
  @NonNull
  public final TextView deliveredRemaining;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final TextView readByTitle;

  @NonNull
  public final TextView readDateTime;

  @NonNull
  public final TextView readByRemaining;

  @NonNull
  public final TextView readTitle;

  @NonNull
  public final TextView senderDocName;

  /**
   * Comes from view_msginfo_toolbar, not from the app_bar or collapse_toolbar IDs used above.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, and called only from bind. All parameters are positional and many share the TextView,
   * ImageView or CardView types, so two swapped arguments in that call would still compile but
   * leave fields pointing at the wrong views.
   */
  private ViewMessageByUserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CardView attachmentCard,
      @NonNull CardView deliveredCard, @NonNull CardView messageStatusCard,
      @NonNull CardView readByCard, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout contentLayout, @NonNull CardView docCard,
      @NonNull ImageView senderImage, @NonNull ImageView senderDocImage,
      @NonNull LinearLayout sendList, @NonNull RecyclerView deliveredUserList,
      @NonNull RecyclerView readUserList, @NonNull LinearLayout sendLayout,
      @NonNull LinearLayout senderAttachLayout, @NonNull LinearLayout senderDocLayout,
      @NonNull ImageView senderVideoPlay, @NonNull RelativeLayout senderVideoLayout,
      @NonNull ImageView senderVideoView, @NonNull ImageView senderStatus,
      @NonNull ImageView senderDocStatus, @NonNull TextView sendTime,
      @NonNull TextView senderCaption, @NonNull TextView senderDocTime,
      @NonNull TextView deliveredDateTime, @NonNull TextView deliveredTitle,
      @NonNull TextView deliveredRemaining, @NonNull TextView messageTitle,
      @NonNull TextView readByTitle, @NonNull TextView readDateTime,
      @NonNull TextView readByRemaining, @NonNull TextView readTitle,
      @NonNull TextView senderDocName, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.attachmentCard = attachmentCard;
    this.deliveredCard = deliveredCard;
    this.messageStatusCard = messageStatusCard;
    this.readByCard = readByCard;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.docCard = docCard;
    this.senderImage = senderImage;
    this.senderDocImage = senderDocImage;
    this.sendList = sendList;
    this.deliveredUserList = deliveredUserList;
    this.readUserList = readUserList;
    this.sendLayout = sendLayout;
    this.senderAttachLayout = senderAttachLayout;
    this.senderDocLayout = senderDocLayout;
    this.senderVideoPlay = senderVideoPlay;
    this.senderVideoLayout = senderVideoLayout;
    this.senderVideoView = senderVideoView;
    this.senderStatus = senderStatus;
    this.senderDocStatus = senderDocStatus;
    this.sendTime = sendTime;
    this.senderCaption = senderCaption;
    this.senderDocTime = senderDocTime;
    this.deliveredDateTime = deliveredDateTime;
    this.deliveredTitle = deliveredTitle;
    this.deliveredRemaining = deliveredRemaining;
    this.messageTitle = messageTitle;
    this.readByTitle = readByTitle;
    this.readDateTime = readDateTime;
    this.readByRemaining = readByRemaining;
    this.readTitle = readTitle;
    this.senderDocName = senderDocName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root that bind received, typed as CoordinatorLayout.
    return rootView;
  }

  @NonNull
  public static ViewMessageByUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive the root's layout params. attachToRoot is
    // false so the view is attached at most once, by addView below.
    View root = inflater.inflate(R.layout.fragment_viewmsgbyuser, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the inflated layout lacks one of the IDs bind expects, inflate fails with bind's
    // NullPointerException instead of returning a binding.
    return bind(root);
  }

  /**
   * Accepts any view, and nothing checks that it came from fragment_viewmsgbyuser. A different
   * layout passes as long as it has a CoordinatorLayout root and every ID below with a matching
   * view class.
   */
  @NonNull
  public static ViewMessageByUserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break jumps past the return to the error code with id still set to the ID just tried. For
    // example, if app_bar and attachmentLayout are found but cardDelivered is not, the message
    // names cardDelivered.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.attachmentLayout;
      CardView attachmentCard = ViewBindings.findChildViewById(rootView, id);
      if (attachmentCard == null) {
        break missingId;
      }

      id = R.id.cardDelivered;
      CardView deliveredCard = ViewBindings.findChildViewById(rootView, id);
      if (deliveredCard == null) {
        break missingId;
      }

      id = R.id.cardViewMessageStatus;
      CardView messageStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (messageStatusCard == null) {
        break missingId;
      }

      id = R.id.cardViewReadBy;
      CardView readByCard = ViewBindings.findChildViewById(rootView, id);
      if (readByCard == null) {
        break missingId;
      }

      id = R.id.collapse_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.docLayout;
      CardView docCard = ViewBindings.findChildViewById(rootView, id);
      if (docCard == null) {
        break missingId;
      }

      id = R.id.img_sender;
      ImageView senderImage = ViewBindings.findChildViewById(rootView, id);
      if (senderImage == null) {
        break missingId;
      }

      id = R.id.ivsenderDoc;
      ImageView senderDocImage = ViewBindings.findChildViewById(rootView, id);
      if (senderDocImage == null) {
        break missingId;
      }

      id = R.id.lv_send;
      LinearLayout sendList = ViewBindings.findChildViewById(rootView, id);
      if (sendList == null) {
        break missingId;
      }

      id = R.id.rvdelivereduserlist;
      RecyclerView deliveredUserList = ViewBindings.findChildViewById(rootView, id);
      if (deliveredUserList == null) {
        break missingId;
      }

      id = R.id.rvreaduserlist;
      RecyclerView readUserList = ViewBindings.findChildViewById(rootView, id);
      if (readUserList == null) {
        break missingId;
      }

      id = R.id.sendLayout;
      LinearLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.senderAttachLayout;
      LinearLayout senderAttachLayout = ViewBindings.findChildViewById(rootView, id);
      if (senderAttachLayout == null) {
        break missingId;
      }

      id = R.id.senderDocLayout;
      LinearLayout senderDocLayout = ViewBindings.findChildViewById(rootView, id);
      if (senderDocLayout == null) {
        break missingId;
      }

      id = R.id.sender_video_play;
      ImageView senderVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (senderVideoPlay == null) {
        break missingId;
      }

      id = R.id.sender_videolayout;
      RelativeLayout senderVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (senderVideoLayout == null) {
        break missingId;
      }

      id = R.id.sendervideoView;
      ImageView senderVideoView = ViewBindings.findChildViewById(rootView, id);
      if (senderVideoView == null) {
        break missingId;
      }

      id = R.id.status_sender;
      ImageView senderStatus = ViewBindings.findChildViewById(rootView, id);
      if (senderStatus == null) {
        break missingId;
      }

      id = R.id.status_senderdocimage;
      ImageView senderDocStatus = ViewBindings.findChildViewById(rootView, id);
      if (senderDocStatus == null) {
        break missingId;
      }

      id = R.id.tv_send_time;
      TextView sendTime = ViewBindings.findChildViewById(rootView, id);
      if (sendTime == null) {
        break missingId;
      }

      id = R.id.tv_sendercaption;
      TextView senderCaption = ViewBindings.findChildViewById(rootView, id);
      if (senderCaption == null) {
        break missingId;
      }

      id = R.id.tv_senderdoccaptiontime;
      TextView senderDocTime = ViewBindings.findChildViewById(rootView, id);
      if (senderDocTime == null) {
        break missingId;
      }

      id = R.id.tvdeliveredDateTime;
      TextView deliveredDateTime = ViewBindings.findChildViewById(rootView, id);
      if (deliveredDateTime == null) {
        break missingId;
      }

      id = R.id.tvdeliveredtitle;
      TextView deliveredTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveredTitle == null) {
        break missingId;
      }

      id = R.id.tvdeliveredtoremaining;
      TextView deliveredRemaining = ViewBindings.findChildViewById(rootView, id);
      if (deliveredRemaining == null) {
        break missingId;
      }

      id = R.id.tvmessagetitle;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.tvreadBytitle;
      TextView readByTitle = ViewBindings.findChildViewById(rootView, id);
      if (readByTitle == null) {
        break missingId;
      }

      id = R.id.tvreadDateTime;
      TextView readDateTime = ViewBindings.findChildViewById(rootView, id);
      if (readDateTime == null) {
        break missingId;
      }

      id = R.id.tvreadbyremaining;
      TextView readByRemaining = ViewBindings.findChildViewById(rootView, id);
      if (readByRemaining == null) {
        break missingId;
      }

      id = R.id.tvreadtitle;
      TextView readTitle = ViewBindings.findChildViewById(rootView, id);
      if (readTitle == null) {
        break missingId;
      }

      id = R.id.tvsenderdocname;
      TextView senderDocName = ViewBindings.findChildViewById(rootView, id);
      if (senderDocName == null) {
        break missingId;
      }

      // This is the last lookup, so an absent toolbar is reported only when every earlier ID was
      // found.
      id = R.id.view_msginfo_toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups, so a root that is not a
      // CoordinatorLayout yields ClassCastException rather than a missing-ID error.
      return new ViewMessageByUserBinding((CoordinatorLayout) rootView, appBar, attachmentCard,
          deliveredCard, messageStatusCard, readByCard, collapsingToolbar, contentLayout, docCard,
          senderImage, senderDocImage, sendList, deliveredUserList, readUserList, sendLayout,
          senderAttachLayout, senderDocLayout, senderVideoPlay, senderVideoLayout, senderVideoView,
          senderStatus, senderDocStatus, sendTime, senderCaption, senderDocTime, deliveredDateTime,
          deliveredTitle, deliveredRemaining, messageTitle, readByTitle, readDateTime,
          readByRemaining, readTitle, senderDocName, toolbar);
    }
    // id still holds the value from the failed step. getResourceName turns it into the
    // package:type/entry form so the message shows the ID's name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates out of bind, and out of inflate when called from there, so a partly
    // filled binding never exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
