/*
 * Checks, against the running server, how Socket.IO events travel between signed-in users. Each
 * test makes new users and one Client for each. A client names at construction the events it will
 * wait for, and events it does not name are not queued. Direct messages, group creation and adding
 * a member, and a call's ring and join are each sent by one user. Each is then checked in the
 * sender's ack and in what the other users receive.
 */
package com.obvador.vaves.stubs;

import static com.obvador.vaves.stubs.Stand.ids;
import static com.obvador.vaves.stubs.Stand.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The stand-in server's Socket.IO routing (stubs/server), with the app's socket.io-client. */
public class StandInSocketTest {
    @Test
    public void directMessageMakesThreadAcksAndRoutes() throws Exception {
        JSONObject a = user(), b = user();
        // Only b listens for RECEIVE_MESSAGE; a needs nothing but the ack of its own emit.
        try (Stand.Client ca = new Stand.Client(a); Stand.Client cb = new Stand.Client(b, "RECEIVE_MESSAGE")) {
            // With thread_id empty, the ack comes back holding a non-empty thread id from the
            // server.
            JSONObject ack = ca.emit("SEND_MESSAGE", new JSONObject().put("message_id", "m1").put("is_group", false)
                    .put("receivers", ids(b)).put("thread_id", "").put("sender_id", a.getString("id")).put("content", "hello").put("type", "TEXT"));
            String thread = ack.getJSONObject("thread").getString("_id");
            assertFalse(thread.isEmpty());
            // In the sender's ack receiverUser is b, while in b's copy it is a, so each side gets
            // the other party.
            assertEquals(b.getString("id"), ack.getJSONObject("receiverUser").getString("_id"));
            JSONObject got = cb.next("RECEIVE_MESSAGE");
            assertEquals(thread, got.getJSONObject("message").getString("thread_id"));
            assertEquals("hello", got.getJSONObject("message").getString("content"));
            // createdAt arrives as a string holding a positive number.
            assertTrue(Long.parseLong(got.getJSONObject("message").getString("createdAt")) > 0);
            assertEquals(a.getString("id"), got.getJSONObject("receiverUser").getString("_id"));
            // count is 1 here, after the single message sent in this thread.
            assertEquals(1, got.getInt("count"));
        }
    }

    @Test
    public void groupCreateAddAndMessageReachMembers() throws Exception {
        JSONObject a = user(), b = user(), c = user();
        // a creates the group with b only; c joins later, so it listens just for ADD_GROUP_USER
        // and RECEIVE_MESSAGE.
        try (Stand.Client ca = new Stand.Client(a); Stand.Client cb = new Stand.Client(b, "CREATE_GROUP", "ADD_GROUP_USER");
             Stand.Client cc = new Stand.Client(c, "ADD_GROUP_USER", "RECEIVE_MESSAGE")) {
            JSONObject created = ca.emit("CREATE_GROUP", new JSONObject().put("message_id", "g1").put("users", ids(b))
                    .put("sender_id", a.getString("id")).put("group_name", "Team").put("group_profile_pic", ""));
            String thread = created.getString("thread_id");
            // The thread_id in the creator's ack is the id of the thread b receives.
            assertEquals(thread, cb.next("CREATE_GROUP").getJSONObject("thread").getString("_id"));
            ca.emit("ADD_GROUP_USER", new JSONObject().put("message_id", "g2").put("sender_id", a.getString("id"))
                    .put("users", ids(c)).put("thread_id", thread));
            // b, already a member, is told of the new user c, while c itself receives all three
            // participants: a, b and c.
            assertEquals(c.getString("id"), cb.next("ADD_GROUP_USER").getJSONArray("users").getJSONObject(0).getString("_id"));
            assertEquals(3, cc.next("ADD_GROUP_USER").getJSONArray("participants").length());
            // A group message has an empty receivers list and reaches the members through the
            // thread id alone.
            ca.emit("SEND_MESSAGE", new JSONObject().put("message_id", "m2").put("is_group", true).put("receivers", new JSONArray())
                    .put("thread_id", thread).put("content", "all").put("type", "TEXT"));
            assertEquals("all", cc.next("RECEIVE_MESSAGE").getJSONObject("message").getString("content"));
        }
    }

    @Test
    public void callInitiateAcksWithTokenAndAnswerJoins() throws Exception {
        JSONObject a = user(), b = user();
        // Both clients listen for CALL, because the caller also receives events of that name as
        // the call goes on.
        try (Stand.Client ca = new Stand.Client(a, "CALL"); Stand.Client cb = new Stand.Client(b, "CALL")) {
            JSONObject ack = ca.emit("CALL", new JSONObject().put("type", "INITIATE_CALL").put("receivers", ids(b))
                    .put("thread_id", "call-" + a.getString("id")).put("caller_id", a.getString("id")).put("callMode", "AUDIO"));
            assertFalse(ack.getBoolean("isBusy"));
            assertTrue(ack.getBoolean("isRinging"));
            // The call token splits on dots into exactly three parts.
            assertEquals(3, ack.getString("livekit_token").split("\\.").length);
            // b must receive INITIATE_CALL before it answers.
            assertEquals("INITIATE_CALL", cb.next("CALL").getString("type"));
            JSONObject answer = cb.emit("CALL", new JSONObject().put("type", "ANSWER_CALL").put("thread_id", "call-" + a.getString("id"))
                    .put("caller_id", a.getString("id")).put("callMode", "AUDIO"));
            // The answer's ack holds a non-empty token for the answering side.
            assertFalse(answer.getString("token").isEmpty());
            // Two CALL events reach the caller in order, IS_RINGING first, then JOIN_ROOM naming b
            // as the joined user.
            assertEquals("IS_RINGING", ca.next("CALL").getString("type"));
            JSONObject joined = ca.next("CALL");
            assertEquals("JOIN_ROOM", joined.getString("type"));
            assertEquals(b.getString("id"), joined.getString("joined_user"));
        }
    }
}
