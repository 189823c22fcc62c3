package org.melmevik.security.db.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * A client application registered under an owner, with the key and secret it authenticates with.
 */
@Entity
public class AuthorizedApps {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@Column(nullable = false)
	private String apiKey;

	@Column(nullable = false)
	private String apiSecret;

	@Column(nullable = false)
	private String applicationName;

	@ManyToOne(optional = false)
	private AuthorizedOwner authorizedOwner;
}
