/*
 * Binds the views of the layout inflated from R.layout.fragment_choose_countryflag into typed
 * fields. inflate creates the layout and passes its root to bind. bind checks eight child ids in
 * order and stops at the first missing one with a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.obvador.vaves.R;

public final class CountryFlagBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppBarLayout appBar;

    public final EditText searchEditText;

    /**
     * Bound from the ivBackArrow id; the lookup searches only under this binding's root.
     */
    public final ImageView backArrow;

    public final RelativeLayout searchBack;

    public final RecyclerView countryList;

    public final AppBarLayout searchToolbar;

    public final MaterialToolbar toolbar;

    /**
     * Filled from the tvNodata id.
     */
    public final TextView noDataText;

    private CountryFlagBinding(LinearLayout rootView, AppBarLayout appBar, EditText searchEditText,
            ImageView backArrow, RelativeLayout searchBack, RecyclerView countryList, AppBarLayout searchToolbar,
            MaterialToolbar toolbar, TextView noDataText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.searchEditText = searchEditText;
        this.backArrow = backArrow;
        this.searchBack = searchBack;
        this.countryList = countryList;
        this.searchToolbar = searchToolbar;
        this.toolbar = toolbar;
        this.noDataText = noDataText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent set to false and then adds the root by hand, so the parent
     * still sets the root's layout params and attaching stays optional. parent must be non-null
     * when attachToParent is true.
     */
    public static CountryFlagBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_choose_countryflag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView must be a LinearLayout containing all eight ids. A root of another
     * type passes the lookups and then throws ClassCastException at the final cast.
     */
    public static CountryFlagBinding bind(View rootView) {
        int id;
        // Any null lookup breaks out of this block to the error code below, with id still holding
        // the id that failed.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.etSearchcountries;
            EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.ivBackArrow;
            ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
            if (backArrow == null) {
                break missingId;
            }

            id = R.id.rl_search_back;
            RelativeLayout searchBack = ViewBindings.findChildViewById(rootView, id);
            if (searchBack == null) {
                break missingId;
            }

            id = R.id.rvCountryList;
            RecyclerView countryList = ViewBindings.findChildViewById(rootView, id);
            if (countryList == null) {
                break missingId;
            }

            id = R.id.searchToolbar;
            AppBarLayout searchToolbar = ViewBindings.findChildViewById(rootView, id);
            if (searchToolbar == null) {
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

            // Reached only when all eight lookups returned non-null; the argument order must match
            // the constructor, because appBar and searchToolbar share a type.
            return new CountryFlagBinding((LinearLayout) rootView, appBar, searchEditText, backArrow, searchBack, countryList, searchToolbar, toolbar, noDataText);
        }
        // Example: if rl_search_back is absent, the three earlier lookups succeed, id equals
        // R.id.rl_search_back, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
