/*
 * Immutable model of the Notification GraphQL fragment, which carries a type name and a status,
 * both required. Mapper builds an instance from a ResponseReader and marshaller() writes it back.
 * Both use the shared $responseFields indexes, so the two must keep the same order.
 */
package com.velnolor.idvroom.imeet.fragment;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Notification implements GraphqlFragment {
    public static final String FRAGMENT_DEFINITION = "fragment Notification on Notification {\n"
            + "  __typename\n"
            + "  status\n"
            + "}";

    /**
     * Index 0 is __typename and index 1 is status. Both are marked non-optional, matching the
     * constructor's null checks.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forString("status", "status", null, false, Collections.emptyList())};

    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("Notification"));

    final String __typename;

    final String status;

    /**
     * Lazy cache for toString(), filled once on first call. This is valid because both fields are
     * final.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Written only after $hashCode. Since both fields are volatile, a reader that sees true also
     * sees the finished hash.
     */
    private volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required, and a null throws from checkNotNull.
     */
    public Notification(String __typename, String status) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.status = Utils.checkNotNull(status, "status == null");
    }

    public String __typename() {
        return this.__typename;
    }

    public String status() {
        return this.status;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], Notification.this.__typename);
                writer.writeString($responseFields[1], Notification.this.status);
            }
        };
    }

    public String toString() {
        if (this.$toString == null) {
            this.$toString = "Notification{"
                    + "__typename=" + this.__typename + ", "
                    + "status=" + this.status
                    + "}";
        }
        return this.$toString;
    }

    /**
     * Both fields are guaranteed non-null, so they are compared with plain equals and need no null
     * checks.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Notification) {
            Notification that = (Notification) o;
            return (this.__typename.equals(that.__typename)) && (this.status.equals(that.status));
        }
        return false;
    }

    /**
     * Multiplies by 1000003 and XORs in each field's hash in turn, starting from 1. int overflow
     * wraps silently. Equal objects therefore always produce equal hashes.
     */
    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= this.__typename.hashCode();
            h *= 1000003;
            h ^= this.status.hashCode();
            this.$hashCode = h;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    public static final class Mapper
            implements ResponseFieldMapper<Notification> {
        public Notification map(ResponseReader reader) {
            // Reads each field by index. A null status from the response makes the constructor
            // throw instead of returning a partial object.
            return new Notification(reader.readString(Notification.$responseFields[0]), reader.readString(Notification.$responseFields[1]));
        }
    }
}
