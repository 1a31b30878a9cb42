/*
 * Lists countries as rows showing the flag, the name and a "+"-prefixed dialing code. A tap passes
 * the chosen country's formatted code, mobile number length and name to the chat action listener's
 * onCountrySelected.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CountryCodeItemBinding;
import app.model.Country;

import com.obvador.vaves.R;

import kotlin.jvm.internal.Intrinsics;

import listeners.ChatActionListener;

import java.util.List;

public final class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {

    private List<Country> countries;
    private Context context;
    private final ChatActionListener listener;

    public CountryAdapter(Context context, List<Country> list, ChatActionListener listener) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(list, "countryList");
        Intrinsics.checkNotNullParameter(listener, "listner");
        this.countries = list;
        this.context = context;
        this.listener = listener;
    }

    /**
     * The code is prefixed with "+" the same way the row displays it, so code "44" arrives as
     * "+44" together with the country's mobile length and name.
     */
    private void onCountryClick(final int pos, View view) {
        this.listener.onCountrySelected(String.format("+%s", this.countries.get(pos).getCountryCode()), this.countries.get(pos).getMobLength(), this.countries.get(pos).getCountryName());
    }

    @Override
    public void onBindViewHolder(final CountryViewHolder holder, final int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        try {
            // The flag and the name are joined with two spaces to form one label.
            holder.getBinding().countryName.setText(this.countries.get(i).getFlag() + "  " + this.countries.get(i).getCountryName());
            holder.getBinding().code.setText(String.format("+%s", this.countries.get(i).getCountryCode()));
            // The listener captures the bind position and reads the country at that index when
            // tapped.
            holder.getBinding().rootLayout.setOnClickListener(view -> onCountryClick(i, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflates adapter_country_list_item unattached and binds it to CountryCodeItemBinding.
        CountryCodeItemBinding bind = CountryCodeItemBinding.bind(LayoutInflater.from(this.context)
                .inflate(R.layout.adapter_country_list_item, viewGroup, false));
        Intrinsics.checkNotNullExpressionValue(bind, "bind(LayoutInflater.from…ist_item, parent, false))");
        return new CountryViewHolder(bind);
    }

    @Override
    public int getItemCount() {
        return this.countries.size();
    }

    /**
     * Holds the row binding so that binding can set views through it.
     */
    public final class CountryViewHolder extends RecyclerView.ViewHolder {
        private CountryCodeItemBinding binding;

        public CountryViewHolder(CountryCodeItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(CountryAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(binding, "bind");
            this.binding = binding;
        }

        public final CountryCodeItemBinding getBinding() {
            return this.binding;
        }
    }
}
