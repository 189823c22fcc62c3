/*
 * Runs Hibernate Criteria lookups against AuthorizedApps rows, using criteria() and uniqueResult
 * from the base DAO. Both methods filter on applicationName and join authorizedOwner under the
 * alias "ao" to match the owner's ownerId. isAuthorizedApp also requires apiKey and apiSecret to
 * match.
 */
package org.melmevik.security.db.dao;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.melmevik.hibernate.persistence.common.BaseEntityDao;
import org.melmevik.security.db.entity.AuthorizedApps;

public class AuthorizedAppsDao extends BaseEntityDao<AuthorizedApps> {

	/**
	 * Returns true when a matching row exists; uniqueResult gives null when nothing matches, which
	 * becomes false.
	 */
	public boolean isAuthorizedApp(String apiKey, String apiSecret,
			String applicationName, String ownerId) {
		Criteria criteria = criteria()
				.add(Restrictions.eq("apiKey", apiKey))
				.add(Restrictions.eq("apiSecret", apiSecret))
				.add(Restrictions.eq("applicationName", applicationName))
				.createAlias("authorizedOwner", "ao")
				.add(Restrictions.eq("ao.ownerId", ownerId));		
		return uniqueResult(criteria) != null;
	}

	public AuthorizedApps findByApplication(String applicationName,
			String uniqueOwnerId) {
		Criteria criteria = criteria()
				.add(Restrictions.eq("applicationName", applicationName))
				.createAlias("authorizedOwner", "ao")
				.add(Restrictions.eq("ao.ownerId", uniqueOwnerId));
		return uniqueResult(criteria);
	}
}
