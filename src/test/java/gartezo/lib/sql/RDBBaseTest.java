/*
 * Tests RDBBase against an in-memory H2 database, through a subclass that sets the driver, URL and
 * credentials and then calls init(). It covers update and insert results, single-value queries,
 * result sets, dispose and reconnect, and statement closing observed through a proxy connection.
 * It also covers an unknown driver class.
 */
package gartezo.lib.sql;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

public class RDBBaseTest {

	/**
	 * The fields must be assigned before init(). With an unknown driver class, init() leaves no
	 * usable connection and throws nothing.
	 */
	static class H2 extends RDBBase{
		H2(String driverClass){
			this.driverClass = driverClass;
			// An unnamed H2 in-memory URL gives each connection its own private database.
			connString = "jdbc:h2:mem:";
			user = "sa";
			pwd = "";
			init();
		}
	}

	@Test
	void queriesThroughCallerSubclass() throws Exception{
		H2 db = new H2("org.h2.Driver");
		assertTrue(db.isValid());
		// DDL reports 0, and an update reports the affected row count, 2 here.
		assertEquals(0, db.update("create table item(id bigint auto_increment primary key, name varchar(20), n int)"));
		// insert returns the generated key, 1 and then 2, not a row count.
		assertEquals(1, db.insert("insert into item(name, n) values('pen', 5)"));
		assertEquals(2, db.insert("insert into item(name, n) values('ink', 7)"));
		assertEquals(2, db.update("update item set n = n + 1"));

		assertEquals(6, db.singleInt("select n from item where id = 1"));
		// A query with no row gives -1 from singleInt and null from singleObject.
		assertEquals(-1, db.singleInt("select n from item where id = 9"));
		assertEquals("ink", db.singleObject("select name from item where id = 2"));
		assertNull(db.singleObject("select name from item where id = 9"));

		ResultSet rs = db.resultSet("select name from item order by id");
		assertTrue(rs.next());
		assertEquals("pen", rs.getString(1));
		assertTrue(rs.next());
		assertEquals("ink", rs.getString(1));
		assertFalse(rs.next());

		Connection old = db.getConn();
		db.dispose();
		assertFalse(db.isValid());
		// After dispose, reconnect opens a new Connection object and the base becomes valid again.
		Connection fresh = db.reconnect();
		assertNotNull(fresh);
		assertNotSame(old, fresh);
		assertTrue(db.isValid());
		db.dispose();
	}

	@Test
	void closesEachStatementItOpens() throws Exception{
		H2 db = new H2("org.h2.Driver");
		List<Statement> made = new ArrayList<Statement>();
		Connection real = db.conn;
		// The proxy forwards every call to the real connection and records each Statement it
		// returns. This lets the test check that every statement the four helper calls created was
		// closed.
		db.conn = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Connection.class}, (p, m, a) -> {
			Object r = m.invoke(real, a);
			if(r instanceof Statement) made.add((Statement) r);
			return r;
		});
		db.update("create table item(id bigint auto_increment primary key, n int)");
		db.insert("insert into item(n) values(4)");
		assertEquals(4, db.singleInt("select n from item"));
		assertEquals(4, db.singleObject("select n from item"));
		assertEquals(4, made.size());
		for(Statement s : made) assertTrue(s.isClosed());
		db.dispose();
	}

	@Test
	void failedInitLeavesNoConnection(){
		// With a failed init, isValid is false and reconnect returns null.
		H2 db = new H2("no.such.Driver");
		assertFalse(db.isValid());
		assertNull(db.reconnect());
	}
}
