/*
 * Component factory that builds a DefaultUserAgentPublisher from every Heartbeat in the
 * container's set plus the one shared HeartbeatStorage, which it creates on first use.
 */
package app.heartbeat;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

public final class UserAgentPublisherFactory implements ComponentFactory {

  /**
   * The factory keeps no state, so one shared instance serves every registration.
   */
  public static final UserAgentPublisherFactory INSTANCE = new UserAgentPublisherFactory();

  @Override
  public final Object create(ComponentContainer container) {
    Set<Heartbeat> heartbeats = container.setOf(Heartbeat.class);
    // lazily create the shared storage, checked again under the class lock
    HeartbeatStorage source = HeartbeatStorage.instance;
    // The read outside the lock lets later calls skip locking once storage exists; instance is
    // volatile, so a thread that reads it as non-null also sees the fully constructed object.
    if (source == null) {
      synchronized (HeartbeatStorage.class) {
        source = HeartbeatStorage.instance;
        if (source == null) {
          source = new HeartbeatStorage();
          HeartbeatStorage.instance = source;
        }
      }
    }
    return new DefaultUserAgentPublisher(heartbeats, source);
  }
}
