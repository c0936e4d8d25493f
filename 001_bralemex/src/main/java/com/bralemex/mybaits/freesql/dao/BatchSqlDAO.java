/*
 * Spring component that inserts a BatchValue using the insertBatch mapped statement.
 */
package com.bralemex.mybaits.freesql.dao;

import com.bralemex.dao.mybaits.BaseDAO;
import com.bralemex.mybaits.freesql.model.BatchValue;

import org.springframework.stereotype.Component;

@Component(value="batchSqlDAO")
public class BatchSqlDAO extends BaseDAO<BatchValue>{

	public void insert(BatchValue batchValue) {
		// Goes through BaseDAO.insert, so the error logging applies, and so does id generation if
		// BatchValue implements IModel.
		insert("com.bralemex.mybaits.freesql.insertBatch",batchValue);
	}
	
}
