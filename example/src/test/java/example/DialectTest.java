/*
 * Each call builds a nine-row table in a new H2 database, runs one dialect's paging SQL on it and
 * returns the numbers it gets.
 */
package example;

import static org.junit.Assert.assertEquals;

import com.bralemex.dao.mybaits.interceptor.Dialect;
import com.bralemex.dao.mybaits.interceptor.dialect.DialectFactory;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Each dialect's SQL, run on H2 in its database's mode, gives rows offset+1 to offset+limit. */
public class DialectTest {

	private List<Integer> page(Dialect.Type type, String mode, int offset, int limit) throws Exception {
		// An unnamed in-memory URL gives each connection its own database, so create table never
		// finds an earlier t.
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:;MODE=" + mode); Statement st = c.createStatement()) {
			st.execute("create table t (n int)");
			for (int i = 1; i <= 9; i++)
				st.execute("insert into t values (" + i + ")");
			// The inner query orders by n, so the page it returns is predictable.
			String sql = DialectFactory.getDialect(type).getLimitString("select n from t order by n", offset, limit);
			List<Integer> rows = new ArrayList<>();
			try (ResultSet rs = st.executeQuery(sql)) {
				while (rs.next())
					rows.add(rs.getInt("n"));
			}
			return rows;
		}
	}

	@Test
	public void eachDialectGivesTheAskedRows() throws Exception {
		// Offset 3 and limit 3 skip rows 1 to 3 and return rows 4 to 6.
		List<Integer> rows4to6 = java.util.Arrays.asList(4, 5, 6);
		assertEquals(rows4to6, page(Dialect.Type.MYSQL, "MySQL", 3, 3));
		assertEquals(rows4to6, page(Dialect.Type.ORACLE, "Oracle", 3, 3));
		assertEquals(rows4to6, page(Dialect.Type.DB2, "DB2", 3, 3));
		// PostgreSQL mode accepts the limit-then-offset form that the Netezza dialect writes.
		assertEquals(rows4to6, page(Dialect.Type.NETEZZA, "PostgreSQL", 3, 3));
	}

	/**
	 * getLimitString for MSSQL throws instead of returning SQL.
	 */
	@Test(expected = RuntimeException.class)
	public void msSqlThrows() {
		DialectFactory.getDialect(Dialect.Type.MSSQL).getLimitString("select 1", 0, 1);
	}
}
