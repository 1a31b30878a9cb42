/*
 * Binds the views of the layout inflated from R.layout.fragment_contacts into typed fields.
 * inflate creates the layout and passes its root to bind. bind looks up twenty child views by id
 * inside a labelled block. The first lookup that returns null breaks out of the block, and the id
 * still held in id becomes a NullPointerException naming that view. Several public fields have
 * names that differ from the ids they are bound from, so check bind to see which layout view each
 * field holds. The root must be a RelativeLayout, because bind casts it to that type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.obvador.vaves.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ContactsBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView appNameText;

    public final CircleImageView appPhoto;

    public final TextView appStatusText;

    public final TextView activeNoContactsText;

    public final AppBarLayout appBar;

    public final EditText etSearch;

    /**
     * Bound from the view whose id is imageView4, through the constructor parameter of that name.
     */
    public final ImageView ivNewGroup;

    public final ImageView imageView5;

    public final ImageView backArrow;

    public final ImageView newContactQr;

    public final TextView newContactText;

    /**
     * A TextView despite its name; bind fills it from the new_group_text id.
     */
    public final TextView layoutNewGroup;

    public final TextView noContactsText;

    /**
     * Filled from the refresh_progress_bar id.
     */
    public final ProgressBar progressBar;

    /**
     * Filled from the rvContacts id, through the constructor parameter contactsList.
     */
    public final RecyclerView rvContacts;

    public final NestedScrollView scroll;

    public final AppBarLayout searchToolbar;

    public final TextView textView12;

    public final MaterialToolbar toolbar;

    /**
     * Filled from the tvNodata id; it is a separate view from noContactsText and
     * activeNoContactsText, which come from their own ids.
     */
    public final TextView tvNoContacts;

    /**
     * Parameter names follow the ids rather than the fields; for example, imageView4 goes into
     * ivNewGroup and noDataText into tvNoContacts. The argument order in bind must match this list
     * exactly, because several parameters share the same type and a swap would still compile.
     */
    private ContactsBinding(RelativeLayout rootView, TextView appNameText, CircleImageView appPhoto,
            TextView appStatusText, TextView activeNoContactsText, AppBarLayout appBar, EditText searchEditText,
            ImageView imageView4, ImageView imageView5, ImageView backArrow, ImageView newContactQr,
            TextView newContactText, TextView newGroupText, TextView noContactsText, ProgressBar refreshProgressBar,
            RecyclerView contactsList, NestedScrollView scroll, AppBarLayout searchToolbar, TextView textView12,
            MaterialToolbar toolbar, TextView noDataText) {
        this.rootView = rootView;
        this.appNameText = appNameText;
        this.appPhoto = appPhoto;
        this.appStatusText = appStatusText;
        this.activeNoContactsText = activeNoContactsText;
        this.appBar = appBar;
        this.etSearch = searchEditText;
        this.ivNewGroup = imageView4;
        this.imageView5 = imageView5;
        this.backArrow = backArrow;
        this.newContactQr = newContactQr;
        this.newContactText = newContactText;
        this.layoutNewGroup = newGroupText;
        this.noContactsText = noContactsText;
        this.progressBar = refreshProgressBar;
        this.rvContacts = contactsList;
        this.scroll = scroll;
        this.searchToolbar = searchToolbar;
        this.textView12 = textView12;
        this.toolbar = toolbar;
        this.tvNoContacts = noDataText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent set to false and then adds the root by hand. The parent is
     * still passed so the root gets layout params suited to it, while attaching stays optional.
     * parent must be non-null when attachToParent is true, because addView is called on it.
     */
    public static ContactsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing view throws only after the root has already
        // been added to the parent.
        return bind(root);
    }

    public static ContactsBinding bind(View rootView) {
        // Set before each lookup, so after a break it still holds the id that failed.
        int id;
        // Each break missingId skips the return and jumps to the error code after the block;
        // getting to the return means all twenty lookups succeeded.
        missingId: {
            id = R.id.Surya_app_name_tv;
            TextView appNameText = ViewBindings.findChildViewById(rootView, id);
            if (appNameText == null) {
                break missingId;
            }

            id = R.id.Surya_app_photo_iv;
            CircleImageView appPhoto = ViewBindings.findChildViewById(rootView, id);
            if (appPhoto == null) {
                break missingId;
            }

            id = R.id.Surya_app_status_tv;
            TextView appStatusText = ViewBindings.findChildViewById(rootView, id);
            if (appStatusText == null) {
                break missingId;
            }

            id = R.id.active_no_contacts;
            TextView activeNoContactsText = ViewBindings.findChildViewById(rootView, id);
            if (activeNoContactsText == null) {
                break missingId;
            }

            id = R.id.appbar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.ivBackArrow;
            ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
            if (backArrow == null) {
                break missingId;
            }

            id = R.id.new_contact_qr;
            ImageView newContactQr = ViewBindings.findChildViewById(rootView, id);
            if (newContactQr == null) {
                break missingId;
            }

            id = R.id.new_contact_text;
            TextView newContactText = ViewBindings.findChildViewById(rootView, id);
            if (newContactText == null) {
                break missingId;
            }

            id = R.id.new_group_text;
            TextView newGroupText = ViewBindings.findChildViewById(rootView, id);
            if (newGroupText == null) {
                break missingId;
            }

            id = R.id.no_contacts;
            TextView noContactsText = ViewBindings.findChildViewById(rootView, id);
            if (noContactsText == null) {
                break missingId;
            }

            id = R.id.refresh_progress_bar;
            ProgressBar refreshProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (refreshProgressBar == null) {
                break missingId;
            }

            id = R.id.rvContacts;
            RecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
            if (contactsList == null) {
                break missingId;
            }

            id = R.id.scroll;
            NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.searchToolbar;
            AppBarLayout searchToolbar = ViewBindings.findChildViewById(rootView, id);
            if (searchToolbar == null) {
                break missingId;
            }

            id = R.id.textView12;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvNodata;
            TextView noDataText = ViewBindings.findChildViewById(rootView, id);
            if (noDataText == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a RelativeLayout passes every
            // lookup and then fails with ClassCastException, not the missing-view error.
            return new ContactsBinding((RelativeLayout) rootView, appNameText, appPhoto, appStatusText, activeNoContactsText, appBar, searchEditText, imageView4, imageView5, backArrow, newContactQr, newContactText, newGroupText, noContactsText, refreshProgressBar, contactsList, scroll, searchToolbar, textView12, toolbar, noDataText);
        }
        // Example: if rvContacts is absent, the fourteen earlier lookups succeed, the break leaves
        // id equal to R.id.rvContacts, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
