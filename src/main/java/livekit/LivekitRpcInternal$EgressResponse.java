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

public final class LivekitRpcInternal$EgressResponse extends
        GeneratedMessageLite<LivekitRpcInternal$EgressResponse, LivekitRpcInternal$EgressResponse.ResponseBuilder> implements MessageLiteOrBuilder {
   public static final int ERROR_FIELD_NUMBER = 2;
   public static final int INFO_FIELD_NUMBER = 1;
   private static final LivekitRpcInternal$EgressResponse DEFAULT_INSTANCE = new LivekitRpcInternal$EgressResponse();
   private static volatile Parser<LivekitRpcInternal$EgressResponse> PARSER;
   public static final int REQUEST_ID_FIELD_NUMBER = 3;
   private LivekitEgress$EgressInfo info_;
   private String error_ = "";
   private String requestId_ = "";

   static {
      GeneratedMessageLite.registerDefaultInstance(LivekitRpcInternal$EgressResponse.class, DEFAULT_INSTANCE);
   }

   private LivekitRpcInternal$EgressResponse() {
   }

   private void clearError() {
      this.error_ = getDefaultInstance().getError();
   }

   private void clearInfo() {
      this.info_ = null;
   }

   private void clearRequestId() {
      this.requestId_ = getDefaultInstance().getRequestId();
   }

   public static LivekitRpcInternal$EgressResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private void mergeInfo(LivekitEgress$EgressInfo egressInfo) {
      egressInfo.getClass();
      LivekitEgress$EgressInfo currentInfo = this.info_;
      if (currentInfo != null && currentInfo != LivekitEgress$EgressInfo.getDefaultInstance()) {
         this.info_ = (LivekitEgress$EgressInfo)((LivekitEgress$EgressInfo.Builder)LivekitEgress$EgressInfo.newBuilder(this.info_).mergeFrom(egressInfo)).buildPartial();
      } else {
         this.info_ = egressInfo;
      }

   }

   public static LivekitRpcInternal$EgressResponse.ResponseBuilder newBuilder() {
      return (LivekitRpcInternal$EgressResponse.ResponseBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static LivekitRpcInternal$EgressResponse.ResponseBuilder newBuilder(LivekitRpcInternal$EgressResponse livekitRpcInternal$EgressResponse) {
      return (LivekitRpcInternal$EgressResponse.ResponseBuilder)DEFAULT_INSTANCE.createBuilder(livekitRpcInternal$EgressResponse);
   }

   public static LivekitRpcInternal$EgressResponse parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
   }

   public static LivekitRpcInternal$EgressResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
   }

   public static LivekitRpcInternal$EgressResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
   }

   public static LivekitRpcInternal$EgressResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
   }

   public static LivekitRpcInternal$EgressResponse parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
   }

   public static LivekitRpcInternal$EgressResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
   }

   public static LivekitRpcInternal$EgressResponse parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
   }

   public static LivekitRpcInternal$EgressResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
   }

   public static LivekitRpcInternal$EgressResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
   }

   public static LivekitRpcInternal$EgressResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
   }

   public static LivekitRpcInternal$EgressResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
   }

   public static LivekitRpcInternal$EgressResponse parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
   }

   public static Parser<LivekitRpcInternal$EgressResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setError(String string) {
      string.getClass();
      this.error_ = string;
   }

   private void setErrorBytes(ByteString byteString) {
      AbstractMessageLite.checkByteStringIsUtf8(byteString);
      this.error_ = byteString.toStringUtf8();
   }

   private void setInfo(LivekitEgress$EgressInfo egressInfo) {
      egressInfo.getClass();
      this.info_ = egressInfo;
   }

   private void setRequestId(String string) {
      string.getClass();
      this.requestId_ = string;
   }

   private void setRequestIdBytes(ByteString byteString) {
      AbstractMessageLite.checkByteStringIsUtf8(byteString);
      this.requestId_ = byteString.toStringUtf8();
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
      switch(method) {
         case NEW_MUTABLE_INSTANCE:
            return new LivekitRpcInternal$EgressResponse();
         case NEW_BUILDER:
            return new LivekitRpcInternal$EgressResponse.ResponseBuilder();
         case BUILD_MESSAGE_INFO:
            return newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\t\u0002\u0208\u0003\u0208", new Object[]{"info_", "error_", "requestId_"});
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser<LivekitRpcInternal$EgressResponse> parser = PARSER;
            if (parser == null) {
               synchronized(LivekitRpcInternal$EgressResponse.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new GeneratedMessageLite.DefaultInstanceBasedParser<LivekitRpcInternal$EgressResponse>(DEFAULT_INSTANCE);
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

   public String getError() {
      return this.error_;
   }

   public ByteString getErrorBytes() {
      return ByteString.copyFromUtf8(this.error_);
   }

   public LivekitEgress$EgressInfo getInfo() {
      LivekitEgress$EgressInfo egressInfo = this.info_;
      return egressInfo == null ? LivekitEgress$EgressInfo.getDefaultInstance() : egressInfo;
   }

   public String getRequestId() {
      return this.requestId_;
   }

   public ByteString getRequestIdBytes() {
      return ByteString.copyFromUtf8(this.requestId_);
   }

   public boolean hasInfo() {
      return this.info_ != null;
   }

   public static final class ResponseBuilder extends GeneratedMessageLite.Builder<LivekitRpcInternal$EgressResponse, LivekitRpcInternal$EgressResponse.ResponseBuilder> implements MessageLiteOrBuilder {
      private ResponseBuilder() {
         super(LivekitRpcInternal$EgressResponse.DEFAULT_INSTANCE);
      }

   }
}
