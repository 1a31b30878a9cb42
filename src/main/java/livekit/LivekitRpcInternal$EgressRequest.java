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

public final class LivekitRpcInternal$EgressRequest extends
        GeneratedMessageLite<LivekitRpcInternal$EgressRequest, LivekitRpcInternal$EgressRequest.RequestBuilder> implements MessageLiteOrBuilder {
   public static final int EGRESS_ID_FIELD_NUMBER = 1;
   public static final int REQUEST_ID_FIELD_NUMBER = 2;
   public static final int SENDER_ID_FIELD_NUMBER = 5;
   public static final int STOP_FIELD_NUMBER = 4;
   public static final int UPDATE_STREAM_FIELD_NUMBER = 3;
   private static final LivekitRpcInternal$EgressRequest DEFAULT_INSTANCE = new LivekitRpcInternal$EgressRequest();
   private static volatile Parser<LivekitRpcInternal$EgressRequest> PARSER;
   private String egressId_ = "";
   private String requestId_ = "";
   private String senderId_ = "";
   private Object request_;
   private int requestCase_ = 0;

   static {
      GeneratedMessageLite.registerDefaultInstance(LivekitRpcInternal$EgressRequest.class, DEFAULT_INSTANCE);
   }

   private LivekitRpcInternal$EgressRequest() {
   }

   private void clearEgressId() {
      this.egressId_ = getDefaultInstance().getEgressId();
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

   private void clearStop() {
      if (this.requestCase_ == 4) {
         this.requestCase_ = 0;
         this.request_ = null;
      }

   }

   private void clearUpdateStream() {
      if (this.requestCase_ == 3) {
         this.requestCase_ = 0;
         this.request_ = null;
      }

   }

   public static LivekitRpcInternal$EgressRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private void mergeStop(LivekitEgress$StopEgressRequest stopEgressRequest) {
      stopEgressRequest.getClass();
      if (this.requestCase_ == 4 && this.request_ != LivekitEgress$StopEgressRequest.getDefaultInstance()) {
         this.request_ = ((LivekitEgress$StopEgressRequest.Builder)LivekitEgress$StopEgressRequest.newBuilder((LivekitEgress$StopEgressRequest)this.request_).mergeFrom(stopEgressRequest)).buildPartial();
      } else {
         this.request_ = stopEgressRequest;
      }

      this.requestCase_ = 4;
   }

   private void mergeUpdateStream(LivekitEgress$UpdateStreamRequest updateStreamRequest) {
      updateStreamRequest.getClass();
      if (this.requestCase_ == 3 && this.request_ != LivekitEgress$UpdateStreamRequest.getDefaultInstance()) {
         this.request_ = ((LivekitEgress$UpdateStreamRequest.Builder)LivekitEgress$UpdateStreamRequest.newBuilder((LivekitEgress$UpdateStreamRequest)this.request_).mergeFrom(updateStreamRequest)).buildPartial();
      } else {
         this.request_ = updateStreamRequest;
      }

      this.requestCase_ = 3;
   }

   public static LivekitRpcInternal$EgressRequest.RequestBuilder newBuilder() {
      return (LivekitRpcInternal$EgressRequest.RequestBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static LivekitRpcInternal$EgressRequest.RequestBuilder newBuilder(LivekitRpcInternal$EgressRequest livekitRpcInternal$EgressRequest) {
      return (LivekitRpcInternal$EgressRequest.RequestBuilder)DEFAULT_INSTANCE.createBuilder(livekitRpcInternal$EgressRequest);
   }

   public static LivekitRpcInternal$EgressRequest parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
   }

   public static LivekitRpcInternal$EgressRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
   }

   public static LivekitRpcInternal$EgressRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
   }

   public static LivekitRpcInternal$EgressRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
   }

   public static LivekitRpcInternal$EgressRequest parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
   }

   public static LivekitRpcInternal$EgressRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
   }

   public static LivekitRpcInternal$EgressRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
   }

   public static LivekitRpcInternal$EgressRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
   }

   public static LivekitRpcInternal$EgressRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
   }

   public static LivekitRpcInternal$EgressRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
   }

   public static LivekitRpcInternal$EgressRequest parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
   }

   public static LivekitRpcInternal$EgressRequest parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
   }

   public static Parser<LivekitRpcInternal$EgressRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setEgressId(String string) {
      string.getClass();
      this.egressId_ = string;
   }

   private void setEgressIdBytes(ByteString byteString) {
      AbstractMessageLite.checkByteStringIsUtf8(byteString);
      this.egressId_ = byteString.toStringUtf8();
   }

   private void setRequestId(String string) {
      string.getClass();
      this.requestId_ = string;
   }

   private void setRequestIdBytes(ByteString byteString) {
      AbstractMessageLite.checkByteStringIsUtf8(byteString);
      this.requestId_ = byteString.toStringUtf8();
   }

   private void setSenderId(String string) {
      string.getClass();
      this.senderId_ = string;
   }

   private void setSenderIdBytes(ByteString byteString) {
      AbstractMessageLite.checkByteStringIsUtf8(byteString);
      this.senderId_ = byteString.toStringUtf8();
   }

   private void setStop(LivekitEgress$StopEgressRequest stopEgressRequest) {
      stopEgressRequest.getClass();
      this.request_ = stopEgressRequest;
      this.requestCase_ = 4;
   }

   private void setUpdateStream(LivekitEgress$UpdateStreamRequest updateStreamRequest) {
      updateStreamRequest.getClass();
      this.request_ = updateStreamRequest;
      this.requestCase_ = 3;
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
      switch(method) {
         case NEW_MUTABLE_INSTANCE:
            return new LivekitRpcInternal$EgressRequest();
         case NEW_BUILDER:
            return new LivekitRpcInternal$EgressRequest.RequestBuilder();
         case BUILD_MESSAGE_INFO:
            return newMessageInfo(DEFAULT_INSTANCE, "\0\u0005\u0001\0\u0001\u0005\u0005\0\0\0\u0001\u0208\u0002\u0208\u0003<\0\u0004<\0\u0005\u0208", new Object[]{"request_", "requestCase_", "egressId_", "requestId_", LivekitEgress$UpdateStreamRequest.class, LivekitEgress$StopEgressRequest.class, "senderId_"});
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser<LivekitRpcInternal$EgressRequest> parser = PARSER;
            if (parser == null) {
               synchronized(LivekitRpcInternal$EgressRequest.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new GeneratedMessageLite.DefaultInstanceBasedParser<LivekitRpcInternal$EgressRequest>(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         case GET_MEMOIZED_IS_INITIALIZED:
            return (byte)1;
         case SET_MEMOIZED_IS_INITIALIZED:
            return null;
         default:
            throw new UnsupportedOperationException();
      }
   }

   public String getEgressId() {
      return this.egressId_;
   }

   public ByteString getEgressIdBytes() {
      return ByteString.copyFromUtf8(this.egressId_);
   }

   public LivekitRpcInternal$EgressRequest.RequestCase getRequestCase() {
      return RequestCase.forNumber(this.requestCase_);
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

   public LivekitEgress$StopEgressRequest getStop() {
      return this.requestCase_ == 4 ? (LivekitEgress$StopEgressRequest)this.request_ : LivekitEgress$StopEgressRequest.getDefaultInstance();
   }

   public LivekitEgress$UpdateStreamRequest getUpdateStream() {
      return this.requestCase_ == 3 ? (LivekitEgress$UpdateStreamRequest)this.request_ : LivekitEgress$UpdateStreamRequest.getDefaultInstance();
   }

   public boolean hasStop() {
      return this.requestCase_ == 4;
   }

   public boolean hasUpdateStream() {
      return this.requestCase_ == 3;
   }

   public static final class RequestBuilder extends GeneratedMessageLite.Builder<LivekitRpcInternal$EgressRequest, LivekitRpcInternal$EgressRequest.RequestBuilder> implements MessageLiteOrBuilder {
      private RequestBuilder() {
         super(LivekitRpcInternal$EgressRequest.DEFAULT_INSTANCE);
      }

   }

   public enum RequestCase {
      UPDATE_STREAM(3),
      STOP(4),
      REQUEST_NOT_SET(0);

      private final int number;

      private RequestCase(int number) {
         this.number = number;
      }

      public static LivekitRpcInternal$EgressRequest.RequestCase forNumber(int value) {
         if (value != 0) {
            if (value != 3) {
               if (value != 4) {
                  return null;
               }

               return STOP;
            }

            return UPDATE_STREAM;
         }

         return REQUEST_NOT_SET;
      }
   }
}
