/*
 * Mutable holder for a username and password pair; both start null and are stored exactly as set.
 */
package app.model2;

public final class Credentials {
    private String username;
    private String password;
    
    public final String getUsername() { return username; }
    public final String getPassword() { return password; }

    public final void setUsername(String username) {
        this.username = username;
    }
    public final void setPassword(String password) {
        this.password = password;
    }

}
