/*
 * Pages Oracle queries through two nested rownum filters.
 */
package com.bralemex.dao.mybaits.interceptor.dialect;

import com.bralemex.dao.mybaits.interceptor.Dialect;

public class OracleDialect extends Dialect {

	@Override
	public String getLimitString(String sql, int offset, int limit) {
		// The inner rownum caps the rows at offset+limit, and the outer rownum_ drops the first
		// offset rows, so 3,3 keeps rows 4 to 6.
		return "select * from (select row_.*, rownum rownum_ from (" + sql + ") row_ where rownum <= "
				+ (offset + limit) + ") where rownum_ > " + offset;
	}

}
