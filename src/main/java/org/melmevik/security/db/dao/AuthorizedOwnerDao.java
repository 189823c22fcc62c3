/*
 * Looks up an AuthorizedOwner by its ownerId column.
 */
package org.melmevik.security.db.dao;

import org.apache.commons.lang3.Validate;
import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.melmevik.hibernate.persistence.common.BaseEntityDao;
import org.melmevik.security.db.entity.AuthorizedOwner;

public class AuthorizedOwnerDao extends BaseEntityDao<AuthorizedOwner> {

	public AuthorizedOwner findByUniqueOwnerId(String uniqueOwnerId) {
		// Validate rejects a null or blank id with an exception before any query is built, so the
		// caller never gets a null result for such input.
		Validate.notBlank(uniqueOwnerId, "Please provide uniqueOwnerId");
		Criteria criteria = criteria().add(
				Restrictions.eq("ownerId", uniqueOwnerId));
		return uniqueResult(criteria);
	}

}
