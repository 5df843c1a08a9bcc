/*
 * Starts builders for the impression-level ad revenue event: each sets the event name from
 * AdEventType, stores the given JSON under "ad_revenue", and leaves build() to the caller, which
 * yields a plain TikTokEvent.
 */
package analytics.tiktok;

import org.json.JSONObject;

public class AdRevenueEvent extends TikTokEvent {

  public AdRevenueEvent(final String eventName,
      final JSONObject properties, final String eventId) {
    super(eventName, properties, eventId);
  }

  public static TikTokEvent.Builder createAdRevenue(JSONObject adRevenue) {
    TikTokEvent.Builder builder =
        new TikTokEvent.Builder(AdEventType.IMPRESSION_LEVEL_AD_REVENUE.toString());
    builder.putObject("ad_revenue", adRevenue);
    return builder;
  }

  /**
   * Variant that also sets the event id on the builder.
   */
  public static Builder createAdRevenueWithId(JSONObject adRevenue, String eventId) {
    TikTokEvent.Builder builder =
        new TikTokEvent.Builder(AdEventType.IMPRESSION_LEVEL_AD_REVENUE.toString(), eventId);
    builder.putObject("ad_revenue", adRevenue);
    return builder;
  }
}
