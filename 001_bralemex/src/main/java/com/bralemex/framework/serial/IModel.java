package com.bralemex.framework.serial;

/**
 * A model whose id the SerialGenerator fills when it is empty.
 */
public interface IModel {

	String getId();

	void setId(String id);
}
