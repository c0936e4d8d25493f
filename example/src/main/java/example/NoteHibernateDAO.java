package example;

import com.bralemex.dao.hibernate.BaseDAO;

/**
 * The example's Hibernate DAO: every call of BaseDAO runs inside a transaction.
 */
public class NoteHibernateDAO extends BaseDAO<Note> {
}
