/*
 * Stand-in for Google Play Billing's ProductDetails (com.android.billingclient.api). The stand-in
 * client finds none for any id. As with the real class, details are read from a JSON string
 * (package-private constructor), here with the keys "productId", "type",
 * "oneTimePurchaseOfferDetails" {"formattedPrice"} and "subscriptionOfferDetails"
 * [{"offerToken", "offerId", "offerTags" [..], "pricingPhases" [{"billingPeriod", "formattedPrice",
 * "priceAmountMicros", "billingCycleCount"}]}].
 */
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {
    private final JSONObject json;

    ProductDetails(String jsonString) throws JSONException {
        json = new JSONObject(jsonString);
    }

    public String getProductId() {
        return json.optString("productId");
    }

    public String getProductType() {
        return json.optString("type");
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        JSONObject offer = json.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new OneTimePurchaseOfferDetails(offer);
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        JSONArray offers = json.optJSONArray("subscriptionOfferDetails");
        if (offers == null) return null;
        List<SubscriptionOfferDetails> list = new ArrayList<>();
        for (int i = 0; i < offers.length(); i++) {
            list.add(new SubscriptionOfferDetails(offers.optJSONObject(i)));
        }
        return list;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final JSONObject json;

        OneTimePurchaseOfferDetails(JSONObject json) {
            this.json = json;
        }

        public String getFormattedPrice() {
            return json.optString("formattedPrice");
        }
    }

    public static final class SubscriptionOfferDetails {
        private final JSONObject json;

        SubscriptionOfferDetails(JSONObject json) {
            this.json = json;
        }

        public String getOfferToken() {
            return json.optString("offerToken");
        }

        /** Null for a base plan, as with the real class. */
        public String getOfferId() {
            return json.optString("offerId", null);
        }

        public List<String> getOfferTags() {
            List<String> tags = new ArrayList<>();
            JSONArray array = json.optJSONArray("offerTags");
            for (int i = 0; array != null && i < array.length(); i++) {
                tags.add(array.optString(i));
            }
            return tags;
        }

        public PricingPhases getPricingPhases() {
            return new PricingPhases(json.optJSONArray("pricingPhases"));
        }
    }

    public static final class PricingPhases {
        private final JSONArray phases;

        PricingPhases(JSONArray phases) {
            this.phases = phases;
        }

        public List<PricingPhase> getPricingPhaseList() {
            List<PricingPhase> list = new ArrayList<>();
            for (int i = 0; phases != null && i < phases.length(); i++) {
                list.add(new PricingPhase(phases.optJSONObject(i)));
            }
            return list;
        }
    }

    public static final class PricingPhase {
        private final JSONObject json;

        PricingPhase(JSONObject json) {
            this.json = json;
        }

        public String getBillingPeriod() {
            return json.optString("billingPeriod");
        }

        public String getFormattedPrice() {
            return json.optString("formattedPrice");
        }

        public long getPriceAmountMicros() {
            return json.optLong("priceAmountMicros");
        }

        public int getBillingCycleCount() {
            return json.optInt("billingCycleCount");
        }
    }
}
