package com.bralemex.framework.serial;

/**
 * Generates ids from the sequence keyed by the class name.
 */
public class SerialGenerator {

	private ISerialDAO serialDAO;

	public void setSerialDAO(ISerialDAO serialDAO) {
		this.serialDAO = serialDAO;
	}

	public String generatorId(Class<?> cls) {
		return String.valueOf(serialDAO.getNewValue(cls.getName()));
	}
}
