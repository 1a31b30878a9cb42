/*
 * Stand-in for the app's hidden native library "keys" (libkeys.so), which
 * com.obvador.vaves.utils.ConstentKeys loads and whose native getters on ConstentKeys.Companion
 * it implements. Built for this machine by the Maven build (pom.xml, into target/native).
 *
 * Each getter answers from a setting: the environment variable of its name (VAVES_BASE_URL ...,
 * listed below) if set, else the same KEY=VALUE line of the settings file named by VAVES_KEYS_FILE
 * (default stubs/keys.env, relative to the working directory). Unset keys answer "".
 * getAppSigned has no setting: it answers "-", which is no certificate digest, so the app's
 * signature check never passes.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static jstring setting(JNIEnv *env, const char *key) {
    char line[4096];
    const char *value = getenv(key);
    if (value == NULL) {
        const char *name = getenv("VAVES_KEYS_FILE");
        FILE *f = fopen(name != NULL ? name : "stubs/keys.env", "r");
        size_t n = strlen(key);
        value = "";
        while (f != NULL && fgets(line, sizeof line, f) != NULL) {
            if (strncmp(line, key, n) == 0 && line[n] == '=') {
                line[strcspn(line, "\r\n")] = '\0';
                value = line + n + 1;
                break;
            }
        }
        if (f != NULL) fclose(f);
    }
    return (*env)->NewStringUTF(env, value);
}

#define GETTER(method, key) \
    JNIEXPORT jstring JNICALL Java_com_obvador_vaves_utils_ConstentKeys_00024Companion_##method( \
            JNIEnv *env, jobject self) { (void) self; return setting(env, key); }

GETTER(getAppDomain, "VAVES_APP_DOMAIN")
GETTER(getAdminProfile, "VAVES_ADMIN_PROFILE")
GETTER(getAdminName, "VAVES_ADMIN_NAME")
GETTER(getAdminThreadId, "VAVES_ADMIN_THREAD_ID")
GETTER(getUserAgent, "VAVES_USER_AGENT")
GETTER(getImagePath, "VAVES_IMAGE_PATH")
GETTER(getBaseUrl, "VAVES_BASE_URL")
GETTER(getECDHKeyPair, "VAVES_ECDH_KEY_PAIR")
GETTER(getEMessageIV, "VAVES_E_MESSAGE_IV")
GETTER(getECDHAlgo, "VAVES_ECDH_ALGO")
GETTER(getLiveKitUrl, "VAVES_LIVEKIT_URL")
GETTER(getEIV, "VAVES_E_IV")
GETTER(getAppSecurityPIN, "VAVES_APP_SECURITY_PIN")
GETTER(getEAlgo, "VAVES_E_ALGO")
GETTER(getCipherMode, "VAVES_CIPHER_MODE")
GETTER(getEMessageCipherMode, "VAVES_E_MESSAGE_CIPHER_MODE")
GETTER(getEKey, "VAVES_E_KEY")
GETTER(getEHmacKey, "VAVES_E_HMAC_KEY")
GETTER(getEMessageAlgo, "VAVES_E_MESSAGE_ALGO")
GETTER(getECAlgo, "VAVES_EC_ALGO")
GETTER(getEUTF, "VAVES_E_UTF")
GETTER(getAdminPublicKey, "VAVES_ADMIN_PUBLIC_KEY")
GETTER(getVPNUserName, "VAVES_VPN_USER_NAME")
GETTER(getVPNPassword, "VAVES_VPN_PASSWORD")

JNIEXPORT jstring JNICALL Java_com_obvador_vaves_utils_ConstentKeys_00024Companion_getAppSigned(
        JNIEnv *env, jobject self) {
    (void) self;
    return (*env)->NewStringUTF(env, "-");
}
