/*
 * Hibernate entity that links a user id to the id of the group the user belongs to.
 */
package com.bralemex.dao.hibernate.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 用户：t_user(f_user_id, f_group_id)，见BaseDAO.buildOpUserFilterHqlPart
 */
@Entity
@Table(name = "t_user")
public class User {

	@Id
	@Column(name = "f_user_id")
	private String id;

	/**
	 * May be null: a user saved without a group gets an empty filter part from
	 * buildOpUserFilterHqlPart.
	 */
	@Column(name = "f_group_id")
	private String groupId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
