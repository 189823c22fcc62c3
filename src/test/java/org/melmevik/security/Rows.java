/*
 * Seeds test data with native SQL in the thread's current session, committing one transaction per
 * call.
 */
package org.melmevik.security;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;

/** Adds rows as a user would with SQL: the owner once, then an app under it. */
public final class Rows {

	private Rows() {
	}

	public static void addApp(SessionFactory sessionFactory, String ownerId, String apiKey,
			String apiSecret, String applicationName) {
		Session session = sessionFactory.getCurrentSession();
		Transaction transaction = session.beginTransaction();
		// The merge matches on ownerId, so a second app for the same owner reuses the row instead
		// of breaking the unique column.
		session.createNativeQuery("merge into AuthorizedOwner (ownerId) key (ownerId) values (?1)")
				.setParameter(1, ownerId).executeUpdate();
		// The select takes the owner's generated id; if no owner row matched, nothing is inserted.
		session.createNativeQuery("insert into AuthorizedApps (apiKey, apiSecret, applicationName, "
				+ "authorizedOwner_id) select ?1, ?2, ?3, id from AuthorizedOwner where ownerId = ?4")
				.setParameter(1, apiKey).setParameter(2, apiSecret).setParameter(3, applicationName)
				.setParameter(4, ownerId).executeUpdate();
		// Committing makes the rows visible to sessions opened later by the code under test.
		transaction.commit();
	}
}
