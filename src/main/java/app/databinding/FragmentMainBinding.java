/*
 * Gives the main screen typed access to fragment_main: toolbar, tab strip, a CustomViewPager and a
 * floating action button under a LinearLayout root. inflate always ends in bind, which resolves
 * each view by id and throws on the first one absent. The button is looked up once and handed out
 * under two field names, fab and fab1, which hold the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.obvador.vaves.R;
import com.obvador.vaves.utils.CustomViewPager;

/** Binds fragment_main: the main screen's toolbar, tabs, pager of chats and calls, and its button (fab and fab1). */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same FloatingActionButton instance as fab1, so a change made through either name shows on the
   * one button.
   */
  @NonNull
  public final FloatingActionButton fab;

  /**
   * Not looked up by an id of its own; bind sets it to the fab object.
   */
  @NonNull
  public final FloatingActionButton fab1;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final CustomViewPager viewPager;

  private FragmentMainBinding(@NonNull LinearLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull FloatingActionButton fab1, @NonNull TabLayout tabs, @NonNull MaterialToolbar toolbar,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.fab = fab;
    this.fab1 = fab1;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching. Attaching happens below only when asked, and then parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }
      // One button: MainFragment sets the icon and the click (contacts) on fab, then hides fab and
      // shows fab1, so both names stand for the FAB the user sees.
      FloatingActionButton fab1 = fab;
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // Reached when fab, tabs, toolbar and viewPager were all found; the root must be a
      // LinearLayout, or the cast throws ClassCastException.
      return new FragmentMainBinding((LinearLayout) rootView, fab, fab1, tabs, toolbar, viewPager);
    }
    // id still holds the lookup that failed; for example, a missing tabs view gives a message
    // ending with id/tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
