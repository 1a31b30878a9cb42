package app.chat.dao;

import java.util.Collections;
import java.util.List;

/**
 * Implements SecretDao with no methods of its own here; it only supplies the converter list.
 */
public final class SecretDaoImpl implements SecretDao {
  // This DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
