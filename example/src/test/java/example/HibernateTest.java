/*
 * Each test builds a new Spring context, seeds notes a, b and c, which get ids 100, 101 and 102,
 * and runs its checks on the Hibernate DAO inside TransactionTemplate callbacks; stop then closes
 * the context.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.bralemex.dao.hibernate.model.Group;
import com.bralemex.dao.hibernate.model.User;
import com.bralemex.dao.hibernate.serial.SerialDAO;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.transaction.support.TransactionTemplate;

/** The Hibernate DAO's jobs, each inside a transaction, through the example's Spring wiring. */
public class HibernateTest {

	private ClassPathXmlApplicationContext context;
	private NoteHibernateDAO dao;
	private TransactionTemplate transaction;

	/**
	 * An exception thrown by the work propagates out of execute and rolls the transaction back.
	 */
	private void inTransaction(Runnable work) {
		transaction.execute(status -> {
			work.run();
			return null;
		});
	}

	/**
	 * Builds a note with an id set by the caller, which save keeps.
	 */
	private static Note note(String id, String title) {
		Note note = new Note(title);
		note.setId(id);
		return note;
	}

	@Before
	public void start() {
		context = new ClassPathXmlApplicationContext("example/applicationContext.xml");
		dao = context.getBean(NoteHibernateDAO.class);
		transaction = context.getBean(TransactionTemplate.class);
		// The seed commits before each test, and the assertions depend on a, b and c having ids
		// 100 to 102.
		inTransaction(() -> {
			for (String title : new String[] { "a", "b", "c" })
				dao.save(new Note(title));
		});
	}

	@After
	public void stop() {
		context.close();
	}

	@Test
	public void writes() {
		inTransaction(() -> {
			Note kept = note("k", "kept");
			dao.save(kept);
			// save keeps the id that the caller set.
			assertEquals("k", kept.getId());
			assertEquals("p", dao.savePK(note("p", "pk")));
			dao.update(note("100", "a2"));
			// saveOrUpdate inserts s, which is new, and updates 101, which already exists.
			dao.saveOrUpdate(note("s", "new"));
			dao.saveOrUpdate(note("101", "b2"));
			dao.saveMulti(Arrays.asList(note("m1", "multi"), note("m2", "multi")));
			// flush writes the pending changes and clear empties the session, so the reads below
			// load rows from the database instead of cached objects.
			dao.flush();
			dao.clear();
			assertEquals("a2", dao.getObjectById(Note.class, "100").getTitle());
			assertEquals("b2", dao.getObjectById(Note.class, "101").getTitle());
			dao.delete(dao.getObjectById(Note.class, "k"));
			dao.deleteById(Note.class, "p");
			// Updating an id that has no row must throw a RuntimeException.
			try {
				dao.update(note("n", "no row"));
				fail();
			} catch (RuntimeException e) {
			}
		});
		// A second transaction reads what the first one committed: k and p are gone and c is
		// untouched.
		inTransaction(() -> assertEquals("[100:a2, 101:b2, 102:c, m1:multi, m2:multi, s:new]",
				dao.findHQLObject("from Note order by id").toString()));
	}

	@Test
	public void queries() {
		inTransaction(() -> {
			assertEquals(3, dao.getAllData(Note.class).size());
			// Offset 1 with one row gives the second seeded note.
			assertEquals("[101:b]", dao.getAllData(Note.class, 1, 1).toString());
			assertEquals("[102:c]", dao.findHQLObject("from Note where title = ?", "c").toString());
			// Offset 2 with page size 1 gives 102.
			assertEquals("[102:c]", dao.findHQLObjectPage("from Note order by id", 2, 1).toString());
			assertEquals("[101:b]", dao.findHQLObjectPage("from Note where title > ? order by id", 0, 1, "a").toString());
			// Native rows come back as arrays in select order, so index 1 is f_title.
			assertEquals("a", dao.findSQLArray("select f_id, f_title from t_note order by f_id").get(0)[1]);
			assertEquals("102", dao.findSQLArray("select f_id, f_title from t_note where f_title = ?", "c").get(0)[0]);
			assertEquals(Arrays.asList("b"), dao.findSQLObject("select f_title from t_note where f_id = ?", "101"));
			assertEquals("101", dao.findSQLObjectPage("select f_id, f_title from t_note order by f_id", 1, 1).get(0)[0]);
			// The native row is mapped onto Note, so it prints like the HQL results.
			assertEquals("[101:b]", dao.findSQLObjectPage("select * from t_note order by f_id", Note.class, 1, 1).toString());
			assertEquals("[100:a]", dao.findSQLObjectClz("select * from t_note where f_title = 'a'", Note.class).toString());
			assertEquals("[102:c]", dao.findSQLObjectClz("select * from t_note where f_title = ?", Note.class, "c").toString());
		});
	}

