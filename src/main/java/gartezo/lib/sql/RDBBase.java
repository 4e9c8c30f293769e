/*
 * Runs SQL text against a single JDBC connection, the inherited conn, which init opens from the
 * driver class, URL, user and password fields. The query methods get the connection from getConn
 * and build a fresh Statement each time. Each one closes it through try-with-resources, except
 * resultSet, whose Statement stays open with the returned ResultSet. dispose closes conn and sets
 * it to null.
 */
package gartezo.lib.sql;

import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class RDBBase extends RDB{

	protected String driverClass;
	protected String connString;
	protected String user;
	protected String pwd;
	
	@Override
	protected void init(){
		try {
			
			// The four connection fields must be set before init runs, since they are read here.
			Class.forName(this.driverClass);
			
			conn = DriverManager.getConnection(connString, user, pwd);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 
	
	@Override
	public int update(String sql)throws Exception{
		try(Statement stmt = this.getConn().createStatement()){
		
			return stmt.executeUpdate(sql);
		}
	}
	
	@Override
	public int singleInt(String sql) throws Exception{
		try(Statement stmt = this.getConn().createStatement()){
		
			ResultSet rs = stmt.executeQuery(sql);
		
			// A query that returns no rows yields -1.
			if(rs.next()){
				return rs.getInt(1);
			}else{
				return -1;
			}
		}
	}

	@Override
	public ResultSet resultSet(String sql)throws Exception {
		
		Statement stmt = this.getConn().createStatement();
		
		return stmt.executeQuery(sql);
	}
	
	/**
	 * 关闭连接
	 */
	@Override
	public void dispose() {
		try {
			if (conn != null) {
				conn.close();
				conn = null;
			}

		} catch (Exception e) {

		}
	}

	@Override
	public long insert(String sql) throws SQLException {
		int result = -1;
		
		try(Statement stmt =  this.getConn().createStatement()){
			result = stmt.executeUpdate(sql, Statement.RETURN_GENERATED_KEYS);
		
			ResultSet rs  =stmt.getGeneratedKeys();
			// If the driver reports a generated key, it is parsed as a long and returned.
			// Otherwise the affected row count is returned.
			if(rs.next()){
				String key = rs.getString(1);
				return Long.parseLong(key);
			}
			return result;
		}
		
	}

	@Override
	public Object singleObject(String sql) throws Exception {
	
		try(Statement stmt = this.getConn().createStatement()){
		
			ResultSet rs = stmt.executeQuery(sql);
		
			if(rs.next()){
				return rs.getObject(1);
			}else{
				return null;
			}
		}
	}
	
}
