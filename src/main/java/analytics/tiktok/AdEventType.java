package analytics.tiktok;

/**
 * Event names for ad events; toString gives the name an event is sent under.
 */
public enum AdEventType {
  IMPRESSION_LEVEL_AD_REVENUE("ImpressionLevelAdRevenue");

  private final String eventName;

  AdEventType(String eventName) {
    this.eventName = eventName;
  }

  @Override
  public String toString() {
    return eventName;
  }
}
