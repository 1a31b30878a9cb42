/*
 * Supplies ViewPager pages, one ZoomImageView per entry. instantiateItem looks up the message row
 * by the entry's searchQuery, decrypts the stored orderNumber into a file path and loads it with
 * Glide. The view itself serves as the page key, which isViewFromObject and destroyItem both rely
 * on.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.chat.ChatMessage;
import app.model.SearchState;
import app.ui.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.utils.ZoomImageView;

import java.util.List;

/**
 * Pages of the full-image viewer: one zoomable image per entry. An entry carries the message id
 * (searchQuery); the picture is the file path stored in that message's row.
 */
public final class ImagePagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<SearchState> items;

    public ImagePagerAdapter(Context context, List<SearchState> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ZoomImageView imageView = new ZoomImageView(context);
        AppDb db = AppDb.Companion.getDatabase(context);
        // With no database or no matching row, the page is still added, just without an image.
        ChatMessage row = db == null ? null : db.getCallDao().getRecipient(items.get(position).getSearchQuery());
        if (row != null && row.getMessage().getOrderNumber() != null) {
            Glide.with(context).load(AppUtils.INSTANCE.decrypt(row.getMessage().getOrderNumber()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
        // The page fills the pager and must be added to the container before it is returned, as
        // PagerAdapter requires.
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned for this page.
        container.removeView((View) object);
    }
}
