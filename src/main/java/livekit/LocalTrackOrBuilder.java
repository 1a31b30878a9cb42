/*
 * Adds no members, so it exposes only what MessageLiteOrBuilder declares.
 */
package livekit;

public interface LocalTrackOrBuilder extends
   com.google.protobuf.MessageLiteOrBuilder {

}
