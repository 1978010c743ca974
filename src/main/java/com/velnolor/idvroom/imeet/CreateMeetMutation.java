/*
 * Builds the CreateMeet GraphQL mutation and turns the server's reply into typed objects. A caller
 * makes the operation through the constructor or Builder, which checks all four arguments. The
 * arguments are kept in Variables, which both exposes them as a map and writes them out through an
 * InputFieldMarshaller. The reply goes down a chain of mappers: Data.Mapper reads the createMeet
 * object, CreateMeet.Mapper reads its __typename and the Meet fragment, and Fragments.Mapper hands
 * the fragment fields to Meet.Mapper. Each result class also has a marshaller that writes its
 * fields back out in the same nested shape.
 */
package com.velnolor.idvroom.imeet;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.velnolor.idvroom.imeet.fragment.Meet;
import com.velnolor.idvroom.imeet.type.UserInput;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates a Meet with the given id, trip instance and users
 */
public final class CreateMeetMutation implements Mutation<CreateMeetMutation.Data, CreateMeetMutation.Data, CreateMeetMutation.Variables> {
  /**
   * Every variable is declared with a trailing "!", so the server rejects a request that leaves
   * one out. The selection asks only for __typename and the Meet fragment spread, so everything
   * else in the reply comes from that fragment.
   */
  public static final String OPERATION_DEFINITION = "mutation CreateMeet($id: ID!, $tripInstanceDuration: String!, $tripInstanceStartDate: String!, $users: [UserInput!]!) {\n"
      + "  createMeet(id: $id, tripInstanceDuration: $tripInstanceDuration, tripInstanceStartDate: $tripInstanceStartDate, users: $users) {\n"
      + "    __typename\n"
      + "    ...Meet\n"
      + "  }\n"
      + "}";

  /**
   * The operation text is followed by both fragment definitions because Meet spreads ImeetUser. A
   * GraphQL document that uses an undefined fragment is invalid, so leaving either definition out
   * would make the request fail.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION
      + "\n"
      + "fragment ImeetUser on User {\n"
      + "  __typename\n"
      + "  id\n"
      + "  name\n"
      + "  mobile\n"
      + "  role\n"
      + "  status\n"
      + "}\n"
      + "fragment Meet on Meet {\n"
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
   * One shared anonymous instance, returned unchanged by name() for every CreateMeetMutation.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "CreateMeet";
    }
  };

  private final Variables variables;

  /**
   * The users list reference is stored as given, not copied. Changes the caller makes to that list
   * later show up in valueMap() and in the marshalled request.
   */
  public CreateMeetMutation(String id, String tripInstanceDuration,
      String tripInstanceStartDate, List<UserInput> users) {
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(tripInstanceDuration, "tripInstanceDuration == null");
    Utils.checkNotNull(tripInstanceStartDate, "tripInstanceStartDate == null");
    Utils.checkNotNull(users, "users == null");
    variables = new Variables(id, tripInstanceDuration, tripInstanceStartDate, users);
  }

