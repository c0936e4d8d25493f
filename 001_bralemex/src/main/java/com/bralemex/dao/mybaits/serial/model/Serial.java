/*
 * A plain bean that gives a sequence key and its integer value to readers of ISerial.
 */
package com.bralemex.dao.mybaits.serial.model;

import com.bralemex.framework.serial.model.ISerial;

/**
 * A row of t_serial(f_key, f_value).
 */
public class Serial implements ISerial {

	private String key;

	/**
	 * This is a primitive int, so a new object reads 0 until the value is set.
	 */
	private int value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
