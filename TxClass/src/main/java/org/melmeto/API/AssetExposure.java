/*
 * Pairs an asset number with an exposure figure; both stay 0 until their setters run.
 */
package org.melmeto.API;

/**
 * Exposure to an asset.
 */
public class AssetExposure {
	private byte asset;
	private double exposure;

	public AssetExposure() {
		super();
	}

	public byte getAsset() {
		return asset;
	}

	public void setAsset(byte asset) {
		this.asset = asset;
	}

	public double getExposure() {
		return exposure;
	}

	public void setExposure(double exposure) {
		this.exposure = exposure;
	}
}
