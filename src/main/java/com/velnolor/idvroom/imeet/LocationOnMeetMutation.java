/*
 * Defines a GraphQL mutation that reports a user's position in a meet and parses the location
 * record the server returns. It sends a creation time, latitude, longitude, meet id and user id. A
 * caller creates it through the constructor or the Builder: the three string inputs are checked
 * for null, while the two doubles are primitives and so always carry a value. Variables exposes
 * the five values both as an ordered map and through an input marshaller that writes each one with
 * a typed writer call. On reply, Data.Mapper reads locationOnMeet, and LocationOnMeet.Mapper reads
 * __typename and passes it to Fragments.Mapper, which parses the ImeetLocation fragment. The
 * response classes cache their string form and hash code lazily.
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
import com.velnolor.idvroom.imeet.fragment.ImeetLocation;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** meet location on meet */
public final class LocationOnMeetMutation implements Mutation<LocationOnMeetMutation.Data, LocationOnMeetMutation.Data, LocationOnMeetMutation.Variables> {
  /**
   * Holds the operation text alone. The ...ImeetLocation spread needs the fragment definition that
   * QUERY_DOCUMENT appends.
   */
  public static final String OPERATION_DEFINITION = "mutation LocationOnMeet($createdAt: String!, $latitude: Float!, $longitude: Float!, $meetId: ID!, $userId: String!) {\n"
      + "  locationOnMeet(createdAt: $createdAt, latitude: $latitude, longitude: $longitude, meetId: $meetId, userId: $userId) {\n"
      + "    __typename\n"
      + "    ...ImeetLocation\n"
      + "  }\n"
      + "}";

