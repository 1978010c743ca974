/*
 * Builds the ExitMeet GraphQL mutation, which takes a meet id and a user id, and maps the reply
 * into typed objects. A caller makes it through the constructor or Builder, and both require the
 * two ids. The ids are kept in Variables, which offers them as an ordered map and writes them as
 * two string inputs. On reply, Data.Mapper reads exitMeet, ExitMeet.Mapper reads __typename and
 * then the fragment, and Fragments.Mapper passes the fragment fields to Meet.Mapper. Each level
 * also has a marshaller that writes the same nested shape back out.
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

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Exit the given user from the meet
 */
public final class ExitMeetMutation implements Mutation<ExitMeetMutation.Data, ExitMeetMutation.Data, ExitMeetMutation.Variables> {
  /**
   * Both variables are non-null ("!"). The selection is __typename plus the Meet fragment spread,
   * so the reply has the same shape as in the create mutation.
   */
  public static final String OPERATION_DEFINITION = "mutation ExitMeet($id: ID!, $userId: String!) {\n"
      + "  exitMeet(id: $id, userId: $userId) {\n"
      + "    __typename\n"
      + "    ...Meet\n"
      + "  }\n"
      + "}";

  /**
   * The ImeetUser definition has to go along with Meet because the Meet fragment spreads it for
   * each user.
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

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "ExitMeet";
    }
  };

  private final Variables variables;

  /**
   * Both ids are checked before Variables is built, so Variables never holds a null id.
   */
  public ExitMeetMutation(String id, String userId) {
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(userId, "userId == null");
    variables = new Variables(id, userId);
  }

  @Override
  public String operationId() {
    return "c988e19cbde869c85cdaa4d3312e22824831bab705b8d02b31355b83591933aa";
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

    private final String userId;

    /**
     * Insertion order is kept, so valueMap() lists id and then userId. The map is transient and is
     * skipped by Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String id, String userId) {
      this.id = id;
      this.userId = userId;
      this.valueMap.put("id", id);
      this.valueMap.put("userId", userId);
    }

    public String id() {
      return id;
    }

    public String userId() {
      return userId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // This is an unmodifiable view backed by the map, not a copy.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("id", id);
          writer.writeString("userId", userId);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * exitMeet takes its id and userId arguments from the variables of those names. The `true`
     * flag makes the field optional, so a reply without it maps to a Data whose exitMeet is null.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forObject("exitMeet", "exitMeet", new UnmodifiableMapBuilder(2)
        .put("id", new UnmodifiableMapBuilder(2)
            .put("kind", "Variable")
            .put("variableName", "id")
            .build())
        .put("userId", new UnmodifiableMapBuilder(2)
            .put("kind", "Variable")
            .put("variableName", "userId")
            .build())
        .build(), true, Collections.emptyList())
    };

    final ExitMeet exitMeet;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(ExitMeet exitMeet) {
      this.exitMeet = exitMeet;
    }

    public ExitMeet exitMeet() {
      return this.exitMeet;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // When exitMeet is null, a null object is written rather than leaving the field out.
          writer.writeObject($responseFields[0], exitMeet != null ? exitMeet.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "exitMeet=" + exitMeet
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
        // Two Data objects with null exitMeet are equal. Otherwise the comparison goes to
        // ExitMeet.equals.
        return ((this.exitMeet == null) ? (that.exitMeet == null) : this.exitMeet.equals(that.exitMeet));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: a null exitMeet gives 1 * 1000003 ^ 0 = 1000003. The value is computed once and
      // then returned from the cache.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (exitMeet == null) ? 0 : exitMeet.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final ExitMeet.Mapper exitMeetFieldMapper = new ExitMeet.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The callback lets the reused exitMeetFieldMapper read the nested object's fields.
        final ExitMeet exitMeet = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ExitMeet>() {
          @Override
          public ExitMeet read(ResponseReader reader) {
            return exitMeetFieldMapper.map(reader);
          }
        });
        return new Data(exitMeet);
      }
    }
  }

  public static class ExitMeet {
    /**
     * Index 0 is the required __typename string. Index 1 ties the fragment to __typename with Meet
     * as the only type condition, and the mapper reads them in that order.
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

    /**
     * Rejecting null here is what lets equals and hashCode call methods on both fields directly.
     */
    public ExitMeet(String __typename, Fragments fragments) {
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
          writer.writeString($responseFields[0], __typename);
          // The fragment is written into the same writer, so its fields sit beside __typename
          // rather than under a nested key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ExitMeet{"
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
      if (o instanceof ExitMeet) {
        ExitMeet that = (ExitMeet) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // h starts as 1000003 ^ the __typename hash, is multiplied by 1000003 again, and is XORed
        // with the fragments hash. Overflow simply wraps.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ExitMeet> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public ExitMeet map(ResponseReader reader) {
        // The type name read here comes first. The conditional read then chooses the fragment
        // using the reply's type.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.mapFragments(reader, conditionalType);
          }
        });
        return new ExitMeet(__typename, fragments);
      }
    }

    public static class Fragments {
      final Meet meet;

      private volatile String $toString;

      private volatile int $hashCode;

      private volatile boolean $hashCodeMemoized;

      /**
       * The Meet is required, so a Fragments always carries the full fragment data.
       */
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

        /**
         * This overload only forwards to mapFragments and returns the result as Object.
         */
        public Object map(ResponseReader reader, String conditionalType) throws IOException {
          return mapFragments(reader, conditionalType);
        }

        public Fragments mapFragments(ResponseReader reader, String conditionalType) {
          Meet meet = null;
          // If the reply's type is not in Meet.POSSIBLE_TYPES, no Meet is read, and the null check
          // below throws instead of building an empty Fragments.
          if (Meet.POSSIBLE_TYPES.contains(conditionalType)) {
            meet = meetFieldMapper.map(reader);
          }
          return new Fragments(Utils.checkNotNull(meet, "meet == null"));
        }
      }
    }
  }

  /**
   * Setter calls can come in any order, and a repeated call overwrites the earlier value.
   */
  public static final class Builder {
    private String id;

    private String userId;

    Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder userId(String userId) {
      this.userId = userId;
      return this;
    }

    /**
     * Both ids are checked here, before the constructor checks them again, so a missing one fails
     * with a message naming it.
     */
    public ExitMeetMutation build() {
      Utils.checkNotNull(id, "id == null");
      Utils.checkNotNull(userId, "userId == null");
      return new ExitMeetMutation(id, userId);
    }
  }
}
