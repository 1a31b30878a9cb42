/*
 * Binds the views of fragment_change_subject_group, a RelativeLayout root with seven children
 * including an AppBarLayout and a MaterialToolbar, into final public fields. inflate creates the
 * layout and delegates to bind. bind searches the tree for each id in declaration order, stops at
 * the first absent one and otherwise builds the binding through the private constructor. Callers
 * must go through inflate or bind, since the constructor is private.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.obvador.vaves.R;

public final class ChangeSubjectGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView btncancel;

  @NonNull
  public final TextView btnok;

  @NonNull
  public final AppCompatEditText editgrouptext;

  @NonNull
  public final ImageView emoji;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Arguments are positional and several share the type TextView, so btncancel, btnok and
   * textView12 must be passed in this order; the compiler would not catch a swap.
   */
  private ChangeSubjectGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView btncancel, @NonNull TextView btnok,
      @NonNull AppCompatEditText editgrouptext, @NonNull ImageView emoji,
      @NonNull TextView textView12, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btncancel = btncancel;
    this.btnok = btnok;
    this.editgrouptext = editgrouptext;
    this.emoji = emoji;
    this.textView12 = textView12;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeSubjectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout root instead of parent; attaching
    // happens below, and parent must not be null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_change_subject_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeSubjectGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run appbar, btncancel, btnok, editgrouptext, emoji, textView12, toolbar; when
    // several are absent the exception names the earliest of these, for example btnok ahead of
    // toolbar.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btncancel;
      TextView btncancel = ViewBindings.findChildViewById(rootView, id);
      if (btncancel == null) {
        break missingId;
      }

      id = R.id.btnok;
      TextView btnok = ViewBindings.findChildViewById(rootView, id);
      if (btnok == null) {
        break missingId;
      }

      id = R.id.editgrouptext;
      AppCompatEditText editgrouptext = ViewBindings.findChildViewById(rootView, id);
      if (editgrouptext == null) {
        break missingId;
      }

      id = R.id.emoji;
      ImageView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView itself is never looked up, only cast, so it must be a RelativeLayout or a
      // ClassCastException follows.
      return new ChangeSubjectGroupBinding((RelativeLayout) rootView, appbar, btncancel, btnok,
          editgrouptext, emoji, textView12, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
