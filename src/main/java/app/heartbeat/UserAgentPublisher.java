package app.heartbeat;

/**
 * Source of the user agent string sent with requests.
 */
public interface UserAgentPublisher {

  /**
   * @return a {@link String} object with user agent information.
   */
  String getUserAgent();
}
