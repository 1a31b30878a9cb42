package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class LivekitRpcInternal$IngressResponse extends GeneratedMessageLite<LivekitRpcInternal$IngressResponse, LivekitRpcInternal$IngressResponse.IngressResponseBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    private static final LivekitRpcInternal$IngressResponse DEFAULT_INSTANCE;
    public static final int ERROR_FIELD_NUMBER = 2;
    private static volatile com.google.protobuf.Parser<LivekitRpcInternal$IngressResponse> PARSER;
    public static final int REQUEST_ID_FIELD_NUMBER = 3;
    public static final int STATE_FIELD_NUMBER = 1;
    private String error_ = "";
    private LivekitIngress$IngressState state_;
    private String requestId_ = "";

    private LivekitRpcInternal$IngressResponse() {
    }

    private void clearError() {
        this.error_ = getDefaultInstance().getError();
    }

    private void clearRequestId() {
        this.requestId_ = getDefaultInstance().getRequestId();
    }

    private void clearState() {
        this.state_ = null;
    }

    public static LivekitRpcInternal$IngressResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeState(LivekitIngress$IngressState livekitIngress$IngressState) {
        livekitIngress$IngressState.getClass();
        LivekitIngress$IngressState livekitIngress$IngressState2 = this.state_;
        if (livekitIngress$IngressState2 == null || livekitIngress$IngressState2 == LivekitIngress$IngressState.getDefaultInstance()) {
            this.state_ = livekitIngress$IngressState;
        } else {
            this.state_ = (LivekitIngress$IngressState) ((LivekitIngress$IngressState.IngressStateBuilder) LivekitIngress$IngressState.newBuilder(this.state_).mergeFrom(livekitIngress$IngressState)).buildPartial();
        }
    }

    public static IngressResponseBuilder newBuilder() {
        return (IngressResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IngressResponseBuilder newBuilder(LivekitRpcInternal$IngressResponse livekitRpcInternal$IngressResponse) {
        return (IngressResponseBuilder) DEFAULT_INSTANCE.createBuilder(livekitRpcInternal$IngressResponse);
    }

    public static LivekitRpcInternal$IngressResponse parseDelimitedFrom(InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
        return (LivekitRpcInternal$IngressResponse) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRpcInternal$IngressResponse parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return (LivekitRpcInternal$IngressResponse) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRpcInternal$IngressResponse parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
        return (LivekitRpcInternal$IngressResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRpcInternal$IngressResponse parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return (LivekitRpcInternal$IngressResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRpcInternal$IngressResponse parseFrom(com.google.protobuf.CodedInputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
        return (LivekitRpcInternal$IngressResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRpcInternal$IngressResponse parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return (LivekitRpcInternal$IngressResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRpcInternal$IngressResponse parseFrom(InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
        return (LivekitRpcInternal$IngressResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRpcInternal$IngressResponse parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return (LivekitRpcInternal$IngressResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRpcInternal$IngressResponse parseFrom(ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
        return (LivekitRpcInternal$IngressResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRpcInternal$IngressResponse parseFrom(ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return (LivekitRpcInternal$IngressResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRpcInternal$IngressResponse parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return (LivekitRpcInternal$IngressResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRpcInternal$IngressResponse parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return (LivekitRpcInternal$IngressResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.google.protobuf.Parser<LivekitRpcInternal$IngressResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setError(String value) {
        value.getClass();
        this.error_ = value;
    }

    private void setErrorBytes(com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.error_ = value.toStringUtf8();
    }

    private void setRequestId(String value) {
        value.getClass();
        this.requestId_ = value;
    }

    private void setRequestIdBytes(com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.requestId_ = value.toStringUtf8();
    }

    private void setState(LivekitIngress$IngressState livekitIngress$IngressState) {
        livekitIngress$IngressState.getClass();
        this.state_ = livekitIngress$IngressState;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LivekitRpcInternal$IngressResponse();
            case NEW_BUILDER:
                return new IngressResponseBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\t\u0002\u0208\u0003\u0208", new Object[]{"state_", "error_", "requestId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LivekitRpcInternal$IngressResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (LivekitRpcInternal$IngressResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getError() {
        return this.error_;
    }

    public com.google.protobuf.ByteString getErrorBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(this.error_);
    }

    public String getRequestId() {
        return this.requestId_;
    }

    public com.google.protobuf.ByteString getRequestIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(this.requestId_);
    }

    public LivekitIngress$IngressState getState() {
        LivekitIngress$IngressState livekitIngress$IngressState = this.state_;
        return livekitIngress$IngressState == null ? LivekitIngress$IngressState.getDefaultInstance() : livekitIngress$IngressState;
    }

    public boolean hasState() {
        return this.state_ != null;
    }

    static {
        LivekitRpcInternal$IngressResponse livekitRpcInternal$IngressResponse = new LivekitRpcInternal$IngressResponse();
        DEFAULT_INSTANCE = livekitRpcInternal$IngressResponse;
        GeneratedMessageLite.registerDefaultInstance(LivekitRpcInternal$IngressResponse.class, livekitRpcInternal$IngressResponse);
    }

    public static final class IngressResponseBuilder extends Builder<LivekitRpcInternal$IngressResponse, IngressResponseBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        private IngressResponseBuilder() {
            super(LivekitRpcInternal$IngressResponse.DEFAULT_INSTANCE);
        }
    }
}
