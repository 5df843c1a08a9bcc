/*
 * Stores a pressure in pascals and converts to bar and psi on each call.
 */
package com.prilaren.si.types;

public class Pressure extends BaseModel {

	private double pascals;

	public Pressure() {
		this.pascals = 0.0;
	}


	public Pressure(double value) {

		this.pascals = value;
	}

	public double getBar() {
		// One bar is 100000 Pa, so 101325 Pa gives 1.01325 bar, and about 14.696 psi through
		// getPsi.
		return pascals * 1e-5;
	}

	public double getPascals() {
		return pascals;
	}

	public double getPsi() {
		return pascals * 1.450377e-4;
	}

	public void setBar(double value) {
		pascals = value * 1e5;
	}

	public void setPascals(double value) {
		pascals = value;
	}


	public void setPsi(double value) {
		pascals = value / 1.450377e-4;
	}
}
