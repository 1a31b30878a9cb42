package formatter;

/**
 * The codec of the phone numbers, file names and keys the app sends to the server and shows back:
 * encode before sending, format (decode) when showing. The maker's codec is hidden; this one keeps
 * the text as it is, the plainest form that round-trips.
 */
public final class PhoneFormatter {

    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;
    /**
     * Companion, companion and formatter all name the same object.
     */
    public static final Companion formatter = Companion;

    private PhoneFormatter() {
    }

    /**
     * encode and format must stay inverses, since values sent encoded are shown through format.
     * Both return their input, so null returns null.
     */
    public static String encode(String text) {
        return text;
    }

    /** The shown form of an encoded number or name (decode); null stays null. */
    public static String format(String text) {
        return text;
    }

    public static final class Companion {
        private Companion() {
        }

        public String format(String text) {
            return PhoneFormatter.format(text);
        }
    }
}
