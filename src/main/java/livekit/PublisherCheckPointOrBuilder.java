package livekit;

/**
 * Adds no members, so it exposes only what MessageLiteOrBuilder declares.
 */
public interface PublisherCheckPointOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

}
