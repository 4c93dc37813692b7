/*
 * Builds a user-agent string from library heartbeats. The set given at construction is formatted
 * once into a fixed prefix. Each getUserAgent call then appends whatever the shared
 * HeartbeatStorage holds at that moment. Reads lock on the storage set itself, so code that writes
 * to it must hold the same lock.
 */
package app.heartbeat;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DefaultUserAgentPublisher
    implements UserAgentPublisher {
  public final String heartbeats;
  public final HeartbeatStorage storage;

  public DefaultUserAgentPublisher(Set<Heartbeat> heartbeats, HeartbeatStorage storage) {
    this.heartbeats = formatHeartbeats(heartbeats);
    this.storage = storage;
  }

  /**
   * Joins the entries as name/version, separated by single spaces, in the set's iteration order.
   * For example, a/1 and b/2 give a/1 b/2, and an empty set gives an empty string.
   */
  public static String formatHeartbeats(Set<Heartbeat> heartbeats) {
    StringBuilder sb = new StringBuilder();
    for (Iterator<Heartbeat> i = heartbeats.iterator(); i.hasNext(); ) {
      Heartbeat heartbeat = i.next();
      sb.append(heartbeat.getLibraryName())
          .append('/')
          .append(heartbeat.getVersion());
      if (i.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }

  // the fixed heartbeats, followed by those currently registered in the storage
  @Override
  public String getUserAgent() {
    Set<Heartbeat> registered;
    synchronized (storage.heartbeats) {
      registered = Collections.unmodifiableSet(storage.heartbeats);
    }
    // With nothing registered, the prefix is returned alone, with no trailing space. For example,
    // a prefix of a/1 plus a registered b/2 gives a/1 b/2.
    if (registered.isEmpty()) {
      return heartbeats;
    }
    StringBuilder sb = new StringBuilder()
        .append(heartbeats)
        .append(' ');
    Set<Heartbeat> current;
    synchronized (storage.heartbeats) {
      // The set is copied while the lock is held, so the formatting below works on a snapshot
      // outside the lock.
      current = Collections.unmodifiableSet(new HashSet<>(storage.heartbeats));
    }
    return sb
        .append(formatHeartbeats(current))
        .toString();
  }
}
