/*
 * Wraps the Hibernate current session in generic persistence helpers that subclasses inherit:
 * saving with optional id assignment, batched inserts, delete, merge-based update, lookups, and
 * HQL, native SQL and named queries with positional parameters and optional paging. Every method
 * reads the session from sessionFactory.getCurrentSession(), so calls must run where a current
 * session is bound, and sessionFactory (plus serialGenerator for save) must be set first. Failures
 * become a RuntimeException carrying a message and the cause, usually after logging. The flush and
 * clear helpers act on the same session as every other method, so clearing detaches whatever
 * earlier calls loaded.
 */
package com.bralemex.dao.hibernate;

import com.bralemex.framework.serial.IModel;
import com.bralemex.framework.serial.SerialGenerator;
import com.bralemex.framework.util.FrameUtil;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.ObjectNotFoundException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;

public abstract class AbstractDAO {
	
	/**
	 * Created per instance from getClass(), so log entries carry the concrete subclass name rather
	 * than AbstractDAO.
	 */
	protected Logger log = Logger.getLogger(this.getClass()); 
	
	/**
	 * Number of objects or statements between flush-and-clear cycles in saveMulti and the batch
	 * executeUpdateSql, which bounds how many entities the session holds at once.
	 */
	private final static int BATCH_SIZE = 30;
	
	/**
	 * Not assigned in this class; a subclass or configuration must set it before any method runs,
	 * as each one calls getCurrentSession on it.
	 */
	protected SessionFactory sessionFactory;
	
	/**
	 * Only save uses it, to fill in an empty id on IModel objects; the other write methods leave
	 * ids to Hibernate.
	 */
	protected SerialGenerator serialGenerator;
	
	/**
	 * 刷新数据库缓存，将修改数据刷入数据库。
	 */
	public void flush() {
		log.debug("BaseDao dbFlush");
		try {
			// Writes the session's pending inserts, updates and deletes to the database without
			// ending the transaction.
			sessionFactory.getCurrentSession().flush();
		} catch (Exception e) {
			log.error(e);
			throw new RuntimeException("刷新缓存失败，请联系管理员！", e);
		}
	}

	/**
	 * 清空缓存记录数据
	 */
	public void clear() {
		log.debug("BaseDao clear");
		try {
			// Detaches every object the session holds and drops changes not yet flushed, so
			// callers who need their edits kept call flush first.
			sessionFactory.getCurrentSession().clear();
		} catch (Exception e) {
			log.error(e);
			throw new RuntimeException("清空缓存失败，请联系管理员！", e);
		}
	}
	
	/**
	 * 保存至当前数据库，没有返回主键
	 * 
	 * @param obj
	 */
	public <T> void save(T obj) {
		log.debug(new StringBuilder("BaseDao addObject object ").append(obj).toString());
		try {
			// Objects that are not IModel go straight to session.save, so their id comes from the
			// mapping's own generator.
			if (obj instanceof IModel) {
				IModel model = (IModel)obj;
				// An id already set is kept; only an id that FrameUtil.isEmpty judges empty is
				// replaced with one generated for the object's class.
				if(FrameUtil.isEmpty(model.getId())){
					model.setId(serialGenerator.generatorId(obj.getClass()));
				}
			}
			// The session queues the insert; the row is written at flush or commit, unless the
			// mapping's id generator needs an immediate insert.
			sessionFactory.getCurrentSession().save(obj);
		} catch (Exception e) {
			log.error(e);	
			throw new RuntimeException("根据传入对象添加记录异常，请联系管理员！", e);
		}
	}
	
