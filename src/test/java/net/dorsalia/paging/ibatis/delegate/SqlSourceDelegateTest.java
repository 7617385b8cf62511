/*
 * Checks the Page and Count SQL sources against a MyBatis foreach statement over ids 7 and 8. The
 * helpers wrap the shared SOURCE in anonymous subclasses that supply row bounds. Each expectation
 * is built from SQL, the unchanged statement text, so every assertion checks only the suffix or
 * wrapper the dialect adds, or that a null dialect leaves the text as is.
 */
package net.dorsalia.paging.ibatis.delegate;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import net.dorsalia.paging.ibatis.AbstractRowBounds;
import net.dorsalia.paging.jdbc.dialect.Dialect;
import net.dorsalia.paging.jdbc.dialect.MySQLDialect;

import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.SqlSource;
import org.apache.ibatis.scripting.xmltags.XMLLanguageDriver;
import org.apache.ibatis.session.Configuration;
import org.junit.Test;

public class SqlSourceDelegateTest {

	static final Configuration CONF = new Configuration();
	static final SqlSource SOURCE = new XMLLanguageDriver().createSqlSource(CONF,
			"<script>select * from book where id in <foreach collection='ids' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>", Object.class);
	static final Object PARAM = Collections.singletonMap("ids", Arrays.asList(7, 8));
	/**
	 * Rendered once with PARAM, giving an IN list with two placeholders; the page test therefore
	 * expects two parameter mappings.
	 */
	static final String SQL = SOURCE.getBoundSql(PARAM).getSql();

	static AbstractRowBounds bounds(int offset, int limit, int countLimit) {
		return new AbstractRowBounds(offset, limit) {
			@Override
			public int getCountLimit() {
				return countLimit;
			}
		};
	}

	static BoundSql page(Dialect dialect, int offset, int limit) {
		return new SqlSourceDelegate.Page(CONF, SOURCE, dialect) {
			@Override
			public AbstractRowBounds getPageRowBounds() {
				// The count limit is fixed at 0 here, so page tests vary only offset and limit.
				return bounds(offset, limit, 0);
			}
		}.getBoundSql(PARAM);
	}

	static String count(Dialect dialect, int countLimit) {
		return new SqlSourceDelegate.Count(CONF, SOURCE, dialect) {
			@Override
			public AbstractRowBounds getPageRowBounds() {
				// Page bounds are fixed at offset 0 and limit 10, so count tests vary only the
				// count limit.
				return bounds(0, 10, countLimit);
			}
		}.getBoundSql(PARAM).getSql();
	}

	@Test
	public void pageLimitsAndKeepsParameters() {
		BoundSql bs = page(new MySQLDialect(), 20, 10);
		assertEquals(SQL + " limit 20, 10", bs.getSql());
		assertEquals(2, bs.getParameterMappings().size());
		// Foreach item values are kept as additional parameters on the wrapped BoundSql, so
		// reading 8 through the second mapping's property shows that the delegate forwards them.
		assertEquals(8, bs.getAdditionalParameter(bs.getParameterMappings().get(1).getProperty()));
		// Offset 0 is expected to give the single-argument limit form.
		assertEquals(SQL + " limit 10", page(new MySQLDialect(), 0, 10).getSql());
		assertEquals(SQL, page(null, 20, 10).getSql());
	}

	@Test
	public void countCapsByCountLimit() {
		MySQLDialect d = new MySQLDialect();
		// A count limit of 100 caps the counted rows inside the subquery, while 0 and
		// Integer.MAX_VALUE are both expected to add no inner limit.
		assertEquals("select count(*) from (" + SQL + " limit 100) tmp_count", count(d, 100));
		assertEquals("select count(*) from (" + SQL + ") tmp_count", count(d, 0));
		assertEquals("select count(*) from (" + SQL + ") tmp_count", count(d, Integer.MAX_VALUE));
		// Without a dialect the count source is expected to return the statement unchanged rather
		// than a count query.
		assertEquals(SQL, count(null, 100));
	}
}
