package livekit;

public enum IngressInputType implements com.google.protobuf.Internal.EnumLite {
  RTMP_INPUT(0),
  /**
   * Stands for any received number other than 0, the only defined input type.
   */
  UNRECOGNIZED(-1),
  ;


  @Override
  public final int getNumber() {
    // Throws because UNRECOGNIZED has no number that could be encoded on the wire.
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
  public static IngressInputType forNumber(int value) {
    // Only 0 is known; every other value, including -1, returns null.
    switch (value) {
      case 0: return RTMP_INPUT;
      default: return null;
    }
  }

  /**
   * Protobuf lookup table; it adds nothing beyond forNumber, so both agree on nulls.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      IngressInputType> valueMap =
        new com.google.protobuf.Internal.EnumLiteMap<IngressInputType>() {
          @Override
          public IngressInputType findValueByNumber(int number) {
            return IngressInputType.forNumber(number);
          }
        };


  private final int value;

  private IngressInputType(int value) {
    this.value = value;
  }

}
