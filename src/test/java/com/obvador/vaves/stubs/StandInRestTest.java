package com.obvador.vaves.stubs;

import static com.obvador.vaves.stubs.Stand.call;
import static com.obvador.vaves.stubs.Stand.user;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The stand-in server's REST calls (stubs/server), against the running server. */
public class StandInRestTest {
    static RequestBody file(byte[] bytes) {
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "pic.png", RequestBody.create(bytes, MediaType.get("image/png"))).build();
    }

    @Test
    public void loginVerifiesTheOtpItMadeAndGivesAToken() throws Exception {
        String phone = Stand.newPhone();
        JSONObject login = call("POST", "api/login", null, new JSONObject().put("phoneNumber", phone));
        assertEquals(201, login.getInt("code"));
        JSONObject wrong = call("POST", "api/verify-otp", null, new JSONObject().put("phoneNumber", phone).put("otp", "x"));
        assertEquals(400, wrong.getInt("code"));
        JSONObject ok = call("POST", "api/verify-otp", null, new JSONObject().put("phoneNumber", phone).put("otp", Stand.otp(phone)));
        assertEquals(200, ok.getInt("code"));
        assertNotNull(ok.optString("token", null));
        assertEquals("Verified", ok.getJSONObject("body").getJSONObject("data").getString("status"));
        assertEquals(401, call("PUT", "api/profile", "not-a-token", new JSONObject()).getInt("code"));
        assertEquals(200, call("PUT", "api/profile", ok.getString("token"), new JSONObject()).getInt("code"));
    }

    @Test
    public void profileUpdateAndUploadServedBack() throws Exception {
        JSONObject me = user();
        byte[] bytes = {1, 2, 3, 4, 5};
        JSONObject up = call("POST", "api/upload", me.getString("token"), file(bytes));
        String name = up.getJSONObject("body").getJSONObject("data").getString("file");
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(Stand.setting("VAVES_IMAGE_PATH") + name)
                .header("User-Agent", Stand.setting("VAVES_USER_AGENT")).build()).execute()) {
            assertArrayEquals(bytes, r.body().bytes());
        }
        JSONObject p = call("PUT", "api/profile", me.getString("token"),
                new JSONObject().put("name", "Ann").put("about", "hi").put("profilePic", name)).getJSONObject("body");
        assertEquals(name, p.getJSONObject("data").getString("profilePicture"));
        assertEquals("Ann", p.getJSONObject("data").getString("name"));
    }

    @Test
    public void contactSyncAndUserStatus() throws Exception {
        JSONObject me = user(), friend = user();
        String stranger = Stand.newPhone();
        JSONObject data = call("POST", "api/contacts/sync", me.getString("token"), new JSONObject()
                .put("contacts", new JSONArray().put(friend.getString("phone")).put(stranger))).getJSONObject("body").getJSONObject("data");
        assertEquals(friend.getString("id"), data.getJSONArray("availableUsers").getJSONObject(0).getString("_id"));
        assertEquals(stranger, data.getJSONArray("notAvailableUsers").getString(0));
        JSONObject status = call("GET", "api/users/" + friend.getString("id") + "/status", me.getString("token"), null)
                .getJSONObject("body").getJSONObject("data");
        assertEquals("device-" + friend.getString("phone"), status.getString("deviceId"));
        assertEquals("Verified", status.getString("status"));
    }

    @Test
    public void backupUploadStatusDownload() throws Exception {
        String token = user().getString("token");
        assertEquals(400, call("GET", "api/backup/status", token, null).getInt("code"));
        assertEquals(200, call("POST", "api/backup", token, file("db-bytes".getBytes())).getInt("code"));
        assertEquals(200, call("GET", "api/backup/status", token, null).getInt("code"));
        assertEquals("db-bytes", call("GET", "api/backup", token, null).getJSONObject("body").getString("raw"));
    }

    @Test
    public void deleteAccountEndsTheSession() throws Exception {
        String token = user().getString("token");
        assertEquals(200, call("DELETE", "api/account", token, null).getInt("code"));
        assertEquals(401, call("GET", "api/backup/status", token, null).getInt("code"));
    }
}
