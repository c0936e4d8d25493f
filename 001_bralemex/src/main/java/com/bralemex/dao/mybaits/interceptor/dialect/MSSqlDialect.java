/*
 * SQL Server dialect whose paging rewrite always throws a RuntimeException.
 */
package com.bralemex.dao.mybaits.interceptor.dialect;

import com.bralemex.dao.mybaits.interceptor.Dialect;

public class MSSqlDialect extends Dialect {

	@Override
	public String getLimitString(String sql, int offset, int limit) {
		throw new RuntimeException("MSSqlDialect not implement!");
	}

}
