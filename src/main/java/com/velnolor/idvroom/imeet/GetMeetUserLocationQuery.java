/*
 * Describes one GraphQL query that fetches a meeting by id, with its status and trip instance
 * fields and, for each user, their details and the location points requested with that same id.
 * The outer class supplies the query text, operation id and name, and holds a Variables object
 * with the single id; it is built either through the constructor or through Builder. A response is
 * decoded by Data.Mapper, which hands each nested object to the Mapper of GetMeet, then User, then
 * Locations, then Item, each reading fields in the order of its $responseFields array. Each value
 * class's marshaller writes the same fields back out in that order. The value classes keep their
 * fields final and cache their toString and hashCode results on first use.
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
import com.velnolor.idvroom.imeet.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Binds Data as both the raw and the wrapped result type, since wrapData returns its argument
 * unchanged, and Variables as the input type.
 */
public final class GetMeetUserLocationQuery implements Query<GetMeetUserLocationQuery.Data, GetMeetUserLocationQuery.Data, GetMeetUserLocationQuery.Variables> {
  /**
   * The query declares $id as ID! and passes it to both getMeet and locations(meetId:), so one id
   * value fills both arguments.
   */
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
   * Returned by queryDocument(); a change to the selected fields needs matching changes to the
   * $responseFields arrays below, or the mappers would read fields the server was not asked for.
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

  /**
   * A single shared instance; name() returns the same operation name that appears in the query
   * text.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetMeetUserLocation";
    }
  };

  private final Variables variables;

  /**
   * Rejects a null id up front, so Variables always holds a non-null id.
   */
  public GetMeetUserLocationQuery(@Nonnull String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new Variables(id);
  }

  @Override
  public String operationId() {
    // Returns a fixed string constant; nothing here derives it from QUERY_DOCUMENT, so editing the
    // query text leaves this value untouched.
    return "bfa4f590c8b20bdce277684c8cae752854bd42215139dadafd962a18b5e395d7";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    // Data is already the wrapped type, so the parsed value is passed through as is.
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A fresh mapper per call; each one builds its own chain of nested mappers, from GetMeet down
    // to Item.
    return new Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getMeet", "getMeet", new UnmodifiableMapBuilder(1)
        .put("id", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
      .build(), true, Collections.emptyList())
    };

    final @Nullable GetMeet getMeet;

