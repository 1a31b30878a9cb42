package app.chat.dao;

// Listed only in AppDb_Impl's converter map; no caller uses a method of it.
public interface SecretDao {
}
