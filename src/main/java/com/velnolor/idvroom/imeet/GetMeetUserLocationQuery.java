package com.velnolor.idvroom.imeet;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.e;
import com.apollographql.apollo.api.g;
import com.apollographql.apollo.api.h;
import com.apollographql.apollo.api.i;
import com.apollographql.apollo.api.internal.c;
import com.apollographql.apollo.api.internal.d;
import com.apollographql.apollo.api.k;
import com.apollographql.apollo.api.l;
import com.apollographql.apollo.api.m;
import com.apollographql.apollo.api.n;
import com.velnolor.idvroom.imeet.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A single-operation query whose data type is returned unchanged by wrapData. Its nested classes
 * mirror the selection sets of the query text one-to-one.
 */
public final class GetMeetUserLocationQuery implements i<GetMeetUserLocationQuery.Data, GetMeetUserLocationQuery.Data, GetMeetUserLocationQuery.Variables> {
  public static final String OPERATION_DEFINITION = "query GetMeetUserLocation($id: ID!) {\n" +
      "  getMeet(id: $id) {\n" +
      "    __typename\n" +
      "    id\n" +
      "    status\n" +
      "    tripInstanceStartDate\n" +
      "    tripInstanceDuration\n" +
      "    users {\n" +
      "      __typename\n" +
      "      id\n" +
      "      name\n" +
      "      role\n" +
      "      mobile\n" +
      "      status\n" +
      "      locations(meetId: $id) {\n" +
      "        __typename\n" +
      "        items {\n" +
      "          __typename\n" +
      "          latitude\n" +
      "          longitude\n" +
      "          createdAt\n" +
      "        }\n" +
      "      }\n" +
      "    }\n" +
      "  }\n" +
      "}";

  /**
   * Must stay identical, character for character, to OPERATION_DEFINITION and to the field layout
   * of the nested $responseFields arrays below; the mappers read fields by array position, not by
   * name.
   */
  public static final String QUERY_DOCUMENT = "query GetMeetUserLocation($id: ID!) {\n" +
      "  getMeet(id: $id) {\n" +
      "    __typename\n" +
      "    id\n" +
      "    status\n" +
      "    tripInstanceStartDate\n" +
      "    tripInstanceDuration\n" +
      "    users {\n" +
      "      __typename\n" +
      "      id\n" +
      "      name\n" +
      "      role\n" +
      "      mobile\n" +
      "      status\n" +
      "      locations(meetId: $id) {\n" +
      "        __typename\n" +
      "        items {\n" +
      "          __typename\n" +
      "          latitude\n" +
      "          longitude\n" +
      "          createdAt\n" +
      "        }\n" +
      "      }\n" +
      "    }\n" +
      "  }\n" +
      "}";

  private static final h OPERATION_NAME = new h() {
    @Override
    public String name() {
      // Must match the operation name in the query text.
      return "GetMeetUserLocation";
    }
  };

  private final Variables variables;

  public GetMeetUserLocationQuery(@Nonnull String id) {
    // The id is mandatory; a null id throws here, before any Variables object is created.
    d.a(id, "id == null");
    variables = new Variables(id);
  }

