// Stand-in for the maker's Hibernate library, which no registry serves.
package org.melmevik.hibernate.interceptor;

import javax.inject.Inject;
import javax.interceptor.AroundInvoke;
import javax.interceptor.Interceptor;
import javax.interceptor.InvocationContext;

import org.hibernate.SessionFactory;
import org.hibernate.Transaction;

/**
 * Runs a @UnitOfWork method in the current session (bound to the thread) and one transaction,
 * committed when the method returns and rolled back when it throws. A call made while a unit of work
 * is already open joins it.
 */
@Interceptor
public class UnitOfWorkInterceptor {

	@Inject
	private SessionFactory sessionFactory;

	@AroundInvoke
	public Object aroundInvoke(InvocationContext context) throws Exception {
		if (!context.getMethod().isAnnotationPresent(UnitOfWork.class)
				|| sessionFactory.getCurrentSession().getTransaction().isActive()) {
			return context.proceed();
		}
		Transaction transaction = sessionFactory.getCurrentSession().beginTransaction();
		try {
			Object result = context.proceed();
			transaction.commit();
			return result;
		} catch (Exception e) {
			transaction.rollback();
			throw e;
		}
	}
}
