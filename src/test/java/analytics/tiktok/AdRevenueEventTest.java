package analytics.tiktok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.json.JSONObject;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdRevenueEventTest {
    @Test
    public void adRevenueEventCarriesItsNameIdAndRevenue() throws Exception {
        JSONObject revenue = new JSONObject().put("value", 0.25);

        TikTokEvent event = AdRevenueEvent.createAdRevenueWithId(revenue, "e1").putInt("count", 2).build();

        assertEquals("ImpressionLevelAdRevenue", event.eventName);
        assertEquals("e1", event.eventId);
        assertSame(revenue, event.properties.get("ad_revenue"));
        assertEquals(2, event.properties.getInt("count"));
    }
}
