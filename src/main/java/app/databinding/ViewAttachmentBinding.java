/*
 * Binds the views of the layout inflated from R.layout.fragment_viewattachment into typed fields.
 * inflate creates the layout and passes its root to bind. bind checks five child ids in order,
 * including an image view and a video view, and throws a NullPointerException naming the first
 * missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvador.vaves.R;

public final class ViewAttachmentBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    /**
     * Typed as a ConstraintLayout even though it is bound from the app_bar id.
     */
    public final ConstraintLayout appBar;

    public final ImageView backImage;

    public final ImageView imageView;

    public final ImageView videoPlayImage;

    public final VideoView videoView;

    private ViewAttachmentBinding(CoordinatorLayout rootView, ConstraintLayout appBar, ImageView backImage,
            ImageView imageView, ImageView videoPlayImage, VideoView videoView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.backImage = backImage;
        this.imageView = imageView;
        this.videoPlayImage = videoPlayImage;
        this.videoView = videoView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent set to false and adds the root by hand afterwards, so the
     * parent sets the root's layout params either way; parent must be non-null when attachToParent
     * is true.
     */
    public static ViewAttachmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_viewattachment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView must be a CoordinatorLayout, because the final cast expects that type
     * after all five lookups succeed.
     */
    public static ViewAttachmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.app_bar;
            ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.video_play;
            ImageView videoPlayImage = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayImage == null) {
                break missingId;
            }

            id = R.id.videoView;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            return new ViewAttachmentBinding((CoordinatorLayout) rootView, appBar, backImage, imageView, videoPlayImage, videoView);
        }
        // Example: if videoView is absent, the four earlier lookups succeed, id equals
        // R.id.videoView, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
