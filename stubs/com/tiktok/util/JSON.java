// Stand-in for the TikTok SDK's JSON helper (com.tiktok.util.JSON), which is not served: the two
// calls analytics.tiktok.TikTokEvent makes, on org.json.
package com.tiktok.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class JSON {

  private JSON() {
  }

  public static JSONObject build() {
    return new JSONObject();
  }

  public static JSONObject putObject(JSONObject object, String key, Object value) throws JSONException {
    return object.put(key, value);
  }
}
