/*
 * Pairs a security number with an exposure figure; both stay 0 until set.
 */
package org.melmeto.API;

/**
 * Exposure to a security.
 */
public class SecurityExposure {
	private byte security;
	private double exposure;

	public SecurityExposure() {
		super();
	}

	public byte getSecurity() {
		return security;
	}

	public void setSecurity(byte security) {
		this.security = security;
	}

	public double getExposure() {
		return exposure;
	}

	public void setExposure(double exposure) {
		this.exposure = exposure;
	}
}
