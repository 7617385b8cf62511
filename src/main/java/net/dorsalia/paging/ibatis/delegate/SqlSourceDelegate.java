/*
 * Wraps a MyBatis SqlSource so that its SQL is rewritten into either a paged query or a count
 * query, using the Dialect and the row bounds a subclass supplies. Each getBoundSql call asks the
 * wrapped source for its BoundSql and replaces only the SQL text. The result is returned as a
 * BoundSqlDelegate built from the new SQL, the original BoundSql and the configuration. When
 * dialect is null, the SQL passes through unchanged.
 */
package net.dorsalia.paging.ibatis.delegate;

import net.dorsalia.paging.ibatis.AbstractRowBounds;
import net.dorsalia.paging.jdbc.dialect.Dialect;

import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.SqlSource;
import org.apache.ibatis.session.Configuration;

/**
 * page sql source, ibatis
 */
public abstract class SqlSourceDelegate implements SqlSource {

	protected final Configuration configuration;

	protected final SqlSource delegate;

	protected final Dialect dialect;

	public SqlSourceDelegate(Configuration configuration, SqlSource delegate, Dialect dialect) {
		this.configuration = configuration;
		this.delegate = delegate;
		this.dialect = dialect;
	}

	/**
	 * Page calls this on every getBoundSql, even with no dialect. Count calls it only when a
	 * dialect is set.
	 */
	public abstract AbstractRowBounds getPageRowBounds();

	public static abstract class Page extends SqlSourceDelegate {
		public Page(Configuration configuration, SqlSource delegate, Dialect dialect) {
			super(configuration, delegate, dialect);
		}

		@Override
		public BoundSql getBoundSql(Object parameterObject) {
			BoundSql bs = delegate.getBoundSql(parameterObject);
			AbstractRowBounds p = getPageRowBounds();
			// Offset and limit are read fresh on each call, so they reflect the row bounds at that
			// moment.
			String sql = (dialect == null) ? bs.getSql() : dialect.getLimitString(bs.getSql(), p.getOffset(), p.getLimit());
			return new BoundSqlDelegate(sql, bs, configuration);
		}
	}

	public static abstract class Count extends SqlSourceDelegate {
		public Count(Configuration configuration, SqlSource delegate, Dialect dialect) {
			super(configuration, delegate, dialect);
		}

		@Override
		public BoundSql getBoundSql(Object parameterObject) {
			BoundSql bs = delegate.getBoundSql(parameterObject);
			String sql = (dialect == null) ? bs.getSql() : dialect.getCountString(bs.getSql(), getPageRowBounds().getCountLimit());
			return new BoundSqlDelegate(sql, bs, configuration);
		}
	}
}
