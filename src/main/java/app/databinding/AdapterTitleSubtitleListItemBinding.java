/*
 * Binds one row of adapter_title_subtitle_list_item to typed icon, title and subtitle fields over
 * a LinearLayout root. It offers only the inflate method that takes a parent and an attach flag.
 * That path and direct calls to bind both run the three id lookups, which throw when a view is
 * missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvador.vaves.R;

/**
 * Binding for one row of the settings list (adapter_title_subtitle_list_item): icon, title and
 * subtitle, as SettingsAdapter reads them.
 */
public final class AdapterTitleSubtitleListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private AdapterTitleSubtitleListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTitleSubtitleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached but with the parent's layout params. If attachToParent is
    // true, it is added below, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_title_subtitle_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTitleSubtitleListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, subtitle, title. The first one that returns null breaks out with id naming
    // it, so the message reports that view.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Casting requires the row's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new AdapterTitleSubtitleListItemBinding((LinearLayout) rootView, icon, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
