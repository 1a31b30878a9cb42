package livekit;

public enum StreamState implements com.google.protobuf.Internal.EnumLite {
  ACTIVE(0),
  PAUSED(1),
  /**
   * Represents stream states received with a number other than 0 or 1.
   */
  UNRECOGNIZED(-1),
  ;


  @Override
  public final int getNumber() {
    // Throws instead of returning -1, which is not a legal wire value.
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
  public static StreamState forNumber(int value) {
    // Unknown numbers give null, so callers must handle a missing state.
    switch (value) {
      case 0: return ACTIVE;
      case 1: return PAUSED;
      default: return null;
    }
  }

  /**
   * Lookup table used by protobuf parsing; it delegates to forNumber unchanged.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      StreamState> valueMap =
        new com.google.protobuf.Internal.EnumLiteMap<StreamState>() {
          @Override
          public StreamState findValueByNumber(int number) {
            return StreamState.forNumber(number);
          }
        };


  private final int value;

  private StreamState(int value) {
    this.value = value;
  }

}
