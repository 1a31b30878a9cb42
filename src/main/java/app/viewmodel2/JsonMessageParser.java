/*
 * Pulls the top-level "message" field out of a JSON object string, returning an empty string when
 * the field is missing or the text cannot be parsed.
 */
package app.viewmodel2;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class JsonMessageParser {
    @NonNull
    public static final String parseMessage(@NonNull String jsonString) {
        Intrinsics.checkNotNullParameter(jsonString, "jsonString");
        String message;
        try {
            final JSONObject jsonObject = new JSONObject(jsonString);
            // optString returns the "" fallback when the key is absent; for example, {"code":1}
            // gives "".
            message = jsonObject.optString("message", "");
            Intrinsics.checkNotNullExpressionValue(message, "{\n        val jsonObject…ring(\"message\", \"\")\n    }");
        } catch (Exception e) {
            // Malformed JSON yields an empty message
            message = "";
        }

        return message;
    }
}
