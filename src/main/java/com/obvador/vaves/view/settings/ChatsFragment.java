/*
 * Settings screen that switches the app between light and dark themes with AppCompatDelegate. It
 * keeps the choice in the private AppSettingsPrefs preferences under NightMode and FirstStart.
 * onViewCreated reads both flags, applies a night mode, sets the title label, and hands the
 * NightMode value it read plus an editor to the button's click handler. That handler,
 * applyThemeMode, stores the opposite mode, clears FirstStart and recreates the activity. The
 * lifecycle overrides only log.
 */
package com.obvador.vaves.view.settings;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;

import app.databinding.ChatThemeChangeBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import base.BaseFragment;

public final class ChatsFragment extends BaseFragment {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private ChatThemeChangeBinding binding;
    public static final Companion Companion = new Companion(null);

    private final ChatThemeChangeBinding getBinding() {
        ChatThemeChangeBinding chatThemeChangeBinding = this.binding;
        Intrinsics.checkNotNull(chatThemeChangeBinding);
        return chatThemeChangeBinding;
    }

    /**
     * nightMode is the value read in onViewCreated and is not read again here. Mode 1 is
     * MODE_NIGHT_NO and mode 2 is MODE_NIGHT_YES. Example: with NightMode stored true, a tap
     * applies light mode and saves NightMode false and FirstStart false.
     */
    private static final void applyThemeMode(boolean nightMode, SharedPreferences.Editor editor, final ChatsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(editor, "$editor");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (nightMode) {
            AppCompatDelegate.setDefaultNightMode(1);
            // Writing FirstStart false on every tap keeps later views out of the follow-system
            // branch in onViewCreated.
            editor.putBoolean("FirstStart", false);
            editor.putBoolean("NightMode", false);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the new values are readable when the activity is recreated.
            editor.apply();
            // Recreating the activity makes the new default night mode take effect on screens that
            // are already showing.
            ActivityCompat.recreate(this$0.requireActivity());
            ChatThemeChangeBinding chatThemeChangeBinding = this$0.getBinding();
            Intrinsics.checkNotNull(chatThemeChangeBinding);
            chatThemeChangeBinding.title.setText("Light Mode");
            return;
        }
        AppCompatDelegate.setDefaultNightMode(2);
        editor.putBoolean("FirstStart", false);
        editor.putBoolean("NightMode", true);
        editor.apply();
        ActivityCompat.recreate(this$0.requireActivity());
        ChatThemeChangeBinding chatThemeChangeBinding2 = this$0.getBinding();
        Intrinsics.checkNotNull(chatThemeChangeBinding2);
        chatThemeChangeBinding2.title.setText("Dark Mode");
    }

    @Override

    public void onPause() {
        Log.i("MainActivity", "onPause");
        super.onPause();
    }

    @Override

    public void onResume() {
        super.onResume();
        Log.i("MainActivity", "onResume");
    }

    @Override

    public void onStart() {
        super.onStart();
        Log.i("MainActivity", "onStart");
    }

    @Override

    public void onStop() {
        Log.i("MainActivity", "onStop");
        super.onStop();
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences appSettingsPrefs = requireActivity().getSharedPreferences("AppSettingsPrefs", 0);
        Intrinsics.checkNotNullExpressionValue(appSettingsPrefs, "requireActivity().getSharedPreferences(PREF, 0)");
        // When nothing is stored, the default is dark mode (true), while FirstStart defaults to
        // true.
        final boolean nightMode = appSettingsPrefs.getBoolean("NightMode", true);
        final boolean firstStart = appSettingsPrefs.getBoolean("FirstStart", true);
        final SharedPreferences.Editor editor = appSettingsPrefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "appSettingsPrefs.edit()");
        ChatThemeChangeBinding chatThemeChangeBinding = getBinding();
        Intrinsics.checkNotNull(chatThemeChangeBinding);
        chatThemeChangeBinding.title.setText("Dark Mode");
        // On API 28 or later, until a tap clears FirstStart, the theme follows the system (-1,
        // MODE_NIGHT_FOLLOW_SYSTEM) whatever NightMode holds; below API 28 the stored NightMode
        // decides. Example with nothing stored: on API 28 this branch runs and the title stays
        // Dark Mode, while on API 26 the last branch runs, giving MODE_NIGHT_YES and the title
        // Light Mode.
        if (Build.VERSION.SDK_INT >= 28 && firstStart) {
            AppCompatDelegate.setDefaultNightMode(-1);
        } else if (!nightMode) {
            ChatThemeChangeBinding chatThemeChangeBinding2 = getBinding();
            Intrinsics.checkNotNull(chatThemeChangeBinding2);
            chatThemeChangeBinding2.title.setText("Dark Mode");
            AppCompatDelegate.setDefaultNightMode(1);
        } else {
            ChatThemeChangeBinding chatThemeChangeBinding3 = getBinding();
            Intrinsics.checkNotNull(chatThemeChangeBinding3);
            chatThemeChangeBinding3.title.setText("Light Mode");
            AppCompatDelegate.setDefaultNightMode(2);
        }
        ChatThemeChangeBinding chatThemeChangeBinding4 = getBinding();
        Intrinsics.checkNotNull(chatThemeChangeBinding4);
        // The click handler captures nightMode and the editor from this call, so each tap acts on
        // the value read when this view was created.
        chatThemeChangeBinding4.btnSwitchTheme.setOnClickListener((view2) -> {
            applyThemeMode(nightMode, editor, this, view2);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding lives in a field that getBinding checks for null on each access.
        this.binding = ChatThemeChangeBinding.inflate(inflater, container, false);
        ChatThemeChangeBinding chatThemeChangeBinding = getBinding();
        Intrinsics.checkNotNull(chatThemeChangeBinding);
        return chatThemeChangeBinding.getRoot();
    }

    @Override

    public void onDestroy() {
        Log.i("MainActivity", "onDestroy");
        super.onDestroy();
    }

    @Override

    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
