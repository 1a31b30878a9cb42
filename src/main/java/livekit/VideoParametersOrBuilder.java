/*
 * Declares nothing of its own beyond the inherited MessageLiteOrBuilder methods.
 */
package livekit;

public interface VideoParametersOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

}
