/*
 * Base type for database-specific SQL paging rewrites.
 */
package com.bralemex.dao.mybaits.interceptor;

public abstract class Dialect {

	public static enum Type {
		MYSQL, ORACLE, DB2, MSSQL, NETEZZA
	}

	public abstract String getLimitString(String sql, int offset, int limit);

}