    /**
     * $toString, $hashCode and $hashCodeMemoized cache derived values; volatile lets another
     * thread see a cached value once it has been written.
     */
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null getMeet is written as a null object rather than skipped.
          writer.writeObject($responseFields[0], getMeet != null ? getMeet.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call only; a race can build the string twice, but both results are
      // equal because the fields are final.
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
        // Two Data objects whose getMeet is null are equal.
        return ((this.getMeet == null) ? (that.getMeet == null) : this.getMeet.equals(that.getMeet));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The flag is written after $hashCode, so a thread that reads the flag as true also sees the
      // stored hash. Example with getMeet null: h goes from 1 to 1 * 1000003 = 1000003, then
      // 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getMeet == null) ? 0 : getMeet.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for the nested object.
       */
      final GetMeet.Mapper getMeetFieldMapper = new GetMeet.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final GetMeet getMeet = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetMeet>() {
          @Override
          public GetMeet read(ResponseReader reader) {
            return getMeetFieldMapper.map(reader);
          }
        });
        return new Data(getMeet);
      }
    }
  }

  public static class GetMeet {
    /**
     * Indices into this array are shared by marshaller and Mapper: index 1 is read and written as
     * the ID custom type, and index 5 is the users list. Reordering entries without updating both
     * sides breaks decoding. The true flags mark status and users as optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("status", "status", null, true, Collections.emptyList()),
      ResponseField.forString("tripInstanceStartDate", "tripInstanceStartDate", null, false, Collections.emptyList()),
      ResponseField.forString("tripInstanceDuration", "tripInstanceDuration", null, false, Collections.emptyList()),
      ResponseField.forList("users", "users", null, true, Collections.emptyList())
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
      // Required fields fail here through Utils.checkNotNull when null, so a response missing any
      // of them cannot yield a GetMeet; status and users may stay null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.status = status;
      this.tripInstanceStartDate = Utils.checkNotNull(tripInstanceStartDate, "tripInstanceStartDate == null");
      this.tripInstanceDuration = Utils.checkNotNull(tripInstanceDuration, "tripInstanceDuration == null");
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is needed because the array is typed ResponseField while writeCustom takes a
          // CustomTypeField; the id string is passed as a plain Object.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], (Object) id);
          writer.writeString($responseFields[2], status);
          writer.writeString($responseFields[3], tripInstanceStartDate);
          writer.writeString($responseFields[4], tripInstanceDuration);
          // Each list element is cast to User and written through its own marshaller, which
          // recurses into Locations and Item.
          writer.writeList($responseFields[5], users, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((User) value).marshaller());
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
        // Required fields are compared directly because the constructor keeps them non-null;
        // status and users use null-safe checks, so two nulls count as equal.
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
        // Each step multiplies by 1000003, then XORs in the next field's hash, with null counting
        // as 0; int overflow wraps around. Field order matters: swapping two fields changes the
        // result.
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

    public static final class Mapper implements ResponseFieldMapper<GetMeet> {
      /**
       * One User mapper serves every element of the users list.
       */
      final User.Mapper userFieldMapper = new User.Mapper();

      @Override
      public GetMeet map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The ID custom type is read into a String.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String status = reader.readString($responseFields[2]);
        final String tripInstanceStartDate = reader.readString($responseFields[3]);
        final String tripInstanceDuration = reader.readString($responseFields[4]);
        // The list reader runs once per element, and each element is decoded by userFieldMapper.
        final List<User> users = reader.readList($responseFields[5], new ResponseReader.ListReader<User>() {
          @Override
          public User read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<User>() {
              @Override
              public User read(ResponseReader reader) {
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
    /**
     * Seven entries; locations takes meetId bound to the same variable id as getMeet, so each
     * user's locations are requested with the id of the meeting being queried.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.emptyList()),
      ResponseField.forString("role", "role", null, false, Collections.emptyList()),
      ResponseField.forString("mobile", "mobile", null, true, Collections.emptyList()),
      ResponseField.forString("status", "status", null, false, Collections.emptyList()),
      ResponseField.forObject("locations", "locations", new UnmodifiableMapBuilder(1)
        .put("meetId", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
      .build(), true, Collections.emptyList())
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
      // __typename, id, name, role and status must be non-null; mobile and locations may be null,
      // matching the true flags at array positions 4 and 6.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.role = Utils.checkNotNull(role, "role == null");
      this.mobile = mobile;
      this.status = Utils.checkNotNull(status, "status == null");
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], (Object) id);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], role);
          writer.writeString($responseFields[4], mobile);
          writer.writeString($responseFields[5], status);
          // A null locations is written as a null object.
          writer.writeObject($responseFields[6], locations != null ? locations.marshaller() : null);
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
        // mobile and locations are compared null-safely; the other fields are non-null by
        // construction.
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
      // Same multiply-then-XOR scheme as GetMeet.hashCode, over the seven fields in declaration
      // order.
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

    public static final class Mapper implements ResponseFieldMapper<User> {
      /**
       * One Locations mapper per User mapper, reused for every user in the list.
       */
      final Locations.Mapper locationsFieldMapper = new Locations.Mapper();

      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String role = reader.readString($responseFields[3]);
        final String mobile = reader.readString($responseFields[4]);
        final String status = reader.readString($responseFields[5]);
        // Decodes this user's nested locations object through locationsFieldMapper.
        final Locations locations = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Locations>() {
          @Override
          public Locations read(ResponseReader reader) {
            return locationsFieldMapper.map(reader);
          }
        });
        return new User(__typename, id, name, role, mobile, status, locations);
      }
    }
  }

  public static class Locations {
    /**
     * items is optional, so an absent list leaves items null rather than empty.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("items", "items", null, true, Collections.emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable List<Item> items;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Locations(@Nonnull String __typename, @Nullable List<Item> items) {
      // items stays null when it is absent, so callers must check it before iterating.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.items = items;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable List<Item> items() {
      return this.items;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each element is cast to Item and written through its own marshaller.
          writer.writeList($responseFields[1], items, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Item) value).marshaller());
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
        // Two Locations with the same __typename and null items on both sides are equal.
        return (this.__typename.equals(that.__typename))
         && ((this.items == null) ? (that.items == null) : this.items.equals(that.items));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Example with __typename "A" (hashCode 65): h goes to 1000003, then 1000003 ^ 65 =
        // 999938, then that value times 1000003 with int wraparound, then an XOR with 0 when items
        // is null.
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

    public static final class Mapper implements ResponseFieldMapper<Locations> {
      /**
       * Item.Mapper has no nested mapper, so this is the last link in the chain.
       */
      final Item.Mapper itemFieldMapper = new Item.Mapper();

      @Override
      public Locations map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each list element is decoded into an Item by itemFieldMapper.
        final List<Item> items = reader.readList($responseFields[1], new ResponseReader.ListReader<Item>() {
          @Override
          public Item read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Item>() {
              @Override
              public Item read(ResponseReader reader) {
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
    /**
     * latitude and longitude are declared with forDouble and marked required, and the fields below
     * are primitive double, so they cannot hold null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forDouble("latitude", "latitude", null, false, Collections.emptyList()),
      ResponseField.forDouble("longitude", "longitude", null, false, Collections.emptyList()),
      ResponseField.forString("createdAt", "createdAt", null, false, Collections.emptyList())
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
      // Only the two strings are null-checked; the doubles are primitives.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.latitude = latitude;
      this.longitude = longitude;
      this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The primitive coordinates are boxed with Double.valueOf before being written.
          writer.writeDouble($responseFields[1], Double.valueOf(latitude));
          writer.writeDouble($responseFields[2], Double.valueOf(longitude));
          writer.writeString($responseFields[3], createdAt);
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
        // Coordinates are compared by bit pattern through doubleToLongBits, so NaN equals NaN
        // while 0.0 and -0.0 differ. This matches the Double.hashCode calls used below.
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
        // Double.hashCode folds the 64-bit pattern into an int, which stays consistent with the
        // bitwise equality in equals.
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

    public static final class Mapper implements ResponseFieldMapper<Item> {
      @Override
      public Item map(ResponseReader reader) {
        // Fields are read in array order: the string __typename, then the two doubles, then
        // createdAt.
        final String __typename = reader.readString($responseFields[0]);
        // Read with the double accessor, so these fields must stay declared with ResponseField.forDouble;
        // the other fields use the string accessor.
        final double latitude = reader.readDouble($responseFields[1]);
        final double longitude = reader.readDouble($responseFields[2]);
        final String createdAt = reader.readString($responseFields[3]);
        return new Item(__typename, latitude, longitude, createdAt);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @Nonnull String id;

    /**
     * An insertion-ordered map from variable name to value, holding id as its only entry;
     * transient excludes it from default Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String id) {
      this.id = id;
      // The key must match the variable name in the query text and the variableName entries in the
      // argument maps.
      this.valueMap.put("id", id);
    }

    public @Nonnull String id() {
      return id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot add or remove variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The ID value is written as a string under the name id.
          writer.writeString("id", id);
        }
      };
    }
  }

  public static final class Builder {
    /**
     * Starts null; build() rejects the builder until id has been set.
     */
    private @Nonnull String id;

    Builder() {
    }

    public Builder id(@Nonnull String id) {
      // Nothing is checked here: a null is caught later by build(), and repeated calls keep the
      // last value.
      this.id = id;
      return this;
    }

    public GetMeetUserLocationQuery build() {
      // Checked here and again in the query constructor, so either path rejects a null id.
      Utils.checkNotNull(id, "id == null");
      return new GetMeetUserLocationQuery(id);
    }
  }
}
