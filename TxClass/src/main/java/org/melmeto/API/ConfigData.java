/*
 * Carries an admin unit's ID with parallel arrays: pbIds[i] is named pbNames[i] and tiIds[i] is
 * named tiNames[i], in the order the index lookups use.
 */
package org.melmeto.API;

/**
 * Configuration of an admin unit: its ID, the portfolio brokers and the trading instruments.
 */
public class ConfigData {
	private int auId;
	/**
	 * Arrays are stored and returned as given, not copied.
	 */
	private int[] pbIds;
	private String[] pbNames;
	private int[] tiIds;
	private String[] tiNames;

	public ConfigData() {
		super();
	}

	public int getAuId() {
		return auId;
	}

	public void setAuId(int auId) {
		this.auId = auId;
	}

	public int[] getPbIds() {
		return pbIds;
	}

	public void setPbIds(int[] pbIds) {
		this.pbIds = pbIds;
	}

	public String[] getPbNames() {
		return pbNames;
	}

	public void setPbNames(String[] pbNames) {
		this.pbNames = pbNames;
	}

	public int[] getTiIds() {
		return tiIds;
	}

	public void setTiIds(int[] tiIds) {
		this.tiIds = tiIds;
	}

	public String[] getTiNames() {
		return tiNames;
	}

	public void setTiNames(String[] tiNames) {
		this.tiNames = tiNames;
	}
}
