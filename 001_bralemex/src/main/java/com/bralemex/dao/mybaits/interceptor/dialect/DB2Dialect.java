/*
 * Pages DB2 queries by numbering the wrapped query's rows with row_number() and keeping one range
 * of them.
 */
package com.bralemex.dao.mybaits.interceptor.dialect;

import com.bralemex.dao.mybaits.interceptor.Dialect;

public class DB2Dialect extends Dialect {

	@Override
	public String getLimitString(String sql, int offset, int limit) {
		// With offset 3 and limit 3, the query keeps rownumber_ 4 to 6.
		return "select * from (select row_.*, row_number() over() as rownumber_ from (" + sql
				+ ") as row_) as inner_ where rownumber_ > " + offset + " and rownumber_ <= " + (offset + limit);
	}

}
