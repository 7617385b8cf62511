/*
 * Appends a MySQL limit clause. For example, offset 20 and limit 10 give " limit 20, 10", while
 * offset 0 gives " limit 10".
 */
package net.dorsalia.paging.jdbc.dialect;

/**
 * mysql dialect
 */
public class MySQLDialect extends Dialect {

	@Override
	public String getLimitString(String sql, int offset, int limit) {
		return sql + (offset > 0 ? " limit " + offset + ", " + limit : " limit " + limit);
	}
}
