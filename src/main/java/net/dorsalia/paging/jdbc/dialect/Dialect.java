/*
 * Builds paged SQL through a subclass hook and a generic count query that wraps the SQL as a
 * subquery.
 */
package net.dorsalia.paging.jdbc.dialect;

/**
 * dialect
 */
public abstract class Dialect {

	public static String getSimpleCountLimitSQL(String sql) {
		return "select count(*) from (" + sql + ") tmp_count";
	}

	public abstract String getLimitString(String sql, int offset, int limit);

	public String getCountString(String sql, int countLimit) {
		// A cap of zero, a negative number or Integer.MAX_VALUE means every row is counted. For
		// example, 500 counts at most 500 rows.
		if (hasLimit(countLimit)) sql = getLimitString(sql, 0, countLimit);
		return getSimpleCountLimitSQL(sql);
	}

	protected boolean hasLimit(int limit) {
		return limit > 0 && limit != Integer.MAX_VALUE;
	}
}
