/*
 * Checks under Robolectric that ConstentKeys.companion answers the base URL and cipher mode as
 * Stand.setting reads them from the keys file. It also checks that the base URL points at the
 * local loopback address, and that the app-signature value is "-" when the file holds no setting
 * for it.
 */
package com.obvador.vaves.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvador.vaves.stubs.Stand;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The stand-in keys library (stubs/keys) answers ConstentKeys' getters from stubs/keys.env. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConstentKeysTest {
    @Test
    public void gettersAnswerFromSettings() {
        assertEquals(Stand.setting("VAVES_BASE_URL"), ConstentKeys.companion.getBaseUrl());
        assertTrue(ConstentKeys.companion.getBaseUrl().startsWith("http://127.0.0.1:"));
        assertEquals(Stand.setting("VAVES_CIPHER_MODE"), ConstentKeys.companion.getCipherMode());
        assertEquals("-", ConstentKeys.companion.getAppSigned()); // no setting: the signature gate holds
    }
}
