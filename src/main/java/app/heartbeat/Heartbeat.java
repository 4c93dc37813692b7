package app.heartbeat;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

/** A simple struct to hold a library name and its version. */
@AutoValue
public abstract class Heartbeat {

  /**
   * Library names must not be null; they appear before the slash in the user agent.
   */
  @Nonnull
  public abstract String getLibraryName();

  @Nonnull
  public abstract String getVersion();
}
