/*
 * Tests AuthorizationService.authenticate and the two DAOs against rows added once, before any
 * test, into the database of one shared Weld container. Three apps are seeded: "shop" under
 * owner-a and owner-b and "blog" under owner-c, so each refused case differs from a valid row in
 * just one of key, secret, owner or application name.
 */
package org.melmevik.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Base64;
import java.util.NoSuchElementException;

import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.melmevik.security.db.dao.AuthorizedAppsDao;
import org.melmevik.security.db.dao.AuthorizedOwnerDao;
import org.melmevik.security.service.AuthorizationService;

public class AuthorizationTest {

	private static WeldContainer container;
	private static SessionFactory sessionFactory;

	@BeforeClass
	public static void start() {
		// The SessionFactory comes from this same container, so the rows seeded below are the ones
		// the service and DAOs read.
		container = new Weld().initialize();
		sessionFactory = container.select(SessionFactory.class).get();
		Rows.addApp(sessionFactory, "owner-a", "key-a", "secret-a", "shop");
		Rows.addApp(sessionFactory, "owner-b", "key-b", "secret-b", "shop");
		Rows.addApp(sessionFactory, "owner-c", "key-c", "secret-c", "blog");
	}

	@AfterClass
	public static void stop() {
		container.shutdown();
	}

	/**
	 * Builds an Authorization value; the split into key and secret happens in the service, so
	 * passing no colon here tests that path.
	 */
	private static String basic(String keyAndSecret) {
		return "Basic " + Base64.getEncoder().encodeToString(keyAndSecret.getBytes());
	}

	@Test
	public void authenticateNeedsKeySecretOwnerAndNameOfOneRow() throws Exception {
		AuthorizationService service = container.select(AuthorizationService.class).get();
		assertEquals(true, service.authenticate(basic("key-a:secret-a"), "owner-a", "shop"));
		// Refused in turn: another row's key, another row's secret, an owner whose shop app has
		// other credentials, and a name that exists only under owner-c.
		assertEquals(false, service.authenticate(basic("key-b:secret-a"), "owner-a", "shop"));
		assertEquals(false, service.authenticate(basic("key-a:secret-b"), "owner-a", "shop"));
		assertEquals(false, service.authenticate(basic("key-a:secret-a"), "owner-b", "shop"));
		assertEquals(false, service.authenticate(basic("key-a:secret-a"), "owner-a", "blog"));
	}

	@Test
	public void authenticateRejectsMalformedCredentials() {
		AuthorizationService service = container.select(AuthorizationService.class).get();
		// '*' is outside the Base64 alphabet, so decoding is expected to fail with
		// IllegalArgumentException rather than return false.
		assertThrows(IllegalArgumentException.class,
				() -> service.authenticate("Basic not*base64", "owner-a", "shop"));
		// A decoded value with no colon has no secret part, and the test expects
		// NoSuchElementException.
		assertThrows(NoSuchElementException.class,
				() -> service.authenticate(basic("key-a"), "owner-a", "shop"));
	}

	@Test
	public void daosFindWithinTheirOwner() {
		AuthorizedAppsDao appsDao = container.select(AuthorizedAppsDao.class).get();
		AuthorizedOwnerDao ownerDao = container.select(AuthorizedOwnerDao.class).get();
		// The DAOs query the thread's current session, so the test opens the transaction itself;
		// the rollback leaves the seeded rows as they were.
		Transaction transaction = sessionFactory.getCurrentSession().beginTransaction();
		try {
			// "shop" stands under two owners: a query that ignored the owner would not be unique.
			assertNotNull(appsDao.findByApplication("shop", "owner-a"));
			// owner-c has only "blog", so no "shop" row matches under it.
			assertNull(appsDao.findByApplication("shop", "owner-c"));
			assertNotNull(ownerDao.findByUniqueOwnerId("owner-c"));
			assertNull(ownerDao.findByUniqueOwnerId("owner-z"));
			// A blank owner id is expected to be refused, not looked up and answered with null.
			assertThrows(IllegalArgumentException.class, () -> ownerDao.findByUniqueOwnerId(" "));
		} finally {
			transaction.rollback();
		}
	}
}
