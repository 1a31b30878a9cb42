package livekit;

public enum StreamProtocol implements com.google.protobuf.Internal.EnumLite {
  DEFAULT_PROTOCOL(0),
  RTMP(1),
  /**
   * Holds wire numbers with no named constant; -1 is never sent, so it cannot collide.
   */
  UNRECOGNIZED(-1),
  ;


  @Override
  public final int getNumber() {
    // UNRECOGNIZED has no real wire number, so exposing -1 would write an invalid value.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value, or null if there is none.
   */
  public static StreamProtocol forNumber(int value) {
    // Only 0 and 1 map to constants; any other number, including -1, yields null.
    switch (value) {
      case 0: return DEFAULT_PROTOCOL;
      case 1: return RTMP;
      default: return null;
    }
  }

  /**
   * Lookup table delegating to forNumber, so unknown numbers also resolve to null here.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      StreamProtocol> valueMap =
        new com.google.protobuf.Internal.EnumLiteMap<StreamProtocol>() {
          @Override
          public StreamProtocol findValueByNumber(int number) {
            return StreamProtocol.forNumber(number);
          }
        };


  private final int value;

  private StreamProtocol(int value) {
    this.value = value;
  }

}
