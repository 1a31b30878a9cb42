/*
 * Binds the fragment_add_group_members layout. It inflates a RelativeLayout root, or takes one
 * that already exists, and looks up thirteen required children, then stores them as public final
 * fields beside the private root. The only inflate overload takes a parent and an attach flag and
 * passes the new root to bind. bind checks each child in a fixed order and either returns a
 * finished binding or throws a NullPointerException naming the first absent id, so callers never
 * see a partial set of views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvador.vaves.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding wrapper that performs findViewById operations on behalf of
 * the user.
 */
public final class FragmentAddGroupMembersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addGroupPictureIcon;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Holds the AppCompatEditText found under id editgrouptext. Like every field here, it is final
   * and non-null once bind returns.
   */
  @NonNull
  public final AppCompatEditText groupNameEdit;

  @NonNull
  public final ImageView emojiIcon;

  @NonNull
  public final FloatingActionButton createGroupFab;

  /**
   * The ids layout_profile, profile_picture and progress_bar are also used by
   * FragmentProfileBinding. Each binding searches only the root it is given, so the shared names
   * do not clash.
   */
  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final TextView noContactsText;

  @NonNull
  public final CircleImageView profilePicture;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView membersRecyclerView;

  /**
   * Holds the TextView found under id textView12. FragmentAddParticipantsGroupBinding uses the
   * same id for its own header view.
   */
  @NonNull
  public final TextView headerText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView participantsText;

  private FragmentAddGroupMembersBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addGroupPictureIcon, @NonNull AppBarLayout appBar,
      @NonNull AppCompatEditText groupNameEdit, @NonNull ImageView emojiIcon,
      @NonNull FloatingActionButton createGroupFab, @NonNull ConstraintLayout profileLayout,
      @NonNull TextView noContactsText, @NonNull CircleImageView profilePicture,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView membersRecyclerView,
      @NonNull TextView headerText, @NonNull MaterialToolbar toolbar,
      @NonNull TextView participantsText) {
    this.rootView = rootView;
    this.addGroupPictureIcon = addGroupPictureIcon;
    this.appBar = appBar;
    this.groupNameEdit = groupNameEdit;
    this.emojiIcon = emojiIcon;
    this.createGroupFab = createGroupFab;
    this.profileLayout = profileLayout;
    this.noContactsText = noContactsText;
    this.profilePicture = profilePicture;
    this.progressBar = progressBar;
    this.membersRecyclerView = membersRecyclerView;
    this.headerText = headerText;
    this.toolbar = toolbar;
    this.participantsText = participantsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddGroupMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Adding the root is left to the addView call below,
    // so the method always gets back the inflated view itself. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_add_group_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddGroupMembersBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The thirteen lookups run in ascending order of id name, from add_group_profile_picture to
    // tvparticipants. If profile_picture and toolbar were both absent, the first seven checks
    // would pass, the eighth would break out, and only profile_picture would be named.
    missingId: {
      id = R.id.add_group_profile_picture;
      ImageView addGroupPictureIcon = ViewBindings.findChildViewById(rootView, id);
      if (addGroupPictureIcon == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.editgrouptext;
      AppCompatEditText groupNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (groupNameEdit == null) {
        break missingId;
      }

      id = R.id.emoji;
      ImageView emojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (emojiIcon == null) {
        break missingId;
      }

      id = R.id.fabcreateGroup;
      FloatingActionButton createGroupFab = ViewBindings.findChildViewById(rootView, id);
      if (createGroupFab == null) {
        break missingId;
      }

      id = R.id.layout_profile;
      ConstraintLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.no_contacts;
      TextView noContactsText = ViewBindings.findChildViewById(rootView, id);
      if (noContactsText == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      CircleImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvgroupuser;
      RecyclerView membersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (membersRecyclerView == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvparticipants;
      TextView participantsText = ViewBindings.findChildViewById(rootView, id);
      if (participantsText == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout, or it throws ClassCastException. The
      // arguments follow the constructor's parameter order, not the order of the lookups.
      return new FragmentAddGroupMembersBinding((RelativeLayout) rootView, addGroupPictureIcon,
          appBar, groupNameEdit, emojiIcon, createGroupFab, profileLayout, noContactsText,
          profilePicture, progressBar, membersRecyclerView, headerText, toolbar, participantsText);
    }
    // Reached only through a break, so id is the id whose lookup returned null. Its full resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