	/**
	 * 批量插入
	 * @param <T>
	 * @param collect
	 */
	public <T> void saveMulti(Collection<T> collect) {
		// The assert only runs with assertions enabled; otherwise a null collection fails with
		// NullPointerException on the next line, outside the try, so it is not wrapped.
		assert collect!=null;
		log.debug(new StringBuilder("BaseDao add multi object, count= ").append(collect.size()).toString());
		try {
			Session session = sessionFactory.getCurrentSession();	
			// The counter starts at 0 and is tested before it is incremented, so the session is
			// flushed and cleared after the 1st, 31st, 61st object and so on; with 70 objects that
			// is three cycles in the loop plus the final one.
			long i = 0;
			for (T obj : collect) {
				// Unlike save, no id is filled in from serialGenerator here.
				session.save(obj);
				if(i%BATCH_SIZE ==0){
					session.flush();
					session.clear();
				}
				i++;
			}
			// The final flush and clear writes the tail that did not reach a batch boundary, and
			// leaves every saved object detached.
			session.flush();
			session.clear();
		} catch (Exception e) {
			log.error(e);	
			throw new RuntimeException("批量更新对象异常，请联系管理员！", e);
		}
	}

	/**
	 * 保存至当前数据库，返回主键
	 * 
	 * @param obj
	 */
	public <T> String savePK(T obj) {
		log.debug(new StringBuilder("BaseDao addObjectPK object ").append(obj).toString());
		String id=null;
		try {
			// session.save returns the generated identifier and String.valueOf turns it into text,
			// so numeric keys come back in decimal form. No IModel id is assigned here.
			id = String.valueOf(sessionFactory.getCurrentSession().save(obj));
		} catch (Exception e) {
			log.error(e);	
			throw new RuntimeException("根据传入对象添加记录异常，请联系管理员！", e);
		}
		return id;
	}

	/**
	 * 从当前数据库删除
	 * 
	 * @param obj
	 */
	public <T> void delete(T obj) {
		log.debug(new StringBuilder("BaseDao deleteObject object ").append(obj).toString());
		try {
			sessionFactory.getCurrentSession().delete(obj);	
		} catch (Exception e) {
			log.error(e);	
			throw new RuntimeException("根据传入对象删除记录异常，请联系管理员！", e);
		}
	}
	
	/**
	 * 根据ID删除
	 * 
	 * @param cls
	 * @param id
	 */
	public <T> void deleteById(Class<T> cls, Serializable id) {
		// This log line calls id.toString() outside the try, so a null id throws
		// NullPointerException unwrapped.
		log.debug(new StringBuilder("BaseDao deleteObject Class ").append(cls.getName()).append(" id ").append(id.toString()).toString());
		try {
			Session session = sessionFactory.getCurrentSession();
			// Loads the entity first so delete receives a persistent instance; exceptions from
			// either step are wrapped with this method's message.
			delete(session.get(cls, id));			
		} catch (Exception e) {
			log.error(e);	
			throw new RuntimeException("根据传入对象与ID删除记录异常，请联系管理员！", e);
		}
	}

	/**
	 * 根据对象属性全部更新数据，方法与saveOrUpdate不同，当数据库中的数据为空时，update方法不会添加记录
	 * 
	 * @param obj
	 */
	public <T> void update(T obj) {
		log.debug(new StringBuilder("BaseDao updateObject object ").append(obj).toString());
		try {
			// merge copies the state onto a persistent instance and returns that instance. The
			// caller's object stays detached, and only the returned instance is passed on. An object
			// without a row is refused first, as merge would insert it.
			Serializable id = (Serializable) sessionFactory.getPersistenceUnitUtil().getIdentifier(obj);
			// This get also loads the row into the session, so the merge below copies the caller's
			// state onto that loaded instance.
			if (sessionFactory.getCurrentSession().get(obj.getClass(), id) == null) {
				throw new ObjectNotFoundException(id, obj.getClass().getName());
			}
			obj = (T) sessionFactory.getCurrentSession().merge(obj);
			// The instance merge returned is already persistent, so its changes are written at the
			// next flush or commit.
			sessionFactory.getCurrentSession().update(obj);
		} catch (Exception e) {
			log.error(e);	
			throw new RuntimeException("根据传入对象更新记录异常，请联系管理员！", e);
		}
	}

