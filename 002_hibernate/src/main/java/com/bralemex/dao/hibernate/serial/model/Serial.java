/*
 * Hibernate entity for one named sequence, readable through ISerial like the MyBatis Serial bean.
 */
package com.bralemex.dao.hibernate.serial.model;

import com.bralemex.framework.serial.model.ISerial;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 序列：t_serial(f_key, f_value)，key为主键
 */
@Entity
@Table(name = "t_serial")
public class Serial implements ISerial {

	/**
	 * The key names the sequence; SerialGenerator uses a class's full name as the key.
	 */
	@Id
	@Column(name = "f_key")
	private String key;

	/**
	 * Holds the last value handed out; an unknown key is marked by a missing row, for which
	 * getValue gives -1, not by 0.
	 */
	@Column(name = "f_value")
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
