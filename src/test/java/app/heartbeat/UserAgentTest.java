/*
 * Checks that a publisher built through the component runtime joins its container heartbeats into
 * one space-separated agent. It also checks that heartbeats put into HeartbeatStorage after the
 * publisher exists appear at the end on the next call.
 */
package app.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;

import java.util.Collections;
import java.util.Set;

import org.junit.Test;

public class UserAgentTest {

    @Test
    public void theUserAgentNamesTheContainersHeartbeatsThenTheStoredOnes() {
        // Clearing the shared storage instance keeps heartbeats left by earlier tests out of the
        // agent. The direct add further down only works because the instance is set again by the
        // time the publisher is built.
        HeartbeatStorage.instance = null;
        Context context = new ContextWrapper(null);
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(context, Context.class),
                Component.intoSetBuilder(Heartbeat.class).add(Dependency.required(Context.class))
                        .factory(new PlatformInfoFactory("app", given -> given == context ? "1.0" : "?")).build(),
                Component.intoSetBuilder(Heartbeat.class).add(Dependency.required(Context.class))
                        .factory(new PlatformInfoFactory("volley", given -> "1.2.1")).build(),
                Component.builder(UserAgentPublisher.class).add(Dependency.setOf(Heartbeat.class))
                        .factory(UserAgentPublisherFactory.INSTANCE).build());
        UserAgentPublisher publisher = runtime.get(UserAgentPublisher.class);
        // Comparing as sets ignores the order of the two container heartbeats. Set.of throws on
        // duplicate elements, so a repeated entry in the agent fails here with an exception rather
        // than a mismatch.
        assertEquals(Set.of("app/1.0", "volley/1.2.1"), Set.of(publisher.getUserAgent().split(" ")));

        // The stored heartbeat is added after the publisher was made, so this shows that
        // getUserAgent reads storage on each call. endsWith pins the stored entry after the
        // container ones.
        HeartbeatStorage.instance.heartbeats.add(new AutoValue_Heartbeat("stored", "3"));
        String agent = publisher.getUserAgent();
        assertTrue(agent, agent.endsWith(" stored/3"));
        assertEquals(Set.of("app/1.0", "volley/1.2.1", "stored/3"), Set.of(agent.split(" ")));
    }
}
