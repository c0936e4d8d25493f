/*
 * Passes caller-supplied SQL, either as a string or inside a map, to the freesql mapped statements
 * through the BaseDAO helpers.
 */
package com.bralemex.mybaits.freesql.dao;

import com.bralemex.dao.mybaits.BaseDAO;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component(value="freeSqlDAO")
public class FreeSqlDAO extends BaseDAO<Map<String,Object>>{
	
	/**
	 * A negative offset or limit returns all rows; otherwise RowBounds pages the result.
	 */
	public List<Map<String,Object>> query(String sql,int offset,int limit){
		return this.selectList("com.bralemex.mybaits.freesql.query", sql, offset, limit);
	}
	
	public int queryRows(String sql){
		return this.getSelectRows("com.bralemex.mybaits.freesql.queryRows", sql);
	}
	
	public void insert(Map<String,Object> sql) {
		 // Resolves to BaseDAO.insert(String, T), since T is a map here.
		 this.insert("com.bralemex.mybaits.freesql.insert",sql);
	}
	
	
	public void update(Map<String,Object> sql) {
		 this.update("com.bralemex.mybaits.freesql.update",sql);
		
	}

	public void delete(Map<String,Object> sql) {
		this.delete("com.bralemex.mybaits.freesql.delete",sql);
		
	}

}
