package livekit;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class LivekitRpcInternal$StartEgressRequest extends GeneratedMessageLite<LivekitRpcInternal$StartEgressRequest, LivekitRpcInternal$StartEgressRequest.Builder> implements MessageLiteOrBuilder {
    public static final int EGRESS_ID_FIELD_NUMBER = 1;
    private static final LivekitRpcInternal$StartEgressRequest DEFAULT_INSTANCE;
    private static volatile Parser<LivekitRpcInternal$StartEgressRequest> PARSER = null;
    public static final int REQUEST_ID_FIELD_NUMBER = 2;
    public static final int ROOM_COMPOSITE_FIELD_NUMBER = 5;
    public static final int ROOM_ID_FIELD_NUMBER = 3;
    public static final int SENDER_ID_FIELD_NUMBER = 10;
    public static final int SENT_AT_FIELD_NUMBER = 4;
    public static final int TOKEN_FIELD_NUMBER = 8;
    public static final int TRACK_COMPOSITE_FIELD_NUMBER = 6;
    public static final int TRACK_FIELD_NUMBER = 7;
    public static final int WS_URL_FIELD_NUMBER = 9;
    private Object request_;
    private long sentAt_;
    private int requestCase_ = 0;
    private String egressId_ = "";
    private String requestId_ = "";
    private String senderId_ = "";
    private String roomId_ = "";
    private String token_ = "";
    private String wsUrl_ = "";

    public enum RequestCase {
        ROOM_COMPOSITE(5),
        TRACK_COMPOSITE(6),
        TRACK(7),
        REQUEST_NOT_SET(0);
        
        private final int value;

        RequestCase(int i) {
            this.value = i;
        }

        public static RequestCase forNumber(int i) {
            if (i == 0) {
                return REQUEST_NOT_SET;
            }
            if (i == 5) {
                return ROOM_COMPOSITE;
            }
            if (i == 6) {
                return TRACK_COMPOSITE;
            }
            if (i != 7) {
                return null;
            }
            return TRACK;
        }
    }

    private LivekitRpcInternal$StartEgressRequest() {
    }

    public RequestCase getRequestCase() {
        return RequestCase.forNumber(this.requestCase_);
    }

    private void clearRequest() {
        this.requestCase_ = 0;
        this.request_ = null;
    }

    public String getEgressId() {
        return this.egressId_;
    }

    public ByteString getEgressIdBytes() {
        return ByteString.copyFromUtf8(this.egressId_);
    }

    private void setEgressId(String str) {
        str.getClass();
        this.egressId_ = str;
    }

    private void clearEgressId() {
        this.egressId_ = getDefaultInstance().getEgressId();
    }

    private void setEgressIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.egressId_ = byteString.toStringUtf8();
    }

    public String getRequestId() {
        return this.requestId_;
    }

    public ByteString getRequestIdBytes() {
        return ByteString.copyFromUtf8(this.requestId_);
    }

    private void setRequestId(String str) {
        str.getClass();
        this.requestId_ = str;
    }

    private void clearRequestId() {
        this.requestId_ = getDefaultInstance().getRequestId();
    }

    private void setRequestIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.requestId_ = byteString.toStringUtf8();
    }

    public String getSenderId() {
        return this.senderId_;
    }

    public ByteString getSenderIdBytes() {
        return ByteString.copyFromUtf8(this.senderId_);
    }

    private void setSenderId(String str) {
        str.getClass();
        this.senderId_ = str;
    }

    private void clearSenderId() {
        this.senderId_ = getDefaultInstance().getSenderId();
    }

    private void setSenderIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.senderId_ = byteString.toStringUtf8();
    }

    public String getRoomId() {
        return this.roomId_;
    }

    public ByteString getRoomIdBytes() {
        return ByteString.copyFromUtf8(this.roomId_);
    }

    private void setRoomId(String str) {
        str.getClass();
        this.roomId_ = str;
    }

    private void clearRoomId() {
        this.roomId_ = getDefaultInstance().getRoomId();
    }

    private void setRoomIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.roomId_ = byteString.toStringUtf8();
    }

    public long getSentAt() {
        return this.sentAt_;
    }

    private void setSentAt(long j) {
        this.sentAt_ = j;
    }

    private void clearSentAt() {
        this.sentAt_ = 0;
    }

    public boolean hasRoomComposite() {
        return this.requestCase_ == 5;
    }

    public LivekitEgress$RoomCompositeEgressRequest getRoomComposite() {
        if (this.requestCase_ == 5) {
            return (LivekitEgress$RoomCompositeEgressRequest) this.request_;
        }
        return LivekitEgress$RoomCompositeEgressRequest.getDefaultInstance();
    }

    private void setRoomComposite(LivekitEgress$RoomCompositeEgressRequest livekitEgress$RoomCompositeEgressRequest) {
        livekitEgress$RoomCompositeEgressRequest.getClass();
        this.request_ = livekitEgress$RoomCompositeEgressRequest;
        this.requestCase_ = 5;
    }

    private void clearRoomComposite() {
        if (this.requestCase_ == 5) {
            this.requestCase_ = 0;
            this.request_ = null;
        }
    }

    public boolean hasTrackComposite() {
        return this.requestCase_ == 6;
    }

    public LivekitEgress$TrackCompositeEgressRequest getTrackComposite() {
        if (this.requestCase_ == 6) {
            return (LivekitEgress$TrackCompositeEgressRequest) this.request_;
        }
        return LivekitEgress$TrackCompositeEgressRequest.getDefaultInstance();
    }

    private void setTrackComposite(LivekitEgress$TrackCompositeEgressRequest livekitEgress$TrackCompositeEgressRequest) {
        livekitEgress$TrackCompositeEgressRequest.getClass();
        this.request_ = livekitEgress$TrackCompositeEgressRequest;
        this.requestCase_ = 6;
    }

    private void clearTrackComposite() {
        if (this.requestCase_ == 6) {
            this.requestCase_ = 0;
            this.request_ = null;
        }
    }

    public boolean hasTrack() {
        return this.requestCase_ == 7;
    }

    public LivekitEgress$TrackEgressRequest getTrack() {
        if (this.requestCase_ == 7) {
            return (LivekitEgress$TrackEgressRequest) this.request_;
        }
        return LivekitEgress$TrackEgressRequest.getDefaultInstance();
    }

    private void setTrack(LivekitEgress$TrackEgressRequest livekitEgress$TrackEgressRequest) {
        livekitEgress$TrackEgressRequest.getClass();
        this.request_ = livekitEgress$TrackEgressRequest;
        this.requestCase_ = 7;
    }

    private void clearTrack() {
        if (this.requestCase_ == 7) {
            this.requestCase_ = 0;
            this.request_ = null;
        }
    }

    public String getToken() {
        return this.token_;
    }

    public ByteString getTokenBytes() {
        return ByteString.copyFromUtf8(this.token_);
    }

    private void setToken(String str) {
        str.getClass();
        this.token_ = str;
    }

    private void clearToken() {
        this.token_ = getDefaultInstance().getToken();
    }

    private void setTokenBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.token_ = byteString.toStringUtf8();
    }

    public String getWsUrl() {
        return this.wsUrl_;
    }

    public ByteString getWsUrlBytes() {
        return ByteString.copyFromUtf8(this.wsUrl_);
    }

    private void setWsUrl(String str) {
        str.getClass();
        this.wsUrl_ = str;
    }

    private void clearWsUrl() {
        this.wsUrl_ = getDefaultInstance().getWsUrl();
    }

    private void setWsUrlBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.wsUrl_ = byteString.toStringUtf8();
    }

    public static LivekitRpcInternal$StartEgressRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (LivekitRpcInternal$StartEgressRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static LivekitRpcInternal$StartEgressRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LivekitRpcInternal$StartEgressRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static LivekitRpcInternal$StartEgressRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (LivekitRpcInternal$StartEgressRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static LivekitRpcInternal$StartEgressRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LivekitRpcInternal$StartEgressRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static LivekitRpcInternal$StartEgressRequest parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (LivekitRpcInternal$StartEgressRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static LivekitRpcInternal$StartEgressRequest parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LivekitRpcInternal$StartEgressRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static LivekitRpcInternal$StartEgressRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (LivekitRpcInternal$StartEgressRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LivekitRpcInternal$StartEgressRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LivekitRpcInternal$StartEgressRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LivekitRpcInternal$StartEgressRequest parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (LivekitRpcInternal$StartEgressRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LivekitRpcInternal$StartEgressRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LivekitRpcInternal$StartEgressRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LivekitRpcInternal$StartEgressRequest parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (LivekitRpcInternal$StartEgressRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static LivekitRpcInternal$StartEgressRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LivekitRpcInternal$StartEgressRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LivekitRpcInternal$StartEgressRequest livekitRpcInternal$StartEgressRequest) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(livekitRpcInternal$StartEgressRequest);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LivekitRpcInternal$StartEgressRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(LivekitRpcInternal$StartEgressRequest.DEFAULT_INSTANCE);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LivekitRpcInternal$StartEgressRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The info string encodes field numbers and types; "request_" / "requestCase_" back the oneof
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\n\u0001\u0000\u0001\n\n\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004\u0002\u0005<\u0000\u0006<\u0000\u0007<\u0000\bȈ\tȈ\nȈ", new Object[]{"request_", "requestCase_", "egressId_", "requestId_", "roomId_", "sentAt_", LivekitEgress$RoomCompositeEgressRequest.class, LivekitEgress$TrackCompositeEgressRequest.class, LivekitEgress$TrackEgressRequest.class, "token_", "wsUrl_", "senderId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LivekitRpcInternal$StartEgressRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (LivekitRpcInternal$StartEgressRequest.class) {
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

    static {
        LivekitRpcInternal$StartEgressRequest livekitRpcInternal$StartEgressRequest = new LivekitRpcInternal$StartEgressRequest();
        DEFAULT_INSTANCE = livekitRpcInternal$StartEgressRequest;
        GeneratedMessageLite.registerDefaultInstance(LivekitRpcInternal$StartEgressRequest.class, livekitRpcInternal$StartEgressRequest);
    }

    public static LivekitRpcInternal$StartEgressRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<LivekitRpcInternal$StartEgressRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void mergeRoomComposite(LivekitEgress$RoomCompositeEgressRequest livekitEgress$RoomCompositeEgressRequest) {
        livekitEgress$RoomCompositeEgressRequest.getClass();
        Object obj = this.request_;
        if (this.requestCase_ != 5 || obj == LivekitEgress$RoomCompositeEgressRequest.getDefaultInstance()) {
            obj = livekitEgress$RoomCompositeEgressRequest;
        } else {
            obj = LivekitEgress$RoomCompositeEgressRequest.newBuilder((LivekitEgress$RoomCompositeEgressRequest) obj).mergeFrom(livekitEgress$RoomCompositeEgressRequest).buildPartial();
        }
        this.request_ = obj;
        this.requestCase_ = 5;
    }

    private void mergeTrackComposite(LivekitEgress$TrackCompositeEgressRequest livekitEgress$TrackCompositeEgressRequest) {
        livekitEgress$TrackCompositeEgressRequest.getClass();
        Object obj = this.request_;
        if (this.requestCase_ != 6 || obj == LivekitEgress$TrackCompositeEgressRequest.getDefaultInstance()) {
            obj = livekitEgress$TrackCompositeEgressRequest;
        } else {
            obj = LivekitEgress$TrackCompositeEgressRequest.newBuilder((LivekitEgress$TrackCompositeEgressRequest) obj).mergeFrom(livekitEgress$TrackCompositeEgressRequest).buildPartial();
        }
        this.request_ = obj;
        this.requestCase_ = 6;
    }

    private void mergeTrack(LivekitEgress$TrackEgressRequest livekitEgress$TrackEgressRequest) {
        livekitEgress$TrackEgressRequest.getClass();
        Object obj = this.request_;
        if (this.requestCase_ != 7 || obj == LivekitEgress$TrackEgressRequest.getDefaultInstance()) {
            obj = livekitEgress$TrackEgressRequest;
        } else {
            obj = LivekitEgress$TrackEgressRequest.newBuilder((LivekitEgress$TrackEgressRequest) obj).mergeFrom(livekitEgress$TrackEgressRequest).buildPartial();
        }
        this.request_ = obj;
        this.requestCase_ = 7;
    }
}
