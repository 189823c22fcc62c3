/*
 * Carries the three strings a client sends to register an owner for an application; each field is
 * plain get/set state, and the constraints are checked only when a caller runs Bean Validation on
 * the object.
 */
package org.melmevik.security.ws.rest.domain;

import java.io.Serializable;

import org.hibernate.validator.constraints.NotBlank;

public class ApplicationOwnerRegistrationRequest implements Serializable{
	
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * NotBlank rejects null, empty or whitespace-only values and reports the message given here.
	 */
	@NotBlank(message="Owner name is mandatory")
	private String ownerName;
	
	@NotBlank(message="Unique owner id is mandatory")
	private String uniqueOwnerId;
	
	@NotBlank(message="Application name is mandatory")
	private String applicationName;
	
	
	public String getOwnerName() {
		return ownerName;
	}
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
	public String getUniqueOwnerId() {
		return uniqueOwnerId;
	}
	public void setUniqueOwnerId(String uniqueOwnerId) {
		this.uniqueOwnerId = uniqueOwnerId;
	}
	public String getApplicationName() {
		return applicationName;
	}
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}
	
	 

}
