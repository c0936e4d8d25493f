/*
 * JPA entity for t_note that is also the MyBatis result type; its named queries serve the
 * Hibernate DAO's named-query calls.
 */
package example;

import com.bralemex.framework.serial.IModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The example's model, on t_note, read through MyBatis (NoteMapper.xml) and Hibernate.
 */
@Entity
@Table(name = "t_note")
@NamedQueries({
		// The positional ? parameters take the extra arguments of the named-query calls in order,
		// such as % to match every title.
		@NamedQuery(name = "Note.byTitle", query = "from Note where title like ? order by id"),
		@NamedQuery(name = "Note.count", query = "select count(*) from Note"),
		@NamedQuery(name = "Note.retitle", query = "update Note set title = ? where id = ?") })
public class Note implements IModel {

	// The title constructor leaves this null; such a note gets a sequence id when saved, 100
	// onward in the tests.
	@Id
	@Column(name = "f_id")
	private String id;

	@Column(name = "f_title")
	private String title;

	public Note() {
	}

	public Note(String title) {
		this.title = title;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// The tests compare against this form, such as [101:b].
		return id + ":" + title;
	}
}
