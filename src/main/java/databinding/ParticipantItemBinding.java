/*
 * Binds an inflated adapter_groupparticipantslist row, holding its avatar and four text views as
 * final fields. The single inflate overload inflates without attaching, adds the row to the parent
 * when asked, then calls bind. bind resolves the ids one by one and throws on the first it cannot
 * find, so a built binding never holds a null view.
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

/** View binding of R.layout.adapter_groupparticipantslist: a group participant's row. */
public final class ParticipantItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final TextView contactNameText;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView about;

    @NonNull
    public final TextView adminLabel;

    private ParticipantItemBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatar,
            @NonNull TextView contactNameText, @NonNull TextView name, @NonNull TextView about,
            @NonNull TextView adminLabel) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.contactNameText = contactNameText;
        this.name = name;
        this.about = about;
        this.adminLabel = adminLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ParticipantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // There is no overload without a parent here, so callers pass a parent or null themselves.
        // The parent only shapes the root's layout params; attaching happens in addView.
        View root = inflater.inflate(R.layout.adapter_groupparticipantslist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ParticipantItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Field names differ from the layout ids: iv_profile becomes avatar, tv_name becomes
            // name, tv_about becomes about and tv_admin becomes adminLabel, while
            // contact_name_text keeps its name.
            id = R.id.iv_profile;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.contact_name_text;
            TextView contactNameText = ViewBindings.findChildViewById(rootView, id);
            if (contactNameText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.tv_about;
            TextView about = ViewBindings.findChildViewById(rootView, id);
            if (about == null) {
                break missingId;
            }

            id = R.id.tv_admin;
            TextView adminLabel = ViewBindings.findChildViewById(rootView, id);
            if (adminLabel == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout; any other root type throws
            // ClassCastException here rather than the missing-view error.
            return new ParticipantItemBinding((RelativeLayout) rootView, avatar, contactNameText, name, about, adminLabel);
        }
        // id holds the lookup that failed: for a row without tv_about the message ends in
        // id/tv_about, and tv_admin is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
