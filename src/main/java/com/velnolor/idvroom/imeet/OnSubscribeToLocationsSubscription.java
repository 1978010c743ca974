/*
 * Builds a GraphQL subscription for a single meet, keyed by its id, and turns each pushed response
 * into typed objects. The constructor or the builder checks the id and wraps it in Variables;
 * valueMap and marshaller feed it to the request, and QUERY_DOCUMENT supplies the text sent with
 * it. Parsing runs top-down. Data.Mapper reads the optional subscribeToMeet object through
 * SubscribeToMeet.Mapper, which reads __typename and passes that name to Fragments.Mapper to
 * choose the Meet fragment. Marshallers write the same tree back out, and every value class caches
 * its toString and hashCode after the first call.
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
import com.velnolor.idvroom.imeet.fragment.ImeetLocation;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OnSubscribeToLocationsSubscription implements Subscription<OnSubscribeToLocationsSubscription.Data, OnSubscribeToLocationsSubscription.Data, OnSubscribeToLocationsSubscription.Variables> {
  /**
   * The operation spreads the ImeetLocation fragment instead of naming the location fields itself,
   * so the fields each pushed location carries are set by the fragment text below.
   */
  public static final String OPERATION_DEFINITION = "subscription OnSubscribeToLocations($meetId: ID!) {\n"
      + "  subscribeToMeetLocations(meetId: $meetId) {\n"
      + "    __typename\n"
      + "    ...ImeetLocation\n"
      + "  }\n"
      + "}";

  /**
   * Appends the fragment definition after the operation so the ...ImeetLocation spread resolves
   * inside one document; id, meetId, userId, latitude, longitude and createdAt are the fields
   * selected there.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION + "\n"
      + "fragment ImeetLocation on Location {\n"
      + "  __typename\n"
      + "  id\n"
      + "  meetId\n"
      + "  userId\n"
      + "  latitude\n"
      + "  longitude\n"
      + "  createdAt\n"
      + "}";

  /**
   * One shared instance serves every subscription object, so name() always reports the same
   * operation name.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "OnSubscribeToLocations";
    }
  };

  private final Variables variables;

  /**
   * Rejects a null meetId before Variables is built, so this constructor never stores a null
   * variable.
   */
  public OnSubscribeToLocationsSubscription(String meetId) {
    Utils.checkNotNull(meetId, "meetId == null");
    variables = new Variables(meetId);
  }

  @Override
  public String operationId() {
    // Returns a constant string that does not depend on meetId, so every instance reports the same
    // identifier.
    return "c4ccf327000d5478d8ad7db0b5a6c111fec4fa57e67c01f4830db99dca738d8d";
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
    // The response type and the wrapped type are both Data, so the parsed value passes through
    // unchanged.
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
   * Collects meetId by chained calls; the field stays null until meetId() is called, and a
   * repeated call keeps the last value.
   */
  public static final class Builder {
    private String meetId;

    Builder() {
    }

    public Builder meetId(String meetId) {
      this.meetId = meetId;
      return this;
    }

    public OnSubscribeToLocationsSubscription build() {
      // Fails here if meetId was never set or was set to null, before any subscription object is
      // created.
      Utils.checkNotNull(meetId, "meetId == null");
      return new OnSubscribeToLocationsSubscription(meetId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String meetId;

    /**
     * Holds the single entry under key meetId that valueMap() exposes; LinkedHashMap keeps
     * insertion order.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String meetId) {
      this.meetId = meetId;
      this.valueMap.put("meetId", meetId);
    }

    public String meetId() {
      return meetId;
    }

    @Override public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or replace variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override public void marshal(InputFieldWriter writer) throws IOException {
          // Writes meetId as a string input under the same key that the operation declares as
          // $meetId.
          writer.writeString("meetId", meetId);
        }
      };
    }
  }

  public static class SubscribeToMeetLocations {
    /**
     * Index 0 is the non-optional __typename string, and index 1 is a fragment entry that applies
     * only to the listed types, here just Location. Mapper and marshaller both address the entries
     * by these indexes, so reordering the array breaks both.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("Location"))
    };

    final String __typename;

    private final Fragments fragments;

    /**
     * These caches are filled lazily by toString() and hashCode(). Volatile makes a value written
     * by one thread visible to others, and $hashCodeMemoized tells a cached zero apart from a
     * value not yet computed.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public SubscribeToMeetLocations(String __typename, Fragments fragments) {
      // Both parts are required, so a response that lacks either one fails during construction.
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
          // Fragment fields go into the same writer right after __typename, so they are written
          // flat at this object's level rather than nested under a key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      // All fields are final, so the string is built once and reused on later calls.
      if ($toString == null) {
        $toString = "SubscribeToMeetLocations{"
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
      if (o instanceof SubscribeToMeetLocations) {
        SubscribeToMeetLocations that = (SubscribeToMeetLocations) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Trace: h starts at 1 and becomes 1000003, is XORed with the typename hash, multiplied by
        // 1000003 again with int overflow wrapping, then XORed with the fragments hash; swapping
        // the two parts changes the result.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SubscribeToMeetLocations> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public SubscribeToMeetLocations map(ResponseReader reader) {
        // __typename is read first because readConditional on index 1 passes that value to the
        // callback as conditionalType.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
              return fragmentsFieldMapper.mapFragments(reader, conditionalType);
          }
        });
        return new SubscribeToMeetLocations(__typename, fragments);
      }
    }

    public static class Fragments {
      final ImeetLocation imeetLocation;

      private volatile String $toString;

      private volatile int $hashCode;

      private volatile boolean $hashCodeMemoized;

      public Fragments(ImeetLocation imeetLocation) {
        // The fragment is required here, which is what lets equals() and hashCode() below call it
        // without null checks.
        this.imeetLocation = Utils.checkNotNull(imeetLocation, "imeetLocation == null");
      }

      public ImeetLocation imeetLocation() {
        return this.imeetLocation;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override public void marshal(ResponseWriter writer) {
            final ImeetLocation $ImeetLocation = imeetLocation;
            // Writes the fragment's own fields into the caller's writer instead of opening a
            // nested object.
            if ($ImeetLocation != null) {
              $ImeetLocation.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "imeetLocation=" + imeetLocation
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
          return this.imeetLocation.equals(that.imeetLocation);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= imeetLocation.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final ImeetLocation.Mapper imeetLocationFieldMapper = new ImeetLocation.Mapper();

        public Object map(ResponseReader reader, String conditionalType) throws IOException {
          return mapFragments(reader, conditionalType);
        }

        /**
         * Fills the fragment only when conditionalType is in ImeetLocation.POSSIBLE_TYPES. Any
         * other type leaves it null, and the check below then fails, so an unexpected __typename
         * stops the mapping instead of producing an empty Fragments.
         */
        public Fragments mapFragments(ResponseReader reader, String conditionalType) {
          ImeetLocation imeetLocation = null;
          // Possible types
          if (ImeetLocation.POSSIBLE_TYPES.contains(conditionalType)) {
            imeetLocation = imeetLocationFieldMapper.map(reader);
          }
          return new Fragments(Utils.checkNotNull(imeetLocation, "imeetLocation == null"));
        }
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One object field whose meetId argument is a reference to the variable named meetId, so its
     * value comes from Variables at request time. The true flag marks the field optional, which is
     * why Data accepts null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("subscribeToMeetLocations", "subscribeToMeetLocations", new UnmodifiableMapBuilder(1)
        .put("meetId", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "meetId")
        .build()
      ).build(), true, Collections.emptyList())
    };

    final SubscribeToMeetLocations subscribeToMeetLocations;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(SubscribeToMeetLocations subscribeToMeetLocations) {
      // No null check here: the field is optional, and null means the response carried no object.
      this.subscribeToMeetLocations = subscribeToMeetLocations;
    }

    public SubscribeToMeetLocations subscribeToMeetLocations() {
      return this.subscribeToMeetLocations;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override public void marshal(ResponseWriter writer) {
          // A null field is written as an explicit null object rather than being left out.
          writer.writeObject($responseFields[0], subscribeToMeetLocations != null ? subscribeToMeetLocations.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "subscribeToMeetLocations=" + subscribeToMeetLocations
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
        // Two Data whose fields are both null compare equal.
        return (this.subscribeToMeetLocations == null) ? (that.subscribeToMeetLocations == null) : this.subscribeToMeetLocations.equals(that.subscribeToMeetLocations);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // A null field contributes 0, so h = 1000003 ^ 0 = 1000003.
        h ^= (subscribeToMeetLocations == null) ? 0 : subscribeToMeetLocations.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final SubscribeToMeetLocations.Mapper subscribeToMeetLocationsFieldMapper = new SubscribeToMeetLocations.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Hands the nested object to the reused SubscribeToMeetLocations.Mapper; the result may be
        // null because the field is optional.
        final SubscribeToMeetLocations subscribeToMeetLocations = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<SubscribeToMeetLocations>() {
          @Override
          public SubscribeToMeetLocations read(ResponseReader reader) {
            return subscribeToMeetLocationsFieldMapper.map(reader);
          }
        });
        return new Data(subscribeToMeetLocations);
      }
    }
  }
}
