package app.heartbeat;

/** Converter interface to convert between two types */
public interface Converter<T> {

  /**
   * Convert source parameter to target type.
   *
   * @param source source to be converted
   * @return result of the conversion
   */
  String convert(T source);
}
