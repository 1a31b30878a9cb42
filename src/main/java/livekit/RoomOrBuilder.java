/*
 * Declares nothing of its own beyond the inherited MessageLiteOrBuilder methods.
 */
package livekit;

public interface RoomOrBuilder extends
   com.google.protobuf.MessageLiteOrBuilder {

}
