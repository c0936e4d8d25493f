package com.bralemex.framework.serial;

import com.bralemex.framework.serial.model.ISerial;

import java.util.List;

public interface ISerialDAO {

	List<ISerial> findAll();

	/**
	 * -1 for a missing key.
	 */
	int getValue(String key);

	/**
	 * A new key starts at 100, an existing one moves by step.
	 */
	int getNewValue(String key);

	int getNewValue(String key, int step);

	void setValue(String key, int value);

	void setValue(ISerial model);

	void newSerial(ISerial model);

	void deleteSerial(String key);
}
