package app.net;

/**
 * The status code and body that HttpGetRequest.execute returns; body is null when the server sent
 * no stream.
 */
public class HttpResponse {
    public final int responseCode;
    public final String body;

    /**
     * The fields are final, so a response never changes after it is built.
     */
    public HttpResponse(int responseCode, String body) {
        this.responseCode = responseCode;
        this.body = body;
    }
}
