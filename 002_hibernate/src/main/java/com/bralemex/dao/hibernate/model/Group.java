/*
 * Hibernate entity for one organisation: the group id is the key, and the path places the group in
 * the tree.
 */
package com.bralemex.dao.hibernate.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 组织：t_group(f_group_id, f_path)，下级组织的path以上级的path开头
 */
@Entity
@Table(name = "t_group")
public class Group {

	@Id
	@Column(name = "f_group_id")
	private String id;

	/**
	 * The test data ends each path with a slash, so a/ is a prefix of a/b/ but not of ab/.
	 */
	@Column(name = "f_path")
	private String path;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
