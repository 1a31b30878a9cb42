/*
 * Mutable holder for a person's names, nickname, gender and birth date: plain strings that start
 * null and are stored as given.
 */
package app.model2;

public final class UserProfile {

    private String lastName;

    /**
     * Null means never set; an empty string is stored as empty.
     */
    private String middleName;

    private String nickname;

    /**
     * Gender is free text with no fixed set of values.
     */
    private String gender;

    /**
     * The birth date is text; nothing parses it or checks that it is a real date.
     */
    private String birthDate;

    private String firstName;

    public final String getFirstName() {
        return this.firstName;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final String getMiddleName() {
        return this.middleName;
    }

    public final void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final String getGender() {
        return this.gender;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final String getBirthDate() {
        return this.birthDate;
    }

    public final void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

}
