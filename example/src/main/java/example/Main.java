/*
 * Loads the Spring context once and takes both DAOs and the TransactionTemplate from it; the
 * MyBatis calls run on their own, while the Hibernate writes and reads each run inside
 * TransactionTemplate.execute.
 */
package example;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Writes a few notes through MyBatis and Hibernate and prints what comes back.
 */
public class Main {

	public static void main(String[] args) {
		// Closing the context on exit shuts down the beans it created.
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("example/applicationContext.xml")) {
			NoteDAO notes = context.getBean(NoteDAO.class);
			for (String title : new String[] { "first", "second", "third" })
				notes.add(new Note(title));
			// Passing -1 and -1 turns paging off, so all three notes print.
			System.out.println("MyBatis, every note: " + notes.list(-1, -1));
			// Offset 1 and limit 2 skip the first note and print the second and third.
			System.out.println("MyBatis, notes 2 to 3: " + notes.list(1, 2));
			System.out.println("MyBatis, count: " + notes.count());

			NoteHibernateDAO hibernate = context.getBean(NoteHibernateDAO.class);
			TransactionTemplate transaction = context.getBean(TransactionTemplate.class);
			transaction.execute(status -> {
				hibernate.save(new Note("fourth"));
				hibernate.save(new Note("fifth"));
				return null;
			});
			transaction.execute(status -> {
				System.out.println("Hibernate, every note: " + hibernate.getAllData(Note.class));
				// Offset 3 skips past the three MyBatis notes, and the two rows are the fourth and
				// fifth.
				System.out.println("Hibernate, notes 4 to 5: " + hibernate.getAllData(Note.class, 3, 2));
				// The like pattern f% matches first, fourth and fifth.
				System.out.println("Hibernate, titles starting with f: " + hibernate.findListByNameQuery("Note.byTitle", "f%"));
				System.out.println("Hibernate, count: " + hibernate.findIntRowCountByBeanClass(Note.class));
				return null;
			});
		}
	}
}
