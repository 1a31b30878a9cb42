package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class LivekitRpcInternal$IngressRequest extends GeneratedMessageLite<LivekitRpcInternal$IngressRequest, LivekitRpcInternal$IngressRequest.IngressRequestBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    private static final LivekitRpcInternal$IngressRequest DEFAULT_INSTANCE;
    public static final int DELETE_FIELD_NUMBER = 5;
    public static final int INGRESS_ID_FIELD_NUMBER = 1;
    private static volatile com.google.protobuf.Parser<LivekitRpcInternal$IngressRequest> PARSER;
    public static final int REQUEST_ID_FIELD_NUMBER = 2;
    public static final int SENDER_ID_FIELD_NUMBER = 3;
    public static final int UPDATE_FIELD_NUMBER = 4;
    private Object request_;
    private int requestCase_ = 0;
    private String ingressId_ = "";
    private String requestId_ = "";
    private String senderId_ = "";

    public enum RequestCase {
        UPDATE(4),
        DELETE(5),
        REQUEST_NOT_SET(0);

        private final int value;

        RequestCase(int value) {
            this.value = value;
        }

        public static RequestCase forNumber(int value) {
            if (value == 0) {
                return REQUEST_NOT_SET;
            }
            if (value == 4) {
                return UPDATE;
            }
            if (value != 5) {
                return null;
            }
            return DELETE;
        }
    }

    private LivekitRpcInternal$IngressRequest() {
    }

    private void clearDelete() {
        if (this.requestCase_ == 5) {
            this.requestCase_ = 0;
            this.request_ = null;
        }
    }

    private void clearIngressId() {
        this.ingressId_ = getDefaultInstance().getIngressId();
    }

    private void clearRequest() {
        this.requestCase_ = 0;
        this.request_ = null;
    }

    private void clearRequestId() {
        this.requestId_ = getDefaultInstance().getRequestId();
    }

    private void clearSenderId() {
        this.senderId_ = getDefaultInstance().getSenderId();
    }

    private void clearUpdate() {
        if (this.requestCase_ == 4) {
            this.requestCase_ = 0;
            this.request_ = null;
        }
    }

    public static LivekitRpcInternal$IngressRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeDelete(LivekitIngress$DeleteIngressRequest deleteIngressRequest) {
        deleteIngressRequest.getClass();
        if (this.requestCase_ == 5 && this.request_ != LivekitIngress$DeleteIngressRequest.getDefaultInstance()) {
            this.request_ = ((LivekitIngress$DeleteIngressRequest.DeleteIngressRequestBuilder) LivekitIngress$DeleteIngressRequest.newBuilder((LivekitIngress$DeleteIngressRequest) this.request_).mergeFrom(deleteIngressRequest)).buildPartial();
        } else {
            this.request_ = deleteIngressRequest;
        }
        this.requestCase_ = 5;
    }

    private void mergeUpdate(LivekitIngress$UpdateIngressRequest updateIngressRequest) {
        updateIngressRequest.getClass();
        if (this.requestCase_ == 4 && this.request_ != LivekitIngress$UpdateIngressRequest.getDefaultInstance()) {
            this.request_ = ((LivekitIngress$UpdateIngressRequest.UpdateIngressRequestBuilder) LivekitIngress$UpdateIngressRequest.newBuilder((LivekitIngress$UpdateIngressRequest) this.request_).mergeFrom(updateIngressRequest)).buildPartial();
        } else {
            this.request_ = updateIngressRequest;
        }
        this.requestCase_ = 4;
    }

    public static IngressRequestBuilder newBuilder() {
        return (IngressRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IngressRequestBuilder newBuilder(LivekitRpcInternal$IngressRequest livekitRpcInternal$IngressRequest) {
        return (IngressRequestBuilder) DEFAULT_INSTANCE.createBuilder(livekitRpcInternal$IngressRequest);
    }

    public static LivekitRpcInternal$IngressRequest parseDelimitedFrom(InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
        return (LivekitRpcInternal$IngressRequest) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRpcInternal$IngressRequest parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return (LivekitRpcInternal$IngressRequest) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRpcInternal$IngressRequest parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
        return (LivekitRpcInternal$IngressRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRpcInternal$IngressRequest parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return (LivekitRpcInternal$IngressRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRpcInternal$IngressRequest parseFrom(com.google.protobuf.CodedInputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
        return (LivekitRpcInternal$IngressRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRpcInternal$IngressRequest parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return (LivekitRpcInternal$IngressRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRpcInternal$IngressRequest parseFrom(InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
        return (LivekitRpcInternal$IngressRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRpcInternal$IngressRequest parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return (LivekitRpcInternal$IngressRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRpcInternal$IngressRequest parseFrom(ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
        return (LivekitRpcInternal$IngressRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRpcInternal$IngressRequest parseFrom(ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return (LivekitRpcInternal$IngressRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRpcInternal$IngressRequest parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return (LivekitRpcInternal$IngressRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRpcInternal$IngressRequest parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return (LivekitRpcInternal$IngressRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.google.protobuf.Parser<LivekitRpcInternal$IngressRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setDelete(LivekitIngress$DeleteIngressRequest deleteIngressRequest) {
        deleteIngressRequest.getClass();
        this.request_ = deleteIngressRequest;
        this.requestCase_ = 5;
    }

    private void setIngressId(String value) {
        value.getClass();
        this.ingressId_ = value;
    }

    private void setIngressIdBytes(com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.ingressId_ = value.toStringUtf8();
    }

    private void setRequestId(String value) {
        value.getClass();
        this.requestId_ = value;
    }

    private void setRequestIdBytes(com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.requestId_ = value.toStringUtf8();
    }

    private void setSenderId(String value) {
        value.getClass();
        this.senderId_ = value;
    }

    private void setSenderIdBytes(com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.senderId_ = value.toStringUtf8();
    }

    private void setUpdate(LivekitIngress$UpdateIngressRequest updateIngressRequest) {
        updateIngressRequest.getClass();
        this.request_ = updateIngressRequest;
        this.requestCase_ = 4;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LivekitRpcInternal$IngressRequest();
            case NEW_BUILDER:
                return new IngressRequestBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0001\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004<\u0000\u0005<\u0000", new Object[]{"request_", "requestCase_", "ingressId_", "requestId_", "senderId_", LivekitIngress$UpdateIngressRequest.class, LivekitIngress$DeleteIngressRequest.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LivekitRpcInternal$IngressRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (LivekitRpcInternal$IngressRequest.class) {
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

    public LivekitIngress$DeleteIngressRequest getDelete() {
        if (this.requestCase_ == 5) {
            return (LivekitIngress$DeleteIngressRequest) this.request_;
        }
        return LivekitIngress$DeleteIngressRequest.getDefaultInstance();
    }

    public String getIngressId() {
        return this.ingressId_;
    }

    public com.google.protobuf.ByteString getIngressIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(this.ingressId_);
    }

    public RequestCase getRequestCase() {
        return RequestCase.forNumber(this.requestCase_);
    }

    public String getRequestId() {
        return this.requestId_;
    }

    public com.google.protobuf.ByteString getRequestIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(this.requestId_);
    }

    public String getSenderId() {
        return this.senderId_;
    }

    public com.google.protobuf.ByteString getSenderIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(this.senderId_);
    }

    public LivekitIngress$UpdateIngressRequest getUpdate() {
        if (this.requestCase_ == 4) {
            return (LivekitIngress$UpdateIngressRequest) this.request_;
        }
        return LivekitIngress$UpdateIngressRequest.getDefaultInstance();
    }

    public boolean hasDelete() {
        return this.requestCase_ == 5;
    }

    public boolean hasUpdate() {
        return this.requestCase_ == 4;
    }

    static {
        LivekitRpcInternal$IngressRequest livekitRpcInternal$IngressRequest = new LivekitRpcInternal$IngressRequest();
        DEFAULT_INSTANCE = livekitRpcInternal$IngressRequest;
        GeneratedMessageLite.registerDefaultInstance(LivekitRpcInternal$IngressRequest.class, livekitRpcInternal$IngressRequest);
    }

    public static final class IngressRequestBuilder extends Builder<LivekitRpcInternal$IngressRequest, IngressRequestBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        private IngressRequestBuilder() {
            super(LivekitRpcInternal$IngressRequest.DEFAULT_INSTANCE);
        }
    }
}