	/**
	 * 保存或更新对象，如果传入记录存在执行更新，
	 * 
	 * @param obj
	 */
	public <T> void saveOrUpdate(T obj) {
		log.debug(new StringBuilder("BaseDao updateObjectPK object ").append(obj).toString());
		try {
			// Merge loads the row when it exists and copies state onto it, or makes a new
			// persistent instance when it does not, so both cases reach saveOrUpdate as a
			// persistent instance while the caller's own object stays detached.
			obj = (T) sessionFactory.getCurrentSession().merge(obj);
			sessionFactory.getCurrentSession().saveOrUpdate(obj);
		} catch (Exception e) {
			log.error(e);
			throw new RuntimeException("根据传入对象保存数据异常，请联系管理员！", e);	
		}
	}
	
	/**
	 * 根据类型与ID获取对象
	 * 
	 * @param cls
	 * @param id
	 * 		ID
	 * @return
	 */
	public <T> T getObjectById(Class<T> cls, Serializable id) {
		// As in deleteById, a null id fails in this log line before the try.
		log.debug(new StringBuilder("BaseDao findObjectById Class ").append(cls.getName()).append(" id: ").append(id.toString()).toString());
		T obj = null;
		try {
			// Returns null when no row has this id, rather than throwing.
			obj = sessionFactory.getCurrentSession().get(cls, id);
		} catch (Exception e) {
			log.error(e);
			throw new RuntimeException("根据对象及ID查询记录异常，请联系管理员！", e);	
		}
		return obj;
	}

	/**
	 * 根据类型获取所有对象
	 * 
	 * @param cls
	 * @return
	 */
	public <T> List<T> getAllData(Class<T> cls) {
		log.debug(new StringBuilder("BaseDao findAllData Class ").append(cls.getName()).toString());
		List<T> list = null;
		try {
			// The HQL is built from the fully qualified class name, so cls must be a mapped
			// entity; an unmapped class fails at query creation and is wrapped.
			list = sessionFactory.getCurrentSession().createQuery(new StringBuilder(" from ").append(cls.getName()).toString()).list();
		} catch (Exception e) {
			log.error(e);	
			throw new RuntimeException("根据对象查询记录异常，请联系管理员！", e);
		}
		return list;
	}
	
	/**
	 * 根据类型获取所有对象且有分页，如果offset为负值或pageSize不大于0则没有分页的。
	 * 
	 * @param cls
	 * @return
	 */
	public <T> List<T> getAllData(Class<T> cls, int offset, int pageSize) {
		log.debug(new StringBuilder("BaseDao findAllData Class ").append(cls.getName()).toString());
		try {
			Query query = sessionFactory.getCurrentSession().createQuery(new StringBuilder(" from ").append(cls.getName()).toString());
			// Paging applies only when both values qualify: offset 20 and pageSize 10 return rows
			// 21 to 30, while offset -1 or pageSize 0 returns every row.
			if(offset>=0&&pageSize>0) {
				query.setFirstResult(offset);
				query.setMaxResults(pageSize);
			}
			return query.list();
		} catch (Exception e) {
			log.error(e);	
			throw new RuntimeException("根据对象查询记录异常，请联系管理员！", e);
		}
	}
	
	/**
	 * 查询结果集
	 * <br/><span style="color:red;">注意：*不支持分页</span>
	 * @param <T>
	 * @param hql
	 * @return
	 */
	public <T> List<T> findHQLObject(String hql) {
		try {
			return sessionFactory.getCurrentSession().createQuery(hql).list();
		} catch (Exception e) {
			log.error(e);
			throw new RuntimeException("根据传入条件语句查询记录异常，请联系管理员！", e);	
		}
	}

