/*
 * Stores named integer counters through MyBatis serial statements. getValue reads a counter and
 * returns -1 when no row exists. getNewValue builds on that result and either creates the counter
 * or advances it by the step and stores the sum.
 */
package com.bralemex.dao.mybaits.serial;

import com.bralemex.dao.mybaits.serial.model.Serial;
import com.bralemex.framework.serial.ISerialDAO;
import com.bralemex.framework.serial.model.ISerial;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.springframework.beans.factory.annotation.Autowired;

public class SerialDAO implements ISerialDAO {

	@Autowired
	protected SqlSession sqlSession;

	@Override
	public List<ISerial> findAll() {
		return sqlSession.selectList("com.bralemex.framework.serial.selectAll");
	}

	@Override
	public int getValue(String key) {
		Serial value = sqlSession.selectOne("com.bralemex.framework.serial.selectByKey", key);
		if (value == null)
			return -1;
		return value.getValue();
	}
	
	public  int getNewValue(String key){
		return getNewValue(key,1);
	}

	/**
	 * The step only applies to an existing key: a stored 100 with step 5 becomes 105 and is
	 * returned. A new key returns 100 whatever the step is.
	 */
	public  int getNewValue(String key,int step){
		
			int value = getValue(key);
			
			// a missing key is created with the start value 100
			if (value == -1) {
				Serial model = new Serial();
				model.setKey(key);
				model.setValue(100);
				newSerial(model);
				return 100;
			}else{
				int newValue = value+step;
				setValue(key, newValue);
				return newValue;
			}
	
	}

	/**
	 * Wraps the key and value in a Serial so both update paths use one statement.
	 */
	@Override
	public void setValue(String key, int value) {

		Serial model = new Serial();
		model.setKey(key);
		model.setValue(value);

		setValue(model);
	}

	@Override
	public void setValue(ISerial model) {
		sqlSession.update("com.bralemex.framework.serial.updateSerial", model);
	}

	@Override
	public void newSerial(ISerial model) {
		sqlSession.insert("com.bralemex.framework.serial.insertSerial", model);
	}

	@Override
	public void deleteSerial(String key) {
		sqlSession.delete("com.bralemex.framework.serial.deleteSerial", key);
	}

}
