/*
 * Component factory that builds a Heartbeat from a fixed library name and a version string. The
 * version is produced by running the converter on the container's Context, and each create call
 * invokes the converter again.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/** Factory to provide a {@link Heartbeat} through the components framework */
public final class PlatformInfoFactory implements ComponentFactory {

  public final String name;
  public final Converter converter;

  public PlatformInfoFactory(String name, Converter converter) {
    this.name = name;
    this.converter = converter;
  }

  @Override
  public final Object create(ComponentContainer container) {
    return new AutoValue_Heartbeat(name, converter.convert(container.get(Context.class)));
  }
}
