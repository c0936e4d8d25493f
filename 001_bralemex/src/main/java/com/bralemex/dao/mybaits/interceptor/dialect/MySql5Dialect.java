/*
 * Pages MySQL queries by appending limit offset,count to the SQL; offset 3 and limit 3 append
 * limit 3,3.
 */
package com.bralemex.dao.mybaits.interceptor.dialect;

import com.bralemex.dao.mybaits.interceptor.Dialect;

public class MySql5Dialect extends Dialect {

	@Override
	public String getLimitString(String sql, int offset, int limit) {
		return sql + " limit " + offset + "," + limit;
	}

}
