/*
 * Binds the views of the layout inflated from R.layout.fragment_viewgroupprofile into typed
 * fields. inflate creates the layout and passes its root to bind. bind checks five child ids in
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.obvador.vaves.R;
import com.obvador.vaves.utils.ZoomImageView;

public final class GroupProfileBinding2 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppBarLayout appBar;

    public final ImageView menuEdit;

    /**
     * Bound from the picture_iv id as the project's own ZoomImageView type.
     */
    public final ZoomImageView pictureView;

    public final ProgressBar progressBar;

    public final MaterialToolbar toolbar;

    private GroupProfileBinding2(ConstraintLayout rootView, AppBarLayout appBar, ImageView menuEdit,
            ZoomImageView pictureView, ProgressBar progressBar, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.menuEdit = menuEdit;
        this.pictureView = pictureView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent set to false and adds the root by hand afterwards, so the
     * parent sets the root's layout params either way; parent must be non-null when attachToParent
     * is true.
     */
    public static GroupProfileBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_viewgroupprofile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView must be a ConstraintLayout, because it is cast to that type only
     * after all five lookups succeed.
     */
    public static GroupProfileBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.menu_edit;
            ImageView menuEdit = ViewBindings.findChildViewById(rootView, id);
            if (menuEdit == null) {
                break missingId;
            }

            id = R.id.picture_iv;
            ZoomImageView pictureView = ViewBindings.findChildViewById(rootView, id);
            if (pictureView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new GroupProfileBinding2((ConstraintLayout) rootView, appBar, menuEdit, pictureView, progressBar, toolbar);
        }
        // Example: if only the toolbar id is absent, the four earlier lookups succeed, id is left
        // at R.id.toolbar, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
