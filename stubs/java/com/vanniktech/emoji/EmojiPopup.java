// Stand-in for com.vanniktech.emoji.EmojiPopup of the vanniktech emoji library (see Emoji.java),
// with the members the app calls: the constructor (root view, edit text), show, dismiss, toggle.
// It is a working emoji keyboard: a popup at the bottom of the root view with a tab per installed
// category, a grid of that category's emojis and a backspace key; a tapped emoji is typed into the
// edit text at its cursor. While it shows, the soft keyboard is hidden.
package com.vanniktech.emoji;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

public final class EmojiPopup {

    private final View rootView;
    private final EditText editText;
    private PopupWindow popup;

    public EmojiPopup(View rootView, EditText editText) {
        this.rootView = rootView;
        this.editText = editText;
    }

    private boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        Context context = rootView.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        float density = context.getResources().getDisplayMetrics().density;
        // The popup's height is fixed at 260 dp here and it opens on its own at the bottom of the
        // root view with the soft keyboard hidden, whereas the library sizes its popup to the soft
        // keyboard's height.
        popup = new PopupWindow(content(context), ViewGroup.LayoutParams.MATCH_PARENT, Math.round(260 * density), false);
        popup.setBackgroundDrawable(new ColorDrawable(0xFFF5F5F5));
        popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    private View content(Context context) {
        EmojiCategory[] categories = EmojiManager.categories();
        GridView grid = new GridView(context);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(Math.round(44 * context.getResources().getDisplayMetrics().density));
        LinearLayout tabs = new LinearLayout(context);
        for (EmojiCategory category : categories) {
            Button tab = new Button(context);
            // Each tab here is a text button showing the category's English name, whereas the
            // library shows a category icon on each tab.
            String name = category.getCategoryNames().get("en");
            tab.setText(name != null ? name : "");
            tab.setAllCaps(false);
            tab.setOnClickListener(v -> grid.setAdapter(new EmojiAdapter(category.getEmojis())));
            tabs.addView(tab);
        }
        Button backspace = new Button(context);
        backspace.setText("\u232B");
        backspace.setOnClickListener(v -> editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));
        HorizontalScrollView tabScroll = new HorizontalScrollView(context);
        tabScroll.addView(tabs);
        LinearLayout top = new LinearLayout(context);
        top.addView(tabScroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        top.addView(backspace);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(top);
        content.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        if (categories.length > 0) {
            grid.setAdapter(new EmojiAdapter(categories[0].getEmojis()));
        }
        // A tapped emoji is only typed into the edit text here; it is not added to a recent-emoji
        // tab as the library does.
        grid.setOnItemClickListener((parent, view, position, id) -> type(((Emoji) parent.getItemAtPosition(position)).getUnicode()));
        return content;
    }

    /** Types the emoji over the edit text's selection. */
    private void type(String unicode) {
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), unicode);
    }

    private static final class EmojiAdapter extends BaseAdapter {
        private final List<Emoji> emojis;

        EmojiAdapter(List<Emoji> emojis) {
            this.emojis = emojis;
        }

        @Override
        public int getCount() {
            return emojis.size();
        }

        @Override
        public Object getItem(int position) {
            return emojis.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            view.setText(emojis.get(position).getUnicode());
            view.setTextSize(26f);
            view.setGravity(Gravity.CENTER);
            return view;
        }
    }
}
