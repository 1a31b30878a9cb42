package livekit;

public enum ParticipantRole implements com.google.protobuf.Internal.EnumLite {
  PUBLISHER(0),
  SUBSCRIBER(1),
  /**
   * Stands for wire numbers outside 0 and 1; its -1 is never written back.
   */
  UNRECOGNIZED(-1),
  ;


  @Override
  public final int getNumber() {
    // Throws rather than return -1, since UNRECOGNIZED carries no valid wire number.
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
  public static ParticipantRole forNumber(int value) {
    // Returns null for unknown numbers; -1 does not map back to UNRECOGNIZED.
    switch (value) {
      case 0: return PUBLISHER;
      case 1: return SUBSCRIBER;
      default: return null;
    }
  }

  /**
   * Number-to-constant table used by protobuf, behaving exactly like forNumber.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      ParticipantRole> valueMap =
        new com.google.protobuf.Internal.EnumLiteMap<ParticipantRole>() {
          @Override
          public ParticipantRole findValueByNumber(int number) {
            return ParticipantRole.forNumber(number);
          }
        };


  private final int value;

  private ParticipantRole(int value) {
    this.value = value;
  }

}