  @Override
  public String operationId() {
    return "91f414cb66422eb7d6f11ad57a8f54b1a7a94ecbe50bb1f005fd90f891dbaa01";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Variables extends Operation.Variables {
    private final String id;

    private final String tripInstanceDuration;

    private final String tripInstanceStartDate;

    private final List<UserInput> users;

    /**
     * A LinkedHashMap keeps the variables in insertion order: id, tripInstanceDuration,
     * tripInstanceStartDate, users. Being transient, it is left out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String id, String tripInstanceDuration,
        String tripInstanceStartDate, List<UserInput> users) {
      this.id = id;
      this.tripInstanceDuration = tripInstanceDuration;
      this.tripInstanceStartDate = tripInstanceStartDate;
      this.users = users;
      this.valueMap.put("id", id);
      this.valueMap.put("tripInstanceDuration", tripInstanceDuration);
      this.valueMap.put("tripInstanceStartDate", tripInstanceStartDate);
      this.valueMap.put("users", users);
    }

    public String id() {
      return id;
    }

    public String tripInstanceDuration() {
      return tripInstanceDuration;
    }

    public String tripInstanceStartDate() {
      return tripInstanceStartDate;
    }

    public List<UserInput> users() {
      return users;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view of the live map, not a snapshot.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      // The three strings are written first, then users as a list. Each UserInput writes itself as
      // a nested object through its own marshaller, so an empty list gives an empty array.
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("id", id);
          writer.writeString("tripInstanceDuration", tripInstanceDuration);
          writer.writeString("tripInstanceStartDate", tripInstanceStartDate);
          writer.writeList("users", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (UserInput $item : users) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The single root field passes each argument as a reference to the variable of the same name,
     * so its value is filled in from Variables when the request is sent. The `true` flag marks the
     * field optional, which is why createMeet can be null below.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forObject("createMeet", "createMeet", new UnmodifiableMapBuilder(4)
        .put("id", new UnmodifiableMapBuilder(2)
            .put("kind", "Variable")
            .put("variableName", "id")
            .build())
        .put("tripInstanceDuration", new UnmodifiableMapBuilder(2)
            .put("kind", "Variable")
            .put("variableName", "tripInstanceDuration")
            .build())
        .put("users", new UnmodifiableMapBuilder(2)
            .put("kind", "Variable")
            .put("variableName", "users")
            .build())
        .put("tripInstanceStartDate", new UnmodifiableMapBuilder(2)
            .put("kind", "Variable")
            .put("variableName", "tripInstanceStartDate")
            .build())
        .build(), true, Collections.emptyList())
    };

    final CreateMeet createMeet;

    /**
     * These lazy caches for toString and hashCode rely on the fields being final. If two threads
     * race, both compute and store the same value.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(CreateMeet createMeet) {
      this.createMeet = createMeet;
    }

    public CreateMeet createMeet() {
      return this.createMeet;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null createMeet is written as a null object instead of being skipped.
          writer.writeObject($responseFields[0], createMeet != null ? createMeet.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "createMeet=" + createMeet
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.createMeet == null) ? (that.createMeet == null) : this.createMeet.equals(that.createMeet));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With createMeet null: h = 1 * 1000003 = 1000003, then h ^= 0 leaves 1000003. The flag is
      // set after $hashCode, so a reader that sees the flag also sees the stored value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (createMeet == null) ? 0 : createMeet.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final CreateMeet.Mapper createMeetFieldMapper = new CreateMeet.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested createMeet object is handed to the reused CreateMeet mapper through an
        // ObjectReader callback.
        final CreateMeet createMeet = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CreateMeet>() {
          @Override
          public CreateMeet read(ResponseReader reader) {
            return createMeetFieldMapper.map(reader);
          }
        });
        return new Data(createMeet);
      }
    }
  }

  public static class CreateMeet {
    /**
     * __typename is required (the `false` flag). The fragment entry is keyed on __typename and
     * names Meet as its only type condition.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("Meet"))
    };

    final String __typename;

    private final Fragments fragments;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public CreateMeet(String __typename, Fragments fragments) {
      // Both parts are checked here, so equals and hashCode can use them later without null
      // checks.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    @SuppressWarnings("unchecked")
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The fragment's fields are written into the same writer right after __typename, which
          // keeps the output flat, as the fragment spread in the selection is.
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CreateMeet{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateMeet) {
        CreateMeet that = (CreateMeet) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Two rounds of the same step: h = 1000003 ^ typenameHash, then h = (h * 1000003) ^
        // fragmentsHash, with int overflow wrapping silently.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateMeet> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public CreateMeet map(ResponseReader reader) {
        // __typename is read before the conditional read. The conditional read then passes a type
        // name into mapFragments, where it selects the fragment.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.mapFragments(reader, conditionalType);
          }
        });
        return new CreateMeet(__typename, fragments);
      }
    }

    /**
     * Holds the one fragment this selection spreads, and the constructor requires it to be
     * present.
     */
    public static class Fragments {
      final Meet meet;

      private volatile String $toString;

      private volatile int $hashCode;

      private volatile boolean $hashCodeMemoized;

      public Fragments(Meet meet) {
        this.meet = Utils.checkNotNull(meet, "meet == null");
      }

      public Meet meet() {
        return this.meet;
      }

      @SuppressWarnings("unchecked")
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final Meet $meet = meet;
            if ($meet != null) {
              $meet.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "meet=" + meet
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.meet.equals(that.meet);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= meet.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final Meet.Mapper meetFieldMapper = new Meet.Mapper();

        public Object map(ResponseReader reader, String conditionalType) throws IOException {
          return mapFragments(reader, conditionalType);
        }

        /**
         * Meet is mapped only when conditionalType is one of Meet.POSSIBLE_TYPES. For any other
         * type, meet stays null, the check below throws, and mapping the whole reply stops.
         */
        public Fragments mapFragments(ResponseReader reader, String conditionalType) {
          Meet meet = null;
          if (Meet.POSSIBLE_TYPES.contains(conditionalType)) {
            meet = meetFieldMapper.map(reader);
          }
          return new Fragments(Utils.checkNotNull(meet, "meet == null"));
        }
      }
    }
  }

  /**
   * Setters can be called in any order and each one replaces the earlier value. No value is
   * checked until build().
   */
  public static final class Builder {
    private String id;

    private String tripInstanceDuration;

    private String tripInstanceStartDate;

    private List<UserInput> users;

    Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder tripInstanceDuration(String tripInstanceDuration) {
      this.tripInstanceDuration = tripInstanceDuration;
      return this;
    }

    public Builder tripInstanceStartDate(String tripInstanceStartDate) {
      this.tripInstanceStartDate = tripInstanceStartDate;
      return this;
    }

    public Builder users(List<UserInput> users) {
      this.users = users;
      return this;
    }

    /**
     * Each value is checked by name before the constructor runs, so a missing setter call fails
     * here, naming the field that was left out.
     */
    public CreateMeetMutation build() {
      Utils.checkNotNull(id, "id == null");
      Utils.checkNotNull(tripInstanceDuration, "tripInstanceDuration == null");
      Utils.checkNotNull(tripInstanceStartDate, "tripInstanceStartDate == null");
      Utils.checkNotNull(users, "users == null");
      return new CreateMeetMutation(id, tripInstanceDuration, tripInstanceStartDate, users);
    }
  }
}
