/*
 * Gives typed, final references to the views of R.layout.fragment_chats so callers avoid repeated
 * lookups. inflate builds the view tree and passes it to bind. bind checks five child ids in a
 * fixed order and throws on the first one that is absent. Only when all five are found does it
 * cast the root to LinearLayout and build the object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvador.vaves.R;

public final class ChatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout chatRefreshLayout;

  @NonNull
  public final ProgressBar nestedLoader;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvNodata;

  private ChatsBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout chatRefreshLayout, @NonNull ProgressBar nestedLoader,
      @NonNull RecyclerView rvChat, @NonNull NestedScrollView scroll, @NonNull TextView tvNodata) {
    this.rootView = rootView;
    this.chatRefreshLayout = chatRefreshLayout;
    this.nestedLoader = nestedLoader;
    this.rvChat = rvChat;
    this.scroll = scroll;
    this.tvNodata = tvNodata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding the root to it. The addView below then attaches only on request,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatsBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that is missing.
    int id;
    missingId: {
      id = R.id.chatRefreshLayout;
      SwipeRefreshLayout chatRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRefreshLayout == null) {
        break missingId;
      }

      id = R.id.nestedLoader;
      ProgressBar nestedLoader = ViewBindings.findChildViewById(rootView, id);
      if (nestedLoader == null) {
        break missingId;
      }

      id = R.id.rvChat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tvNodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      // The root cast comes after every lookup. A tree that has all five children but whose root
      // is not a LinearLayout throws ClassCastException here.
      return new ChatsBinding((LinearLayout) rootView, chatRefreshLayout, nestedLoader, rvChat,
          scroll, tvNodata);
    }
    // Example: if rvChat and tvNodata are both absent, chatRefreshLayout and nestedLoader are
    // found and the break comes at R.id.rvChat. The message then ends with that id's resource
    // name, and tvNodata is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
