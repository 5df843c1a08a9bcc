/*
 * Immutable refund against a charge, checked at construction. id, chargeId and state must be
 * non-null, and state must be pending, succeeded or failed. The currency must be a known ISO 4217
 * code and is stored upper-cased. equals and hashCode use the same six fields.
 */
package com.prilaren.si.types;

import java.util.Currency;

public class Refund extends BaseModel {

	private String id;

	private long amount;

	private long created;

	private String chargeId;

	private String state;

	private String currency;

	/**
	 * amount and created are unboxed into primitive fields, so a null for either throws
	 * NullPointerException once the other checks have passed.
	 */
	public Refund(Long amount, String chargeId, Long created, String id, String state, String currency) {
		if (chargeId == null || id == null || state == null)
			throw new IllegalArgumentException("At least one of the parameters is null.");
		if (!(state.equals("pending") || state.equals("succeeded") || state.equals("failed")))
			throw new IllegalArgumentException("Unknown state. Allowed values are: 'succeeded', 'failed' or 'pending'.");
		if(!isValidCurrency(currency))
			throw new IllegalArgumentException("The passed currency is invalid.");

		this.amount = amount;
		this.chargeId = chargeId;
		this.created = created;
		this.id = id;
		this.state = state;
		// Because of upper-casing, "usd" passes the check and is stored as "USD", so refunds that
		// differ only in currency case are equal.
		this.currency = currency.toUpperCase();
	}

	private boolean isValidCurrency(String currency) {
		if (currency == null)
			return false;
		try {
			// Currency.getInstance throws IllegalArgumentException for a code that is not ISO
			// 4217, and that exception maps to false.
			return Currency.getInstance(currency.toUpperCase()) != null;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Refund)) return false;

		Refund other = (Refund) obj;
		if (this.amount != other.amount) return false;
		if (this.created != other.created) return false;
		if (!this.id.equals(other.id)) return false;
		if (!this.chargeId.equals(other.chargeId)) return false;
		if (!this.currency.equals(other.currency)) return false;
		return this.state.equals(other.state);
	}

	public Long getAmount() {
		return amount;
	}

	public String getChargeId() {
		return chargeId;
	}

	@Override
	public int hashCode() {
		int result = id.hashCode();
		// Each long is folded to an int by XOR of its high and low halves, as Long.hashCode does.
		result = 31 * result + (int) (amount ^ (amount >>> 32));
		result = 31 * result + (int) (created ^ (created >>> 32));
		result = 31 * result + chargeId.hashCode();
		result = 31 * result + state.hashCode();
		result = 31 * result + currency.hashCode();
		return result;
	}

	public Long getCreated() {
		return created;
	}

	public String getCurrency() {
		return currency;
	}

	public String getId() {
		return id;
	}

	public String getState() {
		return state;
	}

	@Override
	public String toString() {
		return "Refund{" +
				"id='" + id + '\'' +
				", amount=" + amount +
				", created=" + created +
				", chargeID='" + chargeId + '\'' +
				", state='" + state + '\'' +
				", currency='" + currency + '\'' +
				'}';
	}
}
