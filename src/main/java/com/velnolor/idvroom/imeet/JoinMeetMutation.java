/*
 * Defines a GraphQL mutation that joins a meet, given a meet id and a user input object, and turns
 * the server reply back into typed objects. A caller creates the operation through the constructor
 * or the Builder, and both reject a null id or user. The Variables object then carries those two
 * values to the transport through its value map and its input marshaller. On reply, Data.Mapper
 * reads the joinMeet object, and JoinMeet.Mapper reads its __typename and hands that type name to
 * Fragments.Mapper, which parses the Meet fragment. Each response class caches its string form and
 * hash code in volatile fields on first use.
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
import java.util.Map;

/** Join meet */
public final class JoinMeetMutation implements Mutation<JoinMeetMutation.Data, JoinMeetMutation.Data, JoinMeetMutation.Variables> {
  /**
   * Holds only the operation itself. The ...Meet spread refers to a fragment that this string does
   * not define, so it is incomplete on its own.
   */
  public static final String OPERATION_DEFINITION = "mutation JoinMeet($id: ID!, $user: UserInput!) {\n"
      + "  joinMeet(id: $id, user: $user) {\n"
      + "    __typename\n"
      + "    ...Meet\n"
      + "  }\n"
      + "}";

  /**
   * Full text sent to the server: the operation, then the Meet fragment, then the ImeetUser
   * fragment that Meet's users field spreads. Every fragment referenced is therefore defined in
   * one document.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION + "\n"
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
   * A single shared instance is enough because the name is the same for every call.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "JoinMeet";
    }
  };

  private final Variables variables;

  /**
   * The checks run before Variables is built, so Variables made this way always hold a non-null id
   * and user. The input marshaller relies on this when it calls user.marshaller().
   */
  public JoinMeetMutation(String id, UserInput user) {
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(user, "user == null");
    variables = new Variables(id, user);
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  /**
   * Returns a constant identifier that is the same for every instance, whatever the variables are.
   */
  @Override
  public String operationId() {
    return "e41e996036b9112eb964bd80c95c8e3e92e6004dfcfc2b44f3cc216416102a9b";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists id before user. Marking it
     * transient leaves it out of default Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String id;

    private final UserInput user;

    Variables(String id, UserInput user) {
      this.id = id;
      this.user = user;
      this.valueMap.put("id", id);
      this.valueMap.put("user", user);
    }

    public String id() {
      return id;
    }

    public UserInput user() {
      return user;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the live map, so callers cannot change the variables through
      // it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // id is written as a plain string, and user is written as a nested object by UserInput's
          // own marshaller.
          writer.writeString("id", id);
          writer.writeObject("user", user.marshaller());
        }
      };
    }
  }

  /**
   * Setters may be called in any order and more than once, and the last value wins. Nothing is
   * checked until build().
   */
  public static final class Builder {
    private String id;

    private UserInput user;

    Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder user(UserInput user) {
      this.user = user;
      return this;
    }

    public JoinMeetMutation build() {
      // The same checks also run in the constructor, so a missing field fails here at build() with
      // the field named in the message.
      Utils.checkNotNull(id, "id == null");
      Utils.checkNotNull(user, "user == null");
      return new JoinMeetMutation(id, user);
    }
  }
  /**
   * joinMeet may be null because the response field is declared nullable, and equals, hashCode and
   * the marshaller all handle that case.
   */
  public static class Data implements Operation.Data {
    final JoinMeet joinMeet;

    public Data(JoinMeet joinMeet) {
      this.joinMeet = joinMeet;
    }

    public JoinMeet joinMeet() {
      return this.joinMeet;
    }

    /**
     * One entry describes joinMeet. Its id and user arguments are each a Variable reference
     * resolved by name from the operation's variables. The true flag marks the field nullable, and
     * it carries no conditions.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("joinMeet", "joinMeet", new UnmodifiableMapBuilder(2)
      .put("id", new UnmodifiableMapBuilder(2)
      .put("kind", "Variable")
      .put("variableName", "id")
      .build()
      )
      .put("user", new UnmodifiableMapBuilder(2)
      .put("kind", "Variable")
      .put("variableName", "user")
      .build()
      )
      .build(), true, Collections.emptyList())
    };

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null for the field when joinMeet is absent, instead of calling a marshaller on
          // a missing object.
          writer.writeObject($responseFields[0], Data.this.joinMeet != null ? Data.this.joinMeet.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and then cached. Two threads racing here only compute the same
      // string twice.
      if ($toString == null) {
        $toString = "Data{"
          + "joinMeet=" + joinMeet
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
        return ((this.joinMeet == null) ? (that.joinMeet == null) : this.joinMeet.equals(that.joinMeet));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // $hashCode is written before the volatile flag, so a thread that sees the flag set also
      // sees the stored value. Example: with joinMeet null, h = 1 * 1000003 = 1000003, and XOR
      // with 0 leaves 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (joinMeet == null) ? 0 : joinMeet.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One child mapper is created per Mapper and reused on every map call.
       */
      final JoinMeet.Mapper joinMeetFieldMapper = new JoinMeet.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The anonymous ObjectReader receives a reader for the nested joinMeet object and hands it
        // to the child mapper.
        final JoinMeet joinMeet = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<JoinMeet>() {
          @Override
          public JoinMeet read(ResponseReader reader) {
            return joinMeetFieldMapper.map(reader);
          }
        });
        return new Data(joinMeet);
      }
    }
  }

  /**
   * Join meet
   */
  public static class JoinMeet {
    /**
     * GraphQL type name of the returned object. It is required, and it is the value used to decide
     * which fragment applies.
     */
    final String __typename;

    private final Fragments fragments;

    public JoinMeet(String __typename, Fragments fragments) {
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
     * Entry 0 reads __typename as a non-null string. Entry 1 is a fragment slot keyed on the same
     * __typename with the single type condition Meet.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList(
        "Meet"))
    };

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], JoinMeet.this.__typename);
          // Fragment fields are written into the same writer right after __typename, so they sit
          // at the same level as __typename rather than in a nested object.
          JoinMeet.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "JoinMeet{"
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
      if (o instanceof JoinMeet) {
        JoinMeet that = (JoinMeet) o;
        return ((this.__typename.equals(that.__typename)) && (this.fragments.equals(that.fragments)));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<JoinMeet> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public JoinMeet map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // __typename is read first, and readConditional then passes the concrete type name to the
        // fragments mapper.
        final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new JoinMeet(__typename, fragments);
      }
    }

    /**
     * Holds the parsed Meet fragment. The constructor rejects null, so every Fragments carries a
     * Meet.
     */
    public static class Fragments {
      final Meet meet;

      public Fragments(Meet meet) {
        this.meet = Utils.checkNotNull(meet, "meet == null");
      }

      public Meet meet() {
        return this.meet;
      }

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
          return (this.meet.equals(that.meet));
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Uses the same memoization pattern: the hash is 1000003 XOR meet.hashCode(), computed
        // once.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= meet.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      private volatile String $toString;

      private volatile int $hashCode;

      private volatile boolean $hashCodeMemoized;

      public static final class Mapper {
        final Meet.Mapper meetFieldMapper = new Meet.Mapper();

        /**
         * Parses only when conditionalType is one of Meet.POSSIBLE_TYPES. For any other type, meet
         * stays null and checkNotNull throws, so a joinMeet of an unexpected type fails the whole
         * parse.
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          Meet meet = null;
          if (Meet.POSSIBLE_TYPES.contains(conditionalType)) {
            meet = meetFieldMapper.map(reader);
          }
          return new Fragments(Utils.checkNotNull(meet, "meet == null"));
        }
      }
    }
  }
}