	@Test
	public void pagingOnlyForUsableOffsetAndPageSize() {
		inTransaction(() -> {
			// A negative offset, or a page size of 0, skips paging and returns all three notes.
			assertEquals(3, dao.getAllData(Note.class, -1, 2).size());
			assertEquals(3, dao.getAllData(Note.class, 1, 0).size());
		});
	}

	@Test
	public void failureIsWrappedWithItsCause() {
		try {
			// Missing is not a mapped entity, and the DAO's RuntimeException must carry the
			// underlying cause.
			inTransaction(() -> dao.findHQLObject("from Missing"));
			fail();
		} catch (RuntimeException e) {
			assertNotNull(e.getCause());
		}
	}

	@Test
	public void namedQueries() {
		inTransaction(() -> {
			// HQL count(*) yields a Long, hence 3L.
			assertEquals(Arrays.asList(3L), dao.findListByNameQuery("Note.count"));
			assertEquals(3, dao.findListByNameQuery("Note.byTitle", "%").size());
			assertEquals("101:b", dao.findUniqueByNameQuery("Note.byTitle", "b").toString());
			assertEquals("[101:b]", dao.findListByNameQueryPage("Note.byTitle", 1, 1, "%").toString());
			// Retitles 101 to x, and the next query sees the change within the same transaction.
			assertEquals(1, dao.executeUpdateNameQuery("Note.retitle", "x", "101"));
			assertEquals(1, dao.findListByNameQuery("Note.byTitle", "x").size());
		});
	}

	@Test
	public void counts() {
		inTransaction(() -> {
			assertEquals(3, dao.findIntRowCountByBeanClass(Note.class));
			assertEquals(3, dao.findIntRowCountByNameQuery("Note.count"));
			assertEquals(2, dao.findIntRowCountBySql("select count(*) from t_note where f_title <> ?", "a"));
			assertEquals(1, dao.findIntRowCountByhql("select count(*) from Note where title = ?", "a"));
		});
	}

	@Test
	public void updateStatements() {
		inTransaction(() -> {
			// Deletes note a; then 101 becomes y and 102 becomes z, both are deleted, and after
			// the list insert only d and e remain.
			assertEquals(1, dao.executeUpdateHql("delete from Note where title = 'a'"));
			assertEquals(1, dao.executeUpdateHql("update Note set title = ? where id = ?", "y", "101"));
			assertEquals(1, dao.executeUpdateSql("update t_note set f_title = 'z' where f_id = '102'"));
			assertEquals(2, dao.executeUpdateSql("delete from t_note where f_title in (?, ?)", "y", "z"));
			dao.executeUpdateSql(Arrays.asList("insert into t_note values ('d', 'd')", "insert into t_note values ('e', 'e')"));
			assertEquals(2, dao.findIntRowCountByBeanClass(Note.class));
		});
	}

	@Test
	public void sequences() {
		// The Hibernate SerialDAO must follow the same sequence rules as the MyBatis one.
		SerialDAO serials = context.getBean(SerialDAO.class);
		inTransaction(() -> MybatisTest.checkSequences(serials));
	}

	@Test
	public void opUserFilter() {
		inTransaction(() -> {
			// The path of g2, a/b/, begins with the path of g1, a/, so g2 sits under g1; g3 is
			// separate.
			String[][] groups = { { "g1", "a/" }, { "g2", "a/b/" }, { "g3", "c/" } };
			for (String[] g : groups) {
				Group group = new Group();
				group.setId(g[0]);
				group.setPath(g[1]);
				dao.save(group);
			}
			String[][] users = { { "u1", "g1" }, { "u2", "g2" }, { "u3", "g3" }, { "u4", null } };
			for (String[] u : users) {
				User user = new User();
				user.setId(u[0]);
				user.setGroupId(u[1]);
				dao.save(user);
			}
			// Writes the groups and users before the filter part is built and used in a query.
			dao.flush();
			// The part is HQL placed inside in (...); for u1 it selects the users of g1 and of its
			// subgroup g2, so u1 and u2.
			String part = dao.buildOpUserFilterHqlPart("u1", "id");
			List<String> ids = dao.findHQLObject("select id from User where id in (" + part + ") order by id");
			assertEquals(Arrays.asList("u1", "u2"), ids);
			// A user without a group, here u4, gets an empty part.
			assertEquals("", dao.buildOpUserFilterHqlPart("u4", "id"));
		});
	}
}
