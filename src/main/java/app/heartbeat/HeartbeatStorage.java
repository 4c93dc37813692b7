/*
 * Holds the process-wide set of registered heartbeats and its lazily created single instance.
 */
package app.heartbeat;

import java.util.HashSet;
import java.util.Set;

public class HeartbeatStorage {

  public final Set<Heartbeat> heartbeats = new HashSet<>();

  public static volatile HeartbeatStorage instance;

}
