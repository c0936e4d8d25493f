/*
 * Base class for DAOs: setter injection fills the session factory and serial generator fields
 * inherited from AbstractDAO, and a helper builds an HQL filter over users in the operating user's
 * group subtree.
 */
package com.bralemex.dao.hibernate;

import com.bralemex.framework.lv.LvFactory;
import com.bralemex.framework.serial.SerialGenerator;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * 所有DAO的父类
 *
 * @param <T> 模型类
 * @see AbstractDAO
 *
 */
public class BaseDAO<T> extends AbstractDAO {
	/**
	 * 构造方法，测试许可
	 */
	public BaseDAO() {
		// Only subclasses whose class name starts with one of these two prefixes call LvFactory's
		// test, passing getPackageName at level 3.
		String path = this.getClass().getName();
		if (path.startsWith("com.bralemex") || path.startsWith("com.du4d"))
			LvFactory.getInstance().test(LvFactory.getPackageName(this.getClass(), 3));// 自己验证
	}

	/**
	 * Hibernate会话工厂方法
	 *
	 * @param sessionFactory
	 */
	@Autowired
	@Qualifier("sessionFactory")
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	/**
	 * 序列生成器
	 *
	 * @param serialGenerator
	 */
	@Autowired
	@Qualifier("serialGeneratorHibernate")
	public void setSerialGenerator(SerialGenerator serialGenerator) {
		this.serialGenerator = serialGenerator;
	}

	/**
	 * <p>根据当前操作用户的ID构造过滤条件</p>
	 * @param opUserId
	 * @param fieldName 字段名称
	 * @return HQL片段，找不到用户所属组织时返回""
	 */
	public String buildOpUserFilterHqlPart(String opUserId, String fieldName){
		String sql = "select f_path from t_group g, t_user u where u.f_group_id = g.f_group_id and u.f_user_id=?";
		// A native SQL join of user to group fetches the path of the group this user belongs to.
		List<String> userPath = findSQLObject(sql, opUserId);
		// If no user or group matches, the result is "" instead of a query, so callers must check
		// for it.
		if(userPath.size() == 0)
			return "";
		String fPath = userPath.get(0);
		StringBuffer hql = new StringBuffer();
		hql.append("select ").append(fieldName).append(" from User where groupId in (");
		// The prefix match takes the group and every path starting with it; for example, path "/a"
		// gives "path like '/a%'". fieldName is inserted unchanged.
		hql.append("select id from Group where path like '").append(fPath).append("%')");
		return hql.toString();
	}

}
