/*
 * Sets up app-wide services when the process starts, and reacts when the whole app moves between
 * foreground and background. onCreate registers the per-activity callbacks, subscribes this object
 * to the process lifecycle, builds the downloader, sets LiveKit logging, stores the singleton, and
 * installs the emoji and font defaults. After that, ON_START runs onEnterForeground and ON_STOP
 * runs onEnterBackground. Both work through the shared FeatureToggle, and the foreground path
 * calls start only when the stored vpnpermission preference equals Yes.
 */
package com.obvador.vaves.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.obvador.vaves.R;

import de.blinkt.openvpn.core.h_2;

import app.download2.FileDownloader;

import io.livekit.android.util.LoggingLevel;

import io.livekit.android.LiveKit;

import app.ui.PrefsStore;

import com.vanniktech.emoji.EmojiManager;

import com.vanniktech.emoji.google.GoogleEmojiProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.common.FeatureToggle;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Custom Application class handling VPN state and background/foreground detection.
 */
public final class AppController extends Application implements LifecycleObserver {

    /**
     * Assigned at the end of onCreate, so it is null before then.
     */
    private static AppController instance;
    /**
     * Created together with the application object and used on every background transition.
     */
    private final h_2 vpnManager = new h_2();
    public static final Companion companion = new Companion(null);
    public FileDownloader downloader;

    /**
     * Registers activity lifecycle callbacks to configure UI behavior.
     */
    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new LifecycleCallbacks());
    }

    /**
     * If this is read before onCreate assigns the downloader, the Intrinsics call throws, so the
     * return null after it is never reached.
     */
    public FileDownloader getDownloader() {
        FileDownloader fileDownloader = downloader;
        if (fileDownloader != null) {
            return fileDownloader;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("kDownloader");
            return null;
        }
    }

    public void setDownloader(FileDownloader fileDownloader) {
        Intrinsics.checkNotNullParameter(fileDownloader, "<set-?>");
        downloader = fileDownloader;
    }

    @Override
    public void onCreate() {
        // Initialize application components
        super.onCreate();
        registerLifecycleCallbacks();
        // Because this observes the process rather than single activities, ON_START and ON_STOP
        // fire once for the whole app: when its first activity becomes visible and after its last
        // one stops.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        FileDownloader.DownloaderFactory companion2 = FileDownloader.DEFAULT;
        Context context = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        // The 2 and the trailing nulls follow the Kotlin default-argument convention, so the
        // parameter after context takes its default value.
        setDownloader(FileDownloader.DownloaderFactory.createDefault(companion2, context, null, 2, null));
        LiveKit.INSTANCE.setLoggingLevel(LoggingLevel.VERBOSE);
        instance = this;

        EmojiManager.install(new GoogleEmojiProvider());

        // Set up Calligraphy for custom fonts
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Mulish-SemiBold.ttf")
                .setFontAttrId(R.attr.fontPath)
                .disableCustomViewInflation()
                .build());
    }

    /**
     * Handles the event when the app enters the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onEnterBackground() {
        // One try covers both calls. An exception from either is swallowed and the log line still
        // runs, but if setEnabled throws, the vpnManager call is skipped.
        try {
            // Disable VPN-related features
            FeatureToggle featureToggle = FeatureToggle.INSTANCE;
            featureToggle.setEnabled(false);
            this.vpnManager.d();
        } catch (Exception e) {
        }
        Log.d("MyApplication", "App entered background");
    }

    /**
     * Handles the event when the app enters the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onEnterForeground() {

        try {
            // Check and restart VPN if enabled in preferences
            String permission = new PrefsStore(this).getString("vpnpermission", "");
            // areEqual does not throw on null, and with an empty default an unset preference never
            // matches Yes.
            if (Intrinsics.areEqual(permission, "Yes")) {
                FeatureToggle featureToggle = FeatureToggle.INSTANCE;
                // The isEnabled check keeps start from being called on a toggle that is already
                // on. Failures here are swallowed, as in the background path.
                if (!featureToggle.isEnabled()) {
                    featureToggle.start(this);
                }
            }
        } catch (Exception e) {
        }
        Log.d("MyApplication", "App entered foreground");
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Synthetic constructor: the marker argument is ignored, and the companion field passes
         * null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
