/*
 * Immutable GraphQL input object for a user, built through Builder and serialized by marshaller().
 * Builder requires name, id and role before build() returns. mobile is optional and tracked as an
 * Input, so "never set" stays distinct from "set to null".
 */
package com.velnolor.idvroom.imeet.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;

import java.io.IOException;

public final class UserInput {
    private final String name;

    private final String id;

    /**
     * Holds Input.absent() unless the builder's mobile() was called. The defined flag then tells
     * marshaller() whether to send the field.
     */
    private final Input<String> mobile;

    private final String role;

    /**
     * Package-private, so outside this package instances come only from Builder.build(), which
     * does the null checks.
     */
    UserInput(String name, String id, Input<String> mobile, String role) {
        this.name = name;
        this.id = id;
        this.mobile = mobile;
        this.role = role;
    }

    public String name() {
        return this.name;
    }

    public String id() {
        return this.id;
    }

    /**
     * Returns the wrapped value, which is null both when the field was never set and when it was
     * set to null.
     */
    public String mobile() {
        return this.mobile.value;
    }

    public String role() {
        return this.role;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * name, id and role are always written. mobile is written only when defined, so a builder that
     * never called mobile() omits the key, while mobile(null) sends an explicit null.
     */
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            public void marshal(InputFieldWriter writer)
                    throws IOException {
                writer.writeString("name", UserInput.this.name);
                writer.writeString("id", UserInput.this.id);
                if (UserInput.this.mobile.defined) {
                    writer.writeString("mobile", (String) UserInput.this.mobile.value);
                }
                writer.writeString("role", UserInput.this.role);
            }
        };
    }

    public static final class Builder {
        private String name;

        private String id;

        private Input<String> mobile = Input.absent();

        private String role;

        Builder() {
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder mobile(String mobile) {
            // fromNullable marks the input defined even for a null argument, which is what makes
            // marshaller() send mobile.
            this.mobile = Input.fromNullable(mobile);
            return this;
        }

        public Builder role(String role) {
            this.role = role;
            return this;
        }

        /**
         * Checks the three required fields in order, and the first null one throws. The mobile
         * Input is passed through as it is.
         */
        public UserInput build() {
            com.apollographql.apollo.api.internal.Utils.checkNotNull(this.name, "name == null");
            com.apollographql.apollo.api.internal.Utils.checkNotNull(this.id, "id == null");
            com.apollographql.apollo.api.internal.Utils.checkNotNull(this.role, "role == null");
            return new UserInput(this.name, this.id, this.mobile, this.role);
        }
    }
}
