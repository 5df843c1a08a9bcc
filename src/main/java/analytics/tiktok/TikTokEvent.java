/*
 * Holds an event as a name, a JSON property object and an optional id, and assembles it through a
 * fluent Builder. builder() or builderWithId() creates the builder, the put methods add key/value
 * pairs to its properties object, and build() wraps the current name, properties and id in a new
 * event. A put that throws is dropped without any error reaching the caller.
 */
package analytics.tiktok;

import com.tiktok.util.JSON;

import org.json.JSONObject;

/**
 * Represents a TikTok event with its name, properties and optional id.
 */
public class TikTokEvent {

  public String eventName;
  public JSONObject properties;
  /**
   * Null when the event was built through the one-argument builder.
   */
  public String eventId;

  public TikTokEvent(String eventName, JSONObject properties, String eventId) {
    this.eventName = eventName;
    this.properties = properties;
    this.eventId = eventId;
  }

  public static TikTokEvent.Builder builder(String eventName) {
    return new TikTokEvent.Builder(eventName);
  }

  public static TikTokEvent.Builder builderWithId(String eventName, String eventId) {
    return new TikTokEvent.Builder(eventName, eventId);
  }

  /** Builder for the event. */
  public static class Builder {

    public String eventName;
    public JSONObject properties;
    public String eventId;

    public Builder(String eventName) {
      this.properties = JSON.build();
      this.eventName = eventName;
    }

    public Builder(String eventName, String eventId) {
      this.properties = JSON.build();
      this.eventName = eventName;
      this.eventId = eventId;
    }

    // If any invalid parameters are passed regardless of data type, silently ignore rather than
    // crash.
    private void putSafely(final String key, final Object object) {
      try {
        JSON.putObject(this.properties, key, object);
      } catch (final Throwable e) {
      }
    }

    public Builder putDouble(final String key, final double value) {
      putSafely(key, value);
      return this;
    }

    public Builder putInt(final String key, final int value) {
      putSafely(key, value);
      return this;
    }

    public Builder putLong(final String key, final long value) {
      putSafely(key, value);
      return this;
    }

    public Builder putObject(String key, Object value) {
      putSafely(key, value);
      return this;
    }

    public Builder putString(final String key, final String value) {
      putSafely(key, value);
      return this;
    }

    public Builder putBoolean(final String key, final boolean value) {
      putSafely(key, value);
      return this;
    }

    /**
     * Passes the builder's own properties object rather than a copy, so puts made after build()
     * also show up in the built event.
     */
    public TikTokEvent build() {
      return new TikTokEvent(this.eventName, this.properties, this.eventId);
    }
  }
}
