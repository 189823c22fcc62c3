// Stand-in for the maker's Hibernate library, which no registry serves.
package org.melmevik.hibernate.persistence.common;

import java.lang.reflect.ParameterizedType;

import javax.inject.Inject;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;

/**
 * Queries entities of type T in the current session, so it must be called inside a unit of work.
 */
public abstract class BaseEntityDao<T> {

	@Inject
	private SessionFactory sessionFactory;

	protected Criteria criteria() {
		// CDI may subclass the DAO: walk up to the class that names T.
		Class<?> type = getClass();
		while (!(type.getGenericSuperclass() instanceof ParameterizedType)) {
			type = type.getSuperclass();
		}
		Class<?> entityClass = (Class<?>) ((ParameterizedType) type.getGenericSuperclass())
				.getActualTypeArguments()[0];
		return sessionFactory.getCurrentSession().createCriteria(entityClass);
	}

	@SuppressWarnings("unchecked")
	protected T uniqueResult(Criteria criteria) {
		return (T) criteria.uniqueResult();
	}
}
