/*
 * Wraps a MyBatis BoundSql so that rewritten SQL text keeps the original's parameter mappings, its
 * parameter object and its additional parameters.
 */
package net.dorsalia.paging.ibatis.delegate;

import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.session.Configuration;

/**
 * bound sql with new sql, parameters of the wrapped one
 */
public class BoundSqlDelegate extends BoundSql {

	private final BoundSql delegate;

	public BoundSqlDelegate(String sql, BoundSql delegate, Configuration configuration) {
		super(configuration, sql, delegate.getParameterMappings(), delegate.getParameterObject());
		this.delegate = delegate;
	}

	/**
	 * Lookups go to the wrapped instance because the superclass constructor takes only mappings
	 * and the parameter object, not the additional parameters already set on the original.
	 */
	@Override
	public boolean hasAdditionalParameter(String name) {
		return delegate.hasAdditionalParameter(name);
	}

	@Override
	public Object getAdditionalParameter(String name) {
		return delegate.getAdditionalParameter(name);
	}
}
