package livekit;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class LivekitRpcInternal$GetIngressInfoRequest extends GeneratedMessageLite<LivekitRpcInternal$GetIngressInfoRequest, LivekitRpcInternal$GetIngressInfoRequest.Builder> implements MessageLiteOrBuilder {
    public static final int INGRESS_ID_FIELD_NUMBER = 1;
    private static volatile Parser<LivekitRpcInternal$GetIngressInfoRequest> PARSER;
    public static final int REQUEST_ID_FIELD_NUMBER = 3;
    public static final int SENDER_ID_FIELD_NUMBER = 4;
    public static final int SENT_AT_FIELD_NUMBER = 5;
    public static final int STREAM_KEY_FIELD_NUMBER = 2;
    private static final LivekitRpcInternal$GetIngressInfoRequest DEFAULT_INSTANCE = new LivekitRpcInternal$GetIngressInfoRequest();
    private long sentAt_;
    private String ingressId_ = "";
    private String streamKey_ = "";
    private String requestId_ = "";
    private String senderId_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(LivekitRpcInternal$GetIngressInfoRequest.class, DEFAULT_INSTANCE);
    }

    private LivekitRpcInternal$GetIngressInfoRequest() {
    }

    private void clearIngressId() {
        this.ingressId_ = getDefaultInstance().getIngressId();
    }

    private void clearRequestId() {
        this.requestId_ = getDefaultInstance().getRequestId();
    }

    private void clearSenderId() {
        this.senderId_ = getDefaultInstance().getSenderId();
    }

    private void clearSentAt() {
        this.sentAt_ = 0L;
    }

    private void clearStreamKey() {
        this.streamKey_ = getDefaultInstance().getStreamKey();
    }

    public static LivekitRpcInternal$GetIngressInfoRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LivekitRpcInternal$GetIngressInfoRequest prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static LivekitRpcInternal$GetIngressInfoRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (LivekitRpcInternal$GetIngressInfoRequest) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRpcInternal$GetIngressInfoRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LivekitRpcInternal$GetIngressInfoRequest) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRpcInternal$GetIngressInfoRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (LivekitRpcInternal$GetIngressInfoRequest) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRpcInternal$GetIngressInfoRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LivekitRpcInternal$GetIngressInfoRequest) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRpcInternal$GetIngressInfoRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (LivekitRpcInternal$GetIngressInfoRequest) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRpcInternal$GetIngressInfoRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LivekitRpcInternal$GetIngressInfoRequest) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRpcInternal$GetIngressInfoRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (LivekitRpcInternal$GetIngressInfoRequest) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRpcInternal$GetIngressInfoRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LivekitRpcInternal$GetIngressInfoRequest) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRpcInternal$GetIngressInfoRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (LivekitRpcInternal$GetIngressInfoRequest) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRpcInternal$GetIngressInfoRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LivekitRpcInternal$GetIngressInfoRequest) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRpcInternal$GetIngressInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (LivekitRpcInternal$GetIngressInfoRequest) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRpcInternal$GetIngressInfoRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LivekitRpcInternal$GetIngressInfoRequest) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<LivekitRpcInternal$GetIngressInfoRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setIngressId(String value) {
        value.getClass();
        this.ingressId_ = value;
    }

    private void setIngressIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.ingressId_ = value.toStringUtf8();
    }

    private void setRequestId(String value) {
        value.getClass();
        this.requestId_ = value;
    }

    private void setRequestIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.requestId_ = value.toStringUtf8();
    }

    private void setSenderId(String value) {
        value.getClass();
        this.senderId_ = value;
    }

    private void setSenderIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.senderId_ = value.toStringUtf8();
    }

    private void setSentAt(long value) {
        this.sentAt_ = value;
    }

    private void setStreamKey(String value) {
        value.getClass();
        this.streamKey_ = value;
    }

    private void setStreamKeyBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.streamKey_ = value.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0002", new Object[]{"ingressId_", "streamKey_", "requestId_", "senderId_", "sentAt_"});
            case NEW_MUTABLE_INSTANCE:
                return new LivekitRpcInternal$GetIngressInfoRequest();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                break;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
        Parser<LivekitRpcInternal$GetIngressInfoRequest> parser = PARSER;
        if (parser == null) {
            synchronized (LivekitRpcInternal$GetIngressInfoRequest.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
            }
        }
        return parser;
    }

    public String getIngressId() {
        return this.ingressId_;
    }

    public ByteString getIngressIdBytes() {
        return ByteString.copyFromUtf8(this.ingressId_);
    }

    public String getRequestId() {
        return this.requestId_;
    }

    public ByteString getRequestIdBytes() {
        return ByteString.copyFromUtf8(this.requestId_);
    }

    public String getSenderId() {
        return this.senderId_;
    }

    public ByteString getSenderIdBytes() {
        return ByteString.copyFromUtf8(this.senderId_);
    }

    public long getSentAt() {
        return this.sentAt_;
    }

    public String getStreamKey() {
        return this.streamKey_;
    }

    public ByteString getStreamKeyBytes() {
        return ByteString.copyFromUtf8(this.streamKey_);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LivekitRpcInternal$GetIngressInfoRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(LivekitRpcInternal$GetIngressInfoRequest.DEFAULT_INSTANCE);
        }
    }
}
