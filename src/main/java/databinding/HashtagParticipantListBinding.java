/*
 * Wraps one inflated adapter_hashtagparticipantlist row so callers reach its five child views
 * through final fields instead of repeated lookups. Both inflate overloads inflate the layout, add
 * it to a parent only when asked, and hand the root to bind. bind looks each id up in a fixed
 * order and either builds the binding or throws, naming the first id it could not find. getRoot
 * returns the same root that bind was given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvador.vaves.R;
import de.hdodenhof.circleimageview.CircleImageView;

/** View binding of R.layout.adapter_hashtagparticipantlist: the views the code looks up, by id. */
public final class HashtagParticipantListBinding implements ViewBinding {
    /**
     * Set only by bind, which casts the root it receives, so a layout whose root is not a
     * RelativeLayout fails there with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout itemContainer;

    @NonNull
    public final CircleImageView profileImage;

    @NonNull
    public final TextView contactNameText;

    @NonNull
    public final TextView contactName;

    @NonNull
    public final RelativeLayout statusLayout;

    /**
     * Private, so bind is the only way to create a binding, and every field holds a view that was
     * actually found.
     */
    private HashtagParticipantListBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout itemContainer,
            @NonNull CircleImageView profileImage,
            @NonNull TextView contactNameText,
            @NonNull TextView contactName,
            @NonNull RelativeLayout statusLayout) {
        this.rootView = rootView;
        this.itemContainer = itemContainer;
        this.profileImage = profileImage;
        this.contactNameText = contactNameText;
        this.contactName = contactName;
        this.statusLayout = statusLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HashtagParticipantListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HashtagParticipantListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, so the row itself comes back rather than the
        // parent. A given parent still supplies the root's layout params, and the addView below
        // does the attaching.
        View root = inflater.inflate(R.layout.adapter_hashtagparticipantlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HashtagParticipantListBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out with id still set to the id that failed,
        // and only a complete set of views returns from inside.
        missingId: {
            id = R.id.item_container;
            RelativeLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemContainer == null) {
                break missingId;
            }

            id = R.id.profile_image;
            CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.contact_name_text;
            TextView contactNameText = ViewBindings.findChildViewById(rootView, id);
            if (contactNameText == null) {
                break missingId;
            }

            id = R.id.contact_name;
            TextView contactName = ViewBindings.findChildViewById(rootView, id);
            if (contactName == null) {
                break missingId;
            }

            id = R.id.rlstatus;
            RelativeLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            return new HashtagParticipantListBinding((RelativeLayout) rootView, itemContainer, profileImage, contactNameText, contactName, statusLayout);
        }
        // Ids are checked in the order above, so only the first missing one is reported: a row
        // lacking both contact_name and rlstatus throws with a name ending in id/contact_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
