/*
 * Carries the owner name, unique owner id and application name for an application owner
 * registration, set either through setters or the fluent Builder. The @NotBlank annotations only
 * declare rules. They are enforced when a Bean Validation validator runs on the object, not by the
 * setters or the builder.
 */
package org.melmevik.security.manager;

import java.io.Serializable;

import org.hibernate.validator.constraints.NotBlank;

public class ApplicationOwnerRegistrationRequest implements Serializable {
	private static final long serialVersionUID = 1L;

	@NotBlank(message = "Owner name is mandatory")
	private String ownerName;

	@NotBlank(message = "Unique owner id is mandatory")
	private String uniqueOwnerId;

	@NotBlank(message = "Application name is mandatory")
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

	/**
	 * Each method stores its value and returns the same Builder so calls can chain; fields left
	 * unset stay null.
	 */
	public static class Builder {
		private String ownerName;
		private String uniqueOwnerId;
		private String applicationName;

		public Builder ownerName(String ownerName) {
			this.ownerName = ownerName;
			return this;
		}

		public Builder uniqueOwnerId(String uniqueOwnerId) {
			this.uniqueOwnerId = uniqueOwnerId;
			return this;
		}

		public Builder applicationName(String applicationName) {
			this.applicationName = applicationName;
			return this;
		}

		/**
		 * Copies the three fields straight into a new request without validation, so a request
		 * with null or blank values can be built. Each call returns a distinct object.
		 */
		public ApplicationOwnerRegistrationRequest build() {
			ApplicationOwnerRegistrationRequest applicationOwnerRegistrationRequest = new ApplicationOwnerRegistrationRequest();
			applicationOwnerRegistrationRequest.ownerName = ownerName;
			applicationOwnerRegistrationRequest.uniqueOwnerId = uniqueOwnerId;
			applicationOwnerRegistrationRequest.applicationName = applicationName;
			return applicationOwnerRegistrationRequest;
		}
	}

}
