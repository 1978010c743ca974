/*
 * A common read view of one field's validation errors, whether they arrive as a list or as a map.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.error;

import java.util.List;

public interface FieldError {
    boolean isFieldName(String fieldName);
    String getFieldName();
    List<String> getErrorMessages();
    List<String> getErrorSlugs();
    String getFirstError();
}
