/*
 * Keeps named integer counters as Serial entities through Hibernate's current session. getNewValue
 * reads a counter with getValue, then either creates it with newSerial or writes the incremented
 * value with setValue, which merges. Each method calls getCurrentSession, so a session must be
 * bound to the calling context, usually by an open transaction.
 */
package com.bralemex.dao.hibernate.serial;

import com.bralemex.dao.hibernate.serial.model.Serial;
import com.bralemex.framework.serial.ISerialDAO;
import com.bralemex.framework.serial.model.ISerial;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 序列的处理
 *
 */
public class SerialDAO implements ISerialDAO {
	private Logger log = Logger.getLogger(this.getClass());

	@Autowired
	private SessionFactory sessionFactory;

	@SuppressWarnings("unchecked")
	@Override
	public List<ISerial> findAll() {
		// The HQL query uses the entity's full class name, and each row is cast to ISerial.
		List serials = sessionFactory.getCurrentSession().createQuery(" from " + Serial.class.getName()).list();
		List<ISerial> is = new ArrayList<ISerial>();
		for (Object obj : serials) {
			is.add((ISerial) obj);
		}
		return is;
	}

	@Override
	public int getValue(String key) {
		Serial serial = sessionFactory.getCurrentSession().get(Serial.class, key);
		if (serial == null) {
			// -1 is the not-found signal that getNewValue checks.
			return -1;
		}
		return serial.getValue();
	}

	@Override
	public int getNewValue(String key) {
		return getNewValue(key, 1);
	}

	@Override
	public int getNewValue(String key, int step) {
		int oldVal = getValue(key);
		int newVal;

		// 没有序列则新建，初始值为100
		if (oldVal == -1) {
			// A new counter starts at 100 and returns 100 whatever the step, so step applies only
			// from the second call on.
			Serial s = new Serial();
			s.setKey(key);
			s.setValue(100);
			newSerial(s);
			return 100;
		}

		// 存在序列则自增
		newVal = oldVal + step;
		// For example, a stored value of 100 with step 1 writes and returns 101.
		setValue(key, newVal);
		return newVal;
	}

	@Override
	public void setValue(String key, int value) {
		// A new Serial with the same key is merged, so its value is copied onto the persistent row
		// without loading it first.
		Serial serial = new Serial();
		serial.setKey(key);
		serial.setValue(value);
		setValue(serial);
	}

	@Override
	public void setValue(ISerial serial) {
		try {
			sessionFactory.getCurrentSession().merge(serial);
		}
		// 如果有问题，直接抛出异常
		catch (HibernateException ex) {
			this.log.error(ex);
			throw ex;
		}
	}

	@Override
	public void newSerial(ISerial serial) {
		sessionFactory.getCurrentSession().save(serial);
	}

	@Override
	public void deleteSerial(String key) {
		Object serial = sessionFactory.getCurrentSession().get(Serial.class, key);
		// A missing key leaves nothing to delete.
		if (serial != null) {
			// The instance loaded by get is deleted in the same current session.
			sessionFactory.getCurrentSession().delete(serial);
		}
	}
}
