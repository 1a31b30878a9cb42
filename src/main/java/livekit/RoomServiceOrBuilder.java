/*
 * Empty extension of MessageLiteOrBuilder; every usable method comes from that parent.
 */
package livekit;

public interface RoomServiceOrBuilder extends
   com.google.protobuf.MessageLiteOrBuilder {

}