	/**
	 * 根据HQL语句查询对象集合
	 * <br/><span style="color:red;">注意：*不支持分页</span>
	 * @param hql
	 * @param values
	 * @return
	 */
	public <T> List<T> findHQLObject(String hql, Object... values) {
		try {
			Query query = sessionFactory.getCurrentSession().createQuery(hql);
			// Values bind to positional parameters by array index starting at 0, in order; an
			// explicit null array binds nothing, while passing no arguments gives an empty array.
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}
			return query.list();
		} catch (Exception e) {
			log.error(e);
			throw new RuntimeException("根据传入条件语句查询记录异常，请联系管理员！", e);	
		}
	}
	
	/**
	 * 根据HQL语句,分页查询对象集合
	 * 
	 * @param hql
	 * @param offset
	 * @param pageSize
	 * @return
	 */
	public <T> List<T> findHQLObjectPage(String hql, int offset, int pageSize) {
		try {
			Query query = sessionFactory.getCurrentSession().createQuery(hql);
			// Same rule as getAllData: paging applies only when offset is at least 0 and pageSize
			// is above 0.
			if(offset>=0&&pageSize>0) {
				query.setFirstResult(offset);
				query.setMaxResults(pageSize);
			}
			return query.list();
		} catch (Exception e) {
			log.error(e);
			throw new RuntimeException("根据传入条件语句查询记录异常，请联系管理员！", e);	
		}
	}
	
	/**
	 * 根据HQL语句,分页查询对象集合
	 * 
	 * @param hql
	 * @param offset
	 * @param pageSize
	 * @param values
	 * @return
	 */
	public <T> List<T> findHQLObjectPage(String hql, int offset, int pageSize, Object... values) {
		try {
			Query query = sessionFactory.getCurrentSession().createQuery(hql);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}
			// Parameters are bound first and paging after; both only set query options before
			// list(), so the order does not change the result.
			if(offset>=0&&pageSize>0) {
				query.setFirstResult(offset);
				query.setMaxResults(pageSize);
			}
			return query.list();
		} catch (Exception e) {
			log.error(e);
			throw new RuntimeException("根据传入条件语句查询记录异常，请联系管理员！", e);	
		}
	}

	/**
	 * 通过sql查询数据，无参数。
	 * 
	 * @param sql Sql
	 * @return 返回数组集合
	 * 
	 */
	public List<Object[]> findSQLArray(String sql) {
		try {
			// Without addEntity each row of a multi-column result is an Object[]; a single
			// selected column comes back as bare values, so the Object[] element type holds only
			// for two or more columns.
			return (List<Object[]>)sessionFactory.getCurrentSession().createSQLQuery(sql).list();
		} catch (Exception e) {
			// The statement text is logged at debug level before the error, so it only appears
			// when debug logging is enabled.
			log.debug(sql);
			log.error(e);	
			throw new RuntimeException("根据传入条件语句查询记录异常，请联系管理员！", e);	
		}
	}
	
	/**
	 * 通过SQL查询符合条件的查询集合。
	 * <br/><span style="color:red;">注意：*不支持分页</span>
	 * @param sql
	 * @param values
	 * @return 返回数组集合
	 * 
	 */
	@SuppressWarnings("unchecked")
	public List<Object[]> findSQLArray(String sql, Object... values) {
		try {
			SQLQuery query = sessionFactory.getCurrentSession().createSQLQuery(sql);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}
			return (List<Object[]>)query.list();
		} catch (Exception e) {
			log.debug(sql);
			log.error(e);	
			throw new RuntimeException("根据传入条件语句查询记录异常，请联系管理员！", e);	
		}
	}

	/**
	 * 通过sql查询参数，结果集集合。
	 * <br/><span style="color:red;">注意：*不支持分页</span>
	 * @param sql
	 * @param values
	 * @return 返回数组集合
	 * 
	 */
	public <T> List<T> findSQLObject(String sql, Object... values) {
		try {
			SQLQuery query = sessionFactory.getCurrentSession().createSQLQuery(sql);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}
			// No entity or result class is attached, so T is only a cast over the raw row values
			// or Object[] rows.
			return query.list();
		} catch (Exception e) {
			log.debug(sql);
			// Logs the varargs array object itself, not each value; findSQLObjectClz logs each
			// value instead.
			log.debug(values);
			log.error(e);
			throw new RuntimeException("根据传入条件语句查询记录异常，请联系管理员！", e);	
		}
	}
	
	/**
	 * 通过SQL查询符合条件的查询集合，有分页
	 * 
	 * @param sql
	 * @param offset
	 * @param pageSize
	 * @return 返回Object[]集合
	 * 
	 */
	public List<Object[]> findSQLObjectPage(String sql, int offset, int pageSize) {
		try {
			SQLQuery query = sessionFactory.getCurrentSession().createSQLQuery(sql);
			if(offset>=0&&pageSize>0) {
				query.setFirstResult(offset);
				query.setMaxResults(pageSize);
			}
			return query.list();
		} catch (Exception e) {
			log.debug(sql);	
			log.error(e);		
			throw new RuntimeException("根据传入条件语句查询记录异常，请联系管理员！", e);	
		}
	}
	
	/**
	 * 通过sql查询结果集集合，有分页。
	 * @param sql
	 * @param clz
	 * @param offset
	 * @param pageSize
	 * @return 返回对象集合
	 * 
	 */
	public <T> List<T> findSQLObjectPage(String sql, Class<T> clz, int offset, int pageSize) {
		try {
			SQLQuery query = sessionFactory.getCurrentSession().createSQLQuery(sql);
			if(offset>=0&&pageSize>0) {
				query.setFirstResult(offset);
				query.setMaxResults(pageSize);
			}
			// addEntity maps each row to clz, so the SQL must select every column the entity
			// mapping needs.
			return query.addEntity(clz).list();
		} catch (Exception e) {
			log.debug(sql);	
			log.error(e);		
			throw new RuntimeException("根据传入条件语句查询记录异常，请联系管理员！", e);	
		}
	}
	
	/**
	 * 通过sql查询参数，结果集集合。
	 * <br/><span style="color:red;">注意：*不支持分页</span>
	 * @param sql
	 * @param clz
	 * @return 返回对象集合
	 * 
	 */
	public <T> List<T> findSQLObjectClz(String sql, Class<T> clz) {
		try {
			SQLQuery query =  sessionFactory.getCurrentSession().createSQLQuery(sql);
			return query.addEntity(clz).list();
		} catch (Exception e) {
			log.debug(sql);	
			log.error(e);		
			throw new RuntimeException("根据传入条件语句查询记录异常，请联系管理员！", e);	
		}
	}
	
	/**
	 * 通过sql查询参数，结果集集合。
	 * <br/><span style="color:red;">注意：*不支持分页</span>
	 * @param sql
	 * @param clz
	 * @param values
	 * @return 返回对象集合
	 * 
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	public <T> List<T> findSQLObjectClz(String sql, Class<T> clz, Object... values) {
		try {
			SQLQuery query = sessionFactory.getCurrentSession().createSQLQuery(sql);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}
			return query.addEntity(clz).list();
		} catch (Exception e) {
			log.debug(sql);	
			// Each bound value goes on its own debug line after the statement text.
			if (values != null) {
				for (Object v : values) {
					log.debug(v);	
				}
			}
			log.error(e);		
			throw new RuntimeException("根据传入条件语句查询记录异常，请联系管理员！", e);	
		}
	}

	/**
	 * 执行HQL语句不带参数
	 * 
	 * @param hql
	 * @return
	 */
	public int executeUpdateHql(String hql) {
		try {
			// Unlike the parameter version, failures here are wrapped without being logged.
			return sessionFactory.getCurrentSession().createQuery(hql).executeUpdate();
		} catch (Exception e) {
			throw new RuntimeException("执行SQL异常，请联系管理员！", e);
		}
	}
	
	/**
	 * 执行HQL语句，带参数
	 * 
	 * @param hql
	 * @param params
	 * @return
	 */
	public int executeUpdateHql(String hql, Object... params) {
		try {
			Query query = sessionFactory.getCurrentSession().createQuery(hql);
			if (params != null) {
				for (int i = 0; i < params.length; i++) {
					query.setParameter(i, params[i]);
				}
			}
			return query.executeUpdate();
		} catch (Exception e) {
			log.error(e);	
			throw new RuntimeException("执行SQL异常，请联系管理员！", e);
		}
	}

	/**
	 * 执行SQL语句不带参数。
	 * 
	 * @param sql
	 * @return
	 */
	public int executeUpdateSql(String sql) {
		try {
			// As with executeUpdateHql(String), failures here are wrapped without being logged.
			return sessionFactory.getCurrentSession().createSQLQuery(sql).executeUpdate();
		} catch (Exception e) {
			throw new RuntimeException("执行SQL异常，请联系管理员！", e);
		}
	}
	
	/**
	 * 执行SQL语句。
	 * <br/><span style="color:red;">若SQL中有IN (:param)的情况，不适用该方法</span>
	 * @param sql
	 * @param params
	 * @return
	 */
	public int executeUpdateSql(String sql, Object... params) {
		try {
			SQLQuery query = sessionFactory.getCurrentSession().createSQLQuery(sql);
			if (params != null) {
				for (int i = 0; i < params.length; i++) {
					query.setParameter(i, params[i]);
				}
			}
			return query.executeUpdate();
		} catch (Exception e) {
			log.error(e);	
			throw new RuntimeException("执行SQL异常，请联系管理员！", e);
		}
	}
	
	/**
	 * 批量执行SQL语句
	 * @param sqls
	 */
	public void executeUpdateSql(Collection<String> sqls){
		try {
			Session session = sessionFactory.getCurrentSession();
			long i = 0;
			for (String sql: sqls) {
				// Each statement runs at once through executeUpdate; the flush and clear below act
				// on entities held in the same session after the 1st, 31st, 61st statement, and no
				// flush follows the loop.
				session.createSQLQuery(sql).executeUpdate();
				if(i%BATCH_SIZE ==0){
					session.flush();
					session.clear();
				}
				i++;
			}
		} catch (Exception e) {
			log.error(e);	
			throw new RuntimeException("批量执行SQL异常，请联系管理员！", e);
		}
	}
	
	/**
	 * 通过queryName查询结果集，不带参数。
	 * @param queryName HQL提供者表达式。
	 * @return 返回结果集集合。
	 * 
	 */
	public <T> List<T> findListByNameQuery(String queryName) {
		try {
			// The name must match a mapped named query, or getNamedQuery throws and the error is
			// wrapped.
			return  sessionFactory.getCurrentSession().getNamedQuery(queryName).list();
		} catch (Exception e) {
			log.error(e);	
			throw new RuntimeException("按HQL提供者别名与条件查询集合异常，请联系管理员！", e);
		}
	}
	
	/**
	 * 通过sql语句的queryName与参数执行更新。
	 * 
	 * @param queryName
	 * @param values SQL对应值
	 * @return 返回执行条数。
	 * 
	 */
	public int executeUpdateNameQuery(String queryName, Object... values) {
		try {
			// executeUpdate needs the named query to be an update or delete; a select fails and is
			// wrapped.
			Query query = sessionFactory.getCurrentSession().getNamedQuery(queryName);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}
			return query.executeUpdate();
		} catch (Exception e) {
			log.error(e);	
			throw new RuntimeException("按HQL提供者别名与条件执行异常，请联系管理员！", e);
		}
	}
	
	/**
	 * 通过sql语句的queryName与参数查询结果集。
	 * <br/><span style="color:red;">*不支持分页</span>
	 * @param queryName HQL提供者表达式。
	 * @return 返回结果集集合。
	 * 
	 */
	public <T> List<T> findListByNameQuery(String queryName, Object... values) {
		try {
			Query query = sessionFactory.getCurrentSession().getNamedQuery(queryName);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}
			return query.list();
		} catch (Exception e) {
			log.error(e);	
			throw new RuntimeException("按HQL提供者别名与条件查询集合异常，请联系管理员！", e);
		}
	}
	
	/**
	 * 通过sql语句queryName查询结果集的唯一值。
	 * <br/><span style="color:red;">*不支持分页</span>
	 * @param queryName HQL提供者表达式。
	 * @return 返回唯一结果
	 * 
	 */
	public <T> T findUniqueByNameQuery(String queryName, Object... values) {
		try {
			Query query = sessionFactory.getCurrentSession().getNamedQuery(queryName);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}
			// uniqueResult gives null when no row matches and throws when more than one does; that
			// exception is wrapped like any other.
			return (T)query.uniqueResult();
		} catch (Exception e) {
			log.error(e);	
			throw new RuntimeException("按HQL提供者别名与条件查询集合异常，请联系管理员！", e);
		}
	}
	
	/**
	 * 通过sql语句的queryName与参数查询结果集，有分页。
	 * @param queryName HQL提供者表达式，参数，分页信息。
	 * @return 返回结果集集合。
	 * 
	 */
	public <T> List<T> findListByNameQueryPage(String queryName, int offset, int pageSize, Object... values) {
		try {
			Query query = sessionFactory.getCurrentSession().getNamedQuery(queryName);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}
			if(offset>=0&&pageSize>0) {
				query.setFirstResult(offset);
				query.setMaxResults(pageSize);
			}
			return query.list();
		} catch (Exception e) {
			log.error(e);	
			throw new RuntimeException("按HQL提供者别名、条件、分页信息查询集合异常，请联系管理员！", e);
		}
	}
	
	/**
	 * 查询对象的记录总数
	 * @param cls
	 * 		要查询的对象
	 * @return
	 * 
	 */
	@SuppressWarnings("unchecked")
	public int findIntRowCountByBeanClass(Class cls) {
		try {
			// Counts by the property named id, so the entity must have one; the count arrives as a
			// Long and is read through Number.
			Query query = sessionFactory.getCurrentSession().createQuery(
					new StringBuilder(" select count(c.id) from ").append(
							cls.getName()).append(" c ").toString());
			List list = query.list();
			// intValue narrows the count to int, so counts above Integer.MAX_VALUE do not fit.
			int rowCount = ((Number) list.get(0)).intValue();
			return rowCount;
		} catch (Exception e) {
			log.error(e);	
			throw new RuntimeException("查询记录总数异常，请联系管理员！", e);
		}
	}
	
	/**
	 * 执行命名查询，查询数据返回记录数。
	 * 
	 * @param queryName
	 *            HQL提供者表达式
	 * @return 数量。
	 * 
	 */
	@SuppressWarnings("unchecked")
	public int findIntRowCountByNameQuery(String queryName, Object... values) {
		try {
			Query query = sessionFactory.getCurrentSession().getNamedQuery(queryName);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}
			List list = query.list();
			// The named query must return the count as its first row; an empty result makes get(0)
			// throw IndexOutOfBoundsException, which is wrapped.
			int rowCount = ((Number) list.get(0)).intValue();
			return rowCount;
		} catch (Exception e) {
			log.error(e);	
			throw new RuntimeException("执行带参数的查询记录总数异常，请联系管理员！", e);
		}
	}
	
	/**
	 * 根据sql语句得到对象的记录数
	 * @param sql sql语句
	 * @return Int
	 * 
	 */
	@SuppressWarnings("unchecked")
	public int findIntRowCountBySql(String sql, Object... values) {
		try {
			SQLQuery query = sessionFactory.getCurrentSession().createSQLQuery(sql);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}
			List list = query.list();
			// Native SQL counts may come back as Long, BigInteger or BigDecimal depending on the
			// driver, so the value is read through Number.
			int rowCount = ((Number) list.get(0)).intValue();
			return rowCount;
		} catch (Exception e) {
			log.error(e);	
			throw new RuntimeException("执行带参数的查询记录总数异常，请联系管理员！", e);
		}
	}

	/**
	 * 根据hql语句得到对象的记录数
	 * 
	 * @param hql hql语句
	 * @return Int
	 * 
	 */
	@SuppressWarnings("unchecked")
	public int findIntRowCountByhql(String hql, Object... values) {
		try {
			Query query = sessionFactory.getCurrentSession().createQuery(hql);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}
			List list = query.list();
			// Only the first element is read, so a count query with group by returns just the
			// first group's count.
			int rowCount = ((Number) list.get(0)).intValue();
			return rowCount;
		} catch (Exception e) {
			log.error(e);	
			throw new RuntimeException("执行带参数的查询记录总数异常，请联系管理员！", e);
		}
	}
}