  @Override
  public String operationId() {
    // Fixed hash identifying this exact query text, so it has to change whenever QUERY_DOCUMENT
    // changes, or a server matching operations by id will pair the id with the wrong query.
    return "bfa4f590c8b20bdce277684c8cae752854bd42215139dadafd962a18b5e395d7";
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
  public k<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public h name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static class Data implements g.a {
    static final ResponseField[] $responseFields = {
      ResponseField.c("getMeet", "getMeet", new c(1)
        .a("id", new c(2)
          .a("kind", "Variable")
          .a("variableName", "id")
        .a())
      .a(), true, Collections.emptyList())
    };

    final @Nullable GetMeet getMeet;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetMeet getMeet) {
      this.getMeet = getMeet;
    }

    /**
     * Get all information about a meeting.
     */
    public @Nullable GetMeet getMeet() {
      return this.getMeet;
    }

    public l marshaller() {
      return new l() {
        @Override
        public void marshal(n writer) {
          // A null getMeet is written as null instead of calling marshaller() on it, which keeps a
          // round trip of "meet not found" from throwing.
          writer.a($responseFields[0], getMeet != null ? getMeet.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built once on first call and cached, which works because the object never changes. The
      // string includes nested objects through their own toString.
      if ($toString == null) {
        $toString = "Data{"
          + "getMeet=" + getMeet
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
        return ((this.getMeet == null) ? (that.getMeet == null) : this.getMeet.equals(that.getMeet));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is computed once and cached. Every field is final, so the cached value cannot go
      // stale. Two threads may both compute it before the flag is set, but they get the same
      // number, so that race does no harm.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each field is folded in by multiplying by 1000003 and then xor-ing in its hash. A null
        // field adds 0. Example with one null field: h = 1 * 1000003 = 1000003, then 1000003 ^ 0 =
        // 1000003.
        h *= 1000003;
        h ^= (getMeet == null) ? 0 : getMeet.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements k<Data> {
      final GetMeet.Mapper getMeetFieldMapper = new GetMeet.Mapper();

      @Override
      public Data map(m reader) {
        // The nested object is read through its own mapper only if the reader finds a value for
        // it; the shared getMeetFieldMapper is reused for each call.
        final GetMeet getMeet = reader.a($responseFields[0], new m.d<GetMeet>() {
          @Override
          public GetMeet read(m reader) {
            return getMeetFieldMapper.map(reader);
          }
        });
        return new Data(getMeet);
      }
    }
  }

  public static class GetMeet {
    static final ResponseField[] $responseFields = {
      ResponseField.a("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.a("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.a("status", "status", null, true, Collections.emptyList()),
      ResponseField.a("tripInstanceStartDate", "tripInstanceStartDate", null, false, Collections.emptyList()),
      ResponseField.a("tripInstanceDuration", "tripInstanceDuration", null, false, Collections.emptyList()),
      ResponseField.d("users", "users", null, true, Collections.emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String id;

    final @Nullable String status;

    final @Nonnull String tripInstanceStartDate;

    final @Nonnull String tripInstanceDuration;

    final @Nullable List<User> users;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public GetMeet(@Nonnull String __typename, @Nonnull String id, @Nullable String status,
        @Nonnull String tripInstanceStartDate, @Nonnull String tripInstanceDuration,
        @Nullable List<User> users) {
      // Required fields fail fast with the given message if null. status and users are nullable in
      // the schema, so they are stored as given.
      this.__typename = d.a(__typename, "__typename == null");
      this.id = d.a(id, "id == null");
      this.status = status;
      this.tripInstanceStartDate = d.a(tripInstanceStartDate, "tripInstanceStartDate == null");
      this.tripInstanceDuration = d.a(tripInstanceDuration, "tripInstanceDuration == null");
      this.users = users;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String id() {
      return this.id;
    }

    /**
     * Get the status of the meeting
     */
    public @Nullable String status() {
      return this.status;
    }

    /**
     * Get the trip instance start date
     */
    public @Nonnull String tripInstanceStartDate() {
      return this.tripInstanceStartDate;
    }

    /**
     * Get the trip instance duration
     */
    public @Nonnull String tripInstanceDuration() {
      return this.tripInstanceDuration;
    }

    /**
     * Get all user meet details
     */
    public @Nullable List<User> users() {
      return this.users;
    }

    public l marshaller() {
      return new l() {
        @Override
        public void marshal(n writer) {
          writer.a($responseFields[0], __typename);
          // id is a custom scalar (CustomType.ID), so it is written through the custom-typed field
          // overload and not as a plain string.
          writer.a((ResponseField.c) $responseFields[1], (Object) id);
          writer.a($responseFields[2], status);
          writer.a($responseFields[3], tripInstanceStartDate);
          writer.a($responseFields[4], tripInstanceDuration);
          writer.a($responseFields[5], users, new n.b() {
            @Override
            public void write(Object value, n.a listItemWriter) {
              listItemWriter.a(((User) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetMeet{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "status=" + status + ", "
          + "tripInstanceStartDate=" + tripInstanceStartDate + ", "
          + "tripInstanceDuration=" + tripInstanceDuration + ", "
          + "users=" + users
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetMeet) {
        GetMeet that = (GetMeet) o;
        return (this.__typename.equals(that.__typename))
         && (this.id.equals(that.id))
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
         && (this.tripInstanceStartDate.equals(that.tripInstanceStartDate))
         && (this.tripInstanceDuration.equals(that.tripInstanceDuration))
         && ((this.users == null) ? (that.users == null) : this.users.equals(that.users));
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
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        h *= 1000003;
        h ^= tripInstanceStartDate.hashCode();
        h *= 1000003;
        h ^= tripInstanceDuration.hashCode();
        h *= 1000003;
        h ^= (users == null) ? 0 : users.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements k<GetMeet> {
      final User.Mapper userFieldMapper = new User.Mapper();

      @Override
      public GetMeet map(m reader) {
        final String __typename = reader.a($responseFields[0]);
        // Same custom-scalar cast as in the marshaller; reading id as a plain string field would
        // skip the ID type adapter.
        final String id = reader.a((ResponseField.c) $responseFields[1]);
        final String status = reader.a($responseFields[2]);
        final String tripInstanceStartDate = reader.a($responseFields[3]);
        final String tripInstanceDuration = reader.a($responseFields[4]);
        // A null users list in the response stays null here; an empty list stays empty. Each list
        // entry is parsed by the single shared userFieldMapper.
        final List<User> users = reader.a($responseFields[5], new m.c<User>() {
          @Override
          public User read(m.b listItemReader) {
            return listItemReader.a(new m.d<User>() {
              @Override
              public User read(m reader) {
                return userFieldMapper.map(reader);
              }
            });
          }
        });
        return new GetMeet(__typename, id, status, tripInstanceStartDate, tripInstanceDuration, users);
      }
    }
  }

  public static class User {
    static final ResponseField[] $responseFields = {
      ResponseField.a("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.a("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.a("name", "name", null, false, Collections.emptyList()),
      ResponseField.a("role", "role", null, false, Collections.emptyList()),
      ResponseField.a("mobile", "mobile", null, true, Collections.emptyList()),
      ResponseField.a("status", "status", null, false, Collections.emptyList()),
      ResponseField.c("locations", "locations", new c(1)
        .a("meetId", new c(2)
          .a("kind", "Variable")
          .a("variableName", "id")
        .a())
      .a(), true, Collections.emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String id;

    final @Nonnull String name;

    final @Nonnull String role;

    final @Nullable String mobile;

    final @Nonnull String status;

    final @Nullable Locations locations;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public User(@Nonnull String __typename, @Nonnull String id, @Nonnull String name,
        @Nonnull String role, @Nullable String mobile, @Nonnull String status,
        @Nullable Locations locations) {
      // mobile and locations are the only nullable fields on a user; everything else must be
      // present or construction throws.
      this.__typename = d.a(__typename, "__typename == null");
      this.id = d.a(id, "id == null");
      this.name = d.a(name, "name == null");
      this.role = d.a(role, "role == null");
      this.mobile = mobile;
      this.status = d.a(status, "status == null");
      this.locations = locations;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String id() {
      return this.id;
    }

    /**
     * Get the name of the user
     */
    public @Nonnull String name() {
      return this.name;
    }

    /**
     * Get the role of the user
     */
    public @Nonnull String role() {
      return this.role;
    }

    /**
     * Get the user mobile
     */
    public @Nullable String mobile() {
      return this.mobile;
    }

    /**
     * Get the status of the user
     */
    public @Nonnull String status() {
      return this.status;
    }

    public @Nullable Locations locations() {
      return this.locations;
    }

    public l marshaller() {
      return new l() {
        @Override
        public void marshal(n writer) {
          writer.a($responseFields[0], __typename);
          writer.a((ResponseField.c) $responseFields[1], (Object) id);
          writer.a($responseFields[2], name);
          writer.a($responseFields[3], role);
          writer.a($responseFields[4], mobile);
          writer.a($responseFields[5], status);
          // locations is optional, so null is written directly to avoid a NullPointerException in
          // marshaller().
          writer.a($responseFields[6], locations != null ? locations.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "role=" + role + ", "
          + "mobile=" + mobile + ", "
          + "status=" + status + ", "
          + "locations=" + locations
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User) {
        User that = (User) o;
        return (this.__typename.equals(that.__typename))
         && (this.id.equals(that.id))
         && (this.name.equals(that.name))
         && (this.role.equals(that.role))
         && ((this.mobile == null) ? (that.mobile == null) : this.mobile.equals(that.mobile))
         && (this.status.equals(that.status))
         && ((this.locations == null) ? (that.locations == null) : this.locations.equals(that.locations));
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
        h ^= id.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= role.hashCode();
        h *= 1000003;
        h ^= (mobile == null) ? 0 : mobile.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        h ^= (locations == null) ? 0 : locations.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements k<User> {
      final Locations.Mapper locationsFieldMapper = new Locations.Mapper();

      @Override
      public User map(m reader) {
        final String __typename = reader.a($responseFields[0]);
        final String id = reader.a((ResponseField.c) $responseFields[1]);
        final String name = reader.a($responseFields[2]);
        final String role = reader.a($responseFields[3]);
        final String mobile = reader.a($responseFields[4]);
        final String status = reader.a($responseFields[5]);
        final Locations locations = reader.a($responseFields[6], new m.d<Locations>() {
          @Override
          public Locations read(m reader) {
            return locationsFieldMapper.map(reader);
          }
        });
        return new User(__typename, id, name, role, mobile, status, locations);
      }
    }
  }

  public static class Locations {
    static final ResponseField[] $responseFields = {
      ResponseField.a("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.d("items", "items", null, true, Collections.emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable List<Item> items;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Locations(@Nonnull String __typename, @Nullable List<Item> items) {
      this.__typename = d.a(__typename, "__typename == null");
      this.items = items;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable List<Item> items() {
      return this.items;
    }

    public l marshaller() {
      return new l() {
        @Override
        public void marshal(n writer) {
          writer.a($responseFields[0], __typename);
          writer.a($responseFields[1], items, new n.b() {
            @Override
            public void write(Object value, n.a listItemWriter) {
              listItemWriter.a(((Item) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Locations{"
          + "__typename=" + __typename + ", "
          + "items=" + items
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Locations) {
        Locations that = (Locations) o;
        return (this.__typename.equals(that.__typename))
         && ((this.items == null) ? (that.items == null) : this.items.equals(that.items));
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
        h ^= (items == null) ? 0 : items.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements k<Locations> {
      final Item.Mapper itemFieldMapper = new Item.Mapper();

      @Override
      public Locations map(m reader) {
        final String __typename = reader.a($responseFields[0]);
        // items may be null or empty in the response, and it is kept as it arrives; only entries
        // that are present go through itemFieldMapper.
        final List<Item> items = reader.a($responseFields[1], new m.c<Item>() {
          @Override
          public Item read(m.b listItemReader) {
            return listItemReader.a(new m.d<Item>() {
              @Override
              public Item read(m reader) {
                return itemFieldMapper.map(reader);
              }
            });
          }
        });
        return new Locations(__typename, items);
      }
    }
  }

  public static class Item {
    static final ResponseField[] $responseFields = {
      ResponseField.a("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.b("latitude", "latitude", null, false, Collections.emptyList()),
      ResponseField.b("longitude", "longitude", null, false, Collections.emptyList()),
      ResponseField.a("createdAt", "createdAt", null, false, Collections.emptyList())
    };

    final @Nonnull String __typename;

    final double latitude;

    final double longitude;

    final @Nonnull String createdAt;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Item(@Nonnull String __typename, double latitude, double longitude,
        @Nonnull String createdAt) {
      this.__typename = d.a(__typename, "__typename == null");
      this.latitude = latitude;
      this.longitude = longitude;
      this.createdAt = d.a(createdAt, "createdAt == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    /**
     * Get the location latitude
     */
    public double latitude() {
      return this.latitude;
    }

    /**
     * Get the location longitude
     */
    public double longitude() {
      return this.longitude;
    }

    /**
     * Get the creation date
     */
    public @Nonnull String createdAt() {
      return this.createdAt;
    }

    public l marshaller() {
      return new l() {
        @Override
        public void marshal(n writer) {
          writer.a($responseFields[0], __typename);
          writer.a($responseFields[1], Double.valueOf(latitude));
          writer.a($responseFields[2], Double.valueOf(longitude));
          writer.a($responseFields[3], createdAt);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Item{"
          + "__typename=" + __typename + ", "
          + "latitude=" + latitude + ", "
          + "longitude=" + longitude + ", "
          + "createdAt=" + createdAt
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Item) {
        Item that = (Item) o;
        // Doubles are compared by bit pattern, the same as Double.equals. Two NaN values therefore
        // count as equal, while 0.0 and -0.0 do not.
        return (this.__typename.equals(that.__typename))
         && (Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.latitude))
         && (Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.longitude))
         && (this.createdAt.equals(that.createdAt));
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
        // Boxed Double hashing matches the bit-pattern equality above, so equal items always hash
        // alike.
        h ^= Double.valueOf(latitude).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(longitude).hashCode();
        h *= 1000003;
        h ^= createdAt.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements k<Item> {
      @Override
      public Item map(m reader) {
        final String __typename = reader.a($responseFields[0]);
        // Read with the double accessor, so these fields must stay declared with ResponseField.b;
        // the other fields use the string accessor.
        final double latitude = reader.b($responseFields[1]);
        final double longitude = reader.b($responseFields[2]);
        final String createdAt = reader.a($responseFields[3]);
        return new Item(__typename, latitude, longitude, createdAt);
      }
    }
  }

  public static final class Variables extends g.b {
    private final @Nonnull String id;

    /**
     * LinkedHashMap keeps insertion order for the variables sent with the query. It is transient,
     * so it is not part of the serialized form.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    public @Nonnull String id() {
      return id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot change the variables after the query is
      // built.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public com.apollographql.apollo.api.d marshaller() {
      return new com.apollographql.apollo.api.d() {
        @Override
        public void marshal(e writer) throws IOException {
          // The key must match the $id variable name declared in the query text.
          writer.a("id", id);
        }
      };
    }
  }

  public static final class Builder {
    private @Nonnull String id;

    Builder() {
    }

    public Builder id(@Nonnull String id) {
      this.id = id;
      return this;
    }

    public GetMeetUserLocationQuery build() {
      // Builder holds no id until id(...) is called, so build() without it throws with this
      // message instead of sending a query with no variable.
      d.a(id, "id == null");
      return new GetMeetUserLocationQuery(id);
    }
  }
}
