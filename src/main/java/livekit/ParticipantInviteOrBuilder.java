/*
 * Declares nothing of its own beyond the inherited MessageLiteOrBuilder methods.
 */
package livekit;

public interface ParticipantInviteOrBuilder extends
   com.google.protobuf.MessageLiteOrBuilder {

}
