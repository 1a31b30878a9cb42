/*
 * Gathers the children of an already-inflated call-list row into typed fields, so callers can
 * reach each one without repeated lookups. The static bind method looks up twelve child views by
 * resource id in a fixed order. Each lookup is nested inside the success of the one before it, and
 * the binding is built only when every lookup has returned non-null. If any lookup fails, bind
 * throws a NullPointerException naming the resource of the first missing id. This class has no
 * inflate method, so the caller must inflate the row layout before calling bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvador.vaves.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CallItemBinding implements ViewBinding {
    /**
     * Root of the row and the value getRoot returns; it is the same object as the layout field,
     * because both come from the view passed to bind.
     */
    private final ConstraintLayout rootView;

    public final ImageView callAction;

    public final AppCompatImageView callStatus;

    public final TextView contactNameText;

    public final TextView displayNameText;

    public final CircleImageView displayPicture;

    public final View divider;

    public final Group icTextGroup;

    public final AppCompatImageView icTextIcon;

    public final TextView ivBorder;

    /**
     * Not found by a child lookup: bind fills it by casting the root view, so it always refers to
     * the same object as rootView.
     */
    public final ConstraintLayout layout;

    public final TextView secondMsgText;

    public final Group textLineGroup;

    public final TextView timeText;

    /**
     * Private, so instances come only from bind, which has already checked that every child
     * argument is non-null.
     */
    private CallItemBinding(ConstraintLayout rootView, ImageView callAction, AppCompatImageView callStatus,
            TextView contactNameText, TextView displayNameText, CircleImageView displayPicture, View divider,
            Group icTextGroup, AppCompatImageView icTextIcon, TextView ivBorder, ConstraintLayout layout,
            TextView secondMsgText, Group textLineGroup, TextView timeText) {
        this.rootView = rootView;
        this.callAction = callAction;
        this.callStatus = callStatus;
        this.contactNameText = contactNameText;
        this.displayNameText = displayNameText;
        this.displayPicture = displayPicture;
        this.divider = divider;
        this.icTextGroup = icTextGroup;
        this.icTextIcon = icTextIcon;
        this.ivBorder = ivBorder;
        this.layout = layout;
        this.secondMsgText = secondMsgText;
        this.textLineGroup = textLineGroup;
        this.timeText = timeText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: view must be a ConstraintLayout, because it is cast to that type for both
     * rootView and layout, and any other type throws ClassCastException. Each call builds a new
     * binding and does not cache it.
     */
    public static CallItemBinding bind(View view) {
        // Holds the id of the lookup in progress, so when a lookup returns null and control falls
        // out of the nested ifs, this is the id of the missing view.
        int id;
        id = R.id.callAction;
        ImageView callAction = ViewBindings.findChildViewById(view, id);
        if (callAction != null) {
            id = R.id.callStatus;
            AppCompatImageView callStatus = ViewBindings.findChildViewById(view, id);
            if (callStatus != null) {
                id = R.id.contact_name_text;
                TextView contactNameText = ViewBindings.findChildViewById(view, id);
                if (contactNameText != null) {
                    id = R.id.display_name_tv;
                    TextView displayNameText = ViewBindings.findChildViewById(view, id);
                    if (displayNameText != null) {
                        id = R.id.display_pic_img;
                        CircleImageView displayPicture = ViewBindings.findChildViewById(view, id);
                        if (displayPicture != null) {
                            id = R.id.divider;
                            View divider = ViewBindings.findChildViewById(view, id);
                            if (divider != null) {
                                id = R.id.ic_ic_text_group;
                                Group icTextGroup = ViewBindings.findChildViewById(view, id);
                                if (icTextGroup != null) {
                                    id = R.id.ic_text_ic_iv;
                                    AppCompatImageView icTextIcon = ViewBindings.findChildViewById(view, id);
                                    if (icTextIcon != null) {
                                        id = R.id.ivborder;
                                        TextView ivBorder = ViewBindings.findChildViewById(view, id);
                                        if (ivBorder != null) {
                                            // The root view itself also backs the layout field.
                                            ConstraintLayout layout = (ConstraintLayout) view;
                                            // The root cast just above runs only after the first
                                            // nine lookups succeed, so a root of the wrong type
                                            // fails with ClassCastException there, before the
                                            // remaining three ids are checked.
                                            id = R.id.second_msg_tv;
                                            TextView secondMsgText = ViewBindings.findChildViewById(view, id);
                                            if (secondMsgText != null) {
                                                id = R.id.text_line_groups;
                                                Group textLineGroup = ViewBindings.findChildViewById(view, id);
                                                if (textLineGroup != null) {
                                                    id = R.id.time;
                                                    TextView timeText = ViewBindings.findChildViewById(view, id);
                                                    if (timeText != null) {
                                                        // Reached only when all twelve lookups succeeded;
                                                        // the root view is passed twice, once as rootView
                                                        // and once as layout.
                                                        return new CallItemBinding((ConstraintLayout) view, callAction, callStatus, contactNameText, displayNameText, displayPicture, divider, icTextGroup, icTextIcon, ivBorder, layout, secondMsgText, textLineGroup, timeText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. For example, if callStatus is absent, the
        // first lookup succeeds, id still equals R.id.callStatus, and the message ends with that
        // id's resource name.
        String missingId = view.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a binding with some
        // fields unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
