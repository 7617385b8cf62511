/*
 * Command-line demo that turns the first argument into a MyBatis SQL source and prints the paged
 * and count SQL a MySQL dialect derives from it, with the other three arguments as offset, limit
 * and count limit.
 */
package net.dorsalia.paging;

import net.dorsalia.paging.ibatis.AbstractRowBounds;
import net.dorsalia.paging.ibatis.delegate.SqlSourceDelegate;
import net.dorsalia.paging.jdbc.dialect.MySQLDialect;

import org.apache.ibatis.mapping.SqlSource;
import org.apache.ibatis.scripting.xmltags.XMLLanguageDriver;
import org.apache.ibatis.session.Configuration;

/**
 * example: page and count sql of a statement; args: sql offset limit countLimit
 */
public class PagingExample {

	public static void main(String[] args) {
		Configuration configuration = new Configuration();
		// The text is parsed by the XML language driver, so script tags or plain SQL both work.
		SqlSource source = new XMLLanguageDriver().createSqlSource(configuration, args[0], Object.class);
		int countLimit = Integer.parseInt(args[3]);
		// Anonymous subclass because AbstractRowBounds leaves getCountLimit abstract; the captured
		// countLimit must be effectively final.
		AbstractRowBounds bounds = new AbstractRowBounds(Integer.parseInt(args[1]), Integer.parseInt(args[2])) {
			@Override
			public int getCountLimit() {
				return countLimit;
			}
		};
		SqlSource page = new SqlSourceDelegate.Page(configuration, source, new MySQLDialect()) {
			@Override
			public AbstractRowBounds getPageRowBounds() {
				return bounds;
			}
		};
		SqlSource count = new SqlSourceDelegate.Count(configuration, source, new MySQLDialect()) {
			@Override
			public AbstractRowBounds getPageRowBounds() {
				return bounds;
			}
		};
		// No parameter object is passed, so only the generated SQL text is printed, with no values
		// bound.
		System.out.println(page.getBoundSql(null).getSql());
		System.out.println(count.getBoundSql(null).getSql());
	}
}
