/*
 * Stand-in for Google Play Billing (com.android.billingclient.api), which cannot be had here.
 * It answers as for a user who never paid: see BillingClient.
 */
package com.android.billingclient.api;

public final class BillingResult {
    private int responseCode;
    private String debugMessage = "";

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }

    public static final class Builder {
        private final BillingResult result = new BillingResult();

        private Builder() {
        }

        public Builder setResponseCode(int responseCode) {
            result.responseCode = responseCode;
            return this;
        }

        public Builder setDebugMessage(String debugMessage) {
            result.debugMessage = debugMessage;
            return this;
        }

        public BillingResult build() {
            BillingResult built = new BillingResult();
            built.responseCode = result.responseCode;
            built.debugMessage = result.debugMessage;
            return built;
        }
    }
}
