package com.obvador.vaves;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;

/**
 * What the device does at a process start and Robolectric does not: a new process begins with
 * fresh library singletons (Robolectric resets only the framework's between tests), and the
 * manifest's content providers are created (here Firebase's start-up and androidx.startup, which
 * attaches the process lifecycle), highest initOrder first, before any activity runs.
 */
public final class Host {
    /**
     * Kept across tests because the process lifecycle registry is a static singleton that outlives
     * each test's application. The previous application must be removed from it, or it keeps
     * receiving lifecycle events.
     */
    private static LifecycleObserver lastApplication;

    public static void installProviders() throws Exception {
        set(AppInitializer.class, null, "sInstance", null);
        set(androidx.work.impl.WorkManagerImpl.class, null, "sDefaultInstance", null);   // WorkManagerInitializer runs again
        com.obvador.vaves.database.AppDb.setInstance(null);   // the app database of this test's data directory
        Object owner = ProcessLifecycleOwner.get();
        LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        if (lastApplication != null) registry.removeObserver(lastApplication);   // the last test's application
        // Back to CREATED, as in a fresh process, so the first activity's start moves the process
        // to STARTED again.
        registry.setCurrentState(Lifecycle.State.CREATED);
        if (RuntimeEnvironment.getApplication() instanceof LifecycleObserver)
            lastApplication = (LifecycleObserver) RuntimeEnvironment.getApplication();
        set(owner.getClass(), owner, "startedCounter", 0);
        set(owner.getClass(), owner, "resumedCounter", 0);
        set(owner.getClass(), owner, "pauseSent", true);
        set(owner.getClass(), owner, "stopSent", true);

        Context context = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        // Highest initOrder first, matching the order the device uses.
        Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
        for (ProviderInfo p : providers) {
            if (p.name.equals("androidx.core.content.FileProvider")) continue;   // made when a file is shared
            Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
        }
    }

    /**
     * Reads a private field reflectively. The target is null for static fields.
     */
    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
