/*
 * Each method passes a statement id in the example.Note namespace to a BaseDAO helper and returns
 * its result unchanged.
 */
package example;

import com.bralemex.dao.mybaits.BaseDAO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.ResultHandler;

/**
 * The example's MyBatis DAO, on the statements of NoteMapper.xml.
 */
public class NoteDAO extends BaseDAO<Note> {

	public Note find(String id) {
		return selectOne("example.Note.selectById", id);
	}

	/**
	 * A negative offset or a negative limit turns paging off and returns all rows.
	 */
	public List<Note> list(int offset, int limit) {
		return selectList("example.Note.selectAll", offset, limit);
	}

	public Map<?, ?> mapById() {
		// Keys the map by each note's id property.
		return selectMap("example.Note.selectAll", "id");
	}

	public void each(ResultHandler<Note> handler) {
		select("example.Note.selectAll", handler);
	}

	public int count() {
		return getSelectRows("example.Note.count", null);
	}

	public int add(Note note) {
		return insert("example.Note.insert", note);
	}

	public int add(Map<String, String> row) {
		// The map needs id and title entries and goes through the same insert statement as a Note.
		return insert2("example.Note.insert", row);
	}

	public int change(Note note) {
		return update("example.Note.update", note);
	}

	public int remove(String id) {
		return delete("example.Note.delete", id);
	}
}
