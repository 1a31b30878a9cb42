/*
 * Holds ten views of fragment_forward_message found by id, from the toolbar and title to the
 * search controls, the selection count and list and the send button. bind checks each required
 * child in a fixed order and throws on the first one missing, so any binding that exists has all
 * ten set; the inflate overloads inflate the layout and hand it to bind, and getRoot returns the
 * outer LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvador.vaves.R;

/** Binds fragment_forward_message: the forward screen's toolbar, search, chosen chats and the list of chats and groups. */
public final class FragmentForwardMessageBinding implements ViewBinding {
  /**
   * The layout's root; callers reach it through getRoot, not as a field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final CardView searchCard;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final TextView selectedCount;

  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final FloatingActionButton sendButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so only bind builds a binding, after all ten lookups succeed.
   */
  private FragmentForwardMessageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView, @NonNull ImageView searchButton, @NonNull CardView searchCard, @NonNull EditText searchEdit, @NonNull TextView selectedCount, @NonNull RecyclerView selectedList, @NonNull FloatingActionButton sendButton, @NonNull TextView title, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.searchButton = searchButton;
    this.searchCard = searchCard;
    this.searchEdit = searchEdit;
    this.selectedCount = selectedCount;
    this.selectedList = selectedList;
    this.sendButton = sendButton;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForwardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not applied; the three-argument form
    // inflates against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForwardMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is always false here; attaching happens below through addView, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forward_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForwardMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, recyclerView first and toolbar last; id holds whichever one
    // failed when the block breaks.
    missingId: {
      id = R.id.recyclerView;
      // findChildViewById searches the root's descendants, so each view can sit at any depth under
      // it.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.searchButton;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }
      id = R.id.searchCard;
      CardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }
      id = R.id.searchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }
      id = R.id.selectedCount;
      TextView selectedCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }
      id = R.id.selectedList;
      RecyclerView selectedList = ViewBindings.findChildViewById(rootView, id);
      if (selectedList == null) {
        break missingId;
      }
      id = R.id.sendButton;
      FloatingActionButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only when all ten are found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentForwardMessageBinding((LinearLayout) rootView, recyclerView, scrollView, searchButton, searchCard, searchEdit, selectedCount, selectedList, sendButton, title, toolbar);
    }
    // Example: a layout missing both searchCard and title reports searchCard, the earlier of the
    // two in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the id's full resource name in package:id/name form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
