package com.bralemex.mybaits.freesql.model;

import java.util.List;

/**
 * The rows that BatchSqlDAO writes in one insert: the table, its column names, and the values of
 * each row in the order of the columns.
 */
public class BatchValue {

	private String tableName;

	private List<String> columns;

	private List<List<Object>> rows;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public List<String> getColumns() {
		return columns;
	}

	public void setColumns(List<String> columns) {
		this.columns = columns;
	}

	public List<List<Object>> getRows() {
		return rows;
	}

	public void setRows(List<List<Object>> rows) {
		this.rows = rows;
	}
}
