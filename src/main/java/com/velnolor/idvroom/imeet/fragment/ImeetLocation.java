/*
 * Holds one location record from the server (ids for the record, meet and user, a latitude and
 * longitude pair and a creation time) as an immutable value that can be read from or written to a
 * GraphQL response. Mapper reads the seven fields in the order of $responseFields and passes them
 * to the constructor, which rejects null for every string field. marshaller writes them back using
 * the same array indexes, so the array, the reader and the writer must stay in step. equals and
 * hashCode compare all seven fields, and toString and hashCode cache their results after the first
 * call.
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

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Models a user localisation.
 */
public class ImeetLocation implements GraphqlFragment {
  /**
   * Selects on the server type Location; its field list has to match $responseFields so that
   * reading and writing line up.
   */
  public static final String FRAGMENT_DEFINITION = "fragment ImeetLocation on Location {\n"
      + "  __typename\n"
      + "  id\n"
      + "  meetId\n"
      + "  userId\n"
      + "  latitude\n"
      + "  longitude\n"
      + "  createdAt\n"
      + "}";

  /**
   * Every entry is non-nullable (false); id goes through CustomType.ID while createdAt is read as
   * a plain string.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
    ResponseField.forString("meetId", "meetId", null, false, Collections.emptyList()),
    ResponseField.forString("userId", "userId", null, false, Collections.emptyList()),
    ResponseField.forDouble("latitude", "latitude", null, false, Collections.emptyList()),
    ResponseField.forDouble("longitude", "longitude", null, false, Collections.emptyList()),
    ResponseField.forString("createdAt", "createdAt", null, false, Collections.emptyList())
  };

  /**
   * Type names for which this fragment applies; a conditional mapper can check a response's
   * __typename against this list.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("Location"));

  final String __typename;

  final String id;

  final String meetId;

  final String userId;

  /**
   * Primitive doubles cannot be null, which is why the constructor checks only the string fields.
   */
  final double latitude;

  final double longitude;

  final String createdAt;

  private volatile String $toString;

  private volatile int $hashCode;

  private volatile boolean $hashCodeMemoized;

  public ImeetLocation(String __typename, String id, String meetId,
      String userId, double latitude, double longitude, String createdAt) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.meetId = Utils.checkNotNull(meetId, "meetId == null");
    this.userId = Utils.checkNotNull(userId, "userId == null");
    this.latitude = latitude;
    this.longitude = longitude;
    this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
  }

  public String __typename() {
    return this.__typename;
  }

  public String id() {
    return this.id;
  }

  public String meetId() {
    return this.meetId;
  }

  public String userId() {
    return this.userId;
  }

  public double latitude() {
    return this.latitude;
  }

  public double longitude() {
    return this.longitude;
  }

  public String createdAt() {
    return this.createdAt;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
        writer.writeString($responseFields[2], meetId);
        writer.writeString($responseFields[3], userId);
        writer.writeDouble($responseFields[4], latitude);
        writer.writeDouble($responseFields[5], longitude);
        writer.writeString($responseFields[6], createdAt);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "ImeetLocation{"
        + "__typename=" + __typename + ", "
        + "id=" + id + ", "
        + "meetId=" + meetId + ", "
        + "userId=" + userId + ", "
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
    if (o instanceof ImeetLocation) {
      ImeetLocation that = (ImeetLocation) o;
      // Coordinates compare by bit pattern, so NaN equals NaN while 0.0 and -0.0 differ; this
      // matches Double.hashCode used below, keeping equals and hashCode consistent.
      return this.__typename.equals(that.__typename)
       && this.id.equals(that.id)
       && this.meetId.equals(that.meetId)
       && this.userId.equals(that.userId)
       && Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.latitude)
       && Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.longitude)
       && this.createdAt.equals(that.createdAt);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash; after the
      // first step h is 1000003 ^ __typename.hashCode(), and int overflow simply wraps.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= meetId.hashCode();
      h *= 1000003;
      h ^= userId.hashCode();
      h *= 1000003;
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

  public static final class Mapper implements ResponseFieldMapper<ImeetLocation> {
    public Mapper() {
    }

    @Override
    public ImeetLocation map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // id is declared with CustomType.ID, so it has to be read through readCustomType with the
      // matching cast, just as the marshaller writes it through writeCustom.
      final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String meetId = reader.readString($responseFields[2]);
      final String userId = reader.readString($responseFields[3]);
      final double latitude = reader.readDouble($responseFields[4]);
      final double longitude = reader.readDouble($responseFields[5]);
      final String createdAt = reader.readString($responseFields[6]);
      // Values are passed in constructor order; a null string from the reader fails the
      // constructor's checks.
      return new ImeetLocation(__typename, id, meetId, userId, latitude, longitude, createdAt);
    }
  }
}
