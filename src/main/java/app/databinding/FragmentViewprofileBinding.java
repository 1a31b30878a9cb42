/*
 * Binds the view profile screen, whose root is a LinearLayout holding twenty-five required
 * children. inflate builds fragment_viewprofile, attaches it to the parent only on request, and
 * delegates to bind. bind resolves each child id in declaration order, stops at the first one not
 * found, and throws a NullPointerException naming it. Otherwise it casts the root and passes all
 * references to the private constructor. The instance stores these references and returns the root
 * through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.obvador.vaves.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentViewprofileBinding implements ViewBinding {
  /**
   * Root LinearLayout, distinct from the child LinearLayouts aboutView, nameView and phoneView,
   * which are found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutView;

  @NonNull
  public final ImageView addProfilePicture;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A child ConstraintLayout found by id, not the root, since the root of this layout is a
   * LinearLayout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Both divider fields are typed View, so any view class carrying their ids satisfies the
   * lookups.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider9;

  /**
   * The five ImageView fields share one type and are told apart only by id, so a layout with
   * swapped ids still binds without error.
   */
  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  /**
   * imageView9 is looked up after imageView13, so a missing imageView9 is reported only when
   * imageView10 through imageView13 all exist.
   */
  @NonNull
  public final ImageView imageView9;

  /**
   * Typed TextView; because the lookup result is cast to this type, a view of another class under
   * this id fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final TextView ivborder;

  @NonNull
  public final TextView ivbordercall;

  @NonNull
  public final LinearLayout nameView;

  @NonNull
  public final LinearLayout phoneView;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profilePhoneNo;

  /**
   * A CircleImageView from the de.hdodenhof library; the lookup requires this exact class or a
   * subclass under profile_picture.
   */
  @NonNull
  public final CircleImageView profilePicture;

  @NonNull
  public final TextView profileStatus;

  /**
   * Required like every other field, so the layout must contain progress_bar for bind to succeed.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentViewprofileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aboutView, @NonNull ImageView addProfilePicture,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout constraintLayout,
      @NonNull View divider, @NonNull View divider9, @NonNull ImageView imageView10,
      @NonNull ImageView imageView11, @NonNull ImageView imageView12, @NonNull ImageView imageView13,
      @NonNull ImageView imageView9, @NonNull TextView ivborder, @NonNull TextView ivbordercall,
      @NonNull LinearLayout nameView, @NonNull LinearLayout phoneView,
      @NonNull TextView profileName, @NonNull TextView profilePhoneNo,
      @NonNull CircleImageView profilePicture, @NonNull TextView profileStatus,
      @NonNull ProgressBar progressBar, @NonNull TextView textView25, @NonNull TextView textView27,
      @NonNull TextView textView28, @NonNull TextView textView30, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.aboutView = aboutView;
    this.addProfilePicture = addProfilePicture;
    this.appBar = appBar;
    this.constraintLayout = constraintLayout;
    this.divider = divider;
    this.divider9 = divider9;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView9 = imageView9;
    this.ivborder = ivborder;
    this.ivbordercall = ivbordercall;
    this.nameView = nameView;
    this.phoneView = phoneView;
    this.profileName = profileName;
    this.profilePhoneNo = profilePhoneNo;
    this.profilePicture = profilePicture;
    this.profileStatus = profileStatus;
    this.progressBar = progressBar;
    this.textView25 = textView25;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView30 = textView30;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root passed to bind, already typed as LinearLayout, without any further lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent set to true requires a non-null parent, because parent.addView is called
   * directly.
   */
  @NonNull
  public static FragmentViewprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so LayoutInflater can create matching layout params; false keeps the
    // returned view the layout root, which bind needs, and attachment happens afterwards by hand.
    View root = inflater.inflate(R.layout.fragment_viewprofile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks any required child, bind throws here, possibly after the root was
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentViewprofileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before each of the twenty-five lookups; if, say, profile_name is absent,
      // id ends as R.id.profile_name and the remaining nine lookups, profile_phone_no through
      // toolbar, are skipped.
      id = R.id.about_view;
      LinearLayout aboutView = ViewBindings.findChildViewById(rootView, id);
      if (aboutView == null) {
        break missingId;
      }

      id = R.id.add_profile_picture;
      ImageView addProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (addProfilePicture == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The search covers views below the root, so this finds the nested ConstraintLayout carrying
      // this id.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider9 = ViewBindings.findChildViewById(rootView, id);
      if (divider9 == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.ivborder;
      TextView ivborder = ViewBindings.findChildViewById(rootView, id);
      if (ivborder == null) {
        break missingId;
      }

      id = R.id.ivbordercall;
      TextView ivbordercall = ViewBindings.findChildViewById(rootView, id);
      if (ivbordercall == null) {
        break missingId;
      }

      id = R.id.name_view;
      LinearLayout nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.phone_view;
      LinearLayout phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_phone_no;
      TextView profilePhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneNo == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      CircleImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.profile_status;
      TextView profileStatus = ViewBindings.findChildViewById(rootView, id);
      if (profileStatus == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new FragmentViewprofileBinding((LinearLayout) rootView, aboutView, addProfilePicture,
          appBar, constraintLayout, divider, divider9, imageView10, imageView11, imageView12,
          imageView13, imageView9, ivborder, ivbordercall, nameView, phoneView, profileName,
          profilePhoneNo, profilePicture, profileStatus, progressBar, textView25, textView27,
          textView28, textView30, toolbar);
    }
    // Converts the id that failed into its resource name, so the exception states which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
