/*
 * Registers two heartbeat components into a set and a user agent publisher that depends on that
 * set, then prints the publisher's user agent. Runnable::run makes the runtime do its work on the
 * calling thread. The only Context is an empty ContextWrapper, registered so the required Context
 * dependency of each heartbeat can be met.
 */
package start;

import android.content.Context;
import android.content.ContextWrapper;

import app.heartbeat.Heartbeat;
import app.heartbeat.PlatformInfoFactory;
import app.heartbeat.UserAgentPublisher;
import app.heartbeat.UserAgentPublisherFactory;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;

import java.util.Collections;

/** The README's example: heartbeats and the user agent publisher in Firebase's component runtime. */
public class UserAgentExample {
    /**
     * Each intoSetBuilder registration adds one element to Set<Heartbeat>, and Dependency.setOf
     * hands the publisher factory all of them. Adding another heartbeat therefore needs only
     * another registration.
     */
    public static void main(String[] args) {
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(new ContextWrapper(null), Context.class),
                Component.intoSetBuilder(Heartbeat.class).add(Dependency.required(Context.class))
                        .factory(new PlatformInfoFactory("app", context -> "1.0")).build(),
                Component.intoSetBuilder(Heartbeat.class).add(Dependency.required(Context.class))
                        .factory(new PlatformInfoFactory("java", context -> System.getProperty("java.specification.version"))).build(),
                Component.builder(UserAgentPublisher.class).add(Dependency.setOf(Heartbeat.class))
                        .factory(UserAgentPublisherFactory.INSTANCE).build());
        // UserAgentTest shows this string as space-separated name/version pairs, here app/1.0 and
        // java with the running specification version.
        System.out.println(runtime.get(UserAgentPublisher.class).getUserAgent());
    }
}