  /**
   * Adds the ImeetLocation fragment to the operation. The fragment selects the location's id, its
   * meet and user ids, the coordinates and the creation time.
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

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "LocationOnMeet";
    }
  };

  private final Variables variables;

  /**
   * Only the three strings are null-checked. Latitude and longitude are primitive doubles, so any
   * value is accepted, including NaN, with no range check.
   */
  public LocationOnMeetMutation(String createdAt, double latitude, double longitude, String meetId, String userId) {
    Utils.checkNotNull(createdAt, "createdAt == null");
    Utils.checkNotNull(meetId, "meetId == null");
    Utils.checkNotNull(userId, "userId == null");
    variables = new Variables(createdAt, latitude, longitude, meetId, userId);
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

  @Override
  public String operationId() {
    // Returns a constant identifier that is the same for every instance, whatever the variables
    // are.
    return "604d8a9e252d4316243eb6f02bb250f6efd8348dac706199f0f969978297f658";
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
     * Insertion order makes valueMap() list createdAt, latitude, longitude, meetId, userId in that
     * order. Marking the map transient leaves it out of default Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String createdAt;

    private final double latitude;

    private final double longitude;

    private final String meetId;

    private final String userId;

    Variables(String createdAt, double latitude, double longitude, String meetId, String userId) {
      this.createdAt = createdAt;
      this.latitude = latitude;
      this.longitude = longitude;
      this.meetId = meetId;
      this.userId = userId;
      this.valueMap.put("createdAt", createdAt);
      // The doubles are autoboxed to Double when they are stored in the map.
      this.valueMap.put("latitude", latitude);
      this.valueMap.put("longitude", longitude);
      this.valueMap.put("meetId", meetId);
      this.valueMap.put("userId", userId);
    }

    public String createdAt() {
      return createdAt;
    }

    public double latitude() {
      return latitude;
    }

    public double longitude() {
      return longitude;
    }

    public String meetId() {
      return meetId;
    }

    public String userId() {
      return userId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the live map, so callers cannot add or change variables
      // through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Each value goes out through the writer call that matches its declared GraphQL type.
          // createdAt, meetId and userId are written as strings (createdAt is declared String!),
          // and the coordinates are written as doubles.
          writer.writeString("createdAt", createdAt);
          writer.writeDouble("latitude", latitude);
          writer.writeDouble("longitude", longitude);
          writer.writeString("meetId", meetId);
          writer.writeString("userId", userId);
        }
      };
    }
  }

  /**
   * Setters can be called in any order and repeated, and the last call wins. Nothing is validated
   * until build().
   */
  public static final class Builder {
    private String createdAt;

    /**
     * Primitive fields default to 0.0. A Builder whose latitude or longitude setter is never
     * called therefore sends 0.0 for that value instead of failing.
     */
    private double latitude;

    private double longitude;

    private String meetId;

    private String userId;

    Builder() {
    }

    public Builder createdAt(String createdAt) {
      this.createdAt = createdAt;
      return this;
    }

    public Builder latitude(double latitude) {
      this.latitude = latitude;
      return this;
    }

    public Builder longitude(double longitude) {
      this.longitude = longitude;
      return this;
    }

    public Builder meetId(String meetId) {
      this.meetId = meetId;
      return this;
    }

    public Builder userId(String userId) {
      this.userId = userId;
      return this;
    }

    public LocationOnMeetMutation build() {
      // Repeats the constructor's checks so that build() fails on a missing string with the field
      // named. Latitude and longitude have no unset state that could be checked.
      Utils.checkNotNull(createdAt, "createdAt == null");
      Utils.checkNotNull(meetId, "meetId == null");
      Utils.checkNotNull(userId, "userId == null");
      return new LocationOnMeetMutation(createdAt, latitude, longitude, meetId, userId);
    }
  }
  /**
   * locationOnMeet may be null because the response field is declared nullable, and equals,
   * hashCode and the marshaller below handle that case.
   */
  public static class Data implements Operation.Data {
    final LocationOnMeet locationOnMeet;

    public Data(LocationOnMeet locationOnMeet) {
      this.locationOnMeet = locationOnMeet;
    }

    public LocationOnMeet locationOnMeet() {
      return this.locationOnMeet;
    }

    /**
     * Describes locationOnMeet and its five arguments. Each argument is keyed by its name and maps
     * to a Variable reference to the variable of the same name. The true flag marks the field
     * nullable, and it has no conditions.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("locationOnMeet", "locationOnMeet", new UnmodifiableMapBuilder(5)
      .put("createdAt", new UnmodifiableMapBuilder(2)
      .put("kind", "Variable")
      .put("variableName", "createdAt")
      .build()
      )
      .put("latitude", new UnmodifiableMapBuilder(2)
      .put("kind", "Variable")
      .put("variableName", "latitude")
      .build()
      )
      .put("meetId", new UnmodifiableMapBuilder(2)
      .put("kind", "Variable")
      .put("variableName", "meetId")
      .build()
      )
      .put("userId", new UnmodifiableMapBuilder(2)
      .put("kind", "Variable")
      .put("variableName", "userId")
      .build()
      )
      .put("longitude", new UnmodifiableMapBuilder(2)
      .put("kind", "Variable")
      .put("variableName", "longitude")
      .build()
      )
      .build(), true, Collections.emptyList())
    };

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null for the field when there is no locationOnMeet, instead of calling its
          // marshaller.
          writer.writeObject($responseFields[0], Data.this.locationOnMeet != null ? Data.this.locationOnMeet.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Computed on the first call and cached in the volatile field. Concurrent first calls only
      // build the same string twice.
      if ($toString == null) {
        $toString = "Data{"
          + "locationOnMeet=" + locationOnMeet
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
        return ((this.locationOnMeet == null) ? (that.locationOnMeet == null) : this.locationOnMeet.equals(that.locationOnMeet));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // $hashCode is stored before the volatile flag is set, so a reader that sees the flag also
      // sees the value. With locationOnMeet null, the result is 1 * 1000003 XOR 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (locationOnMeet == null) ? 0 : locationOnMeet.hashCode();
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
       * The child mapper is created once per Mapper and reused across map calls.
       */
      final LocationOnMeet.Mapper locationOnMeetFieldMapper = new LocationOnMeet.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The anonymous ObjectReader receives a reader for the nested object and hands it to the
        // child mapper.
        final LocationOnMeet locationOnMeet = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<LocationOnMeet>() {
          @Override
          public LocationOnMeet read(ResponseReader reader) {
            return locationOnMeetFieldMapper.map(reader);
          }
        });
        return new Data(locationOnMeet);
      }
    }
  }

  /**
   * meet location on meet
   */
  public static class LocationOnMeet {
    /**
     * Concrete GraphQL type of the returned object. It is required, and it is the value the
     * fragment mapper uses to decide whether ImeetLocation applies.
     */
    final String __typename;

    private final Fragments fragments;

    public LocationOnMeet(String __typename, Fragments fragments) {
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
     * Entry 0 reads __typename as a non-null string. Entry 1 is a fragment slot on the same key
     * with the single type condition Location.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList(
        "Location"))
    };

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], LocationOnMeet.this.__typename);
          // The fragment's fields follow __typename in the same writer, so they are flattened into
          // this object rather than nested.
          LocationOnMeet.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "LocationOnMeet{"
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
      if (o instanceof LocationOnMeet) {
        LocationOnMeet that = (LocationOnMeet) o;
        return ((this.__typename.equals(that.__typename)) && (this.fragments.equals(that.fragments)));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Folds in both fields, giving h = ((1000003 ^ __typename.hashCode()) * 1000003) ^
        // fragments.hashCode(). Neither field can be null, so no null branch is needed.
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

    public static final class Mapper implements ResponseFieldMapper<LocationOnMeet> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public LocationOnMeet map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads __typename first, then readConditional passes that type name as conditionalType to
        // the fragments mapper.
        final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new LocationOnMeet(__typename, fragments);
      }
    }

    /**
     * Wraps the parsed ImeetLocation fragment. The constructor rejects null, so every Fragments
     * holds one.
     */
    public static class Fragments {
      final ImeetLocation imeetLocation;

      public Fragments(ImeetLocation imeetLocation) {
        this.imeetLocation = Utils.checkNotNull(imeetLocation, "imeetLocation == null");
      }

      public ImeetLocation imeetLocation() {
        return this.imeetLocation;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ImeetLocation $imeetLocation = imeetLocation;
            if ($imeetLocation != null) {
              $imeetLocation.marshaller().marshal(writer);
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
          return (this.imeetLocation.equals(that.imeetLocation));
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Uses the same memoization pattern: the hash is 1000003 XOR imeetLocation.hashCode(),
        // computed once.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= imeetLocation.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      private volatile String $toString;

      private volatile int $hashCode;

      private volatile boolean $hashCodeMemoized;

      public static final class Mapper {
        final ImeetLocation.Mapper imeetLocationFieldMapper = new ImeetLocation.Mapper();

        /**
         * Parses only when conditionalType is listed in ImeetLocation.POSSIBLE_TYPES. For any
         * other type the value stays null and checkNotNull throws, so a locationOnMeet object of
         * another type aborts parsing of the whole response.
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          ImeetLocation imeetLocation = null;
          if (ImeetLocation.POSSIBLE_TYPES.contains(conditionalType)) {
            imeetLocation = imeetLocationFieldMapper.map(reader);
          }
          return new Fragments(Utils.checkNotNull(imeetLocation, "imeetLocation == null"));
        }
      }
    }
  }
}
