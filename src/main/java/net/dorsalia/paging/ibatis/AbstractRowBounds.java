package net.dorsalia.paging.ibatis;

import org.apache.ibatis.session.RowBounds;

/**
 * page row bounds, with a count limit
 */
public abstract class AbstractRowBounds extends RowBounds {

	public AbstractRowBounds(int offset, int limit) {
		super(offset, limit);
	}

	/**
	 * Caps the rows counted; 0 and Integer.MAX_VALUE leave the count uncapped.
	 */
	public abstract int getCountLimit();
}
