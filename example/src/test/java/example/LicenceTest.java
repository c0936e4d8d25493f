/*
 * The bundled DAOs throw from their constructors, while subclasses declared in package example
 * construct normally.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.bralemex.framework.lv.LvFactory;
import com.bralemex.mybaits.freesql.dao.BatchSqlDAO;
import com.bralemex.mybaits.freesql.dao.FreeSqlDAO;

import org.junit.Test;

/** The licence check: DAOs under com.bralemex are refused; a caller's own DAO is built. */
public class LicenceTest {

	@Test
	public void bralemexDaosAreRefused() {
		// Takes the first three parts of com.bralemex.mybaits.freesql.dao.
		assertEquals("com.bralemex.mybaits", LvFactory.getPackageName(FreeSqlDAO.class, 3));
		try {
			// Construction alone must throw; no Spring context is involved.
			new FreeSqlDAO();
			fail();
		} catch (RuntimeException expected) {
		}
		try {
			new BatchSqlDAO();
			fail();
		} catch (RuntimeException expected) {
		}
		try {
			new com.bralemex.dao.hibernate.BaseDAO<Object>();
			fail();
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void callersDaoIsBuilt() {
		// Both DAOs are declared in package example, and their constructors succeed.
		assertNotNull(new NoteDAO());
		assertNotNull(new NoteHibernateDAO());
	}
}
