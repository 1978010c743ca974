package com.velnolor.idvroom.imeet.fragment;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.b;
import com.apollographql.apollo.api.internal.d;
import com.apollographql.apollo.api.k;
import com.apollographql.apollo.api.l;
import com.apollographql.apollo.api.m;
import com.apollographql.apollo.api.n;
import com.velnolor.idvroom.imeet.type.CustomType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Models a user.
 */
public class ImeetUser implements b {
  public static final String FRAGMENT_DEFINITION = "fragment ImeetUser on User {\n"
      + "  __typename\n"
      + "  id\n"
      + "  name\n"
      + "  mobile\n"
      + "  role\n"
      + "  status\n"
      + "}";

  /**
   * The true flag marks mobile as nullable in the schema; every other field is required. The
   * marshaller and the Mapper both address these entries by position.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.a("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.a("id", "id", null, false, CustomType.ID, Collections.emptyList()),
    ResponseField.a("name", "name", null, false, Collections.emptyList()),
    ResponseField.a("mobile", "mobile", null, true, Collections.emptyList()),
    ResponseField.a("role", "role", null, false, Collections.emptyList()),
    ResponseField.a("status", "status", null, false, Collections.emptyList())
  };

  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("User"));

  final String __typename;

  final String id;

  final String name;

  final String mobile;

  final String role;

  final String status;

  private volatile String $toString;

  private volatile int $hashCode;

  private volatile boolean $hashCodeMemoized;

  public ImeetUser(String __typename, String id, String name,
      String mobile, String role, String status) {
    this.__typename = d.a(__typename, "__typename == null");
    this.id = d.a(id, "id == null");
    this.name = d.a(name, "name == null");
    // Mobile is left unchecked to match its nullable schema field, so equals and hashCode handle a
    // null mobile separately.
    this.mobile = mobile;
    this.role = d.a(role, "role == null");
    this.status = d.a(status, "status == null");
  }

  /**
   * The name of this GraphQL type
   */
  public String __typename() {
    return this.__typename;
  }

  /**
   * The unique id used to identify a user.
   */
  public String id() {
    return this.id;
  }

  /**
   * The name of this user.
   */
  public String name() {
    return this.name;
  }

  /**
   * The phone number of this user.
   */
  public String mobile() {
    return this.mobile;
  }

  /**
   * The role of this user.
   */
  public String role() {
    return this.role;
  }

  /**
   * The status of this user.
   */
  public String status() {
    return this.status;
  }

  public l marshaller() {
    return new l() {
      @Override
      public void marshal(n writer) {
        writer.a($responseFields[0], __typename);
        writer.a((ResponseField.c) $responseFields[1], id);
        writer.a($responseFields[2], name);
        writer.a($responseFields[3], mobile);
        writer.a($responseFields[4], role);
        writer.a($responseFields[5], status);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "ImeetUser{"
        + "__typename=" + __typename + ", "
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "mobile=" + mobile + ", "
        + "role=" + role + ", "
        + "status=" + status
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImeetUser) {
      ImeetUser that = (ImeetUser) o;
      return this.__typename.equals(that.__typename)
       && this.id.equals(that.id)
       && this.name.equals(that.name)
       && ((this.mobile == null) ? (that.mobile == null) : this.mobile.equals(that.mobile))
       && this.role.equals(that.role)
       && this.status.equals(that.status);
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
      // A null mobile adds 0 to the hash, so null and present values are combined on the same
      // scale as the other fields.
      h ^= (mobile == null) ? 0 : mobile.hashCode();
      h *= 1000003;
      h ^= role.hashCode();
      h *= 1000003;
      h ^= status.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements k<ImeetUser> {
    public Mapper() {
    }

    @Override
    public ImeetUser map(m reader) {
      final String __typename = reader.a($responseFields[0]);
      // The id uses the custom-type field, as in the marshaller, so reading and writing go through
      // the same scalar adapter.
      final String id = reader.a((ResponseField.c) $responseFields[1]);
      final String name = reader.a($responseFields[2]);
      final String mobile = reader.a($responseFields[3]);
      final String role = reader.a($responseFields[4]);
      final String status = reader.a($responseFields[5]);
      return new ImeetUser(__typename, id, name, mobile, role, status);
    }
  }
}
