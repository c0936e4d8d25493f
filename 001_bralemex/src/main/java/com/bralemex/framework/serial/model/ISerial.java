package com.bralemex.framework.serial.model;

/**
 * One sequence: its key and its current value.
 */
public interface ISerial {

	String getKey();

	int getValue();
}
