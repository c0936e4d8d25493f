/*
 * Typed MyBatis helpers for DAO subclasses: each protected method forwards a mapped-statement id
 * and parameter to the injected SqlSession. Any RuntimeException is logged and rethrown unchanged,
 * so callers still see the original MyBatis exception. T fixes the row type returned by the
 * selectOne and selectList helpers and the parameter type of insert. The insert helper fills an
 * empty id through the injected SerialGenerator before the row is written.
 */
package com.bralemex.dao.mybaits;

import com.bralemex.framework.lv.LvFactory;
import com.bralemex.framework.serial.IModel;
import com.bralemex.framework.serial.SerialGenerator;
import com.bralemex.framework.util.FrameUtil;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.RowBounds;
import org.apache.ibatis.session.SqlSession;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public abstract class BaseDAO<T> {
	
	/**
	 * getClass() is the runtime subclass, so log entries are filed under the concrete DAO, not
	 * BaseDAO.
	 */
	protected Logger log = Logger.getLogger(getClass());

	@Autowired
	protected SqlSession sqlSession;

	protected SerialGenerator serialGenerator;
	
	public BaseDAO() {
		String packageName = getClass().getName();
		// Only subclasses whose fully qualified name starts with one of these two prefixes call
		// LvFactory's test, with a package name taken from the class and the argument 3; other
		// subclasses skip it.
		if(packageName.startsWith("com.bralemex") || packageName.startsWith("com.du4d")) {			
			LvFactory.getInstance().test(LvFactory.getPackageName(getClass(),3));
		}
	}

	/**
	 * Setter injection picks the bean named serialGeneratorMybatis, so a context holding several
	 * SerialGenerator beans still wires the right one.
	 */
	@Autowired
	@Qualifier("serialGeneratorMybatis")
	public void setSerialGenerator(SerialGenerator serialGeneratorMybatis) {
		this.serialGenerator = serialGeneratorMybatis;
	}

	/**
	 * The single result is unboxed to int, so the statement must return one numeric value, such as
	 * a row count.
	 */
	protected int getSelectRows(String statement, Object parameter) {
		try {
			return sqlSession.selectOne(statement, parameter);
		} catch (RuntimeException ex) {
			log.error(ex);
			throw ex;
		}
	}

	protected T selectOne(String statement) {

		try {
			return sqlSession.selectOne(statement);
		} catch (RuntimeException ex) {
			log.error(ex);
			throw ex;
		}
	}

	protected T selectOne(String statement, Object parameter) {

		try {
			return sqlSession.selectOne(statement, parameter);
		} catch (RuntimeException ex) {
			log.error(ex);
			throw ex;
		}

	}

	protected List<T> selectList(String statement, int offset, int limit) {

		try {
			// A negative offset or limit turns paging off: offset -1 returns every row, while
			// offset 20 and limit 10 skip 20 rows and return at most 10.
			if (offset < 0 || limit < 0) {
				return sqlSession.selectList(statement);
			} else {
				return sqlSession.selectList(statement, null, new RowBounds(offset, limit));
			}
		} catch (RuntimeException ex) {
			log.error(ex);
			throw ex;
		}
	}

	/**
	 * Uses the same paging rule as the overload above, but also passes the parameter to the
	 * statement.
	 */
	protected List<T> selectList(String statement, Object parameter, int offset, int limit) {

		try {
			if (offset < 0 || limit < 0) {
				return sqlSession.selectList(statement, parameter);
			} else {
				return sqlSession.selectList(statement, parameter, new RowBounds(offset, limit));
			}
		} catch (RuntimeException ex) {
			log.error(ex);
			throw ex;
		}
	}

	protected Map<?, ?> selectMap(String statement, String mapKey) {

		try {
			return sqlSession.selectMap(statement, mapKey);
		} catch (RuntimeException ex) {
			log.error(ex);
			throw ex;
		}
	}

	protected Map<?, ?> selectMap(String statement, Object parameter, String mapKey) {

		try {
			return sqlSession.selectMap(statement, parameter, mapKey);
		} catch (RuntimeException ex) {
			log.error(ex);
			throw ex;
		}
	}

	protected Map<?, ?> selectMap(String statement, Object parameter, String mapKey, RowBounds rowBounds) {

		try {
			return sqlSession.selectMap(statement, parameter, mapKey, rowBounds);
		} catch (RuntimeException ex) {
			log.error(ex);
			throw ex;
		}
	}

	protected void select(String statement, Object parameter, ResultHandler handler) {

		try {
			sqlSession.select(statement, parameter, handler);
		} catch (RuntimeException ex) {
			log.error(ex);
			throw ex;
		}
	}

	protected void select(String statement, ResultHandler handler) {

		try {
			sqlSession.select(statement, handler);
		} catch (RuntimeException ex) {
			log.error(ex);
			throw ex;
		}
	}

	protected void select(String statement, Object parameter, RowBounds rowBounds, ResultHandler handler) {

		try {
			sqlSession.select(statement, parameter, rowBounds, handler);
		} catch (RuntimeException ex) {
			log.error(ex);
			throw ex;
		}
	}

	protected int insert(String statement, T parameter) {

		try {
			// Only IModel parameters whose id FrameUtil finds empty get a new id, generated for
			// the parameter's runtime class. The id is set before the insert runs, so the
			// statement can write it. Other parameters pass through unchanged.
			if (parameter instanceof IModel) {
				IModel model = (IModel) parameter;
				if (FrameUtil.isEmpty(model.getId())) {
					model.setId(serialGenerator.generatorId(parameter.getClass()));
				}
			}
			return sqlSession.insert(statement, parameter);
		} catch (RuntimeException ex) {
			log.error(ex);
			throw ex;
		}
	}

	/**
	 * Unlike insert, this takes a string map and never generates an id.
	 */
	protected int insert2(String statement, Map<String, String> parameter) {

		try {
			return sqlSession.insert(statement, parameter);
		} catch (RuntimeException ex) {
			log.error(ex);
			throw ex;
		}
	}

	protected int update(String statement, Object parameter) {

		try {
			return sqlSession.update(statement, parameter);
		} catch (RuntimeException ex) {
			log.error(ex);
			throw ex;
		}
	}

	protected int delete(String statement, Object parameter) {

		try {
			return sqlSession.delete(statement, parameter);
		} catch (RuntimeException ex) {
			log.error(ex);
			throw ex;
		}
	}
}
