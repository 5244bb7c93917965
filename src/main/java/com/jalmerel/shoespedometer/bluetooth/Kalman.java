/*
 * Smooths a scalar stream: each filter call moves the previous output toward the new sample by the
 * gain Q/(Q+R).
 */
package com.jalmerel.shoespedometer.bluetooth;

public class Kalman {

	public double Q = 0;
	public double R = 0;
	public double oldData = 0;

	public Kalman(double Q, double R) {
		this.Q = Q;
		this.R = R;
	}

	public Kalman() {
		this.Q = 0.01;
		this.R = 0.1;
	}

	public double filter(double data) {
		double Xforecast = oldData;
		// P restarts at 0 on each call, so the default values give a gain of 0.01/0.11 ≈ 0.091.
		double P = 0;
		P += Q;
		double kg = P / (P + R);
		double Xkalm = Xforecast + kg * (data - Xforecast);
		P = P * (1 - kg);
		oldData = Xkalm;
		return Xkalm;
	}
}
