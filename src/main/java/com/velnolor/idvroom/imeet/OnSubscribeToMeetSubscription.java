/*
 * Builds a GraphQL subscription that takes a meet id and receives that meet's state, including its
 * users, as typed objects. The id is checked and stored in Variables, and QUERY_DOCUMENT carries
 * the operation together with both fragment definitions it depends on. Data.Mapper reads the
 * optional subscribeToMeet object, and SubscribeToMeet.Mapper reads __typename first and passes it
 * to Fragments.Mapper, which selects the Meet fragment. Marshallers walk the same structure back
 * into a ResponseWriter. Value classes compute toString and hashCode once and cache them.
 */
package com.velnolor.idvroom.imeet;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.Subscription;
import com.velnolor.idvroom.imeet.fragment.Meet;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OnSubscribeToMeetSubscription implements Subscription<OnSubscribeToMeetSubscription.Data, OnSubscribeToMeetSubscription.Data, OnSubscribeToMeetSubscription.Variables> {
  /**
   * Selects only __typename plus the Meet fragment spread, so the meet fields that arrive are set
   * by the fragment definitions appended below.
   */
  public static final String OPERATION_DEFINITION = "subscription OnSubscribeToMeet($id: ID!) {\n"
      + "  subscribeToMeet(id: $id) {\n"
      + "    __typename\n"
      + "    ...Meet\n"
      + "  }\n"
      + "}";

  /**
   * Both fragments are appended because Meet's users selection itself spreads ...ImeetUser;
   * leaving out either definition would leave a spread in the document unresolved.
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
   * A single shared name object, so name() gives every instance the same operation name.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "OnSubscribeToMeet";
    }
  };

  private final Variables variables;

  /**
   * A null id is rejected before Variables is created, so no instance is built around a null
   * variable.
   */
  public OnSubscribeToMeetSubscription(String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new Variables(id);
  }

  @Override
  public String operationId() {
    // Returns a fixed string that is unaffected by id, so all instances share the same identifier.
    return "90cc167513d0c4fa5fc8539ada64550e5f3fd8d779b625c2648fb4fe5fe83039";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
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
    // Data is both the parsed and the wrapped type, so this returns its argument as is.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Accumulates id through chained calls; it remains null until id() is called, and later calls
   * overwrite earlier ones.
   */
  public static final class Builder {
    private String id;

    Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public OnSubscribeToMeetSubscription build() {
      // Fails if id was never supplied or was supplied as null, before the subscription is
      // constructed.
      Utils.checkNotNull(id, "id == null");
      return new OnSubscribeToMeetSubscription(id);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String id;

    /**
     * Holds the one entry under key id returned by valueMap(); LinkedHashMap keeps insertion
     * order.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    public String id() {
      return id;
    }

    /**
     * Wraps the map read-only, so callers cannot modify the variables through the returned view.
     */
    @Override public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override public void marshal(InputFieldWriter writer) throws IOException {
          // Sends id as a string input under the key matching the $id variable in the operation.
          writer.writeString("id", id);
        }
      };
    }
  }

  public static class SubscribeToMeet {
    /**
     * Entry 0 is the required __typename string, and entry 1 is a fragment entry limited to type
     * Meet. Mapper and marshaller reach them by position, so the order must stay as it is.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("Meet"))
    };

    final String __typename;

    private final Fragments fragments;

    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Lazy caches for toString() and hashCode(); $hashCodeMemoized is needed because 0 is a valid
     * hash and cannot mark an empty cache.
     */
    private volatile boolean $hashCodeMemoized;

    public SubscribeToMeet(String __typename, Fragments fragments) {
      // Neither part may be null, so a response missing one of them fails here.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The Meet fields are written straight after __typename into the same writer, flattening
          // them into this object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first call and reused, since the fields it reads are final.
      if ($toString == null) {
        $toString = "SubscribeToMeet{"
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
      if (o instanceof SubscribeToMeet) {
        SubscribeToMeet that = (SubscribeToMeet) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Trace: 1 times 1000003 gives 1000003, XORed with the typename hash, times 1000003 again
        // with int wraparound, then XORed with the fragments hash; the two parts are not
        // interchangeable.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SubscribeToMeet> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public SubscribeToMeet map(ResponseReader reader) {
        // The type name has to be read before readConditional, which hands it to the callback as
        // conditionalType.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
              return fragmentsFieldMapper.mapFragments(reader, conditionalType);
          }
        });
        return new SubscribeToMeet(__typename, fragments);
      }
    }

    public static class Fragments {
      final Meet meet;

      private volatile String $toString;

      private volatile int $hashCode;

      private volatile boolean $hashCodeMemoized;

      public Fragments(Meet meet) {
        // The fragment is mandatory, which allows equals() and hashCode() to use it without null
        // checks.
        this.meet = Utils.checkNotNull(meet, "meet == null");
      }

      public Meet meet() {
        return this.meet;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override public void marshal(ResponseWriter writer) {
            final Meet $Meet = meet;
            // Delegates to the Meet marshaller on the caller's writer, so the fragment's fields
            // are not wrapped in their own object.
            if ($Meet != null) {
              $Meet.marshaller().marshal(writer);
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
         * Maps the fragment only when conditionalType is in Meet.POSSIBLE_TYPES. For any other
         * type meet stays null and the check below fails, so an unknown __typename stops the parse
         * instead of giving an empty Fragments.
         */
        public Fragments mapFragments(ResponseReader reader, String conditionalType) {
          Meet meet = null;
          // Possible types
          if (Meet.POSSIBLE_TYPES.contains(conditionalType)) {
            meet = meetFieldMapper.map(reader);
          }
          return new Fragments(Utils.checkNotNull(meet, "meet == null"));
        }
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * A single object field whose id argument refers to the variable named id, so its value is
     * taken from Variables when the request is made. The true flag makes the field optional, which
     * is why Data allows null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("subscribeToMeet", "subscribeToMeet", new UnmodifiableMapBuilder(1)
        .put("id", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build()
      ).build(), true, Collections.emptyList())
    };

    final SubscribeToMeet subscribeToMeet;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(SubscribeToMeet subscribeToMeet) {
      // Left unchecked because the field is optional; null means no meet object came back.
      this.subscribeToMeet = subscribeToMeet;
    }

    public SubscribeToMeet subscribeToMeet() {
      return this.subscribeToMeet;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override public void marshal(ResponseWriter writer) {
          // When the field is null it is written as an explicit null rather than skipped.
          writer.writeObject($responseFields[0], subscribeToMeet != null ? subscribeToMeet.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "subscribeToMeet=" + subscribeToMeet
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
        // Two Data with null fields are treated as equal.
        return (this.subscribeToMeet == null) ? (that.subscribeToMeet == null) : this.subscribeToMeet.equals(that.subscribeToMeet);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // A null field adds 0, leaving h = 1000003 ^ 0 = 1000003.
        h ^= (subscribeToMeet == null) ? 0 : subscribeToMeet.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final SubscribeToMeet.Mapper subscribeToMeetFieldMapper = new SubscribeToMeet.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Passes the nested object to the reused SubscribeToMeet.Mapper; the value may be null
        // since the field is optional.
        final SubscribeToMeet subscribeToMeet = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<SubscribeToMeet>() {
          @Override
          public SubscribeToMeet read(ResponseReader reader) {
            return subscribeToMeetFieldMapper.map(reader);
          }
        });
        return new Data(subscribeToMeet);
      }
    }
  }
}
