/*
 * Exposes string values implemented in the native library keys, through instance methods on the
 * nested Companion. The library is loaded when ConstentKeys itself is initialized.
 */
package com.obvador.vaves.utils;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Class containing native methods to retrieve app-specific keys from a shared library.
 */
public final class ConstentKeys {

    public static final Companion companion = new Companion(null);

    static {
        // Runs on the first use of ConstentKeys, such as reading companion, so calls made through
        // that field find the library loaded. A Companion built directly, without touching
        // ConstentKeys, would find no library loaded, and its calls would fail with
        // UnsatisfiedLinkError.
        System.loadLibrary("keys");
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Public synthetic constructor; the marker is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * JNI resolves each of these getters against the nested Companion class. Nothing here
         * caches the results, so every call goes into native code.
         */
        public native String getAppDomain();
        public native String getAdminProfile();
        public native String getAdminName();
        public native String getAdminThreadId();
        public native String getUserAgent();
        public native String getImagePath();
        public native String getBaseUrl();
        public native String getECDHKeyPair();
        public native String getEMessageIV();
        public native String getECDHAlgo();
        public native String getLiveKitUrl();
        public native String getEIV();
        public native String getAppSecurityPIN();
        public native String getEAlgo();
        public native String getCipherMode();
        public native String getEMessageCipherMode();
        public native String getEKey();
        public native String getEHmacKey();
        public native String getEMessageAlgo();
        public native String getECAlgo();
        public native String getEUTF();
        public native String getAdminPublicKey();
        public native String getVPNUserName();
        public native String getVPNPassword();
        public native String getAppSigned();

    }
}
