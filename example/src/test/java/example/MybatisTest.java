/*
 * Each test builds a new Spring context, seeds notes a, b and c with ids 100 to 102, and checks
 * the MyBatis DAO, the shared sequence rules, and the free-SQL and batch statements called by id
 * on the SqlSession.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralemex.dao.mybaits.serial.SerialDAO;
import com.bralemex.framework.serial.ISerialDAO;
import com.bralemex.mybaits.freesql.model.BatchValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.apache.ibatis.session.RowBounds;
import org.apache.ibatis.session.SqlSession;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The MyBatis jobs, through the example's Spring wiring; free SQL and batch insert through the
 * SqlSession, as the licence check refuses their DAOs.
 */
public class MybatisTest {

	private ClassPathXmlApplicationContext context;
	private NoteDAO notes;
	private SqlSession sqlSession;

	@Before
	public void start() {
		context = new ClassPathXmlApplicationContext("example/applicationContext.xml");
		notes = context.getBean(NoteDAO.class);
		sqlSession = context.getBean(SqlSession.class);
		for (String title : new String[] { "a", "b", "c" })
			notes.add(new Note(title));
	}

	@After
	public void stop() {
		context.close();
	}

	@Test
	public void queries() {
		assertEquals("b", notes.find("101").getTitle());
		assertEquals("[101:b]", notes.list(1, 1).toString());
		// A TreeSet sorts the map's keys, since the map does not fix their order.
		assertEquals("[100, 101, 102]", new TreeSet<Object>(notes.mapById().keySet()).toString());
		List<Object> seen = new ArrayList<>();
		// Collects each row the handler receives; they arrive as 100, 101 and 102.
		notes.each(result -> seen.add(result.getResultObject()));
		assertEquals("[100:a, 101:b, 102:c]", seen.toString());
		assertEquals(3, notes.count());
	}

	@Test
	public void negativeOffsetOrLimitTurnsPagingOff() {
		// Either a negative offset or a negative limit returns all three rows.
		assertEquals(3, notes.list(-1, 1).size());
		assertEquals(3, notes.list(1, -1).size());
	}

	@Test
	public void writes() {
		Note kept = new Note("d");
		kept.setId("x");
		// An id set by the caller is kept.
		notes.add(kept);
		assertEquals("d", notes.find("x").getTitle());
		Map<String, String> row = new HashMap<>();
		row.put("id", "y");
		row.put("title", "e");
		// A map with id and title keys inserts through the same statement.
		notes.add(row);
		assertEquals("e", notes.find("y").getTitle());
		kept.setTitle("f");
		assertEquals(1, notes.change(kept));
		assertEquals("f", notes.find("x").getTitle());
		assertEquals(1, notes.remove("x"));
		// After a delete, find returns null rather than throwing.
		assertEquals(null, notes.find("x"));
	}

	/** Sequences, also run by HibernateTest: both SerialDAOs keep the same rules. */
	static void checkSequences(ISerialDAO serials) {
		// A key that was never used reads -1.
		assertEquals(-1, serials.getValue("k"));
		// A new key starts at 100 whatever the step, and later calls add the step: 105, then 106
		// with the default step of 1.
		assertEquals(100, serials.getNewValue("k", 5));
		assertEquals(105, serials.getNewValue("k", 5));
		assertEquals(106, serials.getNewValue("k"));
		// setValue overwrites the value directly, here with one below the current value.
		serials.setValue("k", 7);
		assertEquals(7, serials.getValue("k"));
		// Two sequences exist at this point, k among them.
		assertEquals(2, serials.findAll().size());
		serials.deleteSerial("k");
		// After deleteSerial, k reads -1 again, as if it had never been created.
		assertEquals(-1, serials.getValue("k"));
	}

	@Test
	public void sequences() {
		checkSequences(context.getBean(SerialDAO.class));
	}

	@Test
	public void freeSql() {
		// The map carries the statement text under the key sql, plus the #{} parameters that the
		// statement binds.
		Map<String, Object> statement = new HashMap<>();
		statement.put("sql", "insert into t_note (f_id, f_title) values (#{id}, #{title})");
		statement.put("id", "z");
		// The value it's holds a quote, which reads back intact because #{} binds it as a
		// parameter.
		statement.put("title", "it's");
		sqlSession.insert("com.bralemex.mybaits.freesql.insert", statement);
		// RowBounds(3, 1) skips the three seeded rows; ordered by f_id, z comes fourth.
		List<Map<String, Object>> rows = sqlSession.selectList("com.bralemex.mybaits.freesql.query",
				"select f_title from t_note order by f_id", new RowBounds(3, 1));
		// H2 reports column labels in upper case, so the map key is F_TITLE.
		assertEquals("it's", rows.get(0).get("F_TITLE"));
		statement.put("sql", "update t_note set f_title = #{title} where f_id = #{id}");
		statement.put("title", "zz");
		sqlSession.update("com.bralemex.mybaits.freesql.update", statement);
		assertEquals("zz", notes.find("z").getTitle());
		statement.put("sql", "delete from t_note where f_id = #{id}");
		sqlSession.delete("com.bralemex.mybaits.freesql.delete", statement);
		// After the delete, the three seeded notes remain.
		assertEquals(3, (int) sqlSession.selectOne("com.bralemex.mybaits.freesql.queryRows", "select count(*) from t_note"));
	}

	@Test
	public void batchInsert() {
		BatchValue batch = new BatchValue();
		batch.setTableName("t_note");
		batch.setColumns(Arrays.asList("f_id", "f_title"));
		batch.setRows(Arrays.asList(Arrays.<Object>asList("p", "it's"), Arrays.<Object>asList("q", "two")));
		// Both rows go in one statement, which reports 2 rows inserted.
		assertEquals(2, sqlSession.insert("com.bralemex.mybaits.freesql.insertBatch", batch));
		assertEquals("it's", notes.find("p").getTitle());
		// Three seeded notes plus the two inserted rows make 5.
		assertEquals(5, notes.count());
	}
}
