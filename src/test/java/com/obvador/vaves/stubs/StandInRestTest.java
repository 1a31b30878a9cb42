package com.obvador.vaves.stubs;

import static com.obvador.vaves.stubs.Stand.call;
import static com.obvador.vaves.stubs.Stand.user;
import static org.junit.Assert.assertArrayEquals;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;
import org.junit.Test;

/**
 * The stand-in server's REST calls (stubs/server), against the running server. The calls the app
 * makes are tried through its own classes in app.network.RestCallsTest; this keeps what the app
 * reads outside Retrofit: uploaded files served back by name (Glide, with the User-Agent).
 */
public class StandInRestTest {
    /**
     * One multipart form field named "file", sent as image/png.
     */
    static RequestBody file(byte[] bytes) {
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "pic.png", RequestBody.create(bytes, MediaType.get("image/png"))).build();
    }

    @Test
    public void uploadServedBack() throws Exception {
        JSONObject me = user();
        byte[] bytes = {1, 2, 3, 4, 5};
        JSONObject up = call("POST", "api/upload", me.getString("token"), file(bytes));
        // The server answers the stored name in data.file. It is fetched back under
        // VAVES_IMAGE_PATH with the configured User-Agent, and must return the exact bytes.
        String name = up.getJSONObject("body").getJSONObject("data").getString("file");
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(Stand.setting("VAVES_IMAGE_PATH") + name)
                .header("User-Agent", Stand.setting("VAVES_USER_AGENT")).build()).execute()) {
            assertArrayEquals(bytes, r.body().bytes());
        }
    }
}
