/*
 * Empty extension of MessageLiteOrBuilder; every usable method comes from that parent.
 */
package livekit;

public interface IngressRequestOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

}
