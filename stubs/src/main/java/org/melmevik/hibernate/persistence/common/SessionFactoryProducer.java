// Stand-in for the maker's Hibernate library, which no registry serves.
package org.melmevik.hibernate.persistence.common;

import javax.enterprise.inject.Produces;
import javax.inject.Singleton;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * Produces the one SessionFactory from hibernate.cfg.xml (the mapping) and the host's
 * hibernate.properties or -Dhibernate.* settings (the connection).
 */
public class SessionFactoryProducer {

	@Produces
	@Singleton
	public SessionFactory sessionFactory() {
		return new Configuration().configure()
				.setProperty("hibernate.current_session_context_class", "thread")
				.buildSessionFactory();
	}
}
