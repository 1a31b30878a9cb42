/*
 * Binds the fragment_imagelist layout: a LinearLayout root holding a RecyclerView and a TextView
 * named tvNodata. inflate builds the tree and calls bind, which resolves both children and creates
 * the instance. One field name differs from its ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.obvador.vaves.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under ID rvImageList but stored under the shorter field name imageList.
   */
  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final TextView tvNodata;

  private ImageListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvImageList, @NonNull TextView tvNodata) {
    this.rootView = rootView;
    this.imageList = rvImageList;
    this.tvNodata = tvNodata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent. The root is added before bind, so a missing child
   * throws after attaching.
   */
  @NonNull
  public static ImageListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_imagelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only two lookups: if rvImageList is missing, the message names it and tvNodata is not checked.
   */
  @NonNull
  public static ImageListFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.rvImageList;
      RecyclerView rvImageList = ViewBindings.findChildViewById(rootView, id);
      if (rvImageList == null) {
        break missingId;
      }

      id = R.id.tvNodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      // Both children were found; the root is cast to LinearLayout only at this point.
      return new ImageListFragmentBinding((LinearLayout) rootView, rvImageList, tvNodata);
    }
    // Converts the numeric ID left in id into the resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
