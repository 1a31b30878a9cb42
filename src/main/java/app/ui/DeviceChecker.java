/*
 * Decides once per process whether the app runs on an emulator, a rooted device or a device with
 * developer options enabled, and keeps that answer in a static field. checkEnvironment first tries
 * an exact match for the Google SDK phone image. Otherwise it walks a chain of build-property
 * tests, and only if every test passes does it run the root probes: the build tag, su file paths,
 * then a which command. The developer options setting is read last and can only turn a clean
 * result into a flagged one.
 */
package app.ui;

import kotlin.text.StringsKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class DeviceChecker {

    /**
     * Null until a check finishes; once set, checkEnvironment returns it without repeating any
     * probe or re-reading the setting.
     */
    private static Boolean cachedResult;
    public static final DeviceChecker INSTANCE = new DeviceChecker();


    private DeviceChecker() {
    }

    /**
     * The test-keys match is case-sensitive, and a null tag string counts as not rooted.
     */
    private final boolean hasTestKeys() {
        String tags = Build.TAGS;
        return tags != null && StringsKt.contains(tags, "test-keys", false);
    }

    /**
     * Stops at the first listed path that exists, so later paths are not touched once one is
     * found.
     */
    private final boolean hasSuBinary() {
        boolean found = false;
        String[] paths = new String[]{"/system/app/Vaves.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su"};
        int length = paths.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            String path = paths[i];
            if (new File(path).exists()) {
                found = true;
                break;
            }
            i++;
        }
        return found;

    }

    /**
     * True when the which command prints at least one byte; a failure to start it or to read its
     * output counts as not found.
     */
    private final boolean hasSuCommand() {
        boolean found = false;
        try {
            return Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"}).getInputStream().read() != -1;
        } catch (Exception e) {
            return found;
        }
    }

    /**
     * Short-circuit order means the process is started only when both file-based checks come out
     * false.
     */
    private final boolean isRooted() {
        return hasTestKeys() || hasSuBinary() || hasSuCommand();
    }

    /**
     * All five properties must match (fingerprint prefix and suffix, manufacturer, product, brand
     * and model); one mismatch falls through to the generic checks.
     */
    private final boolean isGoogleSdkEmulator() {
        String FINGERPRINT = Build.FINGERPRINT;
        Intrinsics.checkNotNullExpressionValue(FINGERPRINT, "FINGERPRINT");
        if (StringsKt.startsWith(FINGERPRINT, "google/sdk_gphone", false)) {
            String FINGERPRINT2 = Build.FINGERPRINT;
            Intrinsics.checkNotNullExpressionValue(FINGERPRINT2, "FINGERPRINT");
            if (StringsKt.endsWith(FINGERPRINT2, ":user/release-keys", false) && Intrinsics.areEqual(Build.MANUFACTURER, "Google")) {
                String PRODUCT = Build.PRODUCT;
                Intrinsics.checkNotNullExpressionValue(PRODUCT, "PRODUCT");
                if (StringsKt.startsWith(PRODUCT, "sdk_gphone", false) && Intrinsics.areEqual(Build.BRAND, "google")) {
                    String MODEL = Build.MODEL;
                    Intrinsics.checkNotNullExpressionValue(MODEL, "MODEL");
                    if (StringsKt.startsWith(MODEL, "sdk_gphone", false)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns TRUE when flagged, FALSE when clean, and null when an exception escapes the checks.
     * If it is thrown before the first assignment to cachedResult, the next call runs everything
     * again.
     */
    @SuppressLint({"ObsoleteSdkInt"})
    public final Boolean checkEnvironment(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Boolean cached = cachedResult;
        if (cached == null) {
            try {
                boolean isEmulator = isGoogleSdkEmulator();
                if (!isEmulator) {
                    // Flagged unless every emulator and root check below comes out clean
                    isEmulator = true;
                    String FINGERPRINT = Build.FINGERPRINT;
                    Intrinsics.checkNotNullExpressionValue(FINGERPRINT, "FINGERPRINT");
                    if (!StringsKt.startsWith(FINGERPRINT, "generic", false)) {
                        String FINGERPRINT2 = Build.FINGERPRINT;
                        Intrinsics.checkNotNullExpressionValue(FINGERPRINT2, "FINGERPRINT");
                        if (!StringsKt.startsWith(FINGERPRINT2, "unknown", false)) {
                            String MODEL = Build.MODEL;
                            Intrinsics.checkNotNullExpressionValue(MODEL, "MODEL");
                            if (!StringsKt.contains(MODEL, "google_sdk", false)) {
                                String MODEL2 = Build.MODEL;
                                Intrinsics.checkNotNullExpressionValue(MODEL2, "MODEL");
                                if (!StringsKt.contains(MODEL2, "Emulator", false)) {
                                    String MODEL3 = Build.MODEL;
                                    Intrinsics.checkNotNullExpressionValue(MODEL3, "MODEL");
                                    if (!StringsKt.contains(MODEL3, "Android SDK built for x86", false)) {
                                        String MODEL4 = Build.MODEL;
                                        Intrinsics.checkNotNullExpressionValue(MODEL4, "MODEL");
                                        if (!StringsKt.contains(MODEL4, "VirtualBox", false)) {
                                            // A QC_Reference_Phone board counts as an emulator
                                            // unless the manufacturer equals Xiaomi, ignoring
                                            // case.
                                            if (!Intrinsics.areEqual("QC_Reference_Phone", Build.BOARD) || StringsKt.equals("Xiaomi", Build.MANUFACTURER, true)) {
                                                String MANUFACTURER = Build.MANUFACTURER;
                                                Intrinsics.checkNotNullExpressionValue(MANUFACTURER, "MANUFACTURER");
                                                if (!StringsKt.contains(MANUFACTURER, "Genymotion", false) && !Intrinsics.areEqual(Build.HOST, "Build2")) {
                                                    String BRAND = Build.BRAND;
                                                    Intrinsics.checkNotNullExpressionValue(BRAND, "BRAND");
                                                    boolean genericDevice = false;
                                                    // Brand alone is not enough: both brand and device
                                                    // must start with generic to flag.
                                                    if (StringsKt.startsWith(BRAND, "generic", false)) {
                                                        String DEVICE = Build.DEVICE;
                                                        Intrinsics.checkNotNullExpressionValue(DEVICE, "DEVICE");
                                                        genericDevice = StringsKt.startsWith(DEVICE, "generic", false);
                                                    }
                                                    // isRooted is last in the condition, so the root
                                                    // probes run only on a device that passed every
                                                    // emulator test.
                                                    if (!genericDevice && !Intrinsics.areEqual(Build.PRODUCT, "google_sdk") && !Intrinsics.areEqual(System.getProperties().getProperty("ro.kernel.qemu"), "1") && !isRooted()) {
                                                        isEmulator = false;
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
                // Stored right away, so a failure in the settings read below still leaves the
                // emulator and root answer cached.
                Boolean valueOf = Boolean.valueOf(isEmulator);
                cachedResult = valueOf;
                Intrinsics.checkNotNull(valueOf);

                // Enabled developer options flag the environment as well
                Boolean valueOf2 = !valueOf.booleanValue() && Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0) == 0 ? false : true;
                // A setting that is missing reads as 0. For example, a clean device with
                // development_settings_enabled at 1 yields TRUE, and with 0 yields FALSE.
                cachedResult = valueOf2;

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return cachedResult;
        }
        // Changes to developer options after the first call are not seen, because the cached value
        // is returned as it was stored.
        return cached;
    }
}
