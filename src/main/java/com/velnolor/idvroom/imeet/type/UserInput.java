package com.velnolor.idvroom.imeet.type;

import com.apollographql.apollo.api.c;
import com.apollographql.apollo.api.d;
import com.apollographql.apollo.api.e;

import java.io.IOException;

/**
 * Input object for a user. name, id and role are required; mobile is optional and can be left out
 * entirely.
 */
public final class UserInput {
    private final String name;

    private final String id;

    /**
     * Wrapped so an unset mobile can be told apart from one set to null.
     */
    private final c<String> mobile;

    private final String role;

    UserInput(String name, String id, c<String> mobile, String role) {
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
     * Returns null both when mobile was never set and when it was set to null.
     */
    public String mobile() {
        return this.mobile.a;
    }

    public String role() {
        return this.role;
    }

    public static Builder builder() {
        return new Builder();
    }

    public d marshaller() {
        return new d() {
            public void marshal(e writer)
                    throws IOException {
                writer.a("name", UserInput.this.name);
                writer.a("id", UserInput.this.id);
                // mobile is written only when it was set, so an unset value is omitted from the
                // input rather than sent as null.
                if (UserInput.this.mobile.b) {
                    writer.a("mobile", (String) UserInput.this.mobile.a);
                }
                writer.a("role", UserInput.this.role);
            }
        };
    }

    public static final class Builder {
        private String name;

        private String id;

        /**
         * Starts unset; calling mobile(), even with null, marks it as set.
         */
        private c<String> mobile = c.a();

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
            this.mobile = c.a(mobile);
            return this;
        }

        public Builder role(String role) {
            this.role = role;
            return this;
        }

        /**
         * Fails on the first missing required field, in the order name, id, role. Nothing is built
         * until all three are present.
         */
        public UserInput build() {
            com.apollographql.apollo.api.internal.d.a(this.name, "name == null");
            com.apollographql.apollo.api.internal.d.a(this.id, "id == null");
            com.apollographql.apollo.api.internal.d.a(this.role, "role == null");
            return new UserInput(this.name, this.id, this.mobile, this.role);
        }
    }
}
