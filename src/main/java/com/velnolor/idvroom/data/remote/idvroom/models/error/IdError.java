/*
 * Models an API error body, read by Gson as a HAL resource that can embed a user. It carries two
 * validation shapes, a list of field and error entries or a map from field to slug to message,
 * plus the generic slug, type, title, status and detail fields. getFieldErrors merges both shapes
 * into FieldError views through the private ListFieldError and MapFieldError adapters, putting
 * list entries first. The SLUG_ constants are compared with getSlug through isSlug to pick out
 * specific failures.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.error;

import com.google.gson.annotations.SerializedName;

import ch.halarious.core.HalEmbedded;
import ch.halarious.core.HalResource;

import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.utils.ListUtils;
import com.velnolor.idvroom.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IdError implements HalResource {

	public static final String SLUG_JOIN_COMMUNITY_INVALID_CODE_AND_EMAIL = "accessCodeAndEmail";
	public static final String SLUG_JOIN_COMMUNITY_INVALID_CODE = "accessCode";
	public static final String SLUG_JOIN_COMMUNITY_INVALID_CP = "accessInternalCode";
	public static final String SLUG_JOIN_COMMUNITY_INVALID_EMAIL = "accessEmail";
	public static final String SLUG_USER_EMAIL_USED = "userEmailUsed";
	public static final String SLUG_USER_EMAIL_NON_EXISTENT = "userEmailNonExistent";
	public static final String SLUG_TRIP_TOO_LONG = "tooLongTripError";
	public static final String SLUG_CARD_INVALID = "cardInvalid";
	public static final String SLUG_FAILED_VALIDATION = "failedValidation";

	public static final String SLUG_INVALID_GRANT = "invalid_grant";
	public static final String TYPE_VALIDATION_ERROR = "ValidationError";

	public static final String SLUG_CAR_USED_ERROR  = "carUsedError";
	public static final String SLUG_REFRESH_CARD  = "refreshCard";

	public static final String SLUG_OPERATION_NOT_POSSIBLE  = "operationNotPossible";


	/**
	 * Marked for the HAL deserializer to fill from the embedded resources rather than from a plain
	 * field.
	 */
	@HalEmbedded
	public User user;

	/**
	 * Validation errors keyed by field name, each mapping error slug to message
	 */
	@SerializedName(value = "validation_messages")
	Map<String, Map<String, String>> validationMessages;


	/**
	 * Validation errors as a list of field name and error slugs
	 */
	List<ListFieldError> messages;

	// Default error system
	String slug;
	String type;
	String title;
	Integer status;
	/**
	 * Typed Object, so it holds whatever JSON value Gson maps it to; isFailedValidation matches it
	 * only when it equals that exact string.
	 */
	Object detail;

	public IdError() {
	}

	public IdError(String slug, String type, String title, Integer status, String detail) {
		this.slug = slug;
		this.type = type;
		this.title = title;
		this.status = status;
		this.detail = detail;
	}

	/**
	 * Either signal is enough: the failedValidation slug, or a detail equal to "Failed
	 * Validation".
	 */
	public boolean isFailedValidation() {
		return isSlug(SLUG_FAILED_VALIDATION)
				|| "Failed Validation".equals(detail);
	}

	/**
	 * getSlug maps a null slug to "", so a missing slug matches only an empty argument; the
	 * argument itself must not be null.
	 */
	public boolean isSlug(String slug) {
		return slug.equals(getSlug());
	}

	public String getSlug() {
		return slug == null ? "" : slug;
	}

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public Integer getStatus() {
		return status;
	}

	public Object getDetail() {
		return detail;
	}

	/**
	 * Looks only at the two validation collections, so an error with a slug and title but no field
	 * messages still counts as empty.
	 */
	public boolean isEmpty() {
		return (ListUtils.isEmptyOrNull(messages)
				&& (validationMessages == null || validationMessages.isEmpty())
		);
	}

	/**
	 * Builds a new list on each call: list-shaped entries first, then one MapFieldError per map
	 * key in the map's iteration order. When both collections are empty it returns an empty list,
	 * not null.
	 */
	public List<FieldError> getFieldErrors() {

		List<FieldError> list = new ArrayList<>();
		if (!ListUtils.isEmptyOrNull(messages))
			list.addAll(messages);
		if (validationMessages != null && !validationMessages.isEmpty()) {
			for (String key : validationMessages.keySet()) {
				list.add(new MapFieldError(key, validationMessages.get(key)));
			}
		}
		return list;
	}

	/**
	 * Adapts an entry from the messages list, whose errors are plain strings, so the same list
	 * serves as both the messages and the slugs.
	 */
	private static class ListFieldError implements FieldError {
		public String field;
		public List<String> errors;

		public ListFieldError(String field, List<String> errors) {
			this.field = field;
			this.errors = errors;
		}

		@Override
		public boolean isFieldName(String fieldName) {
			// A null name and an empty name count as equal only when both sides are empty; for
			// example, field "" matches the argument null.
			if (StringUtils.isEmpty(field) && StringUtils.isEmpty(fieldName)) {
				return true;
			}
			return field.equals(fieldName);
		}

		@Override
		public String getFieldName() {
			return field;
		}

		@Override
		public List<String> getErrorMessages() {
			return errors;
		}

		@Override
		public List<String> getErrorSlugs() {
			return errors;
		}

		@Override
		public String getFirstError() {
			// Needs a non-empty errors list, since it reads index 0.
			return errors.get(0);
		}
	}

	/**
	 * Wraps one validation_messages entry, whose keys are error slugs and whose values are the
	 * messages.
	 */
	private static class MapFieldError implements FieldError {
		public String fieldName;
		public Map<String, String> errors;

		public MapFieldError(String fieldName, Map<String, String> errors) {
			this.fieldName = fieldName;
			this.errors = errors;
		}

		@Override
		public boolean isFieldName(String fieldName) {
			if (StringUtils.isEmpty(this.fieldName) && StringUtils.isEmpty(fieldName)) {
				return true;
			}
			return this.fieldName.equals(fieldName);
		}

		@Override
		public String getFieldName() {
			return fieldName;
		}

		@Override
		public List<String> getErrorMessages() {
			// Copies the values in the map's iteration order, so edits to the returned list do not
			// reach the map.
			return new ArrayList<>(errors.values());
		}

		@Override
		public List<String> getErrorSlugs() {
			return new ArrayList<>(errors.keySet());
		}

		@Override
		public String getFirstError() {
			// "First" means first in the iteration order of the Map that Gson built. The map must
			// not be empty.
			return new ArrayList<>(errors.values()).get(0);
		}
	}

}
