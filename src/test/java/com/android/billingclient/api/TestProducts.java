package com.android.billingclient.api;

import org.json.JSONException;

/**
 * Lets tests make product details, whose constructor the billing library keeps to its package.
 */
public final class TestProducts {
    private TestProducts() {
    }

    public static ProductDetails details(String json) throws JSONException {
        return new ProductDetails(json);
    }
}
