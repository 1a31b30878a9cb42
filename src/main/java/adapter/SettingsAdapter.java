/*
 * Lists settings entries from SettingModel items, each bound as a title, an optional subtitle and
 * an icon, all given as resource ids. Tapping a row sends one of that entry's resource ids to the
 * ChatActionListener through onSettingSelected.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AdapterTitleSubtitleListItemBinding;
import app.model.SettingModel;

import kotlin.jvm.internal.Intrinsics;

import listeners.ChatActionListener;

import java.util.List;

public final class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.SettingViewHolder> {
    private final Context context;
    private final ChatActionListener listener;
    private final List<SettingModel> settingItems;

    /**
     * Keeps the given list by reference. Later changes to it only appear after RecyclerView is
     * notified.
     */
    public SettingsAdapter(Context context, List<SettingModel> settingModelList, ChatActionListener listner) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(settingModelList, "settingModelList");
        Intrinsics.checkNotNullParameter(listner, "listner");
        this.context = context;
        this.listener = listner;
        this.settingItems = settingModelList;
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates with the parent's context rather than the stored one.
        AdapterTitleSubtitleListItemBinding bind = AdapterTitleSubtitleListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(bind, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new SettingViewHolder(bind);
    }

    @Override
    public void onBindViewHolder(SettingViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Title and subtitle are resource ids, and the icon is a boxed Integer.
        holder.bind(((SettingModel) SettingsAdapter.this.settingItems.get(i)).getTitle(), ((SettingModel) SettingsAdapter.this.settingItems.get(i)).getSubtitle(), ((SettingModel) SettingsAdapter.this.settingItems.get(i)).getIcon());
        holder.itemView.setOnClickListener(view -> {
            Intrinsics.checkNotNullParameter(SettingsAdapter.this, "this$0");
            // The third entry reports its subtitle instead of its title
            if (i == 2) {
                // Both branches read the entry from the list at click time, using the position
                // captured when the row was bound.
                SettingsAdapter.this.listener.onSettingSelected(SettingsAdapter.this.settingItems.get(i).getSubtitle());
            } else {
                SettingsAdapter.this.listener.onSettingSelected(SettingsAdapter.this.settingItems.get(i).getTitle());
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per setting model, with no cap.
        return this.settingItems.size();
    }

    /**
     * Static holder that owns one row binding and fills it through bind.
     */
    public static final class SettingViewHolder extends RecyclerView.ViewHolder {
        private final AdapterTitleSubtitleListItemBinding binding;

        public SettingViewHolder(AdapterTitleSubtitleListItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Sets the texts from resource ids. A subtitle of 0 counts as none and leaves the subtitle
         * view's text untouched. The icon must not be null: checkNotNull throws before any image
         * is set, and onBindViewHolder does not catch that.
         */
        public final void bind(int title, int subtitle, Integer icon) {
            this.binding.title.setText(title);
            if (subtitle != 0) {
                this.binding.subtitle.setText(subtitle);
            }
            ImageView imageView = this.binding.icon;
            Intrinsics.checkNotNull(icon);
            imageView.setImageResource(icon.intValue());
        }
    }
}
