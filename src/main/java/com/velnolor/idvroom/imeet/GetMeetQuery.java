/*
 * Defines an Apollo GraphQL query that fetches one meet by its id and turns the response into
 * immutable value objects. The id enters through the constructor or the Builder, is held in
 * Variables, and is written out as the "id" argument. On reading, Data.Mapper reads the getMeet
 * object and hands it to GetMeet.Mapper, which reads __typename and then reads the Meet fragment
 * through Fragments.Mapper. Each marshaller writes the same shape back out, and each value class
 * caches its toString and hashCode after first use.
 */
package com.velnolor.idvroom.imeet;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.velnolor.idvroom.imeet.fragment.Meet;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class GetMeetQuery implements Query<GetMeetQuery.Data, GetMeetQuery.Data, GetMeetQuery.Variables> {
    /**
     * Holds only the operation text; QUERY_DOCUMENT below adds the ImeetUser and Meet fragment
     * definitions that the ...Meet spread needs, and it is what queryDocument returns.
     */
    public static final String OPERATION_DEFINITION = "query GetMeet($id: ID!) {\n  getMeet(id: $id) {\n    __typename\n    ...Meet\n  }\n}";
    public static final String QUERY_DOCUMENT = "query GetMeet($id: ID!) {\n  getMeet(id: $id) {\n    __typename\n    ...Meet\n  }\n}\nfragment ImeetUser on User {\n  __typename\n  id\n  name\n  mobile\n  role\n  status\n}\nfragment Meet on Meet {\n  __typename\n  id\n  status\n  tripInstanceStartDate\n  tripInstanceDuration\n  users {\n    __typename\n    ...ImeetUser\n  }\n}";
    /**
     * Assigned once in the static initializer below and shared by every instance.
     */
    private static final OperationName OPERATION_NAME;
    private final Variables variables;

    public GetMeetQuery(String id) {
        // A null id is rejected here, so a Variables built through this constructor always holds a
        // non-null id.
        Utils.checkNotNull(id, "id == null");
        variables = new Variables(id);
    }

    public Variables variables() {
        return variables;
    }

    public ResponseFieldMapper<Data> responseFieldMapper() {
        // A fresh mapper on each call; each one carries its own nested GetMeet.Mapper.
        return new Data.Mapper();
    }

    public Data wrapData(Data data) {
        // The query's data type and its wrapped result type are both Data, so no conversion is
        // needed.
        return data;
    }

    public static Builder builder() {
        return new Builder();
    }

    public OperationName name() {
        return OPERATION_NAME;
    }

    public String operationId() {
        return "d4dab02f79b82a4625925e71ea00c700a408b7429744c0e7ed1a92823c71aad7";
    }

    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    static {
        OPERATION_NAME = new OperationName() {
            public String name() {
                return "GetMeet";
            }
        };
    }

    public static final class Builder {
        private String id;

        Builder() {
        }

        /**
         * No null check here; a missing id is caught only when build runs.
         */
        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public GetMeetQuery build() {
            // Fails when id(...) was never called or was given null, so id must be set before
            // build.
            Utils.checkNotNull(id, "id == null");
            return new GetMeetQuery(id);
        }
    }

    public static final class Variables extends Operation.Variables {
        private final String id;
        /**
         * Insertion order is kept, and valueMap hands out a read-only view of this same map rather
         * than a copy.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap();

        Variables(String id) {
            this.id = id;
            valueMap.put("id", id);
        }

        public String id() {
            return id;
        }

        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }

        public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.InputFieldMarshaller() {
                public void marshal(InputFieldWriter writer) throws IOException {
                    // The name must match the $id variable declared in the operation text.
                    writer.writeString("id", Variables.this.id);
                }
            };
        }
    }

    public static class Data implements Operation.Data {
        /**
         * One entry, the getMeet object field; its argument map {"id": {"kind": "Variable",
         * "variableName": "id"}} binds the field's id argument to the query variable.
         */
        static final ResponseField[] $responseFields;
        final GetMeet getMeet;
        /**
         * The three volatile fields cache toString and hashCode; the flag is set only after the
         * hash is stored, and since the wrapped field is final the cached values stay valid.
         */
        private volatile String $toString;
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;

        public Data(GetMeet getMeet) {
            this.getMeet = getMeet;
        }

        public GetMeet getMeet() {
            return getMeet;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    // A null getMeet is written as a null object instead of calling its
                    // marshaller.
                    writer.writeObject(Data.$responseFields[0], Data.this.getMeet != null ? Data.this.getMeet.marshaller() : null);
                }
            };
        }

        public String toString() {
            if ($toString == null) {
                $toString = "Data{getMeet=" + getMeet + "}";
            }

            return $toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof Data) {
                Data that = (Data)o;
                // The comparison handles null, so two Data that both lack getMeet are equal.
                return this.getMeet == null ? that.getMeet == null : this.getMeet.equals(that.getMeet);
            } else {
                return false;
            }
        }

        public int hashCode() {
            if (!$hashCodeMemoized) {
                // With a null getMeet this gives 1000003 ^ 0 = 1000003.
                $hashCode = 1000003 ^ (getMeet == null ? 0 : getMeet.hashCode());
                $hashCodeMemoized = true;
            }

            return $hashCode;
        }

        static {
            // The field is declared optional (true), so a null getMeet in the response is allowed
            // and reaches Data as null.
            $responseFields = new ResponseField[]{ResponseField.forObject("getMeet", "getMeet", (new UnmodifiableMapBuilder(1)).put("id", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "id").build()).build(), true, Collections.emptyList())};
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            final GetMeet.Mapper getMeetFieldMapper = new GetMeet.Mapper();

            public Mapper() {
            }

            public Data map(ResponseReader reader) {
                // The nested object is handed to the shared GetMeet.Mapper.
                GetMeet getMeet = reader.readObject(Data.$responseFields[0], new ResponseReader.ObjectReader<GetMeet>() {
                    public GetMeet read(ResponseReader reader) {
                        return getMeetFieldMapper.map(reader);
                    }
                });
                return new Data(getMeet);
            }
        }
    }

    public static class GetMeet {
        static final ResponseField[] $responseFields;
        final String __typename;
        private final Fragments fragments;
        private volatile String $toString;
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;

        public GetMeet(String typename, Fragments fragments) {
            // Both parts are required; a null typename or null fragments throws here.
            this.__typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return __typename;
        }

        public Fragments fragments() {
            return fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    // __typename is written first, then the fragment writes its own fields into
                    // the same writer, so the fragment's fields sit flat inside this object.
                    writer.writeString(GetMeet.$responseFields[0], GetMeet.this.__typename);
                    GetMeet.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "GetMeet{__typename=" + this.__typename + ", " + "fragments=" + this.fragments + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof GetMeet) {
                GetMeet that = (GetMeet)o;
                return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
            } else {
                return false;
            }
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Combines the two hashes in the same order equals compares them: first the
                // typename, then the fragments.
                this.$hashCode = (this.__typename.hashCode() ^ 1000003) * 1000003 ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        static {
            // Both entries use the __typename response name: the first reads it as a non-optional
            // string, and the second is a fragment condition limited to the type "Meet".
            $responseFields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("Meet"))};
        }

        public static final class Mapper implements ResponseFieldMapper<GetMeet> {
            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            public Mapper() {
            }

            public GetMeet map(ResponseReader reader) {
                // The typename is read before the conditional fragment, matching the order of
                // $responseFields.
                String __typename = reader.readString(GetMeet.$responseFields[0]);
                // The string passed to the callback is forwarded as the conditional type, which
                // mapFragments checks against Meet.POSSIBLE_TYPES.
                Fragments fragments = reader.readConditional(GetMeet.$responseFields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String fieldName, ResponseReader reader) {
                        return fragmentsFieldMapper.mapFragments(reader, fieldName);
                    }
                });
                return new GetMeet(__typename, fragments);
            }
        }

        public static class Fragments {
            final Meet meet;
            private volatile String $toString;
            private volatile int $hashCode;
            private volatile boolean $hashCodeMemoized;

            public Fragments(Meet meet) {
                // The fragment is required, so meet is never null after construction.
                this.meet = Utils.checkNotNull(meet, "meet == null");
            }

            public Meet meet() {
                return meet;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if (Fragments.this.meet != null) {
                            // Delegates to the fragment's own marshaller so its fields go into the
                            // enclosing object's writer.
                            Fragments.this.meet.marshaller().marshal(writer);
                        }

                    }
                };
            }

            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{meet=" + this.meet + "}";
                }

                return this.$toString;
            }

            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else if (o instanceof Fragments) {
                    Fragments that = (Fragments)o;
                    // No null check is needed because the constructor guarantees meet is set.
                    return this.meet.equals(that.meet);
                } else {
                    return false;
                }
            }

            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    // Uses the same 1000003 mixing as Data, applied to the non-null meet.
                    this.$hashCode = 1000003 ^ this.meet.hashCode();
                    this.$hashCodeMemoized = true;
                }

                return this.$hashCode;
            }

            public static final class Mapper {
                final Meet.Mapper meetFieldMapper = new Meet.Mapper();

                public Mapper() {
                }

                public Object map(ResponseReader reader, String conditionalType) throws IOException {
                    // Only delegates to mapFragments, returning its result typed as Object.
                    return mapFragments(reader, conditionalType);
                }

                public Fragments mapFragments(ResponseReader reader, String conditionalType) {
                    // When the type is not in POSSIBLE_TYPES, meet stays null and the check on the
                    // next line throws, so a response of a non-matching type fails to map instead
                    // of producing an empty Fragments.
                    Meet meet = Meet.POSSIBLE_TYPES.contains(conditionalType) ? this.meetFieldMapper.map(reader) : null;
                    return new Fragments(Utils.checkNotNull(meet, "meet == null"));
                }
            }
        }
    }
}
