/*
 * Immutable model of the Meet GraphQL fragment, with a converter in each direction between a
 * response and Java objects. Meet.Mapper reads the top-level fields from a ResponseReader. For
 * each entry of the users list it uses User.Mapper, which hands the response type name to
 * Fragments.Mapper, which fills in the ImeetUser data. marshaller() walks the same tree the other
 * way, from Meet to User to Fragments to ImeetUser, writing into one ResponseWriter. Both
 * directions index the shared $responseFields arrays, so array order, field nullability and
 * constructor null checks must stay in step. Each level caches its toString and hashCode results
 * lazily.
 */
package com.velnolor.idvroom.imeet.fragment;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.velnolor.idvroom.imeet.type.CustomType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Meet implements GraphqlFragment {
    /**
     * Query text for this fragment, selecting the same six fields that $responseFields describes.
     * Each users entry is filled through the ImeetUser fragment spread, which is why User carries
     * a Fragments object instead of plain fields.
     */
    public static final String FRAGMENT_DEFINITION = "fragment Meet on Meet {\n"
            + "  __typename\n"
            + "  id\n"
            + "  status\n"
            + "  tripInstanceStartDate\n"
            + "  tripInstanceDuration\n"
            + "  users {\n"
            + "    __typename\n"
            + "    ...ImeetUser\n"
            + "  }\n"
            + "}";

    /**
     * The index order here is used by both marshaller() and Mapper.map(), so reordering or
     * inserting an entry breaks both. The fourth argument marks a field optional: only status and
     * users are true, which matches the constructor accepting null for just those two.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
            ResponseField.forString("status", "status", null, true, Collections.emptyList()),
            ResponseField.forString("tripInstanceStartDate", "tripInstanceStartDate", null, false, Collections.emptyList()),
            ResponseField.forString("tripInstanceDuration", "tripInstanceDuration", null, false, Collections.emptyList()),
            ResponseField.forList("users", "users", null, true, Collections.emptyList())};

    /**
     * Type-condition names this fragment applies to; here only the single name "Meet".
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("Meet"));

    final String __typename;

    final String id;

    final String status;

    final String tripInstanceStartDate;

    final String tripInstanceDuration;

    final List<User> users;

    /**
     * Cache for toString(). It is filled on first call and never cleared, which relies on the
     * fields being final.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Set only after $hashCode has been written. Because both are volatile, a thread that sees
     * true also sees the stored hash. Threads that race simply compute the same value from the
     * final fields.
     */
    private volatile boolean $hashCodeMemoized;

    /**
     * __typename, id, tripInstanceStartDate and tripInstanceDuration must be non-null or
     * checkNotNull throws. status and users may be null, matching the optional flags in
     * $responseFields.
     */
    public Meet(String __typename, String id, String status,
                String tripInstanceStartDate, String tripInstanceDuration,
                List<User> users) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.status = status;
        this.tripInstanceStartDate = Utils.checkNotNull(tripInstanceStartDate, "tripInstanceStartDate == null");
        this.tripInstanceDuration = Utils.checkNotNull(tripInstanceDuration, "tripInstanceDuration == null");
        this.users = users;
    }

    public String __typename() {
        return this.__typename;
    }

    public String id() {
        return this.id;
    }

    public String status() {
        return this.status;
    }

    public String tripInstanceStartDate() {
        return this.tripInstanceStartDate;
    }

    public String tripInstanceDuration() {
        return this.tripInstanceDuration;
    }

    public List<User> users() {
        return this.users;
    }

    /**
     * Writes the fields in $responseFields order. id goes through writeCustom so that
     * CustomType.ID decides its scalar form. Each users item is delegated to its own User
     * marshaller, which nests that user's fields under the list item.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], Meet.this.__typename);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], (Object) Meet.this.id);
                writer.writeString($responseFields[2], Meet.this.status);
                writer.writeString($responseFields[3], Meet.this.tripInstanceStartDate);
                writer.writeString($responseFields[4], Meet.this.tripInstanceDuration);
                writer.writeList($responseFields[5], Meet.this.users, new ResponseWriter.ListWriter() {
                    public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
                        listItemWriter.writeObject(((User) item).marshaller());
                    }
                });
            }
        };
    }

    /**
     * Built once, then the same string is returned on every later call.
     */
    public String toString() {
        if (this.$toString == null) {
            this.$toString = "Meet{"
                    + "__typename=" + this.__typename + ", "
                    + "id=" + this.id + ", "
                    + "status=" + this.status + ", "
                    + "tripInstanceStartDate=" + this.tripInstanceStartDate + ", "
                    + "tripInstanceDuration=" + this.tripInstanceDuration + ", "
                    + "users=" + this.users
                    + "}";
        }
        return this.$toString;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Meet) {
            Meet that = (Meet) o;
            // The four required fields are compared directly because the constructor guarantees
            // they are non-null. status and users use a null-aware check, so two nulls count as
            // equal.
            return (this.__typename.equals(that.__typename)) && (this.id.equals(that.id)) && ((this.status == null) ? (that.status == null) : this.status.equals(that.status)) && (this.tripInstanceStartDate.equals(that.tripInstanceStartDate)) && (this.tripInstanceDuration.equals(that.tripInstanceDuration)) && ((this.users == null) ? (that.users == null) : this.users.equals(that.users));
        }
        return false;
    }

    /**
     * Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in the
     * field's hash, using 0 for a null optional field. int overflow simply wraps. The result is
     * stored so later calls skip the work.
     */
    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= this.__typename.hashCode();
            h *= 1000003;
            h ^= this.id.hashCode();
            h *= 1000003;
            h ^= (this.status == null) ? 0 : this.status.hashCode();
            h *= 1000003;
            h ^= this.tripInstanceStartDate.hashCode();
            h *= 1000003;
            h ^= this.tripInstanceDuration.hashCode();
            h *= 1000003;
            h ^= (this.users == null) ? 0 : this.users.hashCode();
            this.$hashCode = h;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    public static final class Mapper
            implements ResponseFieldMapper<Meet> {
        /**
         * One User mapper kept per Meet mapper and reused for every list item.
         */
        final Meet.User.Mapper userFieldMapper = new Meet.User.Mapper();

        public Meet map(ResponseReader reader) {
            // Reads every field by its $responseFields index and passes them straight to the
            // constructor, so a missing required value fails there. id is cast to String because
            // CustomType.ID maps to String. Each users item is read as a nested object and handed
            // to userFieldMapper.
            return new Meet(reader.readString(Meet.$responseFields[0]), (String) reader.readCustomType((ResponseField.CustomTypeField) Meet.$responseFields[1]), reader.readString(Meet.$responseFields[2]), reader.readString(Meet.$responseFields[3]), reader.readString(Meet.$responseFields[4]), reader.readList(Meet.$responseFields[5], new ResponseReader.ListReader<Meet.User>() {
                public Meet.User read(ResponseReader.ListItemReader reader) {
                    return (Meet.User) reader.readObject(new ResponseReader.ObjectReader<Meet.User>() {
                        public Meet.User read(ResponseReader reader) {
                            return Meet.Mapper.this.userFieldMapper.map(reader);
                        }
                    });
                }
            }));
        }
    }

    /**
     * One element of Meet.users. It holds the response __typename plus the fragment data selected
     * through the ImeetUser spread.
     */
    public static class User {
        /**
         * Entry 1 is a fragment field with type condition "User", read with readConditional so the
         * mapper receives the object's type name.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("User"))};


        final String __typename;
        private final Fragments fragments;
        private volatile String $toString;
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;
        public User(String __typename, Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public Fragments fragments() {
            return this.fragments;
        }

        /**
         * After __typename, the fragment marshaller writes into the same writer. The ImeetUser
         * fields therefore land flat in this user's object and do not form a nested one.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(Meet.User.$responseFields[0], Meet.User.this.__typename);
                    Meet.User.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "User{"
                        + "__typename=" + this.__typename + ", "
                        + "fragments=" + this.fragments
                        + "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof User) {
                Meet.User that = (Meet.User) o;
                // Both fields are non-null by constructor contract, so plain equals calls suffice.
                return (this.__typename.equals(that.__typename)) && (this.fragments.equals(that.fragments));
            }
            return false;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper
                implements ResponseFieldMapper<Meet.User> {
            final Meet.User.Fragments.Mapper fragmentsFieldMapper = new Meet.User.Fragments.Mapper();

            public Meet.User map(ResponseReader reader) {
                // readConditional supplies the response's type name as conditionalType.
                // Fragments.Mapper uses it to decide whether the ImeetUser spread applies.
                return new Meet.User(reader.readString(Meet.User.$responseFields[0]), (Meet.User.Fragments) reader.readConditional(Meet.User.$responseFields[1], new ResponseReader.ConditionalTypeReader<Meet.User.Fragments>() {
                    public Meet.User.Fragments read(String conditionalType, ResponseReader reader) {
                        return Meet.User.Mapper.this.fragmentsFieldMapper.mapFragments(reader, conditionalType);
                    }
                }));
            }
        }

        /**
         * Wraps the ImeetUser fragment data for one user. The constructor requires it to be
         * non-null.
         */
        public static class Fragments {
            final ImeetUser imeetUser;
            private volatile String $toString;
            private volatile int $hashCode;
            private volatile boolean $hashCodeMemoized;
            public Fragments(ImeetUser imeetUser) {
                this.imeetUser = Utils.checkNotNull(imeetUser, "imeetUser == null");
            }

            public ImeetUser imeetUser() {
                return this.imeetUser;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if (Meet.User.Fragments.this.imeetUser != null) {
                            Meet.User.Fragments.this.imeetUser.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{"
                            + "imeetUser=" + this.imeetUser
                            + "}";
                }
                return this.$toString;
            }

            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Meet.User.Fragments that = (Meet.User.Fragments) o;
                    return (this.imeetUser.equals(that.imeetUser));
                }
                return false;
            }

            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // With one field, h is 1000003 XOR the ImeetUser hash. For example, a hash of
                    // 5 gives 1000003 ^ 5 = 1000006.
                    h ^= this.imeetUser.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper {
                final ImeetUser.Mapper imeetUserFieldMapper = new ImeetUser.Mapper();

                /**
                 * Same result as mapFragments, returned as Object.
                 */
                public Object map(ResponseReader reader, String conditionalType) throws IOException {
                    return mapFragments(reader, conditionalType);
                }

                /**
                 * Maps ImeetUser only when conditionalType appears in ImeetUser.POSSIBLE_TYPES.
                 * For any other type name imeetUser stays null, the checkNotNull below throws, and
                 * the whole user, and with it the Meet, fails to map.
                 */
                public Meet.User.Fragments mapFragments(ResponseReader reader, String conditionalType) {
                    ImeetUser imeetUser = null;
                    if (ImeetUser.POSSIBLE_TYPES.contains(conditionalType)) {
                        imeetUser = this.imeetUserFieldMapper.map(reader);
                    }
                    return new Meet.User.Fragments(Utils.checkNotNull(imeetUser, "imeetUser == null"));
                }
            }
        }
    }
}
