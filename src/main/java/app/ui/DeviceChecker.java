package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import fg.r_2;

import java.io.File;

/**
 * Singleton that decides once per process whether the app runs on an emulator, a rooted device or
 * a device with developer options on. The answer is cached in a static field.
 */
public final class DeviceChecker {

    /**
     * Null until the first complete check. A check that throws leaves it null, so the next call
     * runs the checks again.
     */
    private static Boolean cachedResult;
    public static final DeviceChecker INSTANCE = new DeviceChecker();


    private DeviceChecker() {
    }

    private final boolean hasTestKeys() {
        String tags = Build.TAGS;
        return tags != null && ng.n_2.P(tags, "test-keys", false, 2, (Object) null);
    }

    private final boolean hasSuBinary() {
        boolean found = false;
        // Any one existing path is enough. The scan stops at the first match.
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
     * A successful exec with at least one byte of output counts as found. Any exception, such as
     * the binary being absent, counts as not found.
     */
    private final boolean hasSuCommand() {
        boolean found = false;
        try {
            // Only the first byte of output is read. Empty output gives -1 and so false.
            return Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"}).getInputStream().read() != -1;
        } catch (Exception e) {
            return found;
        }
    }

    private final boolean isRooted() {
        // Short-circuits left to right, so the file scan and the process spawn run only when the
        // earlier checks come out false.
        return hasTestKeys() || hasSuBinary() || hasSuCommand();
    }

    /**
     * True only when the fingerprint, manufacturer, product, brand and model all match the stock
     * Google SDK phone image.
     */
    private final boolean isGoogleSdkEmulator() {
        String FINGERPRINT = Build.FINGERPRINT;
        r_2.e(FINGERPRINT, "FINGERPRINT");
        if (ng.n_2.K(FINGERPRINT, "google/sdk_gphone", false, 2, (Object) null)) {
            String FINGERPRINT2 = Build.FINGERPRINT;
            r_2.e(FINGERPRINT2, "FINGERPRINT");
            if (ng.n_2.t(FINGERPRINT2, ":user/release-keys", false, 2, (Object) null) && r_2.a(Build.MANUFACTURER, "Google")) {
                String PRODUCT = Build.PRODUCT;
                r_2.e(PRODUCT, "PRODUCT");
                if (ng.n_2.K(PRODUCT, "sdk_gphone", false, 2, (Object) null) && r_2.a(Build.BRAND, "google")) {
                    String MODEL = Build.MODEL;
                    r_2.e(MODEL, "MODEL");
                    if (ng.n_2.K(MODEL, "sdk_gphone", false, 2, (Object) null)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @SuppressLint({"ObsoleteSdkInt"})
    public final Boolean checkEnvironment(Context context) {
        r_2.f(context, "context");
        Boolean cached = cachedResult;
        if (cached == null) {
            try {
                // A Google SDK image is flagged at once, without any of the checks below running.
                boolean isEmulator = isGoogleSdkEmulator();
                if (!isEmulator) {
                    // Flagged unless every emulator and root check below comes out clean
                    isEmulator = true;
                    String FINGERPRINT = Build.FINGERPRINT;
                    r_2.e(FINGERPRINT, "FINGERPRINT");
                    if (!ng.n_2.K(FINGERPRINT, "generic", false, 2, (Object) null)) {
                        String FINGERPRINT2 = Build.FINGERPRINT;
                        r_2.e(FINGERPRINT2, "FINGERPRINT");
                        if (!ng.n_2.K(FINGERPRINT2, "unknown", false, 2, (Object) null)) {
                            String MODEL = Build.MODEL;
                            r_2.e(MODEL, "MODEL");
                            if (!ng.n_2.P(MODEL, "google_sdk", false, 2, (Object) null)) {
                                String MODEL2 = Build.MODEL;
                                r_2.e(MODEL2, "MODEL");
                                if (!ng.n_2.P(MODEL2, "Emulator", false, 2, (Object) null)) {
                                    String MODEL3 = Build.MODEL;
                                    r_2.e(MODEL3, "MODEL");
                                    if (!ng.n_2.P(MODEL3, "Android SDK built for x86", false, 2, (Object) null)) {
                                        String MODEL4 = Build.MODEL;
                                        r_2.e(MODEL4, "MODEL");
                                        if (!ng.n_2.P(MODEL4, "VirtualBox", false, 2, (Object) null)) {
                                            // A QC_Reference_Phone board counts as an emulator
                                            // unless the manufacturer matches Xiaomi ignoring
                                            // case.
                                            if (!r_2.a("QC_Reference_Phone", Build.BOARD) || ng.n_2.u("Xiaomi", Build.MANUFACTURER, true)) {
                                                String MANUFACTURER = Build.MANUFACTURER;
                                                r_2.e(MANUFACTURER, "MANUFACTURER");
                                                if (!ng.n_2.P(MANUFACTURER, "Genymotion", false, 2, (Object) null) && !r_2.a(Build.HOST, "Build2")) {
                                                    String BRAND = Build.BRAND;
                                                    r_2.e(BRAND, "BRAND");
                                                    boolean genericDevice = false;
                                                    if (ng.n_2.K(BRAND, "generic", false, 2, (Object) null)) {
                                                        String DEVICE = Build.DEVICE;
                                                        r_2.e(DEVICE, "DEVICE");
                                                        genericDevice = ng.n_2.K(DEVICE, "generic", false, 2, (Object) null);
                                                    }
                                                    // isRooted runs last, so the process spawn happens
                                                    // only after every cheaper check has passed.
                                                    if (!genericDevice && !r_2.a(Build.PRODUCT, "google_sdk") && !r_2.a(System.getProperties().getProperty("ro.kernel.qemu"), "1") && !isRooted()) {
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
                Boolean valueOf = Boolean.valueOf(isEmulator);
                // The emulator result is stored before the settings read. If that read throws,
                // this value stays cached but null is returned.
                cachedResult = valueOf;
                r_2.c(valueOf);

                // Enabled developer options flag the environment as well
                Boolean valueOf2 = !valueOf.booleanValue() && Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0) == 0 ? false : true;
                // Overwrites the cache, so once developer options are seen as enabled, TRUE sticks
                // until the process restarts.
                cachedResult = valueOf2;

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return cachedResult;
        }
        return cached;
    }
}
