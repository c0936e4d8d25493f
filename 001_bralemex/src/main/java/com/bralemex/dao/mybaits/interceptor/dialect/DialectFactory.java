/*
 * Builds a new Dialect instance for the given database type on each call.
 */
package com.bralemex.dao.mybaits.interceptor.dialect;

import com.bralemex.dao.mybaits.interceptor.Dialect;

public class DialectFactory {

	public static Dialect getDialect(Dialect.Type type) {

		Dialect dialect = null;
		// A null type makes the switch throw NullPointerException; the default branch is only
		// reached by a value not handled above.
		switch (type) {
		case MYSQL:
			dialect = new MySql5Dialect();
			break;
		case ORACLE:
			dialect = new OracleDialect();
			break;
		case DB2:
			dialect = new DB2Dialect();
			break;
		case MSSQL:
			dialect = new MSSqlDialect();
			break;
		case NETEZZA:
			dialect = new NetezzaDialect();
			break;
		default:
			dialect = null;
		}
		return dialect;
	}

}
